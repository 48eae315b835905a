/*
 * Derives region and carrier flags from the device's CSC sales code and country ISO code. init
 * looks up both values under their ro.csc keys, then makeSalesCode sets the public static flags,
 * so every flag stays false until init has run. Some flags test the sales code and some test the
 * country code, while isUsa accepts either.
 */
package com.samsung.android.companionapps.message.common.salescode;

import com.samsung.context.sdk.samsunganalytics.internal.policy.a_2;

public class SalesCode {

    public static boolean isUsa;
    public static boolean isCmcc;
    public static boolean isChnOpen;
    public static boolean isCtc;
    public static boolean isKor;
    public static boolean isPap;
    public static boolean isTmoGroup;
    public static boolean isSpr;
    public static boolean isChn;
    public static boolean isVzw;

    // CSC/SALESCODE
    private static String sCurrentSalesCode;
    private static String sCurrentCountryIso;
    // CSC
    private static final String KEY_RO_CSC_SALES_CODE = "ro.csc.sales_code";
    private static final String KEY_RO_CSC_COUNTRYISO_CODE = "ro.csc.countryiso_code";

    private static final String COUNTRY_CODE_KOREA = "KR";
    private static final String COUNTRY_CODE_CHINA = "CN";
    private static final String COUNTRY_CODE_USA = "US";
    /***********************************************************************************************
     * methods
     **********************************************************************************************/

    public static void init() {
        // Get CSC/SALESCODE
        sCurrentSalesCode = a_2.p().get(KEY_RO_CSC_SALES_CODE);
        sCurrentCountryIso = a_2.p().get(KEY_RO_CSC_COUNTRYISO_CODE);
        makeSalesCode();
    }

    /**
     * True when any given code equals the current sales code exactly, and the match is
     * case-sensitive. A null current code matches nothing, and an empty or null argument list
     * gives false.
     */
    private static boolean is(String... salesCode) {
        boolean ret = false;
        if (salesCode != null && salesCode.length > 0) {
            for (String sales : salesCode) {
                if (sales.equals(sCurrentSalesCode)) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * One code can set several flags. For example, TMB sets isUsa and isTmoGroup, while VPP sets
     * isUsa and isVzw.
     */
    private static void makeSalesCode() {
        // north america
        isUsa = COUNTRY_CODE_USA.equalsIgnoreCase(sCurrentCountryIso) || is("VZW", "ATT", "APP", "TMB", "SPR", "BST", "VMU", "XAS", "USC", "ACG", "AIO",
                                                "LRA", "TFN", "TMK", "XAR", "GUM", "XAA", "XAG", "CCT", "TFO",
                                                "TFA", "TFV", "TFC", "CHA", "ATC", "VPP", "DSH", "ASR");

        isPap = is("PAP");

        //It is dedicated to VZW
        isVzw = is("VZW", "VPP");

        //It is dedicated to Sprint Variant
        isSpr = is("SPR");

        // isChina
        isChnOpen = is("CHC", "CHN");
        isCmcc = is("CHM");
        isCtc = is("CTC");

        isTmoGroup = is("TMB", "TMK", "DSH", "ASR");

        // Country comparisons ignore case, so "cn" and "CN" both set isChn. isChn does not depend
        // on isChnOpen, which reads only the sales code.
        isChn =  COUNTRY_CODE_CHINA.equalsIgnoreCase(sCurrentCountryIso);
        isKor =  COUNTRY_CODE_KOREA.equalsIgnoreCase(sCurrentCountryIso);
    }
}
