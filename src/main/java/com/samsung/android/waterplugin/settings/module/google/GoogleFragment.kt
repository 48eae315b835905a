/*
 * A settings screen with two rows: one opens the Google account transfer screen as a second-level
 * fragment, and the other asks the companion service to start Google Assistant setup. The view
 * binding is inflated in onCreateView, its root is added to the base class's container, and it is
 * cleared in onDestroyView, so binding can only be read between those two calls. The assistant tap
 * lives in the companion object so it can run without a fragment instance, and any failure,
 * including a missing service, is logged instead of thrown.
 */
package com.samsung.android.waterplugin.settings.module.google

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.activity.Navigator
import com.samsung.android.waterplugin.backuprestore.fragment.GoogleAccountTransferFragment
import com.samsung.android.waterplugin.databinding.GoogleSettingsBinding
import com.samsung.android.waterplugin.settings.module.SettingsFragment

class GoogleFragment: SettingsFragment() {
    private val TAG = GoogleFragment::class.simpleName

    /**
     * Non-null only while the view exists; reading binding outside that window throws.
     */
    var _binding: GoogleSettingsBinding? = null

    override fun getTitle() = "Google"

    override fun getScreenId() = PageId.SOUND_AND_VIBRATION_MAIN.id

    override fun setViewModel() {
    }

    override fun initView() {
        binding.menuGoogleAccount.setOnClickListener {
            Navigator.startSecondLvlFragment(
                    context!!,
                    GoogleAccountTransferFragment::class.java,
            )
        }
        binding.menuDigitalAssistant.setOnClickListener { onDigitalAssistantClick(it) }
    }

    override fun initViewModel() {
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Log.d(TAG, "onCreateView")
        _binding = GoogleSettingsBinding.inflate(inflater, container, false)
        // The inflated layout goes inside the base class's container, and the base class's root
        // view is what gets returned, not binding.root.
        mContainer?.addView(binding.root)
        return mRootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d(TAG, "onCreateView")
        // Dropping the binding here lets the destroyed view hierarchy be released while the
        // fragment object lives on.
        _binding = null
    }

    val binding: GoogleSettingsBinding
        get() = _binding!!

    companion object {
        /** The digital assistant row's tap (also called by ActionClickListener). */
        @JvmStatic
        fun onDigitalAssistantClick(view: View?) {
            val connector = CompanionServiceClient.connector
            // The null assertion on companionService also falls inside runCatching, so an
            // unconnected service is logged like any other exception.
            runCatching {
                connector.companionService!!.startGoogleAssistantSetup()
            }.onFailure {
                Log.e(CompanionServiceClient.TAG, "startGoogleAssistantSetup() : Exception : $it")
            }
        }
    }
}
