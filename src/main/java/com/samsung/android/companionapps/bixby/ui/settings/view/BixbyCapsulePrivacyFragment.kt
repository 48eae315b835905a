/*
 * Builds a preference screen that lists one capsule's account and device permissions and its
 * privacy texts, and lets the user switch or open each permission. Each resume reloads the
 * kids-mode flag and the permission list through the activity-scoped view model, and the list
 * observer rebuilds all three categories and dismisses the progress that loading showed. A switch
 * change goes straight to the view model, unless a minor outside kids mode turns a permission on.
 * In that case a confirmation activity runs, and its result either applies the stored pending
 * preference or switches it back off. setInProgress makes the next load skip the list reload after
 * a confirmed change.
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
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.seslSetSubheaderRoundedBackground
import androidx.preference.seslSetSummaryColor
import androidx.preference.SeslSwitchPreferenceScreen
import com.samsung.android.bixby.companion.repository.common.vo.permission.service.CombinedServicePermissionList
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.domain.permission.ext.toPermissionId
import com.samsung.android.companionapps.bixby.ext.dismissProgress
import com.samsung.android.companionapps.bixby.ext.findPreference
import com.samsung.android.companionapps.bixby.ext.navigateTo
import com.samsung.android.companionapps.bixby.ext.showProgress
import com.samsung.android.companionapps.bixby.ext.showToast
import com.samsung.android.companionapps.bixby.ui.minor.view.BixbyFamilyOrganizerConfirmForSettingsActivity
import com.samsung.android.companionapps.bixby.ui.navigation.BixbyNavigation
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyCapsulePrivacyViewModel
import com.samsung.android.companionapps.bixby.ui.widget.AccountPermissionPreference
import com.samsung.android.companionapps.bixby.ui.widget.ClickableDescriptionPreference
import com.samsung.android.companionapps.bixby.ui.widget.DevicePermissionPreference
import com.samsung.android.companionapps.bixby.util.BLog
import com.samsung.android.plugin.sharedlib.samsungaccount.Config
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows the account and device permissions of a capsule together with its privacy texts.
 */
@AndroidEntryPoint
class BixbyCapsulePrivacyFragment : Hilt_BixbyCapsulePrivacyFragment(), Preference.OnPreferenceClickListener,
    Preference.OnPreferenceChangeListener {
    companion object {
        /** The screen's preference XML (CompanionProvider). */
        @JvmStatic
        fun defaultPreferenceResourceId(): Int = R.xml.bixby_capsule_privacy_preferences

        /** The permission screen's result (CallbackDispatcher's default type). */
        @JvmStatic
        fun onPrivacyResult(fragment: BixbyCapsulePrivacyFragment, activityResult: ActivityResult) {
            fragment.handleActivityResult(activityResult)
        }

        private const val TAG = "BixbyCapsulePrivacyFragment"

        // The observers' bodies (CapsulePrivacyCallback 0 and 1).
        @JvmStatic
        fun onPermissionListChanged(fragment: BixbyCapsulePrivacyFragment, servicePermissionList: CombinedServicePermissionList): Any {
            // Rebuilds the categories first, then dismisses the progress that loadData showed
            // before requesting the list.
            fragment.updatePreferences(servicePermissionList)
            fragment.activity.dismissProgress()
            return Unit
        }

        @JvmStatic
        fun onFlagChanged(fragment: BixbyCapsulePrivacyFragment, isKidsMode: Boolean): Any {
            // Cached so onPreferenceChange can decide synchronously whether a parental
            // confirmation is needed.
            fragment.isKidsMode = isKidsMode
            return Unit
        }
    }

    /**
     * Scoped to the host activity, so capsuleId, deviceAddress and the loaded data are shared with
     * whatever else uses that activity's view model.
     */
    private val viewModel: BixbyCapsulePrivacyViewModel by activityViewModels()

    /**
     * Registered in onViewCreated, so startParentalConfirm works only after the view has been
     * created.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * The switch awaiting parental confirmation; it must be set before the result arrives, because
     * handleActivityResult reads it unconditionally.
     */
    private lateinit var preferenceChangeable: Preference

    private lateinit var prefAccountPermissions: PreferenceCategory
    private lateinit var prefDevicePermissions: PreferenceCategory
    private lateinit var prefCapsulePrivacyDescription: PreferenceCategory

    private var isKidsMode: Boolean = false
    /**
     * Set after a confirmed change so the loadData that follows skips one list reload and its
     * progress dialog.
     */
    private var setInProgress = false

    override val preferenceResourceId: Int by lazy { defaultPreferenceResourceId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findPreference<ClickableDescriptionPreference>(R.string.bixby_pref_key_capsule_privacy_title) as ClickableDescriptionPreference).apply {
            summary =
                viewModel.getStringByBixbyLocale(stringRes = R.string.bixby_capsule_privacy_summary)
        }
        prefAccountPermissions =
            (findPreference<PreferenceCategory>(R.string.bixby_pref_key_account_permissions) as PreferenceCategory).apply {
                title =
                    viewModel.getStringByBixbyLocale(stringRes = R.string.bixby_account_permissions_title)
            }
        prefDevicePermissions =
            (findPreference<PreferenceCategory>(R.string.bixby_pref_key_device_permissions) as PreferenceCategory).apply {
                title =
                    viewModel.getStringByBixbyLocale(stringRes = R.string.bixby_watch_permissions_title)
            }
        prefCapsulePrivacyDescription =
            findPreference<PreferenceCategory>(R.string.bixby_pref_key_capsule_privacy_description) as PreferenceCategory

        // Both observers are bound to the view lifecycle, so they stop with the view and
        // re-deliver the latest value when the view is recreated.
        viewModel.servicePermissionList.observe(viewLifecycleOwner) { onPermissionListChanged(this, it) }

        viewModel.isKidsMode.observe(viewLifecycleOwner) { onFlagChanged(this, it) }

        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the detail screen and from the
        // confirmation activity.
        loadData()
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
        BLog.d(TAG, "onPreferenceChange ${preference.title} $newValue")

        // Returning false while offline keeps the switch at its previous value, since nothing is
        // sent.
        if (!checkNetworkAndShowToastIfNeed()) return false

        // Only switches attach this listener, so the value is always a Boolean.
        val value = newValue as Boolean
        // Only turning a permission on needs confirmation; turning one off, or any change in kids
        // mode or by an adult, is applied immediately.
        if (value && viewModel.isMinorUser() && !isKidsMode) {
            preferenceChangeable = preference
            // Returning true lets the switch show on while confirmation runs; if the activity is
            // null, nothing is launched and the switch still stays on.
            activity?.let(::startParentalConfirm)
            return true
        }

        executePreferenceChange(preference, value)
        return true
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // An account preference's own key is its permission id; any other preference takes the id
        // from its parent category's key (empty if it has no parent) and is flagged as a device
        // permission.
        val (pref, isDevicePermission) = when (preference) {
            is AccountPermissionPreference -> preference.key to false
            else -> preference.parent?.key.orEmpty() to true
        }

        context?.navigateTo(
            navigation = BixbyNavigation.CapsulePrivacyDetail(
                capsuleId = viewModel.capsuleId,
                permissionName = preference.title.toString(),
                permissionId = pref,
                isDevicePermission = isDevicePermission
            ),
            deviceAddress = viewModel.deviceAddress
        )
        return true
    }

    private fun executePreferenceChange(preference: Preference, value: Boolean) {
        BLog.d(TAG, "executePreferenceChange, pref = $preference, value = $value")
        // Account permissions are sent with no service id. For a device permission, the preference
        // key is the service id and the parent category's key, set in updatePreferences, is the
        // permission id. Other types are ignored.
        when (preference) {
            is AccountPermissionPreference -> {
                viewModel.setCapsulePermission(
                    serviceId = null,
                    permissionId = preference.key,
                    value = value
                )
            }

            is DevicePermissionPreference -> {
                preference.parent?.let {
                    viewModel.setCapsulePermission(
                        serviceId = preference.key,
                        permissionId = it.key,
                        value = value
                    )
                }
            }
        }
    }

    // Applies the pending change only when the parental confirmation succeeded, otherwise reverts the switch.
    private fun handleActivityResult(activityResult: ActivityResult) {
        // On a confirmed result the pending preference is applied as true; any other result code
        // unchecks it, which assumes it is a SeslSwitchPreferenceScreen.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            executePreferenceChange(preferenceChangeable, true)
            setInProgress = true
        } else {
            (preferenceChangeable as SeslSwitchPreferenceScreen).isChecked = false
        }
    }

    /**
     * Returns true when the network is available; otherwise it shows a toast and returns false.
     */
    private fun checkNetworkAndShowToastIfNeed(): Boolean {
        if (viewModel.isNetworkAvailable().not()) {
            activity?.showToast(R.string.bixby_couldnt_connect_to_network)
            return false
        }
        return true
    }

    private fun loadData() {
        // While offline, nothing is reloaded and setInProgress keeps its value until a later
        // online resume.
        if (viewModel.isNetworkAvailable().not()) return

        viewModel.loadKidsModeState()
        // For example, after a confirmed change, setInProgress is true when the fragment resumes,
        // so only the kids-mode state reloads and the flag is cleared for the next resume.
        if (setInProgress.not()) {
            activity.showProgress()
            viewModel.loadServicePermissionList()
        }
        setInProgress = false
    }

    private fun startParentalConfirm(context: Context) {
        resultLauncher.launch(
            Intent(context, BixbyFamilyOrganizerConfirmForSettingsActivity::class.java).apply {
                // The confirmation activity receives the watch-manager client id as its client_id
                // extra.
                putExtra("client_id", Config.WM_CLIENT_ID)
            }
        )
    }

    private fun updatePreferences(servicePermissionList: CombinedServicePermissionList) {
        BLog.d(TAG, "updatePreferences")
        // Every emission clears all three categories before adding children, so repeated updates
        // do not duplicate rows.
        prefDevicePermissions.removeAll()
        prefAccountPermissions.removeAll()
        prefCapsulePrivacyDescription.removeAll()

        // Only the first permission entry is shown; a null or empty list leaves the categories
        // empty, with their visibility and the activity title unchanged.
        servicePermissionList.permissions?.takeIf(List<*>::isNotEmpty)?.get(0)?.let { permission ->
            val capsule = permission.capsuleSummary
            activity?.title = capsule.displayName
            permission.accountPermissions?.takeIf(List<*>::isNotEmpty)?.let { accountPermissions ->
                prefAccountPermissions.key = accountPermissions[0].payload.toPermissionId()
                accountPermissions.forEach {
                    AccountPermissionPreference.from(preferenceManager.context, it).apply {
                        onPreferenceChangeListener = this@BixbyCapsulePrivacyFragment
                        onPreferenceClickListener = this@BixbyCapsulePrivacyFragment
                    }.also(prefAccountPermissions::addPreference)
                }
                // The category is shown only when at least one account permission exists and is
                // hidden otherwise.
                prefAccountPermissions.isVisible = true
            } ?: kotlin.run {
                prefAccountPermissions.isVisible = false
            }

            // The device category's key becomes the permission id that each device row reads back
            // through its parent; the category is hidden when the list is null or empty.
            permission.devicePermissions?.takeIf(List<*>::isNotEmpty)?.let { devicePermissions ->
                prefDevicePermissions.key = devicePermissions[0].payload.toPermissionId()
                devicePermissions.forEach {
                    DevicePermissionPreference.from(preferenceManager.context, it).apply {
                        onPreferenceChangeListener = this@BixbyCapsulePrivacyFragment
                        onPreferenceClickListener = this@BixbyCapsulePrivacyFragment
                    }.also(prefDevicePermissions::addPreference)
                }
                prefDevicePermissions.isVisible = true
            } ?: kotlin.run {
                prefDevicePermissions.isVisible = false
            }

            // Privacy texts come from the outer list rather than the first permission; this
            // category is never hidden and simply stays empty when there are no texts.
            servicePermissionList.privacyText?.takeIf(List<*>::isNotEmpty)?.let {
                prefCapsulePrivacyDescription.seslSetSubheaderRoundedBackground(12)
                it.forEach { text ->
                    ClickableDescriptionPreference(preferenceManager.context, null).apply {
                        // Each text becomes a separate description row, filled from the capsule
                        // summary, using the primary text color.
                        updateSummary(capsule, text)
                        seslSetSummaryColor(context.getColor(R.color.bixby_common_ui_base_text_primary_color))
                    }.also(prefCapsulePrivacyDescription::addPreference)
                }
            }
        }
    }
}
