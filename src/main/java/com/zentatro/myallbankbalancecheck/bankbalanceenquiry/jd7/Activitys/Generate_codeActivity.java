/*
 * Reads shared static state from AdsManager once in onCreate and fills the result screen, so later
 * changes to those fields do not show while it is open.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.BaseActivity;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew.AdsManager;

/**
 * Shows the redeemed gift card and the code RandomCodeActivity put in AdsManager.randomcode.
 */
public class Generate_codeActivity extends BaseActivity {
    TextView tv_name, tv_doller, tv_code;
    LinearLayout ll_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_code);

        tv_name = findViewById(R.id.tv_name);
        tv_doller = findViewById(R.id.tv_doller);
        tv_code = findViewById(R.id.tv_code);
        ll_icon = findViewById(R.id.ll_icon);

        // The name and the background always come from the same index, so giftpos must be 0 to 7
        // (both arrays hold 8 entries) before this screen starts.
        tv_name.setText(AdsManager.gift_name_array[AdsManager.giftpos]);
        ll_icon.setBackgroundResource(AdsManager.gift_card_background_array[AdsManager.giftpos]);
        // giftmoney is shown as whole dollars, e.g. 5 gives "$5".
        tv_doller.setText("$" + AdsManager.giftmoney);
        tv_code.setText(AdsManager.randomcode);
    }

    /**
     * Its public (View) form is the one a layout onClick attribute can call; finishing returns to
     * the screen below on the back stack.
     */
    public void backclick(View view) {
        finish();
    }
}
