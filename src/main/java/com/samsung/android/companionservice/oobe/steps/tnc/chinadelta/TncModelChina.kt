/*
 * Supplies the China variant of the terms model. It builds the China layout, adds the
 * personal-information collection item and whichever auto-update items the device supports, and
 * keeps an extra under-14 checkbox that counts as essential while isNeedToCheckAgeSelf is true.
 * Every checkbox change ends in onCheckboxChanged, which sets the continue button from the
 * essential items and the agree-all box from all items. isNeedToCheckAgeSelf is set during
 * construction from the signed-in account's age check and is read by both checks. The companion
 * functions are static entry points for click listeners and for the SecondaryFunctionItemModel
 * item lists.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import com.samsung.android.companionservice.oobe.steps.tnc.TncCheckBoxItemAdapter
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardConst
import com.samsung.android.companionservice.oobe.steps.tnc.TncCheckBoxItem
import com.samsung.android.companionservice.oobe.steps.tnc.TncItemModel
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModel
import com.samsung.android.companionservice.oobe.util.SetupWizardUtils
import com.samsung.android.companionservice.oobe.verifyage.VerifyAgeManager
import com.samsung.android.plugin.sharedlib.samsungaccount.SamsungAccountUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TncModelChina(context: Context,
                    private val chinaApis: TncModelChinaApis
) : TncModel(context, chinaApis) {
    /**
     * Starts true, so the under-14 box is required until the age check says otherwise. It stays
     * true when no account is signed in.
     */
    private var isNeedToCheckAgeSelf = true

    init {
        initSamsungAccountAge()
    }

    private fun initSamsungAccountAge() {
        HMLog.i(TAG, "initSamsungAccountAge()")
        if (!SamsungAccountUtils.isSignedIn(context)) {
            HMLog.i(TAG, "isSignedIn() : false")
            isNeedToCheckAgeSelf = true
            return
        }

        // The box is required only for a callback value from 0 to 13 inclusive. For example, 13
        // keeps it required, while 14 or -1 clears it, and then the layout is updated.
        VerifyAgeManager.isVerifyAgeNeeded(context) { needToCheckAge ->
            isNeedToCheckAgeSelf = needToCheckAge in 0..13
            HMLog.i(TAG, "isNeedToCheckAgeSelf : $isNeedToCheckAgeSelf")
            initUnder14Layout()
        }
    }

    private fun initUnder14Layout() {
        // Runs on Dispatchers.Main so the visibility change happens on the main thread, whatever
        // thread delivers the age callback.
        CoroutineScope(Dispatchers.Main).launch {
            content.findViewById<ViewGroup>(R.id.layout_tnc_under_14_checkbox)
                .visibility = if(isNeedToCheckAgeSelf) View.VISIBLE else View.GONE
        }
    }

    /**
     * Drives the agree-all box. With the under-14 row required, every adapter item plus that box
     * must be checked. If every item is checked but the under-14 box is not, the result is false.
     */
    private fun isAllChecked(): Boolean {
        val under14CheckBox = content.findViewById<CheckBox>(R.id.checkbox_tnc_under_14)
        return if(isNeedToCheckAgeSelf) {
            getAdapter().isAllItemChecked() && under14CheckBox.isChecked
        }
        else {
            getAdapter().isAllItemChecked()
        }
    }

    /**
     * Drives the continue button. Optional items are ignored, but the under-14 box still counts
     * while it is required.
     */
    private fun isAllEssentialChecked(): Boolean {
        val under14CheckBox = content.findViewById<CheckBox>(R.id.checkbox_tnc_under_14)
        return if(isNeedToCheckAgeSelf) {
            getAdapter().isAllEssentialItemChecked() && under14CheckBox.isChecked
        }
        else {
            getAdapter().isAllEssentialItemChecked()
        }
    }

    /**
     * The button is refreshed first, then the agree-all box and its row background.
     */
    private fun onCheckboxChanged() {
        updateNextButton()
        updateAllCheckbox()
    }

    private fun updateAllCheckbox() {
        val allCkLayout = content.findViewById<ViewGroup>(R.id.all_check)
        val allCkBox = content.findViewById<CheckBox>(R.id.checkbox_agree_all)
        val isAllChecked= isAllChecked()
        allCkBox.isChecked = isAllChecked
        updatedBackground(isAllChecked, allCkLayout)
    }

    private fun updateNextButton() {
        val btnContinue = footer.findViewById<Button>(R.id.button_next)
        val isAllEssentialChecked = isAllEssentialChecked()

        // Disabled is shown at 0.4 alpha and enabled at full alpha. The agree text is set on every
        // refresh.
        btnContinue?.apply {
            text = context.getString(R.string.agree_button_text)
            isEnabled = isAllEssentialChecked
            alpha = if (isAllEssentialChecked) 1f else 0.4f
        }
    }

    private fun updatedBackground(isChecked: Boolean, rootLayout: ViewGroup) {
        if (isChecked) {
            rootLayout.setBackgroundResource(R.drawable.oobe_tnc_item_selected_border)
        } else {
            rootLayout.setBackgroundResource(R.drawable.oobe_tnc_item_background)
        }
    }

    override fun getName(): String {
        return "CHINA"
    }

    override fun initAllCheckboxLayout() {
        super.initAllCheckboxLayout()
        content.findViewById<TextView>(R.id.text_agree_all).apply {
            // The label changes to the "all optional" string whenever the adapter holds any
            // optional item.
            setText(if(getAdapter().hasOptionalItem()) R.string.all_optional else R.string.all)
        }
    }

    override fun initAllEssentialItemCheckListener() {
        // Any change to the essential items runs the full refresh in onCheckboxChanged.
        getAdapter().registerCheckAllEssentialListener(listener = {
            onCheckboxChanged()
        })
    }

    override fun initAllItemCheckListener() {
        val adapter = getAdapter()
        val cbUnder14: CheckBox = content.findViewById(R.id.checkbox_tnc_under_14)
        val layoutUnder14: ViewGroup = content.findViewById(R.id.layout_tnc_under_14_checkbox)
        val cbAllCheck: CheckBox = content.findViewById(R.id.checkbox_agree_all)
        val allCkLayout: ViewGroup = content.findViewById(R.id.all_check)

        // The under-14 box handles its own click. Its row and the agree-all row are routed through
        // CheckBoxClickListener with kinds 1 and 0.
        cbUnder14.setOnClickListener { onViewClicked(this, it) }

        layoutUnder14.setOnClickListener(CheckBoxClickListener(cbUnder14, 1))

        // Adapter-wide check changes only refresh the agree-all box, not the continue button.
        adapter.registerAllCheckListener(listener = {
            updateAllCheckbox()
        })

        // Agree-all taps go through TncChinaClickListener, which carries everything
        // onCheckBoxClick needs.
        cbAllCheck.setOnClickListener(TncChinaClickListener(adapter, cbAllCheck, cbUnder14, this, layoutUnder14, 0))

        allCkLayout.setOnClickListener(CheckBoxClickListener(cbAllCheck, 0))
    }

    override fun initCheckBoxItems() {
        // The collection item is always added first. The watch and GW auto-update items follow
        // only when supported, in that order.
        initEulaPrivacyNoticeText()
        addCheckboxItem(getCollectionPersonaInformationItem())

        if (isSupportAutoUpdateWatch()) {
            val title = context.getString(R.string.setupwizard_tnc_optional_auto_update_watch, getAddressName())
            val subText = context.getString(R.string.setupwizard_tnc_optional_auto_update_watch_sub)
            addCheckboxItem(getAutoUpdateWatchItem(title, subText))
        }

        if (isSupportAutoUpdateGW()) {
            val title = context.getString(R.string.setupwizard_tnc_optional_auto_update_gw)
            addCheckboxItem(getAutoUpdateGWItem(title))
        }
    }

    private fun getCollectionPersonaInformationItem(): TncCheckBoxItem {
        // An essential item, unchecked at first, whose title opens the collection notice.
        return TncCheckBoxItem(
            id = SetupWizardConst.ChinaSecondaryFunctionType.BASIC_COLLECTION_PERSONAL_INFORMATION.id,
            type = TncCheckBoxItem.Type.ESSENTIAL,
            isChecked = false,
            title = context.getString(R.string.setupwizard_china_tnc_collection_personal_information),
            onClickDetails = { chinaApis.onClickCollection() },
            onCheckedChange = null
        )
    }

    private fun initEulaPrivacyNoticeText() {
        val eulaPrivacyNoticeStr = context.getString(R.string.setupwizard_tnc_desc_phrase1_chn)
        // One string with two clickable spans: the first opens the EULA and the second opens the
        // privacy policy.
        SetupWizardUtils.makeDoubleClickableSpanText(
            context.resources,
            content.findViewById(R.id.text_eula_privacy_notice),
            eulaPrivacyNoticeStr,
            { chinaApis.onClickEULA() },
            { chinaApis.onClickPrivacyPolicy() }
        )
    }

    override fun initContentView() {
        // content must be assigned before the init helpers below look up views in it.
        content = getLayoutFromResId(R.layout.layout_setupwizard_tnc_china)
        initPrivacyNoticeLayout()
        initPermissionLayout()
    }

    /**
     * Fixed answers for the base model: the permission section is shown, the privacy-notice
     * section is not, and the secondary button exists, which the fragment maps to cancel.
     */
    override fun isShowingPermissionLayout(): Boolean {
        return true
    }

    override fun isShowingPrivacyNoticeLayout(): Boolean {
        return false
    }

    override fun isSupportSecondaryButton(): Boolean {
        return true
    }


    companion object {
        /**
         * The under-14 checkbox was tapped (view is that checkbox): its row background follows it
         * and continue/agree-all are re-evaluated. SetupWizardClickListener names it as well.
         */
        @JvmStatic
        fun onViewClicked(model: TncModelChina, view: View) {
            val isChecked = (view as CheckBox).isChecked
            // The under-14 row's background follows the box before the button and agree-all box
            // are re-evaluated.
            model.updatedBackground(isChecked, model.content.findViewById(R.id.layout_tnc_under_14_checkbox))
            model.onCheckboxChanged()
        }

        /** The agree-all row (CheckBoxClickListener kind 0): a tap on the row goes through its checkbox. */
        @JvmStatic
        fun onChinaAgreeCheckClick(checkBox: CheckBox, view: View?) {
            checkBox.performClick()
        }

        /** The under-14 row (CheckBoxClickListener kind 1): a tap on the row goes through its checkbox. */
        @JvmStatic
        fun onChinaOptionalCheckClick(checkBox: CheckBox, view: View?) {
            checkBox.performClick()
        }

        /* The secondary functions agreed with the China terms (TncModelChinaSupplier, TncModelChinaBooleanFunction). */

        /** The secondary function items the user checked (TncModelChinaSupplier mode 0). */
        @JvmStatic
        fun getCheckedItems(model: TncModelChina): List<TncItemModel.TncOptionalItem> =
            getSecondaryItems(model).filter { it.mIsChecked }

        /** Every secondary function item: backup, SOS and diagnostics (TncModelChinaSupplier's other modes). */
        @JvmStatic
        fun getSecondaryItems(model: TncModelChina): List<TncItemModel.TncOptionalItem> =
            SecondaryFunctionItemModel.mBnRItems + SecondaryFunctionItemModel.mSOSItems +
                SecondaryFunctionItemModel.mDiagnosticItems

        /** Agree to all: every secondary function item follows it (TncModelChinaBooleanFunction mode 0). */
        @JvmStatic
        fun updateAgreeState(model: TncModelChina, agreed: Boolean): Any {
            // All three lists take the same agreed value, so unticking agree-all also clears every
            // item.
            SecondaryFunctionItemModel.updateOptionalItemCheckedState(agreed, SecondaryFunctionItemModel.mBnRItems)
            SecondaryFunctionItemModel.updateOptionalItemCheckedState(agreed, SecondaryFunctionItemModel.mSOSItems)
            SecondaryFunctionItemModel.updateOptionalItemCheckedState(agreed, SecondaryFunctionItemModel.mDiagnosticItems)
            return Unit
        }

        /** The secondary function item at index was selected (TncModelChinaBooleanFunction mode 1). */
        @JvmStatic
        fun updateSelectedIndex(model: TncModelChina, index: Int): Any {
            // Indexes the combined backup, SOS, diagnostics list. If mBnRItems holds 2 items,
            // index 2 is the first SOS item. An out-of-range index is ignored, and this only ever
            // sets items to true.
            getSecondaryItems(model).getOrNull(index)?.mIsChecked = true
            return Unit
        }

        /** The SOS items follow their group's box (TncModelChinaBooleanFunction's other modes). */
        @JvmStatic
        fun updateSosState(model: TncModelChina, checked: Boolean): Any {
            SecondaryFunctionItemModel.updateOptionalItemCheckedState(checked, SecondaryFunctionItemModel.mSOSItems)
            return Unit
        }

        /** The agree-all checkbox of the China terms. */
        @JvmStatic
        fun onCheckBoxClick(
            adapter: TncCheckBoxItemAdapter,
            cbAllCheck: CheckBox,
            cbUnder14: CheckBox,
            model: TncModelChina,
            layoutUnder14: ViewGroup,
            view: View
        ) {
            // Adapter items and the under-14 box take the agree-all state first, so the refresh
            // sees the final values. Ticking it makes isAllChecked true, so the box stays ticked.
            adapter.setCheckedToAll(cbAllCheck.isChecked)
            cbUnder14.isChecked = cbAllCheck.isChecked
            model.onCheckboxChanged()
            val isChecked = cbAllCheck.isChecked
            model.updatedBackground(isChecked, layoutUnder14)
        }
    }
}
