/*
 * Shared constants: the path prefix the receiver matches, the data map key of the feature list,
 * and the FCC support token.
 */
package com.samsung.android.companionservice.watchstatus.messenger

object AboutWatchStatusExchangeMessage {

   val PATH_WATCH_SETTING_INFO_SUPPORT_FEATURE = "/w_module_sec_watch_setting/info/setting_info_support_feature"
    val KEY_ARRAY_SUPPORT_FEATURE_LIST = "arraySupportFeatureList"
    val ABOUT_WATCH_FCC_CERTIFICATE_SUPPORTED = "about_watch_fcc_certi_supported"

}
