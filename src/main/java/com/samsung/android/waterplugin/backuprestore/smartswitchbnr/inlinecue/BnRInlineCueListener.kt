/*
 * Callback through which BNRInlineCueHandler reports the chosen inline-cue type string.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.inlinecue

interface BnRInlineCueListener {

    fun onChangeBNRInlineCueState(type : String)

}
