/*
 * Path prefix and data map key for the watch's diagnostic-report setting items.
 */
package com.samsung.android.companionservice.watchstatus.messenger

object ReportDiagnosticExchangeMessage {

    val REPORT_DIAGNOSTIC_ON_KEY = "booleanIsChecked"
    val REPORT_DIAGNOSTIC_PATH = "/w_module_sec_watch_setting/info/legal_info/diagnostic_data"
}
