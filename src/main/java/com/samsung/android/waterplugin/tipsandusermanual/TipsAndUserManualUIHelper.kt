package com.samsung.android.waterplugin.tipsandusermanual

import android.app.Activity
import android.view.View
import com.samsung.android.waterplugin.tipsandusermanual.model.TipsInfo

/**
 * What the tips pages ask about a tip's content, and the entries beside the tips that
 * UIHelperClickListener clicks with only the tapped view: 0 the user manual, 1 quick solutions,
 * 2 the tips and user manual home, 3 closes the tips screen.
 */
class TipsAndUserManualUIHelper {

    /** A tip whose pictures come from the cloud, under its cloud name. */
    fun isCloudDownloadable(tipsData: TipsInfo): Boolean =
        tipsData.mCloudDownload && !tipsData.mTipsCloudName.isNullOrEmpty()

    companion object {
        /** The user manual opens (online, for the watch's model). */
        @JvmStatic
        fun onFirstHelperViewClick(view: View) {
            TipsAndUserManualActionHelper.startUserManual(view.context)
        }

        /** Quick solutions: the community's help page opens. */
        @JvmStatic
        fun onSecondHelperViewClick(view: View) {
            TipsAndUserManualActionHelper.openSamsungMemberURL(view.context)
        }

        /** The tips and user manual home opens. */
        @JvmStatic
        fun onThirdHelperViewClick(view: View) {
            TipsAndUserManualActionHelper.showTipsAndUserManualPage(view.context)
        }

        /** The tips screen the view is on closes. */
        @JvmStatic
        fun onFourthHelperViewClick(view: View) {
            (view.context as? Activity)?.finish()
        }
    }
}
