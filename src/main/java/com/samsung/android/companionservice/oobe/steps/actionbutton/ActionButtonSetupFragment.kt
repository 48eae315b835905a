/*
 * Runs the action button setup page. onViewCreated binds the header, content and footer, wires the
 * drop-down and the two footer buttons, and starts loadFeatures. loadFeatures reads the watch's
 * feature list and its current pick on the IO dispatcher through the Wearable data client. The
 * user's pick lives in selectedFeature, which is seeded from the watch's pick or else the first
 * feature and changed through a popup menu; updateDropDown shows it and enables the drop-down only
 * when there are features. Next calls saveSelection and then finishStep, while Skip calls only
 * finishStep.
 */
package com.samsung.android.companionservice.oobe.steps.actionbutton

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.wearable.Wearable
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.databinding.LayoutSetupwizardActionButtonBinding
import com.samsung.android.companionservice.databinding.LayoutSetupwizardFooterTwoButtonBinding
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SettingsCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.oobe.GoogleSetupStepManager
import com.samsung.android.companionservice.oobe.SetupWizardBasicFragment
import com.samsung.android.companionservice.settings.actionButtonFeaturesListAsync
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.selectedActionButtonFeatureAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Action button page: the user picks what the watch's action button does from the features the
 * watch offers (its action button features list); Next writes the pick to the watch's selected
 * action button feature and ends the step, Skip ends it and leaves the watch's choice as it is.
 */
class ActionButtonSetupFragment : SetupWizardBasicFragment() {
    val TAG = "OOB:" + ActionButtonSetupFragment::class.simpleName

    /**
     * Empty until loadFeatures succeeds, and while it is empty the drop-down stays disabled, so
     * showFeatureMenu is reached only when there is a list.
     */
    private var features: List<String> = emptyList()
    /**
     * The watch's own pick; saveSelection compares against it so that an unchanged value is not
     * sent.
     */
    private var watchFeature: String? = null
    /**
     * The user's pick; null means there is nothing to save.
     */
    private var selectedFeature: String? = null

    private val content: LayoutSetupwizardActionButtonBinding
        get() = contentBinding as LayoutSetupwizardActionButtonBinding

    private val footer: LayoutSetupwizardFooterTwoButtonBinding
        get() = footerBinding as LayoutSetupwizardFooterTwoButtonBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageIcon(R.drawable.header_ic_provider)
        setHeadline(getString(R.string.settings_action_button))
        bindContent(::inflateContent)
        bindFooter(::inflateFooter)

        content.actionButtonDescription.text = getString(R.string.setupwizard_action_button_description)
        // The listener is given 2 for the drop-down, 1 for Skip and 0 for Next.
        content.dropDownButton.setOnClickListener(ActionButtonClickListener(this, 2))
        footer.buttonSecondary.text = getString(R.string.skip_button_text)
        footer.buttonSecondary.setOnClickListener(ActionButtonClickListener(this, 1))
        footer.buttonNext.text = getString(R.string.next_button_text)
        footer.buttonNext.setOnClickListener(ActionButtonClickListener(this, 0))
        // Called before the load, so the page starts with an empty, disabled drop-down.
        updateDropDown()
        loadFeatures()
    }

    /** Reads the watch's feature list and its current pick; without a connected watch both stay empty. */
    private fun loadFeatures() {
        val context = requireContext().applicationContext
        val nodeId = ConnectionCompanionLinker.getActivatedNodeId() ?: return
        // Tied to the view's lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val dataClient = Wearable.getDataClient(context)
                // The two reads run one after the other; a failure in either is caught below and
                // leaves the earlier values in place.
                val list = withContext(Dispatchers.IO) { actionButtonFeaturesListAsync(context, dataClient, nodeId) }
                val current = withContext(Dispatchers.IO) { selectedActionButtonFeatureAsync(context, dataClient, nodeId) }
                features = list
                watchFeature = current
                // A pick the user made before the load ended is kept; otherwise, with no watch
                // pick and features [A, B], the pick becomes A.
                if (selectedFeature == null) {
                    selectedFeature = current ?: list.firstOrNull()
                }
                updateDropDown()
            } catch (e: Exception) {
                HMLog.e(TAG, "loadFeatures() : $e")
            }
        }
    }

    private fun updateDropDown() {
        // A null pick shows as empty text.
        content.textDropDownButton.text = selectedFeature.orEmpty()
        content.dropDownButton.isEnabled = features.isNotEmpty()
    }

    private fun showFeatureMenu(anchor: View) {
        val menu = PopupMenu(requireContext(), anchor)
        // Each item's id is its index in features, which the click handler uses to look the
        // feature up.
        features.forEachIndexed { index, feature -> menu.menu.add(0, index, index, feature) }
        menu.setOnMenuItemClickListener { item ->
            selectedFeature = features[item.itemId]
            updateDropDown()
            true
        }
        menu.show()
    }

    /** Sends the pick to the watch when it differs from the watch's own. */
    private fun saveSelection() {
        val feature = selectedFeature ?: return
        // For example, if the watch has X and the pick is still X, nothing is sent.
        if (feature == watchFeature) return
        val deviceId = ConnectionCompanionLinker.getActivatedDeviceId() ?: return
        val item = Advanced.SELECTED_ACTION_BUTTON_FEATURES
        // Sent as a settings change owned by the watch, with the uri, key and value type taken
        // from Advanced.SELECTED_ACTION_BUTTON_FEATURES.
        SettingsCompanionLinker.onDataChanged(
            deviceId,
            SettingsDataItem(Uri.parse(item.uriPath), item.key, feature, item.valueType, From.GW, DataOwner.WATCH)
        )
        HMLog.i(TAG, "saveSelection() : $feature")
    }

    private fun finishStep() {
        // In test mode the step itself is not finished here; the host's test-mode handling moves
        // the wizard on.
        if (isTestMode) {
            updateNextTestModeFragment()
            return
        }
        (GoogleSetupStepManager.currentStep as? ActionButtonSetupStep)?.finish()
    }

    companion object {
        @JvmStatic
        fun inflateContent(inflater: LayoutInflater): LayoutSetupwizardActionButtonBinding =
            LayoutSetupwizardActionButtonBinding.inflate(inflater)

        @JvmStatic
        fun inflateFooter(inflater: LayoutInflater): LayoutSetupwizardFooterTwoButtonBinding =
            LayoutSetupwizardFooterTwoButtonBinding.inflate(inflater)

        /** Next: keeps the pick and ends the step. */
        @JvmStatic
        fun onPrimaryClick(fragment: ActionButtonSetupFragment, view: View?) {
            // The pick is sent before finishStep ends the step.
            fragment.saveSelection()
            fragment.finishStep()
        }

        /** Skip: ends the step without changing the watch. */
        @JvmStatic
        fun onSecondaryClick(fragment: ActionButtonSetupFragment, view: View?) {
            fragment.finishStep()
        }

        /** The drop-down: lists the watch's features to pick from. */
        @JvmStatic
        fun onTertiaryClick(fragment: ActionButtonSetupFragment, view: View) {
            fragment.showFeatureMenu(view)
        }
    }
}
