package com.samsung.android.bixby.companion.repository.companionrepository.utils;

import com.samsung.android.bixby.companion.BixbyCompanionContext;

public class FeatureUtils {
    private static final String TAG = "FeatureUtils";

    /**
     * <p> This method should be used to add Bixby language code as a url parameter.
     *
     * @param url       server url.
     * @param language  Bixby language
     * @return          information url which contains Bixby language.
     */
    public static String addBixbyLanguageParamInDetailUrl(String url,
                                                          String language) {
        // A null url gives null back rather than a url holding only the language parameter.
        if (null == url) {
            return null;
        }
        // Uses "&" when the url already has a query, else "?". Example: "a?x=1" with "en" gives
        // "a?x=1&blc=en", and "a" gives "a?blc=en". The language is inserted as given.
        return String.format("%s%sblc=%s", url, (url.contains("?") ? "&" : "?"), language);
    }

    /**
     * Link a Bixby Account under a user's privacy settings
     *
     * @return  true in case supports this feature.
     */
    public static Boolean isLinkAccountUnderPrivacySupported() {
        // The result follows isBixby3() alone.
        return BixbyCompanionContext.isBixby3();
    }
}
