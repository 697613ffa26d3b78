/*
 * Holds the home ad data in static fields so any screen in the process can read it; both stay null
 * until set.
 */
package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.Utils;

import com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.model.HomeAdsData;

import java.util.ArrayList;

/** Home ad data loaded by MainActivity and shared with the other screens. */
public class UpdateUtils {
    public static HomeAdsData homeAdsData;
    public static ArrayList<HomeAdsData.AdsSubData> fullAdData;
}
