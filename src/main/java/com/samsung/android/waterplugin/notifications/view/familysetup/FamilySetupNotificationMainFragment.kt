/*
 * Shows the family setup notification settings screen and turns each of its four switches into a
 * settings attribute change on an activity-scoped view model. onCreate settles the device id and
 * initializes the view model, onCreateView inflates the data-bound layout and hands it that view
 * model, and onViewCreated attaches the switch listeners, so each step relies on the one before
 * it. The view model is asked to observe settings data on every resume and is deinitialized on
 * destroy, and container margins are applied on creation and again on configuration changes.
 */
package com.samsung.android.waterplugin.notifications.view.familysetup

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.consant.notifications.SettingsAttribute
import com.samsung.android.waterplugin.databinding.NotificationsFragmentFamilySetupMainBinding
import com.samsung.android.waterplugin.notifications.common.view.interfaces.ItemCheckedChangeListener
import com.samsung.android.waterplugin.notifications.log.NULog
import com.samsung.android.waterplugin.notifications.utils.getConnectedWatchMacAddress
import com.samsung.android.waterplugin.notifications.utils.getFamilySetupHintItems
import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment
import com.samsung.android.waterplugin.notifications.viewmodel.familysetup.FamilySetupNotificationMainViewModel
import com.samsung.android.plugin.sharedlib.utils.SharedUIUtils

class FamilySetupNotificationMainFragment : NotificationBaseFragment() {

    private val TAG = "FamilySetupNotificationMainFragment"
    /**
     * Assigned in initBinding during onCreateView, so it must not be read before the view is
     * created.
     */
    private lateinit var binding: NotificationsFragmentFamilySetupMainBinding
    private lateinit var familySetupViewModel: FamilySetupNotificationMainViewModel

    private fun initBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.notifications_fragment_family_setup_main,
            container,
            false
        )
        // Relies on initViewModel having already run, which holds because onCreate precedes
        // onCreateView.
        binding.viewModel = familySetupViewModel
        binding.hintView.setButtons(getFamilySetupHintItems(context))
    }

    private fun initViewModel() {
        // Scoped to the activity, so other fragments of the same activity that request this class
        // receive the same instance.
        familySetupViewModel =
            ViewModelProvider(requireActivity())[FamilySetupNotificationMainViewModel::class.java]

        // Uses the application context, which outlives this fragment, together with the device id
        // settled in onCreate.
        familySetupViewModel.init(requireContext().applicationContext, customDeviceId)
    }

    private fun setActionForNotificationIndicatorSwitch() {
        binding.notificationIndicator.setCheckedChangeListener(object :
            ItemCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                familySetupViewModel.setSettingsAttribute(
                    SettingsAttribute.Indicator,
                    isChecked
                )
            }
        })
    }

    private fun setActionForReadNotificationAloudSwitch() {
        binding.readNotificationAloud.setCheckedChangeListener(object :
            ItemCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                familySetupViewModel.setSettingsAttribute(
                    SettingsAttribute.ReadNotificationAloud,
                    isChecked
                )
            }
        })
    }

    private fun setActionForShowWithDetails() {
        binding.showWithDetails.setCheckedChangeListener(object : ItemCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                familySetupViewModel.setSettingsAttribute(
                    SettingsAttribute.ShowWithDetails,
                    isChecked
                )
            }
        })
    }

    private fun setActionForTurnOnScreen() {
        binding.turnOnScreen.setCheckedChangeListener(object : ItemCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                familySetupViewModel.setSettingsAttribute(
                    SettingsAttribute.TurnOnScreen,
                    isChecked
                )
            }
        })
    }

    /**
     * Called from onViewCreated, once binding exists; each listener maps one switch to one
     * SettingsAttribute and sets it to the switch's new checked state.
     */
    private fun setSwitchButtonAction() {
        setActionForNotificationIndicatorSwitch()
        setActionForReadNotificationAloudSwitch()
        setActionForShowWithDetails()
        setActionForTurnOnScreen()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NULog.i(TAG, "onConfigurationChanged")
        // Reapplies the container margins because the configuration changed while the existing
        // view was kept.
        SharedUIUtils.setMargin(requireContext(), binding.layoutContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a device id, fall back to the connected watch.
        if (customDeviceId.isNullOrEmpty()) {
            // If the fragment has no context or no watch address is returned, the id becomes an
            // empty string rather than null.
            customDeviceId = context?.let { getConnectedWatchMacAddress(it) } ?: ""
        }
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        initActionBar(getString(R.string.menu_notification))
        initBinding(inflater, container)
        SharedUIUtils.setMargin(requireContext(), binding.layoutContainer)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the init call in onCreate and runs once per fragment instance, even though
        // the view model is tied to the activity.
        familySetupViewModel.deInit()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so it is repeated each time the screen returns
        // to the foreground.
        familySetupViewModel.observeSettingsData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSwitchButtonAction()
    }
}
