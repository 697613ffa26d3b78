/*
 * The same ad screen as FullScreenAdBasic, with only getLayout changed, so the gradient layout
 * must keep the same view ids.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.adsConfigNew;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.R;

/**
 * FullScreenAdBasic on a gradient background.
 */
public class FullScreenAdGradient extends FullScreenAdBasic {

    @Override
    protected int getLayout() {
        return R.layout.full_screen_ad_gradient;
    }
}
