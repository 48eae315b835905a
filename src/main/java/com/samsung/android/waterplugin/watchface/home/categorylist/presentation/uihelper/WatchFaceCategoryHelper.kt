package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper

import android.content.Context
import android.view.View
import com.samsung.android.companionservice.aidl.watchface.WatchFaceCategory
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import com.samsung.android.waterplugin.watchface.common.util.WFLog

private const val TAG = "WatchFaceCategoryHelper"
private const val PREF_NAME = "watchface_category"
private const val KEY_FIRST_STUB_DOWNLOAD = "first_stub_download"

/**
 * Helpers of the watch face category list: whether the first-download notice is still due, the
 * name a watch face has in the category lists, and the category dialogs' buttons.
 */
object WatchFaceCategoryHelper {

    /** True until the user has confirmed the first download of a watch face from the store. */
    @JvmStatic
    fun isFirstStubDownload(context: Context?): Boolean {
        context ?: return true
        return WatchFaceSharedUtil.getSharedPref(context, PREF_NAME, KEY_FIRST_STUB_DOWNLOAD, true)
    }

    @JvmStatic
    fun setFirstStubDownload(context: Context?, isFirst: Boolean) {
        context ?: return
        WFLog.d(TAG, "setFirstStubDownload() $isFirst")
        WatchFaceSharedUtil.setPreference(context, PREF_NAME, KEY_FIRST_STUB_DOWNLOAD, isFirst)
    }

    /**
     * The name of the watch face of [packageName] in the category lists (its name resource when
     * the app has it), or the package name when no list holds it.
     */
    @JvmStatic
    fun getWatchfaceName(
        context: Context,
        packageName: String,
        watchFaceCategoryLists: ArrayList<WatchFaceCategory>?
    ): String {
        val item = watchFaceCategoryLists?.asSequence()
            ?.flatMap { it.categoryContentList.asSequence() }
            ?.firstOrNull { it.packageName == packageName }
            ?: return packageName
        val resId = context.resources.getIdentifier(item.appNameRsrc, "string", context.packageName)
        return when {
            resId != 0 -> context.getString(resId)
            item.appName.isNotEmpty() -> item.appName
            else -> packageName
        }
    }

    /** A button of a category dialog only closes it. */
    @JvmStatic
    fun onDialogButtonClick(dialog: CommonDialog?, view: View?) {
        dialog?.dismiss()
    }
}
