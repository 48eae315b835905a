/*
 * Shows the China delta terms step of the setup wizard: a header, a non-scrolling list of optional
 * items taken from ChinaDeltaItemModel, and a Next button. The item adapter calls back whenever
 * its select-all state changes, and that value enables or dims Next. onNextButtonClicked sends the
 * first operator's checked state with mBTAddress to CapabilityCompanionLinker and then finishes
 * the step. onViewCreated puts the layouts in place before any view lookup, and both models are
 * set up there before the list or button use them.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import com.samsung.android.companionservice.oobe.setupwizardrestore.SetupWizardClickListener
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.linker.CapabilityCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.SpacingDecoration
import com.samsung.android.companionservice.oobe.steps.tnc.TncOptionalItemAdapter

class SetupWizardChinaDeltaFragment : SetupWizardBasicFragment() {
    private val TAG = "OOB:${SetupWizardChinaDeltaFragment::class.simpleName}"
    private var mOptionalItemAdapter: TncOptionalItemAdapter? = null

    private fun init() {
        // Scrolling is turned off in both directions, so the RecyclerView never scrolls its own
        // items.
        val mLayoutManager : LinearLayoutManager = object: LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }

        // The item model is built first because the adapter is created on its items list.
        ChinaDeltaItemModel.initModel(activity, this@SetupWizardChinaDeltaFragment)
        mOptionalItemAdapter = TncOptionalItemAdapter(activity, ChinaDeltaItemModel.items)

        val recyclerView = findViewById<RecyclerView>(R.id.china_delta_optional_recyclerview)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.addItemDecoration(SpacingDecoration(recyclerView.resources.getDimensionPixelSize(R.dimen.setupwizard_tnc_option_item_margin)))
        recyclerView.adapter = mOptionalItemAdapter
        // The adapter's select-all flag is the only thing here that changes the Next button's
        // enabled state.
        mOptionalItemAdapter?.registerSelectAllCallbackListener { enabled -> setNextButtonEnabled(this, enabled) }

        // Operator items must be built here because onNextButtonClicked reads the first of them.
        ChinaDeltaOperatorModel.initModels(activity)
    }


    private fun initBasicUI() {
        val headerIconId = R.drawable.header_ic_tnc
        val headerTitle = getString(R.string.setupwizard_china_delta_title)

        setPageIcon(headerIconId)
        setHeadline(headerTitle)
        // setContent and setFooter must run before initFooter and init, because their findViewById
        // calls need these layouts.
        setContent(R.layout.setupwizard_china_delta_fragment)
        setFooter(R.layout.layout_setupwizard_footer_basic)
    }

    private fun initFooter() {
        val nextButton = findViewById<Button>(R.id.button_next)
        nextButton.text = getString(R.string.next_button_text)
        nextButton.setOnClickListener(SetupWizardClickListener(this@SetupWizardChinaDeltaFragment, 26))
    }

    /**
     * Outside test mode the step is finished only when the current Google setup step is a
     * ChinaDeltaCustomSetupStep; with any other step, or none, nothing happens. In test mode the
     * next test fragment is shown instead.
     */
    fun finishStep() {
        if (!isTestMode) {
            val step: SetupStep? = GoogleSetupStepManager.getCurrentStep()
            if (step != null && step is ChinaDeltaCustomSetupStep) {
                step.finish()
                return
            } else {
                return
            }
        }
        updateNextTestModeFragment()
    }

    /**
     * The order matters: page layout first, then the footer button, then the list and the models.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()
        initFooter()
        init()
    }

    /**
     * The new fragment gets this fragment's arguments, or an empty Bundle when there are none;
     * showRegistrationWithNetworkOperators passes arguments the same way.
     */
    fun showCollectionWatchInformation(){
        val fragment = ChinaDeltaCollectionFragment()
        addFragment(
            fragment,
            arguments?: Bundle()
        )
    }

    fun showRegistrationWithNetworkOperators(){
        val fragment = ChinaDeltaRegistrationFragment()
        addFragment(
            fragment,
            arguments?: Bundle()
        )
    }


    companion object {
        /**
         * Next is enabled only while every optional item is selected (ResultDispatcher names it as
         * well). A disabled button is dimmed to 40% opacity; an enabled one is fully opaque.
         */
        @JvmStatic
        fun setNextButtonEnabled(fragment: SetupWizardChinaDeltaFragment, enabled: Boolean): Any {
            val btn = fragment.findViewById<Button>(R.id.button_next)
            btn.isEnabled = enabled
            btn.isClickable = enabled
            btn.alpha = if (enabled) 1.0f else 0.4f
            return Unit
        }

        /** The next button of the China terms. */
        @JvmStatic
        fun onNextButtonClicked(fragment: SetupWizardChinaDeltaFragment, view: View?) {
            with(fragment) {
                // first() needs at least one operator item, which init prepares through
                // ChinaDeltaOperatorModel.initModels; with an empty list it throws
                // NoSuchElementException.
                val mainOperator = ChinaDeltaOperatorModel.mOperatorItems.first()
                HMLog.d(TAG, "next button is pressed .. CU operator is checked ? ${mainOperator.mIsChecked}")
                CapabilityCompanionLinker.requestChinaDelta(mBTAddress, mainOperator.mIsChecked)
                finishStep()
            }
        }
    }
}
