/*
 * Callback that agreement rows use to report a checkbox tap; it carries no detail of which row was
 * tapped.
 */
package com.samsung.android.companionservice.oobe.steps.chinaservice

interface ChinaServiceAccessNoticeUIEventListener {
    fun onCheckboxClicked()
}
