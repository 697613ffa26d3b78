/*
 * The same ad screen as FullScreenAdBasic in the rounded card layout, which must contain every
 * view id that onCreate looks up.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;

/**
 * FullScreenAdBasic inside a rounded card.
 */
public class FullScreenAdRoundRect extends FullScreenAdBasic {

    @Override
    protected int getLayout() {
        return R.layout.full_screen_ad_round_rect;
    }
}
