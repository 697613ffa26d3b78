/*
 * Shows one promoted app, picked at random from UpdateUtils.fullAdData, as a full screen ad. The
 * icon is loaded with Glide from a fixed base URL plus the app's icon name, and the install button
 * hands the app link to RequestUtils.selectRateUs. Close and back both end the activity through
 * close(). Subclasses change only the layout, through getLayout(), which onCreate reads before it
 * looks up any view.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.RequestUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils.UpdateUtils;
import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.model.HomeAdsData;

import java.util.Random;

/**
 * Full screen house ad for one random app of UpdateUtils.fullAdData. The caller makes sure the
 * list is not empty. Close (or back) sets the result to the "resultCode" extra and finishes.
 */
public class FullScreenAdBasic extends AppCompatActivity {

    /**
     * Hook for subclasses. The returned layout must hold iv_app_icon, tv_app_name, btn_install and
     * tv_close, because onCreate finds them by these ids.
     */
    protected int getLayout() {
        return R.layout.full_screen_ad_basic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());

        // Random.nextInt throws on a size of zero, so fullAdData must hold at least one app before
        // this activity starts.
        final HomeAdsData.AdsSubData ad = UpdateUtils.fullAdData.get(new Random().nextInt(UpdateUtils.fullAdData.size()));

        ImageView iv_app_icon = findViewById(R.id.iv_app_icon);
        TextView tv_app_name = findViewById(R.id.tv_app_name);
        Glide.with(this).load("http://icons.example/" + ad.getAppIcon()).into(iv_app_icon);
        tv_app_name.setText(ad.getAppName());

        findViewById(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestUtils.selectRateUs(FullScreenAdBasic.this, ad.getAppLink());
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // Passes back the caller's resultCode extra, or RESULT_OK when the intent has none.
        setResult(getIntent().getIntExtra("resultCode", RESULT_OK));
        finish();
    }
}
