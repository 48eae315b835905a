/*
 * Shows short user messages and prepares watch-app views and icons. showMessage does nothing
 * unless the given lifecycle state is resumed. Above Android R it posts a DispatchRunnable holding
 * the message and a parent view to the main thread. On older versions it shows a Toast there
 * instead, cancelling the previous one kept in the toast field. The companion functions label a
 * view for accessibility and turn icon bytes from CompanionServiceClient into a Drawable.
 */
package com.samsung.android.waterplugin.watchapps.common.utils

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import com.google.android.material.snackbar.p
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionapps.alarm.receiver.DispatchRunnable
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchapps.common.listener.DismissListener
import kotlin.jvm.internal.Ref

class WatchAppsUIUtils {
    /**
     * Last Toast shown by this instance; each new message cancels it first, so one instance's
     * messages replace rather than queue behind each other.
     */
    var toast: Toast? = null
    var snackbar: p? = null

    /**
     * Every parameter except message is optional; a null currentLifeCycleState skips the lifecycle
     * check, and a null context falls back to the application context.
     */
    fun showMessage(
        context: Context? = null,
        message: String,
        view: View? = null,
        dismissListener: DismissListener? = null,
        clickedView: View? = null,
        currentLifeCycleState: Lifecycle.State? = null
    ) {
        WALog.d(TAG, "[showMessage]")
        if (currentLifeCycleState != null && currentLifeCycleState != Lifecycle.State.RESUMED) {
            WALog.i(TAG, "[showMessage] currentLifeCycleState: $currentLifeCycleState")
            return
        }
        if (context == null) {
            WALog.i(TAG, "[showMessage] no context is passed")
        }

        // Versions above R take the parent-view path; R and below show a Toast.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            var tempContext = context
            if (tempContext == null) {
                tempContext = AppResourcesHolder.getAppContext()
            }
            // The view goes into a Ref.ObjectRef, and that holder, not the view, is handed to
            // DispatchRunnable.
            val parentView = Ref.ObjectRef<View?>()
            parentView.element = view
            if (view == null) {
                // Without an explicit view, the Activity's content view is used; a non-Activity
                // context, including the application-context fallback, gives null, and then
                // nothing is shown.
                parentView.element = (tempContext as? Activity)?.findViewById<View>(android.R.id.content)
            }
            if (parentView.element != null) {
                Handler(Looper.getMainLooper()).post(
                    DispatchRunnable(
                        this, dismissListener, tempContext,
                        parentView, message, clickedView
                    )
                )
            } else {
                WALog.i(TAG, "[showSnackbar] parentView is null")
            }
        } else {
            var _context = context
            if (_context == null) {
                _context = AppResourcesHolder.getAppContext()
            }
            // Posting to the main looper lets callers use any thread, while the toast field is
            // only read and written on the main thread.
            Handler(Looper.getMainLooper()).post {
                toast?.cancel()
                toast = Toast.makeText(_context, message, Toast.LENGTH_SHORT)
                toast?.show()
                dismissListener?.setListener(toast)
            }
        }
    }

    companion object {
        private const val TAG = "WatchAppsUIUtils"

        /**
         * Sets the spoken description and replaces any existing accessibility delegate with one
         * that announces the click action using the same text; a null view is ignored.
         */
        @JvmStatic
        fun setViewDescription(view: View?, description: String) {
            view?.apply {
                contentDescription = description
                accessibilityDelegate = object : View.AccessibilityDelegate() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfo
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.addAction(
                            AccessibilityNodeInfo.AccessibilityAction(
                                AccessibilityNodeInfo.ACTION_CLICK, description
                            )
                        )
                    }
                }
            }
        }

        /**
         * Decodes the icon bytes CompanionServiceClient returns for watchApp on deviceId into a
         * BitmapDrawable backed by application resources. With no bytes, one specific package
         * falls back to a bundled drawable, and any other package is logged and gets null.
         */
        fun getAppIconDrawable(
            mContext: Context,
            deviceId: String,
            watchApp: WatchAppModel
        ): Drawable? {
            var icon: Drawable? = null
            CompanionServiceClient.instance.getAppIcon(deviceId, watchApp)?.let {
                val bitmap =
                    BitmapFactory.decodeByteArray(it, 0, it.size)
                icon =
                    BitmapDrawable(mContext.applicationContext.resources, bitmap)
            } ?: run {
                if (watchApp.packageName == "com.samsung.android.samsungpay.gear") {
                    icon = mContext.getDrawable(R.drawable.pay_home_screen_icon)
                } else {
                    WALog.d(
                        TAG,
                        "[getAppIconDrawable] Image data got null for packageName: [" + watchApp.packageName + "]"
                    )
                }
            }
            return icon
        }
    }
}
