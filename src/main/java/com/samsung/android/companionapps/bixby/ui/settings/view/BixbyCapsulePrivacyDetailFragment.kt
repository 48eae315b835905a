/*
 * Shows one capsule permission's detail and lets the user grant or revoke it with a switch bar
 * that lives in the host activity's layout. The activity-scoped view model supplies the permission
 * and kids-mode state through LiveData; each permission update sets the switch, the description
 * category and the summaries, then dismisses the progress that loadData showed on resume. Turning
 * the switch on for a minor user outside kids mode first launches a parental confirmation
 * activity, and its OK result applies the change and sets setInProgress so the following onResume
 * does not reload the permission. Without network a switch change is reverted and not sent.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SeslSwitchBar
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.seslSetRoundedBg
import androidx.preference.seslSetSubheaderRoundedBackground
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.ServicePermission
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ext.dismissProgress
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.showProgress
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmForSettingsActivity
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyDetailViewModel
import com.samsung.android.companionapps.bixby.ui.widget.ClickableDescriptionPreference
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BixbyCapsulePrivacyDetailFragment :
    Hilt_BixbyCapsulePrivacyDetailFragment(),
    SeslSwitchBar.OnSwitchChangeListener {
    private val viewModel: BixbyCapsulePrivacyDetailViewModel by activityViewModels()

    /**
     * Found in the activity's view tree in onActivityCreated, so it is unset before then;
     * onDestroy removes this fragment as its listener.
     */
    private lateinit var switchBar: SeslSwitchBar
    /**
     * The cast throws if the summary key is missing or bound to another preference type.
     */
    private lateinit var prefSummary: ClickableDescriptionPreference
    /**
     * updatePreferences adds this row to prefDescCategory only when the permission has a non-empty
     * justification.
     */
    private lateinit var prefDesc: Preference
    /**
     * Its enabled state follows the permission: isGranted on each update, and the checked value on
     * each applied change.
     */
    private lateinit var prefDescCategory: PreferenceCategory
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private var isInitialSet: Boolean = false
    /**
     * Latest value of viewModel.isKidsMode; while true, turning the switch on skips parental
     * confirmation.
     */
    private var isKidsMode: Boolean = false
    /**
     * Set after a confirmed grant so that the onResume following the confirmation activity skips
     * reloading the permission; loadData clears it on every run that has network.
     */
    private var setInProgress: Boolean = false

    override val preferenceResourceId: Int
        get() = getPreferencesXmlId()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.run {
            switchBar = findViewById(R.id.bixby_capsule_privacy_options_switch_bar)
            switchBar.run {
                setSessionDescription(title.toString())
                addOnSwitchChangeListener(this@BixbyCapsulePrivacyDetailFragment)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        prefSummary =
            findPreference<Preference>(R.string.bixby_pref_key_capsule_privacy_detail_summary)
                as ClickableDescriptionPreference

        // If either key is missing, the matching lateinit field stays unset.
        findPreference<Preference>(R.string.bixby_pref_key_capsule_privacy_detail_desc)?.run {
            prefDesc = this
            seslSetRoundedBg(0)
        }

        findPreference<PreferenceCategory>(R.string.bixby_pref_key_capsule_privacy_detail_desc_category)?.run {
            prefDescCategory = this
            seslSetSubheaderRoundedBackground(3)
        }

        // Suppresses the parental confirmation until the first permission state has been applied.
        isInitialSet = true

        viewModel.servicePermission.observe(viewLifecycleOwner) { onServicePermissionChanged(this, it) }

        viewModel.isKidsMode.observe(viewLifecycleOwner) { kidsMode -> onFlagChanged(this, kidsMode) }

        // Registered in onViewCreated, before the fragment is started, as the activity-result API
        // requires; the confirmation activity's result goes to handleActivityResult.
        resultLauncher =
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { activityResult ->
                handleActivityResult(activityResult)
            }
    }

    override fun onDestroy() {
        switchBar.removeOnSwitchChangeListener(this)
        super.onDestroy()
    }

    /**
     * Runs each time the screen returns to the foreground, including after the parental
     * confirmation activity closes.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onSwitchChanged(
        switchView: SwitchCompat,
        isChecked: Boolean,
    ) {
        BLog.i(TAG, "onSwitchChanged : $isChecked")
        // Without network the switch is put back to its previous position and nothing reaches the
        // view model.
        if (!checkNetworkAndShowToastIfNeed()) {
            switchBar.isChecked = !isChecked
            return
        }

        // Example: a minor user outside kids mode turning the switch on after the first update
        // gets the confirmation screen; turning it off, or any change while isInitialSet is still
        // true, is applied at once.
        if (isChecked &&
            viewModel.isMinorUser() &&
            !isKidsMode &&
            !isInitialSet
        ) {
            activity?.run {
                startParentalConfirm(this)
            }
        } else {
            executePreferenceChange(isChecked)
        }
    }

    private fun startParentalConfirm(context: Context) {
        val intent = Intent(context, BixbyFamilyOrganizerConfirmForSettingsActivity::class.java)
        intent.putExtra("client_id", Config.WM_CLIENT_ID)
        resultLauncher.launch(intent)
    }

    /**
     * Sends the new state to the view model and enables the description category only when the
     * permission is on.
     */
    private fun executePreferenceChange(isChecked: Boolean) {
        viewModel.setCapsulePermission(isChecked)
        prefDescCategory.isEnabled = isChecked
    }

    private fun checkNetworkAndShowToastIfNeed(): Boolean {
        if (viewModel.isNetworkAvailable()) {
            return true
        } else {
            activity?.run {
                showToast(R.string.bixby_couldnt_connect_to_network)
            }
            return false
        }
    }

    private fun updatePreferences(servicePermission: ServicePermission?) {
        // A null permission or a detached fragment leaves the screen as it is; the caller still
        // dismisses the progress.
        if (context == null || servicePermission == null) {
            BLog.e(TAG, "updatePreferences, but context or servicePermission is null")
            return
        }
        // isInitialSet is cleared only after the switch is set, so a change callback raised by
        // this assignment still counts as initial and skips parental confirmation.
        switchBar.isChecked = servicePermission.isGranted()
        isInitialSet = false
        prefDescCategory.isEnabled = servicePermission.isGranted()

        // The switch bar is only made visible here and never hidden, so its starting visibility
        // comes from the layout.
        if (viewModel.isDevicePermission()) {
            switchBar.visibility = View.VISIBLE
        }

        prefSummary.setSummary(servicePermission.detail)

        // With no justification the description row is not added.
        if (!servicePermission.justification.isNullOrEmpty()) {
            prefDescCategory.addPreference(prefDesc)
            prefDesc.setSummary(servicePermission.justification)
        }
    }

    private fun handleActivityResult(activityResult: ActivityResult) {
        // On OK the grant is applied and the next loadData skips reloading; any other result,
        // including backing out, turns the switch off.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            executePreferenceChange(true)
            setInProgress = true
        } else {
            switchBar.isChecked = false
        }
    }

    private fun loadData() {
        // Without network nothing loads and setInProgress is kept for the next resume.
        if (!viewModel.isNetworkAvailable()) return

        viewModel.loadKidsModeState()
        // Progress is shown only when a permission load follows, because
        // onServicePermissionChanged is what dismisses it.
        if (!setInProgress) {
            showProgress(activity)
            viewModel.loadServicePermission()
        }
        setInProgress = false
    }

    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun getPreferencesXmlId(): Int = R.xml.bixby_capsule_privacy_detail_preferences

        /** The permission screen's result (CallbackDispatcher type 20). */
        @JvmStatic
        fun onPrivacyDetailResult(fragment: BixbyCapsulePrivacyDetailFragment, activityResult: ActivityResult) {
            fragment.handleActivityResult(activityResult)
        }

        private const val TAG = "BixbyCapsulePrivacyDetailFragment"

        // The observers' bodies (PrivacyDetailCallback 0 and 1).
        @JvmStatic
        fun onServicePermissionChanged(fragment: BixbyCapsulePrivacyDetailFragment, servicePermission: ServicePermission?): Any {
            fragment.updatePreferences(servicePermission)
            dismissProgress(fragment.activity)
            return Unit
        }

        @JvmStatic
        fun onFlagChanged(fragment: BixbyCapsulePrivacyDetailFragment, kidsMode: Boolean): Any {
            fragment.isKidsMode = kidsMode
            return Unit
        }
    }
}
