package com.samsung.android.waterplugin.bixbyrequest

import android.content.Context
import android.os.Bundle
import com.samsung.android.companionservice.bixbyrequest.BRLog
import com.samsung.android.sdk.bixby2.action.a_2
import com.samsung.android.sdk.bixby2.action.b
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.tipsandusermanual.TipsAndUserManualMainFragment

class BixbyActionHandler : a_2() {

    /**
     * execute user manual page.
     * Bixby will provide context and callback.
     */
    private fun showTipsAndUserManualScreen(context: Context, callback: b?) {
        BRLog.I(TAG, "showTipsAndUserManualPage()", "is called")

        // The screen is opened before Bixby gets its reply, so the page is already shown when the
        // result is sent.
        Navigator.startSecondLvlFragment(context, TipsAndUserManualMainFragment::class.java, null, true)

        // The reply is sent only when a callback is given. It is a JSON object whose result is
        // "already_on".
        if (callback != null) {
            (callback as com.samsung.android.sdk.bixby2.provider.b).a("{\"result\": \"already_on\"}")
        }
    }

    /**
     * This function is called by Bixby.
     * @param context
     * @param actionId
     * @param params
     * @param callback
     */
    override fun executeAction(
        context: Context,
        actionId: String,
        params: Bundle?,
        callback: b?
    ) {
        // This is an exact, case-sensitive match against "Open_UserManual". Every other id takes
        // the unsupported branch.
        if (actionId.equals(OPEN_TIPS_AND_USER_MANUAL_ACTION_ID)) {
            showTipsAndUserManualScreen(context, callback)
        } else {
            BRLog.I(TAG, "executeAction()", "Result: NotSupported")
            // Unsupported ids still get an answer, but it is the plain string "NotSupported"
            // rather than JSON.
            if (callback != null) {
                (callback as com.samsung.android.sdk.bixby2.provider.b).a("NotSupported")
            }
        }
    }

    /**
     * Constant definition.
     */
    companion object {
        /** TAG string for log. */
        val TAG = "BixbyActionHandler"

        /** Bixby action id for opening tips and user manual. */
        const val OPEN_TIPS_AND_USER_MANUAL_ACTION_ID = "Open_UserManual"
    }
}
