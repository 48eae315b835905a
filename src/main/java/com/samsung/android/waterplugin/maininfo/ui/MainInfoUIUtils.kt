/*
 * Builds the main info screen's battery remaining-time text, sizes the header app bar and content
 * width to the window, shows or hides the status bar by display height, and sends kids-account or
 * age verification either to a family password confirmation activity or to a dialog.
 * resizeMainHeaderArea is the layout entry point. In order, it wires the toolbar height listener,
 * passes the top value to appBar.j, hides the toolbar title, sizes both content layouts, then
 * calls setFullScreen and setExtendedAppBarEnabled. Launched activities report back to
 * MainInfoActivity under request codes 1001 and 999, and the dialog buttons get
 * MainInfoDialogClickListener instances with 0 and 1.
 */
package com.samsung.android.waterplugin.maininfo.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.i
import com.google.android.material.appbar.j
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.verifyage.SelfVerifyWebViewActivity
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountFamilyUtils
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import com.samsung.android.waterplugin.dashboard.devicedashboard.DeviceDashboardModel
import com.samsung.android.waterplugin.databinding.MainInfoLayoutBinding
import com.samsung.android.waterplugin.maininfo.MainInfoActivity
import com.samsung.android.waterplugin.maininfo.data.model.HomeBatteryInfo
import com.samsung.android.waterplugin.maininfo.domain.ConnectionStatusUseCase
import com.samsung.android.waterplugin.maininfo.util.HomeLog
import com.samsung.android.waterplugin.maininfo.util.MainInfoUtils
import com.samsung.android.waterplugin.ui.FixAppBarLayoutBehavior
import com.samsung.android.waterplugin.utils.UIUtils

import java.util.Locale

object MainInfoUIUtils {
    private val TAG: String = MainInfoUIUtils::class.java.simpleName

    /**
     * Uses the power-saving estimate when isPSM is set and treats the value as milliseconds. A
     * zero or negative estimate returns "". For example, 5,400,000 becomes 5400 seconds, shown as
     * 1 hour 30 minutes. The remaining label goes before the time for Chinese locales and after it
     * otherwise.
     */
    fun getRemainingTimeText(context: Context, batteryInfo: MainBatteryInfo): String {
        var batteryTime = 0
        if (batteryInfo.isPSM) {
            batteryInfo.remainingTimeInPSM
            batteryTime = batteryInfo.remainingTimeInPSM
        } else {
            batteryInfo.remainingTime
            batteryTime = batteryInfo.remainingTime
        }
        var batteryTimeStr = ""
        if (batteryTime > 0) {
            val timeStr = getTimeStringFromSeconds(context, batteryTime / 1000)
            val locale: Locale = Locale.getDefault()
            val isChinese = SharedCommonUtils.isChineseLanguage(locale)
            batteryTimeStr = if (isChinese) {
                context.resources.getString(R.string.battery_left_remaining) + " " + timeStr
            } else {
                timeStr + " " + context.resources.getString(R.string.battery_left_remaining)
            }
        }
        return batteryTimeStr
    }

    /**
     * Follows the same rules as the MainBatteryInfo overload, reading the same fields from
     * HomeBatteryInfo.
     */
    fun getRemainingTimeText(context: Context, batteryInfo: HomeBatteryInfo): String {
        var batteryTime = 0
        if (batteryInfo.isPSM) {
            batteryInfo.remainingTimeInPSM
            batteryTime = batteryInfo.remainingTimeInPSM
        } else {
            batteryInfo.remainingTime
            batteryTime = batteryInfo.remainingTime
        }
        var batteryTimeStr = ""
        if (batteryTime > 0) {
            val timeStr = getTimeStringFromSeconds(context, batteryTime / 1000)
            val locale: Locale = Locale.getDefault()
            val isChinese = SharedCommonUtils.isChineseLanguage(locale)
            batteryTimeStr = if (isChinese) {
                context.resources.getString(R.string.battery_left_remaining) + " " + timeStr
            } else {
                timeStr + " " + context.resources.getString(R.string.battery_left_remaining)
            }
        }
        return batteryTimeStr
    }

    /**
     * size is a dimension resource id, and the result is its pixel size as the platform rounds it.
     */
    private fun getDPSize(context: Context, size: Int): Int {
        return context.resources.getDimensionPixelSize(size)
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds and shows at most two units: days
     * with hours, days with minutes when hours are zero, hours with minutes, minutes alone, or
     * seconds alone. For example, 93784 gives 1 day, 2 hours, 3 minutes and 4 seconds, so the
     * day-hour string gets 1 and 2. Exactly one second uses an unformatted string, and zero
     * seconds still goes through the seconds format.
     */
    private fun getTimeStringFromSeconds(context: Context, totalSeconds: Int): String {
        val days = totalSeconds / (3600 * 24)
        val hours = totalSeconds % (3600 * 24) / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 3600 % 60

        // Any exception from string lookup or formatting, such as a format string whose
        // placeholders do not match the arguments, gives an empty string.
        return try {
            if (days > 0) {
                if (hours > 0) String.format(
                    context.getString(R.string.info_gear_battery_remain_time_dh),
                    days,
                    hours
                ) else String.format(
                    context.getString(R.string.info_gear_battery_remain_time_dm),
                    days,
                    minutes
                )
            } else if (hours > 0) String.format(
                context.getString(R.string.info_gear_battery_remain_time_hm),
                hours,
                minutes
            ) else if (minutes > 0) String.format(
                context.getString(R.string.info_gear_battery_remain_time_m),
                minutes
            ) else if (seconds == 1) context.getString(R.string.info_gear_battery_usage_noti7) else String.format(
                context.getString(R.string.info_gear_battery_usage_noti6),
                seconds
            )
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Scales a pixel width by a fraction and truncates the result, so 1200 at 0.86 gives 1032.
     */
    private fun getWidthPercentage(context: Int, area: Double): Int {
        return (context * area).toInt()
    }

    /**
     * Uses the activity's display metrics. For example, 2340 px at 480 dpi divides by 3 to give
     * 780 dp, which reaches 597, so this returns true.
     */
    private fun isExpandableAppBar(activity: Activity): Boolean {
        val screenHeight = activity.resources.displayMetrics.heightPixels
        val screenDensityDpi = activity.resources.displayMetrics.densityDpi.toFloat()
        // Screen height in dp
        val range = screenHeight / (screenDensityDpi / 160)
        HomeLog.i(TAG, "isExpandableAppBar() - screenHeight : $screenHeight , range : $range")

        return range >= 597
    }

    /**
     * True only when the account is signed in as a family account and is also a child account for
     * Config.WM_CLIENT_ID. Both results are logged.
     */
    private fun isFamilyAndChildAccount(context: Context?): Boolean {
        val isFamilyAccount = SamsungAccountFamilyUtils.isSignedInFamily(context)
        val isChildAccount = SamsungAccountFamilyUtils.isChildAccount(context, Config.WM_CLIENT_ID)
        HMLog.d(
            TAG,
            "isSignedInFamily : " + isFamilyAccount +
                    ", isChildAccount : " + isChildAccount
        )
        return isFamilyAccount && isChildAccount
    }

    /**
     * When isFlag is true, both side margins are cleared; otherwise both are set to 10 dp. The
     * view's layout params must be MarginLayoutParams, or the cast throws.
     */
    private fun setHorizontalMargins(activity: Activity, view: View, isFlag: Boolean) {
        val margin = if (isFlag) {
            0
        } else {
            UIUtils.convertDpToPx(activity, 10)
        }
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = margin
        params.rightMargin = margin
    }

    /**
     * Starts the family organizer password confirmation action in the package named on the intent,
     * passing the client id, this package name and a first-launch flag. The result returns to the
     * activity under request code 1001.
     */
    private fun showFamilyConfirmPopup(activity: MainInfoActivity) {
        HMLog.i(TAG, "is Samsung Kid")
        val pkg = activity.packageName
        val intent = Intent("com.samsung.android.samsungaccount.action.FAMILY_ORGANIZER_CONFIRM_PASSWORD").apply {
            `package` = "com.osp.app.signin"
            putExtra("client_id", Config.WM_CLIENT_ID)
            putExtra("app_name", pkg)
            putExtra("first_launch", true)
        }
        activity.startActivityForResult(intent, 1001)
    }

    /**
     * The verification result returns to the activity under request code 999.
     */
    private fun showNiceVerificationPopup(activity: MainInfoActivity) {
        val intent = Intent().apply {
            setClass(activity, SelfVerifyWebViewActivity::class.java)
        }
        activity.startActivityForResult(intent, 999)
    }

    /**
     * The positive and negative buttons get separate MainInfoDialogClickListener instances for the
     * same activity, indexed 0 and 1.
     */
    private fun showVerifyAgeNeededDialog(activity: MainInfoActivity) {
        val dialog: AlertDialog = AlertDialog.Builder(activity, R.style.myDialogTheme).apply {
            setTitle(R.string.verify_age_under_14_title)
            setMessage(R.string.verify_age_under_14_desc)
            setPositiveButton(R.string.verify_age_verify, MainInfoDialogClickListener(activity, 0))
            setNegativeButton(R.string.cancel, MainInfoDialogClickListener(activity, 1))
        }.create()
        dialog.show()
    }

    /**
     * Logs the analytics event, dismisses the dialog when one is given, then opens the
     * verification web view. which is not read.
     */
    @JvmStatic
    fun onVerifyAgeClick(activity: MainInfoActivity, di: DialogInterface?, which: Int) {
        SAnalyticsLogUtil.insertSALog("OOB002", "OOB0104", "Age verification")
        di?.dismiss()
        showNiceVerificationPopup(activity)
    }

    /**
     * Logs its analytics event, dismisses the dialog if present and finishes the activity. which
     * is not read.
     */
    @JvmStatic
    fun onCloseAppClick(activity: MainInfoActivity, di: DialogInterface?, which: Int) {
        SAnalyticsLogUtil.insertSALog("OOB002", "OOB0105", "Close app")
        di?.dismiss()
        activity.finish()
    }

    /**
     * A null address logs an error and returns null. Otherwise this returns whatever
     * DeviceDashboardModel.getDrawerName gives for the address.
     */
    fun getBluetoothAliasName(context: Context?, btAddress: String?): String? {
        var aliasName: String? = null
        if (btAddress != null) {
            aliasName = DeviceDashboardModel.getDrawerName(btAddress, context)
            HomeLog.d(TAG, "getBluetoothAliasName() - aliasName : $aliasName")
        } else {
            HomeLog.e(TAG, "getBluetoothAliasName() - btAddress is null")
        }
        return aliasName
    }

    /**
     * btAddress must not be null, because the !! throws NullPointerException. Returns a drawable
     * for the first connected device whose deviceId equals the address, or null when none matches.
     * BitmapFactory returns a null bitmap for bytes it cannot decode.
     */
    fun getDefaultPreviewImageInSplash(context: Context, btAddress: String?): BitmapDrawable? {
        val dashboardHelper = DashboardHelper()
        val connectedDeviceInfoList = dashboardHelper.getConnectedDeviceInfoListWithImage(context, btAddress!!)
        for (deviceInfo in connectedDeviceInfoList) {
            if (deviceInfo.deviceId == btAddress) {
                return BitmapDrawable(context.resources, BitmapFactory.decodeByteArray(deviceInfo.previewImage, 0, deviceInfo.previewImage.size))
            }
        }
        return null
    }

    /**
     * A null binding does nothing. height is a dimension resource id, and its pixel size (or 0
     * when resources are null) goes to appBar.j.
     */
    fun resizeMainHeaderArea(activity: MainInfoActivity, binding: MainInfoLayoutBinding?, height: Int) {
        if (binding != null) {
            val appBar = binding.appBar
            // This listener is never removed, so applyToolbarHeight runs again after every global
            // layout of the app bar.
            appBar.viewTreeObserver?.addOnGlobalLayoutListener { applyToolbarHeight(appBar) }

            val marginTop = appBar.resources?.getDimensionPixelSize(height) ?: 0
            appBar.j(marginTop)

            binding.mainInfoToolbar.watchDeviceTitle.alpha = 0f

            // The main layout and the bottom rounded layout both get the same width rules.
            setProperWidth(activity, binding.wholeLayout)
            setProperWidth(activity, binding.bottomRoundLayout)
            setFullScreen(activity)
            setExtendedAppBarEnabled(activity)
        }
    }

    /** The collapsed app bar keeps the toolbar: its top margin plus its height (0 for a missing one). */
    @JvmStatic
    fun applyToolbarHeight(appBar: AppBarLayout) {
        // This is reapplied on every layout pass through the listener registered in
        // resizeMainHeaderArea.
        val topMargin = appBar.resources?.getDimensionPixelSize(R.dimen.main_info_toolbar_top_margin) ?: 0
        appBar.i(
            topMargin.toFloat() +
                    (appBar.resources?.getDimensionPixelSize(R.dimen.main_info_toolbar_height) ?: 0)
        )
    }

    /**
     * After a layout pass, isEnabled holds the multi-window state and isValueChanged holds the
     * tall-screen test.
     */
    fun setExtendedAppBarEnabled(activity: MainInfoActivity) {
        val appBar = activity.mainBinding.appBar
        appBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val isEnabled: Boolean = MainInfoUtils.isMultiWindowMode(activity)
                val isValueChanged: Boolean = isExpandableAppBar(activity)
                HomeLog.i(
                    TAG,
                    "setExtendedAppBarEnabled() value : $isValueChanged , $isEnabled"
                )
                // If neither holds, nothing changes and the listener stays registered to try again
                // on the next layout. Otherwise the bar expands only on a tall screen, and a new
                // FixAppBarLayoutBehavior is enabled and draggable only then. For example,
                // multi-window on a short screen collapses the bar and blocks dragging.
                if (isEnabled || isValueChanged) {
                    appBar.setExpanded(isValueChanged)
                    val params =
                        appBar.layoutParams as? CoordinatorLayout.LayoutParams
                    // Params that are not CoordinatorLayout params keep their current behavior,
                    // but the listener is still removed below.
                    if (params != null) {
                        val behavior = FixAppBarLayoutBehavior()
                        behavior.setEnabled(isValueChanged)
                        behavior.setDragCallback(
                            object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                    // Returns the value captured when the behavior was installed,
                                    // so later size changes do not affect dragging until this
                                    // setup runs again.
                                    return isValueChanged
                                }
                            }
                        )
                        params.behavior = behavior
                    }
                    // Removing the listener here makes the setup run once per call, on the first
                    // layout where either condition holds.
                    appBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * Returns early below API level R, where insetsController is unavailable. The height comes
     * from the system display metrics, not the activity window. For example, 1600 px at density
     * 3.0 is about 533 dp, so the status bar is hidden and a swipe shows it briefly.
     */
    fun setFullScreen(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        val dm = Resources.getSystem().displayMetrics
        val heightDp = dm.heightPixels / dm.density

        val controller = activity.window.insetsController
        if (controller != null) {
            // Hide the status bar on short screens
            if (heightDp <= 580) {
                controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE)
                controller.hide(WindowInsets.Type.statusBars())
            } else {
                controller.show(WindowInsets.Type.statusBars())
            }
        }
    }

    /**
     * Uses textSize as a dp value and treats height and bottomMargin as dimension resource ids
     * converted to pixels. The TextView gets new LinearLayout params that fill the width, sit
     * centered at the top and use equal start and end margins.
     */
    fun setModelNameLayout(context: Context, modelNameTxt: TextView, connectionType: ConnectionStatusUseCase.ModelNameDesign) {
        modelNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, connectionType.textSize)
        val textLayout = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            getDPSize(context, connectionType.height)
        )
        textLayout.gravity = (Gravity.CENTER_HORIZONTAL or Gravity.TOP)
        textLayout.marginStart = getDPSize(context, R.dimen.main_info_title_margin_horizontal)
        textLayout.marginEnd = getDPSize(context, R.dimen.main_info_title_margin_horizontal)
        textLayout.bottomMargin = getDPSize(context, connectionType.bottomMargin)
        modelNameTxt.setLayoutParams(textLayout)
    }

    /**
     * A window width of 960 or more gives 840 dp in pixels. Otherwise, a width of at least 589 and
     * a height of at least 411 gives 86% of convertDpToPx of the width, so a converted 1200 gives
     * 1032. All other cases get MATCH_PARENT. The first two cases clear the side margins; the last
     * uses 10 dp margins.
     */
    fun setProperWidth(activity: Activity, view: View) {
        val windowWidth = UIUtils.getWidth(activity)
        val windowHeight = UIUtils.getHeight(activity)
        val isLargeScreen = windowWidth >= 960
        val isNominalSize = windowWidth >= 589 && windowHeight >= 411
        var viewWidth = ViewGroup.LayoutParams.MATCH_PARENT

        if (isLargeScreen) {
            val maxWidth = 840
            viewWidth = UIUtils.convertDpToPx(activity, maxWidth)
        } else if (isNominalSize) {
            val pxWidth = UIUtils.convertDpToPx(activity, windowWidth)
            val nominalAreaWidth = 0.86
            viewWidth = getWidthPercentage(pxWidth, nominalAreaWidth)
        }
        view.layoutParams.width = viewWidth
        setHorizontalMargins(activity, view, isLargeScreen || isNominalSize)
    }

    /**
     * Family child accounts go to the organizer password confirmation, and all other accounts see
     * the age verification dialog.
     */
    fun showVerifyKidsAccountUi(activity: MainInfoActivity) {
        if (isFamilyAndChildAccount(activity)) {
            showFamilyConfirmPopup(activity)
        } else {
            showVerifyAgeNeededDialog(activity)
        }
    }
}
