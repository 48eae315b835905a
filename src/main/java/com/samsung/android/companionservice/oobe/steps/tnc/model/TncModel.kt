/*
 * Builds a terms-and-conditions setup step. A subclass decides which check-box items appear and
 * whether the privacy-notice and permission texts show, while this base class inflates the content
 * and footer views, fills a RecyclerView adapter and wires the agree-all and essential-item
 * listeners. Item, link and footer clicks reach the caller through static companion handlers that
 * forward to TncModelApis. init must run before getContentView, getFooterView or any handler that
 * reads footer, because both lateinit views are assigned only there.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.example.nestedrecyclerview.AgreeAllClickListener
import com.samsung.android.companionapps.musictransfer.ui.list.ResultDispatcher
import com.samsung.android.companionapps.softwareupdate.SoftwareUpdateManager
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SpacingDecoration
import com.samsung.android.companionservice.oobe.steps.tnc.TncCheckBoxItem
import com.samsung.android.companionservice.oobe.steps.tnc.TncCheckBoxItemAdapter
import com.samsung.android.companionservice.oobe.steps.tnc.chinadelta.CheckBoxClickListener
import com.samsung.android.companionservice.oobe.ui.HyperlinkTextBuilder
import com.samsung.android.companionservice.oobe.util.AutoUpdateManager
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.permission.PregrantPermissionChecker
import com.samsung.android.plugin.sharedlib.samsunganalytics.SAnalyticsLogUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

abstract class TncModel constructor(val context: Context, val apis: TncModelApis) {

    /**
     * This list is handed to the adapter at construction, and addCheckboxItem appends to it;
     * initCheckBoxItemLayout fills it through initCheckBoxItems before initItemAdapter attaches
     * the adapter.
     */
    private val tncCheckBoxItems: MutableList<TncCheckBoxItem> = ArrayList()
    private val tncCheckBoxItemAdapter: TncCheckBoxItemAdapter =
        TncCheckBoxItemAdapter(context, tncCheckBoxItems)
    /**
     * Assigned in initFooterView; reading it earlier throws UninitializedPropertyAccessException,
     * which includes essentialCheckChanged.
     */
    lateinit var footer: View
    /**
     * Assigned in initContentView and then searched by every later init step.
     */
    lateinit var content: View
    /**
     * The tag uses TncModel::class, so every subclass logs as "OOB:TncModel" rather than under its
     * own name.
     */
    val TAG = "OOB:" + TncModel::class.simpleName
    /**
     * Set by init before initCheckBoxItems runs, so subclasses can read the device address while
     * building their items.
     */
    var mBTAddress = ""

    abstract fun getName(): String

    /**
     * When this returns true, initFooterView uses the two-button footer with a cancel secondary
     * button; the default false gives the single-button footer.
     */
    public open fun isSupportSecondaryButton(): Boolean {
        return false
    }

    /**
     * Called from initCheckBoxItemLayout after content and footer exist; implementations add their
     * rows through addCheckboxItem.
     */
    public abstract fun initCheckBoxItems()

    companion object {
        fun onAgreeAllClick(
            tncModel: TncModel,
            agreeAllCheckBox: CheckBox,
            checkboxLayout: ViewGroup,
            view: View
        ) {
            // Copies the agree-all state to every item, then restyles the row to match.
            tncModel.getAdapter().setCheckedToAll(agreeAllCheckBox.isChecked)
            tncModel.updatedBackground(agreeAllCheckBox.isChecked, checkboxLayout)
        }

        // Called when the adapter reports the combined check state. Setting isChecked does not
        // invoke the box's OnClickListener, so this does not loop back into onAgreeAllClick.
        fun onAgreeAllCheckChanged(
            agreeAllCheckBox: CheckBox,
            tncModel: TncModel,
            checkboxLayout: ViewGroup,
            check: Boolean
        ) {
            agreeAllCheckBox.isChecked = check
            tncModel.updatedBackground(agreeAllCheckBox.isChecked, checkboxLayout)
        }

        @JvmStatic
        fun onAgreeAllLayoutClick(agreeAllCheckBox: CheckBox, view: View) {
            // performClick toggles the CheckBox and then runs its click listener, so tapping the
            // row behaves exactly like tapping the box.
            agreeAllCheckBox.performClick()
        }

        @JvmStatic
        fun onPrivacyNoticeLayoutRequested(tncModel: TncModel): Any {
            // No view is involved here, and privacyNoticeItemClicked never reads its view
            // argument.
            privacyNoticeItemClicked(tncModel, null)
            // The returned Unit carries no information.
            return Unit
        }

        @JvmStatic
        fun onPermissionLayoutRequested(tncModel: TncModel): Any {
            permissionLayoutRequested(tncModel)
            return Unit
        }

        @JvmStatic
        fun onAutoUpdateWatchClick(tncModel: TncModel, view: View) {
            autoUpdateWatchClicked(tncModel, view)
        }

        @JvmStatic
        fun onAutoUpdateGWClick(tncModel: TncModel, view: View) {
            autoUpdateGWClicked(tncModel, view)
        }

        @JvmStatic
        fun onDiagnosticItemClick(tncModel: TncModel, view: View) {
            diagnosticItemClicked(tncModel, view)
        }

        @JvmStatic
        fun onEulaClick(tncModel: TncModel, view: View) {
            eulaClicked(tncModel, view)
        }

        @JvmStatic
        fun onPrivacyNoticeClick(tncModel: TncModel, view: View){
            privacyNoticeItemClicked(tncModel, view)
        }

        @JvmStatic
        fun onSecondaryClick(tncModel: TncModel, view: View) {
            secondaryClicked(tncModel, view)
        }

        @JvmStatic
        fun onContinueClick(tncModel: TncModel, view: View) {
            continueClicked(tncModel, view)
        }

        @JvmStatic
        fun onEssentialCheckChanged(tncModel: TncModel, check: Boolean): Any {
            essentialCheckChanged(tncModel, check)
            return Unit
        }

        // Each private helper below forwards to exactly one TncModelApis callback and ignores the
        // view.
        private fun diagnosticItemClicked(tncModel: TncModel, view: View) {
            tncModel.apis.onClickReportDiagnosticInfo()
        }

        private fun privacyNoticeItemClicked(tncModel: TncModel, view: View?) {
            tncModel.apis.onClickPrivacyPolicy()
        }

        private fun eulaClicked(tncModel: TncModel, view: View) {
            tncModel.apis.onClickEULA()
        }

        private fun autoUpdateWatchClicked(tncModel: TncModel, view: View) {
            tncModel.apis.onClickAutoUpdateWatch()
        }

        private fun autoUpdateGWClicked(tncModel: TncModel, view: View) {
            tncModel.apis.onClickAutoUpdateGW()
        }

        private fun secondaryClicked(tncModel: TncModel, view: View) {
            tncModel.apis.onClickSecondary()
        }

        private fun continueClicked(tncModel: TncModel, view: View) {
            tncModel.apis.onClickContinue()
        }

        private fun permissionLayoutRequested(tncModel: TncModel) {
            tncModel.apis.onClickPermissions()
        }

        private fun essentialCheckChanged(tncModel: TncModel, check: Boolean) {
            // Requires footer to be initialized, so it only works after init has run
            // initFooterView.
            val continueButton = tncModel.footer.findViewById<Button>(R.id.button_next)
            continueButton.isEnabled = check
            // Continue is enabled only while check is true; otherwise it is disabled and dimmed to
            // 40% opacity.
            continueButton.alpha = if (check) 1.0f else 0.4f
        }
    }

    /**
     * The order matters. Content comes first because item wiring looks up views in it, and footer
     * comes before the items so essentialCheckChanged can find the Next button.
     */
    public fun init(btAddress : String) : Unit{
        mBTAddress = btAddress
        initContentView()
        initFooterView()
        initCheckBoxItemLayout()
    }

    public fun getLayoutFromResId(resId : Int) : View {
        // With a null root and attachToRoot false, the inflated root's XML layout params are not
        // applied until a parent adds the view.
        return LayoutInflater.from(context).inflate(resId, null, false)
    }

    /**
     * A checked state shows the selected-border drawable, and an unchecked state restores the
     * plain item background.
     */
    private fun updatedBackground(check: Boolean, layout: ViewGroup) : Unit {
        if (check) {
            layout.setBackgroundResource(R.drawable.oobe_tnc_item_selected_border)
        } else {
            layout.setBackgroundResource(R.drawable.oobe_tnc_item_background)
        }
    }

    public open fun initAllCheckboxLayout(): Unit {
        // The agree-all row appears only with two or more items. For example, a model with only
        // the EULA item has itemCount 1, so the row keeps its XML visibility.
        if (tncCheckBoxItemAdapter.itemCount > 1) {
            val agreeAllLayout = content.findViewById<ViewGroup>(R.id.layout_agree_all)
            agreeAllLayout.visibility = View.VISIBLE
        }
    }

    public open fun initFooterView() {
        // 1. Set footer
        footer = if (isSupportSecondaryButton()) {
            getLayoutFromResId(R.layout.layout_setupwizard_footer_two_button).apply {
                val secondaryButton = findViewById<Button>(R.id.button_secondary)
                secondaryButton.text = context.getString(R.string.cancel)
                secondaryButton.setOnClickListener(TncModelClickListener(this@TncModel, 3))
            }
        } else {
            getLayoutFromResId(R.layout.layout_setupwizard_footer_basic)
        }

        // 2. Set Next button
        val nextButton = footer.findViewById<Button>(R.id.button_next)
        nextButton.text = context.getString(R.string.common_continue)
        // The Next button exists in both footer layouts, so it is looked up after either branch.
        nextButton.setOnClickListener(TncModelClickListener(this@TncModel, 4))
    }

    public open fun initContentView() : Unit {
        // The privacy-notice and permission texts are added into this layout right after it is
        // inflated.
        content = getLayoutFromResId(R.layout.layout_setupwizard_tnc_basic)
        initPrivacyNoticeLayout()
        initPermissionLayout()
    }

    public open fun initAllItemCheckListener() : Unit {
        val agreeAllCheckBox = content.findViewById<CheckBox>(R.id.checkbox_agree_all)
        // This is the inner row whose background updatedBackground toggles; it differs from
        // layout_agree_all, which initAllCheckboxLayout shows.
        val agreeAllLayout = content.findViewById<ViewGroup>(R.id.layout_agree_checkbox)

        agreeAllLayout.setOnClickListener(
            CheckBoxClickListener(
                agreeAllCheckBox,
                2
            )
        )
        agreeAllCheckBox.setOnClickListener(
            AgreeAllClickListener(
                this@TncModel,
                8,
                agreeAllCheckBox,
                agreeAllLayout
            )
        )
        // The adapter reports aggregate check changes back here, which keeps the agree-all box in
        // step when single items are toggled.
        tncCheckBoxItemAdapter.registerAllCheckListener { check ->
            onAgreeAllCheckChanged(agreeAllCheckBox, this@TncModel, agreeAllLayout, check)
        }
    }

     public open fun initAllEssentialItemCheckListener() {
        // Registers the callback for the adapter's all-essential-items state.
        tncCheckBoxItemAdapter.registerCheckAllEssentialListener(
            ResultDispatcher(this@TncModel, 26) as (Boolean) -> Unit
        )
    }

    private fun addPrivacyNoticeLayout() : Unit {

        val privacyNoticeStringRes = getPrivacyNoticeString()
        val tvPrivacyNotice = content.findViewById<TextView>(R.id.text_privacy_notice);
        SetupWizardUtils.makeSingleClickableSpanText(
            context.resources,
            tvPrivacyNotice,
            privacyNoticeStringRes, 1, 2, TncModelSupplier(this, 0) as () -> Unit
        )
        val layoutPrivacyNotice = content.findViewById<ViewGroup>(R.id.layout_privacy_notice)
        // The safe call skips the visibility change if this layout lacks the view.
        layoutPrivacyNotice?.visibility = View.VISIBLE
    }

    public open fun getPrivacyNoticeString(): String {
        // This default text can be replaced by subclasses that override the method.
        return context.getString(R.string.setupwizard_tnc_desc_phrase1_gdpr);
    }

    private fun addPermissionLayout() {
        var permissionDesc = context.getString(R.string.setupwizard_tnc_desc_permissions)
        permissionDesc =
            permissionDesc.replace("%2\$s", "Galaxy Watch5 Manager", false);
        HMLog.d(TAG, " test : $permissionDesc")

        val builder = HyperlinkTextBuilder(permissionDesc)
                               .addHyperlink(1, 3) { onPermissionLayoutRequested(this) }
        val permissionTextView: TextView = content.findViewById(R.id.text_permission)
        builder.applyTextView(permissionTextView)

        // This uses the same id as the text view above, so it makes that text view itself visible.
        val tnc_permission_layout = content.findViewById<View>(R.id.text_permission)
        tnc_permission_layout?.visibility = View.VISIBLE
    }

    private fun initItemAdapter() : Unit {
        // Runs after initCheckBoxItems has filled the list, so the adapter starts with every item.
        val recyclerView = content.findViewById<RecyclerView>(R.id.recyclerview_tnc_checkbox_item)
        recyclerView.adapter = tncCheckBoxItemAdapter
        val margin = context.resources.getDimensionPixelSize(
            R.dimen.setupwizard_tnc_option_item_margin
        )
        recyclerView.addItemDecoration(
            SpacingDecoration(
                margin
            )
        )

        // These run after the adapter is attached, because they read its itemCount and register
        // listeners on it.
        initAllCheckboxLayout()
        initAllItemCheckListener()
        initAllEssentialItemCheckListener()
    }

    public fun initPrivacyNoticeLayout() {
        // The subclass decides whether the privacy notice appears.
        if (isShowingPrivacyNoticeLayout()) {
            addPrivacyNoticeLayout()
        }
    }

    public open fun isSupportAutoUpdateGW() : Boolean{
        val showingGw = AutoUpdateManager.isShowingAutoUpdateGW(context)
        LogHelper.logBoolean("isSupportAutoUpdateGW : ", showingGw, HMLog, TAG)
        return showingGw
    }

    public open fun isSupportAutoUpdateWatch() : Boolean{
        val showingAutoUpdateWatch = AutoUpdateManager.isSupportedAutoUpdateWatch(context)
        LogHelper.logBoolean("isSupportAutoUpdateWatch : ", showingAutoUpdateWatch, HMLog, TAG)
        return showingAutoUpdateWatch
    }

    public fun initPermissionLayout() {

       // If there is an activated device and it is not at the TNC step position, the permission
       // text is skipped. A null device id falls through to the isShowingPermissionLayout check.
       val btAddress: String? = ConnectionCompanionLinker.getActivatedDeviceId()
       if(btAddress != null && !SetupWizardUtils.isTncStepPosition(context, btAddress)){
           return
       }

        if (isShowingPermissionLayout()) {
            addPermissionLayout()
        }
    }

    private fun initCheckBoxItemLayout() : Unit {
        // Items must exist before initItemAdapter, so that initAllCheckboxLayout counts them.
        initCheckBoxItems()
        initItemAdapter()
    }

    public abstract fun isShowingPrivacyNoticeLayout() : Boolean

    public abstract fun isShowingPermissionLayout() : Boolean

    public fun addCheckboxItem(item: TncCheckBoxItem) : Unit {
        tncCheckBoxItems.add(item)
    }

    /**
     * Inserts at the given position; an index greater than the current size throws
     * IndexOutOfBoundsException.
     */
    public fun addCheckboxItem(index: Int, item: TncCheckBoxItem) : Unit{
        tncCheckBoxItems.add(index, item)
    }

    public fun getEULAItem(title: CharSequence) : TncCheckBoxItem {
        // An essential item that starts unchecked and has no check-change listener.
        return TncCheckBoxItem(
            ItemId.EULA.id,
            TncCheckBoxItem.Type.ESSENTIAL,
            false,
            title,
            TncModelClickListener(this, 5),
            null
        )
    }

    public fun getPrivacyNoticeItem(title: CharSequence) : TncCheckBoxItem {
        return TncCheckBoxItem(
            ItemId.PRIVACY_NOTICE.id,
            TncCheckBoxItem.Type.ESSENTIAL,
            false,
            title,
            TncModelClickListener(this, 6),
            null
        )
    }

    public fun getAutoUpdateWatchItem(title: CharSequence, subText : CharSequence) : TncCheckBoxItem {
        // An optional item whose default comes from the software-update setting. Each toggle logs
        // an analytics event with "1" for checked and "0" for unchecked.
        return TncCheckBoxItem(
            ItemId.AUTO_UPDATE_WATCH.id,
            TncCheckBoxItem.Type.OPTIONAL,
            SoftwareUpdateManager.isDefaultOnAutoInstall(context),
            title,
            subText,
            TncModelClickListener(this, 0),
            object: TncCheckBoxItem.OnCheckedChangeListener{
                override fun onCheckedChange(isChecked: Boolean) {
                    HMLog.d(TAG, "getAutoUpdateWatchItem : " + if(isChecked) "1" else "0")
                    SAnalyticsLogUtil.insertSALog("OOB002", "OOB0205", "Automatic update",
                        if(isChecked) "1" else "0")
                }

            }
        )

    }

    public fun getAutoUpdateGWItem(title: CharSequence) : TncCheckBoxItem {
        // An optional item that starts checked and logs the same "1"/"0" analytics value on each
        // toggle.
        return TncCheckBoxItem(
            ItemId.AUTO_UPDATE_GW.id,
            TncCheckBoxItem.Type.OPTIONAL,
            true,//default on
            title,
            TncModelClickListener(this, 2),
            object: TncCheckBoxItem.OnCheckedChangeListener{
                override fun onCheckedChange(isChecked: Boolean) {
                    HMLog.d(TAG, "getAutoUpdateGWItem : " + if(isChecked) "1" else "0")
                    SAnalyticsLogUtil.insertSALog("OOB002", "OOB0206", "Automatic update for Galaxy Wearable",
                        if(isChecked) "1" else "0")
                }

            }
        )
    }

    public fun getDiagnosticItem(title : CharSequence) : TncCheckBoxItem {
        // An optional item that starts unchecked; toggles are sent to analytics but not to HMLog.
        return TncCheckBoxItem(
            ItemId.SAMSUNG_SENDING_DIAGNOSTIC_DATA.id,
            TncCheckBoxItem.Type.OPTIONAL,
            false,
            title,
            TncModelClickListener(this, 1),
            object: TncCheckBoxItem.OnCheckedChangeListener{
                override fun onCheckedChange(isChecked: Boolean) {

                    SAnalyticsLogUtil.insertSALog("OOB002", "OOB0201", "Send diagnostic data option",
                        if(isChecked) "1" else "0")
                }

            }
        )
    }

    /**
     * The ids identify items in TncCheckBoxItem; NONE (-1) stands for any unknown id.
     */
    public enum class ItemId(val id : Int) {
        NONE(-1),
        EULA(0),
        PRIVACY_NOTICE(1),
        SAMSUNG_SENDING_DIAGNOSTIC_DATA(2),
        AUTO_UPDATE_WATCH(3),
        AUTO_UPDATE_GW(4);

        companion object {
            /**
             * Any id outside 0..4 maps to NONE; for example, 7 gives NONE, and -1 gives NONE
             * through the else branch.
             */
            fun enumFromId(id : Int) : ItemId {
                return when(id) {
                    0 -> EULA
                    1 -> PRIVACY_NOTICE
                    2 -> SAMSUNG_SENDING_DIAGNOSTIC_DATA
                    3 -> AUTO_UPDATE_WATCH
                    4 -> AUTO_UPDATE_GW
                    else -> NONE
                }
            }
        }
    }

    public fun isExistPreGrantPermission(): Boolean {
        var result = false
        // True only on a Samsung device running exactly API 30 (Android R) where the pregrant
        // check passes.
        if (SharedCommonUtils.isSamsungDevice()
            && Build.VERSION.SDK_INT == Build.VERSION_CODES.R
            && PregrantPermissionChecker.checkPregrantPermissions(context)
        ) {
            result = true
        }
        LogHelper.logBoolean("isGrantedPreGrantPermission() : ", result, HMLog, TAG)
        return result
    }

    public fun getItemSize() : Int{
        return tncCheckBoxItems.size
    }

    public fun getItems() : List<TncCheckBoxItem> {
        // Returns the live backing list typed as read-only, so later addCheckboxItem calls show
        // through it.
        return tncCheckBoxItems
    }

    public fun getContentView() : View {
        return content
    }

    public fun getFooterView() : View {
        return footer
    }

    public fun getAddressName() : String{
        // Concatenating with "" turns a null device id into the string "null", which is then
        // passed to getDeviceSimpleName.
        var btAddress = ""+ ConnectionCompanionLinker.getActivatedDeviceId()
        return SetupWizardUtils.getDeviceSimpleName(btAddress)
    }

    public fun getAdapter() : TncCheckBoxItemAdapter{
        return tncCheckBoxItemAdapter
    }

}
