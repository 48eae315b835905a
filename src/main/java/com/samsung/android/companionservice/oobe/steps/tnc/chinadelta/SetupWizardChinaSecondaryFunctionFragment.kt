/*
 * Runs a setup wizard step that shows three checkable lists of optional secondary functions (BnR,
 * SOS and diagnostic) plus two agree-to-all checkboxes, and saves the choices when the user
 * agrees. onViewCreated first builds the header, content and footer bindings, then the lists, then
 * the checkbox and button listeners. The item lists live in SecondaryFunctionItemModel: checkbox
 * clicks write into them and then refresh the adapters. In the other direction, adapter select-all
 * callbacks set the checkboxes again from the model. Agree saves the states to shared preferences
 * under keys that end in mBTAddress and then finishes the step; Skip finishes without saving.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.view.LayoutInflater
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.databinding.LayoutSetupwizardChinaSecondaryFunctionBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardPreStepFragment
import com.samsung.android.companionservice.oobe.SpacingDecoration
import com.samsung.android.companionservice.oobe.steps.tnc.TncOptionalItemAdapter
import com.samsung.android.companionservice.oobe.steps.tnc.model.TncModel

class SetupWizardChinaSecondaryFunctionFragment : SetupWizardPreStepFragment() {
    /**
     * Prefix for every HMLog call in this class.
     */
    private val TAG: String = "OOB:" + SetupWizardChinaSecondaryFunctionFragment::class.simpleName
    /**
     * Casts contentBinding again on each access, so it is only usable after bindContent in
     * initBasicUI has run; a binding of another type makes the cast throw.
     */
    private val content: LayoutSetupwizardChinaSecondaryFunctionBinding
        get() = contentBinding as LayoutSetupwizardChinaSecondaryFunctionBinding
    private val footer: LayoutSetupwizardFooterTwoButtonBinding
        get() = footerBinding as LayoutSetupwizardFooterTwoButtonBinding
    /**
     * Stay null until initOptionalRecyclerview runs; the companion handlers check them for null
     * before calling notifyDataSetChanged.
     */
    private var mBnRItemAdapter: TncOptionalItemAdapter? = null
    private var mSOSItemAdapter: TncOptionalItemAdapter? = null
    private var mDiagnosticItemAdapter: TncOptionalItemAdapter? = null

    // Vertical layout manager with scrolling disabled in both directions
    private fun getLayoutManager(): LinearLayoutManager {
        // Each call returns a new instance because a RecyclerView LayoutManager can be attached to
        // only one RecyclerView at a time.
        return object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
    }

    /**
     * bindContent and bindFooter take the companion inflaters as function references, and the
     * content and footer getters depend on the bindings they create.
     */
    private fun initBasicUI() {
        setPageIcon(R.drawable.header_ic_tnc)
        setHeadline(getString(R.string.setupwizard_china_tnc_secondary_function_title))
        bindContent(::inflateContent)
        bindFooter(::inflateFooter)
    }

    private fun initButtons() {
        val buttonNext = footer.buttonNext
        buttonNext.setText(getString(R.string.common_agree))
        // The listeners forward to companion functions that take the fragment as an explicit
        // argument.
        buttonNext.setOnClickListener { onAgreeButtonClicked(this, it) }
        val buttonSecondary = footer.buttonSecondary
        buttonSecondary.setText(getString(R.string.skip_button_text))
        buttonSecondary.setOnClickListener { onSkipButtonClicked(this, it) }
    }

    private fun initCheckBoxes() {
        val sosAgreeAllCheckBox = content.sosAgreeToAllCheckbox
        sosAgreeAllCheckBox.setOnClickListener { onSosAgreeToAllClicked(this, it) }
        val agreeToAllCheckBox = content.secondaryFunctionAgreeToAllCheckbox
        agreeToAllCheckBox.setOnClickListener { onAgreeToAllClicked(this, it) }
    }

    private fun initOptionalRecyclerview() {
        // The model is initialised before any adapter is built, because each adapter is
        // constructed from one of the model's item lists.
        SecondaryFunctionItemModel.initModel(activity)
        val bnrLayoutManager = getLayoutManager()
        mBnRItemAdapter = TncOptionalItemAdapter(activity, SecondaryFunctionItemModel.mBnRItems)
        var bnrRecyclerView = content.secondaryFunctionBnrList
        bnrRecyclerView.setLayoutManager(bnrLayoutManager)
        bnrRecyclerView.addItemDecoration(
            SpacingDecoration(
                bnrRecyclerView.getResources()
                    .getDimensionPixelSize(R.dimen.setupwizard_tnc_option_item_margin)
            )
        )
        bnrRecyclerView.setAdapter(mBnRItemAdapter)
        val sosLayoutManager = getLayoutManager()
        mSOSItemAdapter = TncOptionalItemAdapter(activity, SecondaryFunctionItemModel.mSOSItems)
        // The same local variable now holds the SOS list, which gets its own layout manager and
        // the same item spacing.
        bnrRecyclerView = content.secondaryFunctionSosList
        bnrRecyclerView.setLayoutManager(sosLayoutManager)
        bnrRecyclerView.addItemDecoration(
            SpacingDecoration(
                bnrRecyclerView.getResources()
                    .getDimensionPixelSize(R.dimen.setupwizard_tnc_option_item_margin)
            )
        )
        bnrRecyclerView.setAdapter(mSOSItemAdapter)
        val diagnosticLayoutManager = getLayoutManager()
        mDiagnosticItemAdapter = TncOptionalItemAdapter(
            activity,
            SecondaryFunctionItemModel.mDiagnosticItems
        )
        // The local variable is reused a third time, now for the diagnostic list.
        bnrRecyclerView = content.secondaryFunctionDiagnosticList
        bnrRecyclerView.setLayoutManager(diagnosticLayoutManager)
        bnrRecyclerView.addItemDecoration(
            SpacingDecoration(
                bnrRecyclerView.getResources()
                    .getDimensionPixelSize(R.dimen.setupwizard_tnc_option_item_margin)
            )
        )
        bnrRecyclerView.setAdapter(mDiagnosticItemAdapter)
        // The select-all callbacks are wired per group: BnR goes to onAllItemsCheckStateChanged,
        // SOS to onSosCheckStateChanged, and diagnostic to updateAgreeToAllCheckbox.
        if (mBnRItemAdapter != null) {
            mBnRItemAdapter!!.registerSelectAllCallbackListener {
                onAllItemsCheckStateChanged(
                    this,
                    it
                )
            }
        }
        if (mSOSItemAdapter != null) {
            mSOSItemAdapter!!.registerSelectAllCallbackListener {
                onSosCheckStateChanged(
                    this,
                    it
                )
            }
        }
        if (mDiagnosticItemAdapter != null) {
            mDiagnosticItemAdapter!!.registerSelectAllCallbackListener {
                updateAgreeToAllCheckbox(
                    this,
                    it
                )
            }
        }
    }

    /**
     * Each group stores whatever isSecondaryFunctionAllChecked returns for it. If activity is
     * null, prefs and editor are null, so nothing is written and nothing is logged.
     */
    private fun saveOptionalSecondaryFunctionItems() {
        val prefs: SharedPreferences? = activity?.getSharedPreferences(
            "setupwizard_pref_name",
            Context.MODE_PRIVATE
        )
        val editor: SharedPreferences.Editor? = prefs?.edit()
        if (editor != null) {
            val bnrChecked: Boolean =
                SecondaryFunctionItemModel.isSecondaryFunctionAllChecked(SecondaryFunctionItemModel.mBnRItems)
            // The mBTAddress suffix keeps a separate set of entries for each device address.
            editor.putBoolean(
                "SECONDARY_FUNCTION_BNR_" + mBTAddress,
                bnrChecked
            )
            val sosChecked: Boolean =
                SecondaryFunctionItemModel.isSecondaryFunctionAllChecked(SecondaryFunctionItemModel.mSOSItems)
            editor.putBoolean(
                "SECONDARY_FUNCTION_SOS_" + mBTAddress,
                sosChecked
            )
            val diagnosticChecked: Boolean =
                SecondaryFunctionItemModel.isSecondaryFunctionAllChecked(SecondaryFunctionItemModel.mDiagnosticItems)
            // Unlike the two literal prefixes above, this key is built from the ItemId value's
            // toString, joined to the address with an underscore.
            editor.putBoolean(
                TncModel.ItemId.SAMSUNG_SENDING_DIAGNOSTIC_DATA.toString() + "_" + mBTAddress,
                diagnosticChecked
            )
            // Marks the optional items as saved for this address, whatever the three values were.
            editor.putBoolean(
                "setupwizard_pref_tnc_optional_initialized_" + mBTAddress,
                true
            )
            // apply writes the changes to disk asynchronously, so the log line below can run
            // before the write finishes.
            editor.apply()
            HMLog.i(
                TAG,
                "saveOptionalSecondaryFunctionItems() bnrChecked : " + bnrChecked
                        + " sosChecked : " + sosChecked
                        + " diagnosticChecked : " + diagnosticChecked
            )
        }
    }

    /**
     * The order matters: initBasicUI must come first because the content and footer getters cast
     * the bindings it creates. The checkbox and button listeners then read views from those
     * bindings.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initOptionalRecyclerview()
        initCheckBoxes()
        initButtons()
    }

    companion object {
        /** The content binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardChinaSecondaryFunctionBinding = LayoutSetupwizardChinaSecondaryFunctionBinding.inflate(inflater)

        /** The footer binding; the Java inflater dispatchers reach it by kind as well. */
        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonBinding = LayoutSetupwizardFooterTwoButtonBinding.inflate(inflater)

        /**
         * Saves before finishing the step, so the preferences are updated before
         * finishCurrentStep(false) runs.
         */
        @JvmStatic
        fun onAgreeButtonClicked(fragment: SetupWizardChinaSecondaryFunctionFragment, v: View) {
            fragment.saveOptionalSecondaryFunctionItems()
            fragment.finishCurrentStep(false)
        }

        /**
         * Passes true and skips saveOptionalSecondaryFunctionItems, so any preferences stored
         * earlier for this address are left as they were.
         */
        @JvmStatic
        fun onSkipButtonClicked(fragment: SetupWizardChinaSecondaryFunctionFragment, v: View) {
            fragment.finishCurrentStep(true)
        }

        /**
         * Ignores views that are not a CheckBox. A CheckBox toggles before its click listener
         * runs, so isChecked is already the new state, which is then copied to all three groups.
         */
        @JvmStatic
        fun onAgreeToAllClicked(fragment: SetupWizardChinaSecondaryFunctionFragment, v: View) {
            val checkBoxView = if (v is CheckBox) v else null
            if (checkBoxView != null) {
                val checked: Boolean = checkBoxView.isChecked()
                SecondaryFunctionItemModel.updateOptionalItemCheckedState(
                    checked,
                    SecondaryFunctionItemModel.mBnRItems
                )
                SecondaryFunctionItemModel.updateOptionalItemCheckedState(
                    checked,
                    SecondaryFunctionItemModel.mSOSItems
                )
                SecondaryFunctionItemModel.updateOptionalItemCheckedState(
                    checked,
                    SecondaryFunctionItemModel.mDiagnosticItems
                )
                // The model lists were changed directly, so each adapter must be told to rebind in
                // order to show the new states.
                if (fragment.mBnRItemAdapter != null) {
                    fragment.mBnRItemAdapter!!.notifyDataSetChanged()
                }
                if (fragment.mSOSItemAdapter != null) {
                    fragment.mSOSItemAdapter!!.notifyDataSetChanged()
                }
                if (fragment.mDiagnosticItemAdapter != null) {
                    fragment.mDiagnosticItemAdapter!!.notifyDataSetChanged()
                }
            }
        }

        /**
         * Updates only the SOS group and its adapter, leaving the BnR and diagnostic items
         * unchanged.
         */
        @JvmStatic
        fun onSosAgreeToAllClicked(fragment: SetupWizardChinaSecondaryFunctionFragment, v: View) {
            val checkBoxView = if (v is CheckBox) v else null
            if (checkBoxView != null) {
                SecondaryFunctionItemModel.updateOptionalItemCheckedState(
                    checkBoxView.isChecked(),
                    SecondaryFunctionItemModel.mSOSItems
                )
                if (fragment.mSOSItemAdapter != null) {
                    fragment.mSOSItemAdapter!!.notifyDataSetChanged()
                }
            }
        }

        /**
         * Ignores the checked argument and sets the overall checkbox from isAllItemChecked, so it
         * shows the state across every group and not only BnR.
         */
        @JvmStatic
        fun onAllItemsCheckStateChanged(
            fragment: SetupWizardChinaSecondaryFunctionFragment,
            checked: Boolean
        ): Any {
            fragment.content.secondaryFunctionAgreeToAllCheckbox.setChecked(
                SecondaryFunctionItemModel.isAllItemChecked()
            )
            return Unit
        }

        /**
         * The SOS checkbox follows the value the adapter reports, while the overall checkbox is
         * recomputed from the model.
         */
        @JvmStatic
        fun onSosCheckStateChanged(
            fragment: SetupWizardChinaSecondaryFunctionFragment,
            checked: Boolean
        ): Any {
            fragment.content.sosAgreeToAllCheckbox.setChecked(checked)
            fragment.content.secondaryFunctionAgreeToAllCheckbox.setChecked(
                SecondaryFunctionItemModel.isAllItemChecked()
            )
            return Unit
        }

        /**
         * Recomputes the overall checkbox from the model when a diagnostic item changes, ignoring
         * the checked argument.
         */
        @JvmStatic
        fun updateAgreeToAllCheckbox(
            fragment: SetupWizardChinaSecondaryFunctionFragment,
            checked: Boolean
        ): Any {
            fragment.content.secondaryFunctionAgreeToAllCheckbox.setChecked(
                SecondaryFunctionItemModel.isAllItemChecked()
            )
            return Unit
        }
    }
}
