package com.zentatro.myallbankbalancecheck.bankbalanceenquiry.jd7.WebService.model;

import java.util.ArrayList;

/** The HomeAds reply, read with Gson. */
public class HomeAdsData {
    /**
     * Gson fills these private fields by name, so each must match its JSON key; a key missing from
     * the reply leaves its field null, and the getter then returns null.
     */
    private ArrayList<AdsSubData> advDetail;
    private ArrayList<AdsSubData> fullAdsSubList;

    public ArrayList<AdsSubData> getAdvDetail() {
        return advDetail;
    }

    public ArrayList<AdsSubData> getFullAdsSubList() {
        return fullAdsSubList;
    }

    /** One advertised app: its name, its icon file under http://icons.example/ and its package name. */
    public static class AdsSubData {
        /**
         * The same name matching applies here; being a static nested class lets Gson create it
         * without a HomeAdsData.
         */
        private String appName;
        private String appIcon;
        private String appLink;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getAppLink() {
            return appLink;
        }
    }
}
