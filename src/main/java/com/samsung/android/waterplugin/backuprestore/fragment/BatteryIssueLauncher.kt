package com.samsung.android.waterplugin.backuprestore.fragment

import android.content.Intent
import android.os.Bundle
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryIssueApp
import com.samsung.android.numbersync.common.FNNumberSyncFailedApiDataModel
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.numbersync.NumberSyncUtil
import com.samsung.android.waterplugin.watchdevicecare.dashboard.view.DashBoardIssueCard

/**
 * One helper for three screens, picked by kind. Kind 19 (the dashboard's battery issue card) hands
 * the card's issue apps to the battery issue screen as "list_issue_app". Kind 2 (number sync's
 * failed call) hands the call's data to the failure page, as it reads them. Kind 17 (the quick
 * response text field) takes what a keyboard commits: the field holds text only, so a picture
 * is refused and the keyboard falls back to text.
 */
class BatteryIssueLauncher(private val target: Any, private val kind: Int) :
    Navigator.IntentHandler, InputConnectionCompat.OnCommitContentListener {

    override fun addDataToIntent(intent: Intent?) {
        if (kind == 19) {
            val card = target as DashBoardIssueCard
            intent?.putParcelableArrayListExtra(
                "list_issue_app",
                ArrayList(card.issues.filterIsInstance<BatteryIssueApp>())
            )
        } else if (kind == 2 && intent != null) {
            NumberSyncUtil.putFailedApiDataModelIntoIntent(target as FNNumberSyncFailedApiDataModel, intent)
        }
    }

    /** Not handled: false lets the keyboard commit text instead. */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean = false
}
