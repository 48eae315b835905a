/*
 * Collects helpers for the watch setup wizard. They read the country from telephony with a locale
 * fallback, decide watch model and kids-mode eligibility, build clickable span text, size popups,
 * show the exit dialog and save each watch's last step in shared preferences. Each country
 * predicate calls getCountryISO2 afresh, and getCountryModelName chains several of them in a fixed
 * order. Model checks read the shared mDeviceName, so it must be set before isKidsModeSupportModel
 * or isKidsModeSupported is asked. The make*ClickableSpanText methods strip %n$s tags, derive span
 * bounds from where the tags stood, and hand them to the two initSpannableStringBuilder variants,
 * which attach a clickable bold span.
 */
package com.samsung.android.companionservice.oobe.util

import android.content.DialogInterface
import android.os.SemSystemProperties
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SeslProgressBar

import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.log.Log
import com.samsung.android.companionservice.oobe.SetupWizardActivity
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment
import com.samsung.android.companionservice.oobe.sos.common.GeoModel
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.utils.GoogleRequirementUtils
import com.samsung.android.plugin.sharedlib.utils.OneUIVersions
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

import java.io.File
import java.util.Locale
import java.util.NoSuchElementException

object SetupWizardUtils {
    /**
     * Intent action used only to look up broadcast receivers in checkAllowedList; no broadcast is
     * sent with it.
     */
    private const val ALLOWED_LIST_RECEIVER = "com.samsung.accessory.wmanager.allowedlist"
    /**
     * isKidsModeTest matches this ignoring case against names at the top of external storage; its
     * presence forces kids mode on for supported models.
     */
    private const val TEST_FILE_NAME_FOR_KIDS = "go_to_gearworld_kids"
    /**
     * Model fragments are matched by case-sensitive substring against mDeviceName, so "Watch4"
     * also matches a name such as "Galaxy Watch4 Classic".
     */
    private const val WATCH4_MODEL_NAME = "Watch4"
    private const val WATCH5_MODEL_NAME = "Watch5"
    private const val WATCH6_MODEL_NAME = "Watch6"
    private const val WATCH7_MODEL_NAME = "Watch7"
    private const val WATCH8_MODEL_NAME = "Watch8"
    private const val WATCH_CLASSICMODEL_NAME = "Classic"
    private const val WATCH_FE_MODEL_NAME = "FE"
    private const val WATCH_ULTRA_MODEL_NAME = "Ultra"

    var isFotaInOobe = false

    val TAG = "OOB:${SetupWizardUtils::class.simpleName}"

    /**
     * Shared state read by every model check below. While it stays empty each of them returns
     * false, so it must be assigned before kids-mode or model checks run.
     */
    var mDeviceName: String = ""
    /**
     * Kids-mode countries. Entries are upper case because isKidsModeSupportedCountry uppercases
     * the looked-up code before checking.
     */
    private val FAMILY_SET = setOf("US")

    fun checkAllowedList(context: Context) {
        val pm = context.packageManager
        val intent = Intent(ALLOWED_LIST_RECEIVER)
        // GET_META_DATA fills activityInfo.metaData, which the loop reads; without that flag
        // metaData is null and nothing is parsed.
        val receivers =
            pm.queryBroadcastReceivers(
                intent,
                PackageManager.GET_META_DATA or PackageManager.GET_RESOLVED_FILTER
            )

        Log.d(TAG, "receivers.size: " + receivers.size)
        for (receiverApp in receivers) {
            Log.d(TAG, "receiverApp : $receiverApp")
            val activityInfo = receiverApp.activityInfo
            // Receivers without meta-data or without a "ConnectionConfig" string are skipped. Each
            // string found goes to ConnectionConfigParser in the order the package manager
            // returned the receivers.
            activityInfo?.metaData?.also { metaData ->
                val data = metaData.getString("ConnectionConfig")
                Log.d(TAG, "data : $data")
                data?.also {
                    ConnectionConfigParser.metaDataParser(data)
                }
            }
        }
    }

    private fun isChinaPhoneByGoogleLogic(context: Context?): Boolean {
        // Only forwards to GoogleRequirementUtils and logs the result; a true answer blocks kids
        // mode in isKidsModeSupported.
        val result = GoogleRequirementUtils.isChinaPhoneByGoogleLogic(context)
        HMLog.i(TAG, "isChinaPhoneByGoogleLogic() : $result")
        return result
    }

    private fun isKidsModeSupportedCountry(context: Context?) : Boolean {
        HMLog.d(TAG, "isKidsModeSupportedCountry()")
        var result = false

        if (context != null) {
            // Telephony can yield a lower-case code, so the uppercase call before the set lookup
            // matters; a null context leaves the result false.
            val country = SetupWizardUtils.getCountryISO2(context)
            HMLog.i(TAG, "current country : $country")
            if (country != null && country.isNotEmpty()) {
                if(FAMILY_SET.contains(country.uppercase())) {
                    result = true
                }
            }
        }

        return result
    }

    private fun isNotSupportOneUiVersion() : Boolean {
        // True when SharedCommonUtils reports a version below VERSION_5_1; isKidsModeSupported
        // negates it.
        return SharedCommonUtils.isLessThanOneUiVersion(OneUIVersions.VERSION_5_1)
    }

    fun isKidsModeSupportModel() : Boolean {
        // && binds tighter than ||, so this reads (Watch6 and not Classic) or any Watch7 or
        // (Watch8 and not Classic). For example "Galaxy Watch6 Classic" gives false, while any
        // name containing "Watch7" gives true.
        return if(isWatch6() && !isClassicModel() || isWatch7() || isWatch8() && !isClassicModel()) {
            true
        } else {
            false
        }
    }

    fun isKidsModeSupported(context: Context?): Boolean {
        // B2B devices and unsupported models stop here before any country, version or file check
        // runs. Otherwise the test file alone is enough, and without it all four remaining
        // conditions must hold.
        return if(isB2BModel() || !isKidsModeSupportModel()) {
            false
        } else {
            isKidsModeTest() ||
                    (SharedCommonUtils.isSamsungDevice() &&
                    !isNotSupportOneUiVersion() &&
                    !isChinaPhoneByGoogleLogic(context) &&
                    isKidsModeSupportedCountry(context))
        }
    }

    fun isKidsModeTest() : Boolean {
        HMLog.d(TAG, "isKidsModeTest()")

        var isSupportTest = false

        // listFiles returns null when the directory can't be read, and the elvis turns that into
        // false; only the top level is scanned, not subfolders.
        val fileTestList = File(Environment.getExternalStorageDirectory().absolutePath)
            .listFiles()
        isSupportTest = fileTestList?.any { file ->
            file.name.equals(TEST_FILE_NAME_FOR_KIDS, ignoreCase = true)
        } ?: false

        HMLog.d(TAG, "isKidsModeTest(): isSupportTest = [$isSupportTest]")

        return isSupportTest
    }

    fun getDeviceSimpleName(btAddress: String?): String {
        // This fallback is kept when the registry has no row for the address, the first row is
        // null, or getSimpleBTName returns null.
        var deviceName = "Galaxy Watch"
        val dbmanager = RegistryDbManagerWithProvider()
        val registryDataList = dbmanager.queryDevicebyDeviceIdRegistryData(btAddress, HMApplication.getAppContext())
        if (registryDataList.isNotEmpty()) {
            val registryData = registryDataList[0]
            // Device Registry success
            val fixedName = registryData?.deviceFixedName ?: deviceName
            deviceName = SharedCommonUtils.getSimpleBTName(fixedName) ?: deviceName
        }

        HMLog.i(TAG, "getDeviceSimpleName() simpleName : $deviceName")
        return deviceName
    }

    fun getCountryModelName(context: Context): String {
        // Order matters: GDPR is checked first, so a country matching CountrySet.GDPR_BRAZIL maps
        // to "GDPR" and never reaches a later branch, and a country matching none gives
        // "NON_GDPR". Each branch calls getCountryISO2 again, so telephony is read up to five
        // times.
        var countryModelName = "GDPR"
        if (isSupportGDPR(context)) {
            countryModelName = "GDPR"
        } else if (isTurkey(context)) {
            countryModelName = "TURKEY"
        } else if (isKorea(context)) {
            countryModelName = "KOREA"
        } else if (isUS(context)) {
            countryModelName = "US"
        } else {
            countryModelName = "NON_GDPR"
        }

        return countryModelName
    }

    fun addAppToPowerSaveAllowlist(packageName: String): Boolean {
        return try {
            // Reaches hidden platform classes by reflection.
            // ServiceManager.getService("deviceidle") gives the binder, and a nested class of
            // IDeviceIdleController whose name contains "Stub" turns it into an interface through
            // asInterface.
            val serviceManagerClass = Class.forName("android.os.ServiceManager")
            val getServiceMethod = serviceManagerClass.getMethod("getService", String::class.java)
            // A null binder fails this cast and lands in the catch, so the method returns false.
            val iBinder = getServiceMethod.invoke(null, "deviceidle") as IBinder
            val iDeviceIdleController =
                Class.forName("android.os.IDeviceIdleController")
            val declaredClasses = iDeviceIdleController.declaredClasses
            for (cls in declaredClasses) {
                if (cls.name.contains("Stub", false)) {
                    val asInterfaceMethod =
                        cls.getMethod("asInterface", IBinder::class.java)
                    val `thiz` = asInterfaceMethod.invoke(null, iBinder)
                    val addPowerSaveWhitelistAppMethod = iDeviceIdleController.getMethod(
                        "addPowerSaveWhitelistApp", String::class.java
                    )
                    // Returns true as soon as the first Stub-like class accepts the call; a
                    // refusal from the service surfaces as an exception from invoke and yields
                    // false.
                    addPowerSaveWhitelistAppMethod.invoke(`thiz`, packageName)
                    return true
                }
            }
            // Reached only when no nested class name contains "Stub"; the catch below turns it
            // into false like every other failure.
            throw NoSuchElementException("Array contains no element matching the predicate.")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun getLastLaunchBTAddress(context: Context) : String {
        var btAddress = ""
        val dbmanager = RegistryDbManagerWithProvider()
        // Only the first row is used; no row, or a null deviceBtID, gives an empty string.
        val registryDataList = dbmanager.queryLastLaunchDeviceRegistryData(context)
        if (registryDataList.isNotEmpty()) {
            btAddress = registryDataList.get(0).deviceBtID ?: ""
            android.util.Log.i(TAG, "queryLastLaunchDeviceRegistryData $btAddress")
        }
        return btAddress
    }

    fun initSpannableStringBuilder(resources: Resources?, spanTextBuilder : SpannableStringBuilder, startIndex : Int, endIndex : Int, doSomething: () -> Unit) {
        // Clicks reach onClick only when the TextView uses LinkMovementMethod, which the
        // make*ClickableSpanText methods set.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                doSomething()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // With null resources the paint keeps its current color, yet the underline is
                // still applied.
                resources?.let {
                    textPaint.color = it.getColor(R.color.setupwizard_content_text_color)
                }
                textPaint.isUnderlineText = true
            }
        }

        // startIndex is inclusive and endIndex exclusive; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span. Both spans cover the same range, so the link
        // text is bold as well as clickable.
        spanTextBuilder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTextBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun initSpannableStringBuilderWithColor(colorValue :Int, spanTextBuilder : SpannableStringBuilder, startIndex : Int, endIndex : Int, doSomething: () -> Unit) {
        val clickableSpan  = object : ClickableSpan(){
            override fun onClick(widget: View) {
                doSomething()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Unlike initSpannableStringBuilder, the color is a color int from the caller, not
                // a resource lookup.
                ds.color = colorValue
                ds.isUnderlineText = true
            }
        }
        spanTextBuilder.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanTextBuilder.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Finding clickable span indexes
     *
     *   %1$s   %2$s                     | %3$s   %4$s
     *   ↓      ↓                        | ↓      ↓
     *   blah   blah blah blah blah blah | blah   blah blah blah blah blah
     */
    fun makeDoubleClickableSpanText(resources : Resources?, textView: TextView?, wholeText: String, doSomething1: () -> Unit, doSomething2: () -> Unit) {
        // Each tag "%n$s" is four characters and String.format below removes them all, so each
        // later index shifts left by four per earlier tag. Example: "ab%1$scd%2$sef%3$sgh%4$s"
        // gives 2, 8-4=4, 14-8=6 and 20-12=8, so the formatted "abcdefgh" links "cd" and "gh".
        // Tags must each appear once, in the order 1 to 4; a missing tag yields a negative index.
        var startIndex1 = wholeText.indexOf("%1\$s", 0, false)
        var endIndex1 = wholeText.indexOf("%2\$s", 0, false) - 4
        var startIndex2 = wholeText.indexOf("%3\$s", 0, false) - 8
        var endIndex2 = wholeText.indexOf("%4\$s", 0, false) - 12

        HMLog.i(TAG, "makeDoubleClickableSpanText() wholeText : $wholeText")

        // Formatting with four empty strings drops the tags; any other format specifier in
        // wholeText is also processed by String.format.
        val spanTextBuilder = SpannableStringBuilder(String.format(wholeText, "", "", "", ""))

        initSpannableStringBuilder(resources, spanTextBuilder, startIndex1, endIndex1, doSomething1)
        initSpannableStringBuilder(resources, spanTextBuilder, startIndex2, endIndex2, doSomething2)

        textView?.let {
            it.text = spanTextBuilder
            it.isClickable = true
            // LinkMovementMethod routes taps to the spans, and the transparent highlight hides the
            // tint drawn over a tapped link.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Finding clickable span indexes
     *
     *   %1$s   %2$s                     | %3$s   %4$s
     *   ↓      ↓                        | ↓      ↓
     *   blah   blah blah blah blah blah | blah   blah blah blah blah blah
     */
    fun makeDoubleClickableSpanTextWithColor(textView: TextView?, wholeText: String, color : Int, doSomething1: () -> Unit, doSomething2: () -> Unit) {
        // Same index arithmetic as makeDoubleClickableSpanText; only the source of the span color
        // differs.
        var startIndex1 = wholeText.indexOf("%1\$s", 0, false)
        var endIndex1 = wholeText.indexOf("%2\$s", 0, false) - 4
        var startIndex2 = wholeText.indexOf("%3\$s", 0, false) - 8
        var endIndex2 = wholeText.indexOf("%4\$s", 0, false) - 12

        HMLog.i(TAG, "makeDoubleClickableSpanText() wholeText : $wholeText")

        val spanTextBuilder = SpannableStringBuilder(String.format(wholeText, "", "", "", ""))

        initSpannableStringBuilderWithColor(color, spanTextBuilder, startIndex1, endIndex1, doSomething1)
        initSpannableStringBuilderWithColor(color, spanTextBuilder, startIndex2, endIndex2, doSomething2)

        textView?.let {
            it.text = spanTextBuilder
            it.isClickable = true
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Finding a clickable span indexes
     *
     *   %1$s                     | %1$s
     *   ↓                        | ↓
     *   blah blah blah blah blah | blah blah blah blah blah blah
     */
    fun makeSingleClickableSpanText(resources : Resources?, textView: TextView?, wholeText: String, startTag: Int, endTag: Int, doSomething: () -> Unit) {
        // The tag numbers become tag strings under the same names, so startTag 1 becomes "%1$s".
        var startTag = "%${startTag}\$s"
        var endTag = "%${endTag}\$s"
        var startIndex1 = wholeText.indexOf(startTag, 0, false)
        // Subtracting endTag.length assumes the start tag comes before the end tag and both have
        // the same length, which holds while both numbers have the same digit count. Example with
        // tags 1 and 2: "Read %1$sterms%2$s now" gives 5 and 14-4=10, so "terms" is the link in
        // "Read terms now".
        var endIndex1 = wholeText.indexOf(endTag, 0, false) - endTag.length
        // replace removes every occurrence of each tag and, unlike String.format, leaves other %
        // sequences as they are.
        val splitWholeText = wholeText.replace(startTag, "").replace(endTag, "")

        val spanTextBuilder = SpannableStringBuilder(splitWholeText)

        initSpannableStringBuilder(resources, spanTextBuilder, startIndex1, endIndex1, doSomething)

        textView?.let {
            it.text = spanTextBuilder
            it.isClickable = true
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }


    /**
     * Finding a clickable span indexes
     *
     *   %1$s                     | %1$s
     *   ↓                        | ↓
     *   blah blah blah blah blah | blah blah blah blah blah blah
     */
    fun makeSingleClickableSpanTextWithColor(textView: TextView?, wholeText: String, color : Int, startTag: Int, endTag: Int ,  doSomething: () -> Unit) {
        var startTag = "%${startTag}\$s"
        var endTag = "%${endTag}\$s"
        // Same index rule as makeSingleClickableSpanText: the end index moves back by one tag
        // length.
        var startIndex1 = wholeText.indexOf(startTag, 0, false)
        var endIndex1 = wholeText.indexOf(endTag, 0, false) - endTag.length
        val splitWholeText = wholeText.replace(startTag, "").replace(endTag, "")

        val spanTextBuilder = SpannableStringBuilder(splitWholeText)

        initSpannableStringBuilderWithColor(color, spanTextBuilder, startIndex1, endIndex1, doSomething)

        textView?.let {
            it.text = spanTextBuilder
            it.isClickable = true
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = Color.TRANSPARENT
        }
    }

    fun setFullscreen(activity: Activity) {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Height in dp comes from the system display metrics, not the activity's. For example 1520
        // px at density 2.625 is about 579 dp, which hides the status bar.
        val dpHeight = displayMetrics.heightPixels / displayMetrics.density
        val window = activity.window

        if (dpHeight <= 580) {
            // Below API level R neither branch changes the window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                activity.window.insetsController?.apply {
                    hide(WindowInsets.Type.statusBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT
                }
                window.insetsController?.hide(WindowInsets.Type.statusBars())
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.insetsController?.show(WindowInsets.Type.statusBars())
            }
        }
    }

    fun createPopupWindow(context: Context, popupWindowAdapter : ArrayAdapter<String>?, listener : AdapterView.OnItemClickListener?) : PopupWindow {
        val popupWindow = PopupWindow(context)
        val popupContentsView = ListView(context).apply {
            adapter = popupWindowAdapter
            divider = null
            onItemClickListener = listener
        }
        popupWindow.apply {
            // Focusable plus outside-touchable, with the background drawable set, lets a touch
            // outside the popup close it.
            isFocusable = true
            isOutsideTouchable = true
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Width is the widest measured row from getWidth, capped at the screen width; getWidth
            // requires a non-null adapter.
            width = getWidth(context, popupWindowAdapter)
            setBackgroundDrawable(context.resources.getDrawable(R.drawable.popup_background))
            contentView = popupContentsView
        }
        return popupWindow
    }

    fun convertDpToPx(context: Context?, dpValue: Float): Int {
        // A null context or null resources gives 0. The float result is truncated, so 10 dp at
        // density 2.625 (26.25 px) becomes 26.
        val displayMetrics = context?.resources?.displayMetrics ?: return 0
        val result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics).toInt()

        return result
    }

    fun getWidth(context: Context?, popupWindowAdapter: ArrayAdapter<String>?): Int {
        var maxLength = 0

        // Both context and adapter must be non-null; the !! operators throw NullPointerException
        // otherwise.
        val viewGroup = FrameLayout(context!!)
        var view: View? = null

        for (i in 0 until popupWindowAdapter!!.count) {
            // Passing the previous row view back as convertView lets the adapter reuse one view.
            // Each row is measured with UNSPECIFIED specs, so it reports its natural, unwrapped
            // width.
            view = popupWindowAdapter.getView(i, view, viewGroup)
            view.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
            val itemWidth = view.measuredWidth

            if (itemWidth > maxLength) {
                maxLength = itemWidth
            }
        }

        val screenWidth = SharedCommonUtils.getScreenWidth(context)
        // Example: rows of 300 and 520 px on a 480 px screen give 480. An empty adapter gives 0.
        return if (maxLength > screenWidth) screenWidth else maxLength
    }

    /** OK on the exit popup: the wizard ends with the given reason. */
    /** Cancel on the exit pop-up: closes it, then runs the caller's cancel listener if any (DetailDialogClickListener). */
    @JvmStatic
    fun dismissDialogAndInvoke(cancelListener: (() -> Unit)?, dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        cancelListener?.invoke()
    }

    @JvmStatic
    fun onDialogClick(fragment: SetupWizardBaseFragment, reason: SetupWizardActivity.OOBEFailType, dialog: DialogInterface?, which: Int) {
        if (dialog != null) {
            dialog.dismiss()
        }
        fragment.exitSetupWizard(reason)
    }

    fun showExitPopup(fragment: SetupWizardBaseFragment?, btAddress : String?, cancelListener: (() -> Unit)?, reason : SetupWizardActivity.OOBEFailType) {
        // Does nothing when the fragment or its activity is null.
        fragment?.activity?.let { activity ->
            val bluetoothDeviceName = SharedCommonUtils.getOriginalBTName(btAddress).let { name ->
                if (name.isNullOrEmpty() || name == "Bluetooth") "Watch" else name
            }

            // The device name fills the title string's format argument; a null, empty or
            // "Bluetooth" name is replaced by "Watch" first.
            val title = activity.getString(R.string.stop_watch_setup_title).format(bluetoothDeviceName)
            val message = activity.getString(R.string.stop_watch_setup_desc)

            val alertDialogBuilder = AlertDialog.Builder(activity, R.style.myDialogTheme).apply {
                setTitle(title)
                setMessage(message)
                // OK goes through onDialogClick, which dismisses and exits with the given reason;
                // Cancel goes through dismissDialogAndInvoke.
                setPositiveButton(R.string.ok_text) { dialog, which -> onDialogClick(fragment, reason, dialog, which) }
                setNegativeButton(R.string.stop_watch_setup_cancel) { dialog, which ->
                    dismissDialogAndInvoke(cancelListener, dialog, which)
                }
            }
            alertDialogBuilder.create().apply {
                show()
            }
        }
    }

    fun changeContinueButtonProgressState(context: Context?, continueButton: Button?, progress: SeslProgressBar?, isProgressing : Boolean) {
        HMLog.i(TAG, "changeContinueButtonProgressState() isProgressing : $isProgressing")

        continueButton?.let {
            it.isEnabled = !isProgressing
            // A text scale of 0 squeezes the label to zero width, so it disappears while the
            // disabled button stays in place; 1 restores it.
            it.setTextScaleX(if (isProgressing) 0F else 1F)
        }

        progress?.let {
           // GONE rather than INVISIBLE removes the progress bar from layout while idle.
           it.visibility = if (isProgressing) View.VISIBLE else View.GONE
        }
    }

    fun getWearOsVersion(deviceId : String) : Float {
        var wearOSVersionF = 0F

        // The WR interface value is preferred. The status-exchange value is read only when the
        // first is null or empty, and 0 is returned when both are.
        val wearOSVersion = WRCompanionServiceInterface.getWearOsVersion(deviceId)
        HMLog.i(TAG, "wearOSVersionF = getWearOsVersion $wearOSVersion")
        if (TextUtils.isEmpty(wearOSVersion)) {
            val wearOSVersion2 = WRCompanionServiceInterface.getWearOSVersionFromStatusExchange(deviceId)
            HMLog.i(TAG, "wearOSVersionF = getWearOSVersionFromStatusExchange $wearOSVersion2")
            if (TextUtils.isEmpty(wearOSVersion2)) {
                return wearOSVersionF
            }

            // toFloat accepts "5" or "4.5" but throws NumberFormatException on a value like
            // "5.0.1", and nothing here catches it.
            wearOSVersionF = wearOSVersion2!!.toFloat()
        } else {
            wearOSVersionF = wearOSVersion!!.toFloat()
        }
        return wearOSVersionF
    }

    fun getCountryISO2(context: Context?) : String {
        var countryCode = ""
        context?.let {
            val telephonyManager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The network country comes first. A ready SIM replaces it with the SIM's country,
            // even when that is empty, and an empty result then falls back to the default locale's
            // country. A null context returns "". Telephony gives lower-case codes, so callers
            // compare ignoring case or uppercase first.
            countryCode = telephonyManager.networkCountryIso

            val simState = telephonyManager.simState
            if (simState == TelephonyManager.SIM_STATE_READY) {
                countryCode = telephonyManager.simCountryIso
            }

            if (countryCode.isEmpty()) {
                countryCode = Locale.getDefault().country
            }
        }

        HMLog.i(TAG, "getCountryISO2() country : $countryCode")

        return countryCode
    }

    fun isVietnam(context: Context?) : Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)
        return country.equals("VN", true)
    }

    fun isSupportGDPR(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)

        // Locale.ROOT makes the uppercasing independent of the default locale, whose rules,
        // Turkish for instance, could map "i" differently.
        return (CountrySet.GDPR_EUR_SET.contains(country.uppercase(Locale.ROOT)) ||
                CountrySet.GDPR_BRAZIL == country.uppercase(Locale.ROOT))
    }

    fun isLatinCountry(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)

        return CountrySet.LATIN_SET.contains(country.uppercase(Locale.ROOT))
    }

    fun isEU(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)

        return CountrySet.GDPR_EUR_SET.contains(country.uppercase(Locale.ROOT))
    }

    fun isBrazil(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)
        return country.equals("BR", true)
    }

    fun isKorea(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)
        return country.equals("KR", true)
    }

    fun isTurkey(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)
        return country.equals("TR", true)
    }

    fun isUS(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)
        return country.equals("US", true)
    }

    fun isChina(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)
        return country.equals("CN", true)
    }

    fun isJapan(context: Context?): Boolean {
        val country = SetupWizardUtils.getCountryISO2(context)
        return country.equals("JP", true)
    }

    fun performHapticFeedback(view: View, vibrationIndex : Int) {
        if(SharedCommonUtils.isSamsungDevice()) {
            // The property is read only on Samsung devices. A missing property reads as 0 and
            // skips haptics, and only values of at least 2801 try the lookup.
            val oneUiVersion = SemSystemProperties.getInt("ro.build.version.sem", 0)
            try {
                if (oneUiVersion >= 2801) {
                    // The vendor's vibration index lookup is reached by name, as the platform adds it.
                    val index = HapticFeedbackConstants::class.java
                        .getMethod("semGetVibrationIndex", Int::class.javaPrimitiveType)
                        .invoke(null, vibrationIndex) as Int
                    // Any reflection failure is logged below, and no feedback is given.
                    view.performHapticFeedback(index)
                }
            } catch (e: Exception) {
                HMLog.e(TAG, e.toString())
            }
        }
    }

    fun isWearableManagerSupportAppBackgroundUpdate(context: Context?): Boolean {
        try {
            val pm = context?.packageManager
            // A missing package throws NameNotFoundException, caught below; absent meta-data or an
            // absent key gives false.
            val info = if (context != null && pm != null) pm.getApplicationInfo(
                HMApplication.getTuhmPackageName(),
                PackageManager.GET_META_DATA
            ) else null

            if (info?.metaData != null) {
                return info.metaData.getBoolean("com.samsung.android.app.watchmanager.BACKGROUND_AUTO_UPDATE")
            }
        } catch (e: Exception) {
            Log.i(TAG, "isWearableManagerSupportAppBackgroundUpdate() : Error : ${e.message}")
        }
        return false
    }

    fun isFEdevice() : Boolean {
       // Case-sensitive substring match, so any name containing "FE" counts.
       return mDeviceName != null && mDeviceName.contains(WATCH_FE_MODEL_NAME)
    }

    fun isB2BModel() : Boolean {
        var isB2BModel = false
        try {
            val KESWPKGNAME = "com.samsung.android.knox.kesw"
            val KESPROVIDERURI = "content://com.samsung.android.knox.kesw.provider.KESProvider"
            val KESPROVIDERCODE_RESULT = "b2b_device"
            val B2B_DEVICE = "b2b_device"
            // The provider is queried only when that package is installed. Otherwise, or on any
            // exception or a null bundle, the result is false. Each call queries the provider
            // again.
            if (SharedCommonUtils.isPackageInstalled(HMApplication.getAppContext(), KESWPKGNAME)) {
                val b =
                    HMApplication.getAppContext().contentResolver.call(Uri.parse(KESPROVIDERURI), KESPROVIDERCODE_RESULT, null, null)
                if (b != null) {
                    isB2BModel = b.getBoolean(B2B_DEVICE, false)
                }
                HMLog.i(TAG, "isB2BModel : $isB2BModel")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        return isB2BModel
    }

    fun isWatch4() : Boolean {
        val model = mDeviceName.contains(WATCH4_MODEL_NAME)
        HMLog.i(TAG, "isWatch4: $model")
        return model
    }

    fun isWatch5() : Boolean {
        val model = mDeviceName.contains(WATCH5_MODEL_NAME)
        HMLog.i(TAG, "isWatch5: $model")
        return model
    }

    fun isWatch6() : Boolean {
        val model = mDeviceName.contains(WATCH6_MODEL_NAME)
        HMLog.i(TAG, "isWatch6: $model")
        return model
    }

    fun isWatch7() : Boolean {
        val model = mDeviceName.contains(WATCH7_MODEL_NAME)
        HMLog.i(TAG, "isWatch7: $model")
        return model
    }

    fun isWatch8() : Boolean {
        val model = mDeviceName.contains(WATCH8_MODEL_NAME)
        HMLog.i(TAG, "isWatch8: $model")
        return model
    }

    fun isWatchUltra() : Boolean {
        val model = mDeviceName.contains(WATCH_ULTRA_MODEL_NAME)
        HMLog.i(TAG, "isWatchUltra: $model")
        return model
    }

    fun isClassicModel() : Boolean {
        // A name containing "Classic" excludes Watch6 and Watch8 in isKidsModeSupportModel.
        val model = mDeviceName != null && mDeviceName.contains(WATCH_CLASSICMODEL_NAME)
        HMLog.i(TAG, "isClassic: $model")
        return model
    }

    fun isKidsMode(btAddress: String): Boolean {
        val isKidMode = SetupWizardCompanionLinker.isSetupWizardKidsMode(btAddress)
        HMLog.i(TAG, "isKidsMode : $isKidMode")
        return isKidMode
    }

    fun isPhoneSwitchingMode(btAddress: String) : Boolean {
        val phoneSwitchGear = SetupWizardCompanionLinker.isSetupWizardPhoneSwitching(btAddress)
        HMLog.i(TAG, "isPhoneSwitchingMode : $phoneSwitchGear")
        return phoneSwitchGear
    }

    fun isTncStepPosition(context: Context?, btAddress : String) : Boolean {
        // Phone switching is checked first and short-circuits, skipping the kids-mode checks with
        // their file scan, provider call and telephony reads.
        return isPhoneSwitchingMode(btAddress) ||
                !isKidsModeSupported(context)
    }

    fun setLastStepPreferecne(mContext: Context?, btAddress: String, setValue: String) {
        // An empty address writes nothing. Keys are the fixed prefix plus the address, so each
        // watch keeps its own last step, and apply writes asynchronously.
        if (btAddress.isNotEmpty()) {
            val preferenceName = "setupwizard_pref_name"
            val preferences: SharedPreferences? = mContext?.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
            preferences?.edit()?.putString("setupwizard_last_step" + btAddress, setValue)?.apply()
        }
    }

    fun getLastStepPreferecne(mContext: Context?, btAddress: String): String {
        val preferenceName = "setupwizard_pref_name"
        val preferences: SharedPreferences? =
            mContext?.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
        // Same key scheme as setLastStepPreferecne, but an empty address is still read here, under
        // the bare prefix.
        val result = preferences?.getString("setupwizard_last_step" + btAddress, null)

        HMLog.i(TAG, "getLastStepPreferecne*( btAddress : $btAddress) result : $result")
        // toString on a null String? yields the text "null", so a missing entry or a null context
        // returns "null", not an empty string.
        return result.toString()
    }

    fun getFormattedPhoneNumber(mContext: Context?, phoneNo: String, normalizedNumber: String?): String {
        val geoModel = GeoModel(mContext)
        val countryISOCode = geoModel.getGeoCurrentCountryIso()
        HMLog.i(TAG, "getActualSosContactsFromUri: phoneNo? [$phoneNo], countryISOCode? [$countryISOCode]")
        var formattedNumber = phoneNo
        // With an empty country the input comes back unchanged; otherwise PhoneNumberUtils formats
        // phoneNo using normalizedNumber, with that country as the default.
        if (countryISOCode.isNotEmpty()) formattedNumber = PhoneNumberUtils.formatNumber(phoneNo, normalizedNumber, countryISOCode)

        HMLog.i(TAG, "getFormattedPhoneNumber: formattedNumber? [$formattedNumber]")
        return formattedNumber
    }
}
