/*
 * Fragment class that only declares constants: public indexes 0 for DIAGNOSTIC and 1 for
 * INFO_LINK, two public string keys, a private package name and tag, and three private indexes 0
 * to 2.
 */
package com.samsung.android.waterplugin.activity.setting;

import com.samsung.android.uhm.framework.ui.base.BaseFragment;

public class HMSettingLegalInformation extends BaseFragment {
    private static final String CALL_AND_MESSAGE_CONTINUITY_SERVICE_PACKAGE = "com.samsung.android.mdecservice";
    public static final int DIAGNOSTIC = 0;
    public static String DIAGNOSTIC_AGREED = "diagnostic_agreed";
    public static final int INFO_LINK = 1;
    public static String INFO_LINK_AGREED = "info_link_agreed";
    private static String TAG = "HMSettingLegalInformation";
    private final int OPEN_SOURCE = 0;
    private final int SAMSUNG_LEGAL = 1;
    private final int SVOICE_LEGAL = 2;
}
