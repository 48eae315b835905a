/*
 * Shows a setup page where the user picks which watch apps may access services, then sends the
 * picked apps for the device's Bluetooth address. onViewCreated builds the page, finds the views,
 * wires Next, fills the list, and starts with agree-to-all ticked. The agree-to-all box and the
 * row boxes keep each other in step through onAgreeToAllClick and onCheckboxClicked. Next reads
 * the ticked rows from the attached row views and then either finishes the current
 * ChinaServicesAccessNoticeSetupStep or, in test mode, moves to the next test fragment.
 */
package com.samsung.android.companionservice.oobe.steps.chinaservice

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsServiceAgreementModel
import com.samsung.android.companionservice.linker.WatchAppsCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.oobe.helper.WatchAppsServicesAccessNotice

class ChinaServicesAccessNoticeSetupFragment: SetupWizardBasicFragment(), ChinaServiceAccessNoticeUIEventListener {
    val TAG = "OOB:" + ChinaServicesAccessNoticeSetupFragment::class.simpleName
    private var recyclerView: RecyclerView? = null
    private var agreeToAllCheckbox: CheckBox? = null
    private var agreeToAllTextView: TextView? = null
    private var adapter: ChinaServiceAccessNoticeAdapter? = null
    private var serviceAccessNoticeAppList: List<WatchAppsServiceAgreementModel>? = null
    private var nextButton: Button? = null

    private fun initBasicUI() {
        this.setPageIcon(R.drawable.header_ic_permission)
        val headline = getString(R.string.get_the_most_from_your_watch)
        this.setHeadline(headline)
        this.setContent(R.layout.layout_setupwizard_china_service_access)
        this.setFooter(R.layout.layout_setupwizard_footer_china_service_access)
    }

    /**
     * If nextButton was not found, the page has no Next handler. The agree-to-all box is wired
     * with the same listener type, using 1 instead of 0.
     */
    private fun initFooter() {
         val fnc = "[initFooter]"
         HMLog.i(TAG, "$fnc TestMode is: $isTestMode")
         nextButton?.let { nextBtn ->
             nextBtn.text = getString(R.string.next_button_text)
             nextBtn.setOnClickListener(ChinaServicesClickListener(this@ChinaServicesAccessNoticeSetupFragment, 0))
         }
    }

    /**
     * With no context or a null notice list, no adapter is made; the agree-to-all step in
     * onViewCreated then only ticks the box.
     */
    private fun initRecyclerView() {
        serviceAccessNoticeAppList = context?.let {
            WatchAppsServicesAccessNotice(it).getAppsServiceAccessNotices()
        }
        if (null != serviceAccessNoticeAppList) {
            adapter = ChinaServiceAccessNoticeAdapter(serviceAccessNoticeAppList!!,
                this
            )
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            if (null != recyclerView) {
                recyclerView?.layoutManager = layoutManager
                recyclerView?.adapter = adapter
            }
        }
    }

    /**
     * Returns a new list on every call, in child order. It is empty when the RecyclerView is null
     * or nothing is ticked. Example: attached rows at positions 0, 1 and 2, with 0 and 2 ticked,
     * give [list[0], list[2]].
     */
    private fun getSelectedServiceList() : List<WatchAppsServiceAgreementModel>{
        val finalServiceAgreementNoticeAppList = arrayListOf<WatchAppsServiceAgreementModel>()
        recyclerView?.apply {
            // Reads attached child views in order, pairing each with the list entry at its adapter
            // position.
            for (i in 0 until childCount) {
                val child = getChildAt(i) ?: continue
                val holder = getChildViewHolder(child) as? ChinaServiceAccessNoticeItemViewHolder
                if (holder?.itemCheckBox?.isChecked == true) {
                    // child is checked
                    serviceAccessNoticeAppList?.let {
                        finalServiceAgreementNoticeAppList.add(it[getChildAdapterPosition(child)])
                    }
                }
            }
        }
        return finalServiceAgreementNoticeAppList
    }

    /**
     * Outside test mode, and only with a known address, the ticked apps go to
     * WatchAppsCompanionLinker; in test mode they are only logged.
     */
    private fun setServiceAccessAgreementWatchAppsList() {
        val fnc = "[setServiceAccessAgreementWatchAppsList]"
        HMLog.i(TAG, "$fnc, isTestMode: $isTestMode btAddress: $mBTAddress")
        val finalList = getSelectedServiceList()
        if (!isTestMode && mBTAddress != null) {
           WatchAppsCompanionLinker.setServiceAccessAgreementWatchAppsList(mBTAddress!!, finalList.toMutableList())
        }
        HMLog.i(TAG, "$fnc total item in finalServiceAgreementNoticeAppList: ${finalList.size}")
        finalList.forEach {
            HMLog.i(TAG, "$fnc app: " + it.appName)
        }
    }

    /**
     * If the box is ticked, any row tap unticks it. Setting isChecked in code does not fire its
     * click listener, so the rows are left as they are. Otherwise the box is ticked once the
     * ticked count equals the attached row count: with 4 rows, 4 ticked ticks it and 3 do not.
     */
    override fun onCheckboxClicked() {
        HMLog.i(TAG, "[onCheckboxClicked]")
        if (agreeToAllCheckbox?.isChecked == true) {
            agreeToAllCheckbox?.isChecked = false
        } else {
            val currentReclyclerViewSelctedItemsList = getSelectedServiceList()
            if (recyclerView != null && currentReclyclerViewSelctedItemsList.size == recyclerView!!.childCount) {
                agreeToAllCheckbox?.isChecked = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        HMLog.i(TAG, "onPause() starts...")
    }

    override fun onResume() {
        super.onResume()
        HMLog.i(TAG, "onResume() starts...")
    }

    /**
     * The lookups follow initBasicUI, and initFooter and initRecyclerView need nextButton and
     * recyclerView found first, because they skip their work on null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBasicUI()

        recyclerView = view.findViewById(R.id.watch_app_service_access )
        agreeToAllCheckbox = view.findViewById(R.id.service_notice_agree_all_checkbox)
        agreeToAllTextView = view.findViewById(R.id.service_notice_agree_all_title)
        nextButton = view.findViewById(R.id.service_notice_button_next)
        initFooter()
        initRecyclerView()

        // Runs after initRecyclerView, so the adapter exists and every row binds ticked.
        agreeToAllCheckbox?.let {
            it.isChecked = true
            adapter?.setAgreeToAllButtonStatus(true)
            it.setOnClickListener(ChinaServicesClickListener(this@ChinaServicesAccessNoticeSetupFragment, 1))
        }
    }

    companion object {
        /** Agree to all: every row takes the box's new value. */
        @JvmStatic
        fun onAgreeToAllClick(fragment: ChinaServicesAccessNoticeSetupFragment, view: View?) {
            with(fragment) {
                // Rebinds all rows with the box's state; a missing box counts as unticked.
                adapter?.setAgreeToAllButtonStatus(agreeToAllCheckbox?.isChecked ?: false)
                adapter?.notifyDataSetChanged()
            }
        }

        /** Next: records the agreed apps and finishes the step (or moves to the next test fragment in test mode). */
        @JvmStatic
        fun onNextClick(fragment: ChinaServicesAccessNoticeSetupFragment, view: View?) {
            with(fragment) {
                val fnc = "[initFooter]"
                // In test mode the list is only logged, because
                // setServiceAccessAgreementWatchAppsList skips the linker.
                if (isTestMode) {
                    setServiceAccessAgreementWatchAppsList()
                    updateNextTestModeFragment()
                } else {
                    val currentStep = GoogleSetupStepManager.getCurrentStep()
                    HMLog.i(TAG, "$fnc next button tapped.\ncurrent step: $currentStep")
                    // Nothing happens unless the current step is this page's step; in that case
                    // the list is sent before finish() is called.
                    if (currentStep != null && currentStep is ChinaServicesAccessNoticeSetupStep) {
                        setServiceAccessAgreementWatchAppsList()
                        HMLog.i(TAG, "$fnc ChinaServiceAccessNoticeSetupStep is finished.")
                        currentStep.finish()
                    }
                }
            }
        }
    }
}
