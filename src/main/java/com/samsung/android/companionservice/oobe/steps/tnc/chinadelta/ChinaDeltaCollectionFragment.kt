/*
 * Shows a detail screen that lists operator items, with a back button that passes the press to the
 * hosting activity. The view binding is created in onCreateView, used by init from onViewCreated,
 * and cleared in onDestroyView. The list adapter is given the shared
 * ChinaDeltaOperatorModel.mOperatorItems list, so checkbox changes made here land in that model,
 * and onResume logs each item's title and checked state.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.chinadelta

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.companionservice.databinding.SetupwizardChinaDeltaCollectionDetailFragmentBinding
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.SetupWizardBaseFragment

class ChinaDeltaCollectionFragment : SetupWizardBaseFragment() {
    val TAG =
        "OOB:" + ChinaDeltaCollectionFragment::class.simpleName
    var _binding : SetupwizardChinaDeltaCollectionDetailFragmentBinding? = null

    companion object {
        @JvmStatic
        fun onBackClicked(
            fragment: ChinaDeltaCollectionFragment,
            view: View
        ) {
            // Does nothing when the fragment is not attached to an activity.
            fragment.activity?.onBackPressed()
        }
    }

    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding: SetupwizardChinaDeltaCollectionDetailFragmentBinding
        get() = _binding!!

    private fun init() {
        binding.backButton.setOnClickListener { onBackClicked(this, it) }

        binding.operatorListRecyclerview.adapter =
            ChinaDeltaOperatorListAdapter(ChinaDeltaOperatorModel.mOperatorItems)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SetupwizardChinaDeltaCollectionDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HMLog.i(TAG, "onViewCreated() starts..")
        init()
    }

    override fun onResume() {
        super.onResume()
        for (item in ChinaDeltaOperatorModel.mOperatorItems) {
            HMLog.i(TAG, "onResume() " + item.mTitle + " ** checked : " + item.mIsChecked)
        }
    }
}
