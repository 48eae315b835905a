/*
 * Builds the disconnection alerts screen in code. It adds a radio group with one button per entry
 * of disconnectionAlertsSettings, a don't-get-alerts switch row and a hidden place row. Each tap
 * goes to a DisconnectionAlertsClickListener carrying the row's index: the choices count up from
 * 0, the switch row is 3 and the place row is 4. The view model's disconnectionAlerts and
 * disconnectionAlertsDontGetAlerts values decide what is checked, while onOptionSelected and
 * onSwitchToggled write a new value to both the view model and SettingsDataManager. The place
 * address arrives as a flow, is shown raw and, on newer Android, is replaced by its geocoded first
 * line.
 */
package com.samsung.android.waterplugin.settings.module.advanced

import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import com.samsung.android.companionservice.settings.analytics.PageId
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextWithSwitchItem
import com.samsung.android.waterplugin.settings.manager.SettingsDataManager
import com.samsung.android.waterplugin.settings.module.advanced.disconnectionalerts.disconnectionAlertsSettings
import com.samsung.android.waterplugin.settings.remotedataitem.RemoteDataItem
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The disconnection alerts screen of the advanced features. */
class DisconnectionAlertsFragment : AdvancedFragment() {

    /** The screen's three dialogs; null while one is not up. */
    var firstDialog: DialogInterface? = null
    var secondDialog: DialogInterface? = null
    var thirdDialog: DialogInterface? = null

    /** The values its observers last reported; null until reported. */
    var optionSelected: Int? = null
    var switchToggled: Boolean? = null

    override fun getClassName(): String = DisconnectionAlertsFragment::class.java.name

    override fun getScreenId(): String = PageId.DISCONNECTION_ALERT.id

    override fun getTitle(): String = getString(R.string.settings_disconnection_alerts)

    /** The alert choices (none, sound and vibration, full screen alert), the don't-get-alerts switch and the place it holds for. */
    private var optionGroup: RadioGroup? = null
    private var dontGetAlertsRow: SettingDoubleTextWithSwitchItem? = null
    private var placeRow: SettingDoubleTextItem? = null
    /**
     * Kept apart from the place row's text because that text may be swapped for the geocoded line,
     * while the map intent in onFifthViewClick needs the address as received; it is set even when
     * the row is gone.
     */
    private var placeAddress: String? = null

    override fun initView() {
        // Without the binding nothing is built, and the observers in initViewModel then find
        // optionGroup and dontGetAlertsRow null and do nothing.
        val container = rootBinding?.settingsContainer ?: return
        val context = requireContext()
        val group = RadioGroup(context)
        disconnectionAlertsSettings.forEachIndexed { index, item ->
            val row = RadioButton(context)
            // A RadioGroup tracks its checked child by id, so every button needs its own.
            row.id = View.generateViewId()
            // With a description the label is the title, a line break, then the description; with
            // none it is the title alone.
            row.text = item.description?.let { getString(item.title) + "\n" + getString(it) } ?: getString(item.title)
            row.setOnClickListener(DisconnectionAlertsClickListener(this, index))
            group.addView(row)
        }
        container.addView(group)
        optionGroup = group
        val switchRow = SettingDoubleTextWithSwitchItem(context)
        switchRow.setText(getString(R.string.settings_disconnection_alerts))
        // The switch itself ignores taps, so the row's listener is the only path that flips it and
        // sends the new value.
        switchRow.setSwitchClickable(false)
        switchRow.setOnClickListener(DisconnectionAlertsClickListener(this, 3))
        container.addView(switchRow)
        dontGetAlertsRow = switchRow
        val place = SettingDoubleTextItem(context)
        place.setOnClickListener(DisconnectionAlertsClickListener(this, 4))
        // Stays hidden until showPlace gets a non-empty address.
        place.visibility = View.GONE
        container.addView(place)
        placeRow = place
        // Collected in the view's lifecycle scope, so updates stop when the view is destroyed and
        // start again with the next initView.
        RemoteDataItem<String>(viewLifecycleOwner.lifecycleScope, deviceId, Advanced.DISCONNECTION_ALERT_SA_PLACE_ADDRESS).flow
            .onEach { address -> showPlace(address) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun initViewModel() {
        observe(advancedViewModel.disconnectionAlerts) { selected ->
            val group = optionGroup ?: return@observe
            // Only the button whose index equals the reported value is checked. For example, 1
            // checks the second button and unchecks the rest, and null or a value past the last
            // index leaves all unchecked.
            for (i in 0 until group.childCount) {
                (group.getChildAt(i) as RadioButton).isChecked = i == selected
            }
        }
        observe(advancedViewModel.disconnectionAlertsDontGetAlerts) { checked ->
            dontGetAlertsRow?.isChecked = checked == true
        }
    }

    override fun onDestroyView() {
        // Cleared so late callbacks, such as a geocoder result run on the UI thread, find null and
        // skip the destroyed views.
        optionGroup = null
        dontGetAlertsRow = null
        placeRow = null
        super.onDestroyView()
    }

    /** The place the alerts are held back at: its address is looked up, the row shows what the lookup finds. */
    private fun showPlace(address: String?) {
        placeAddress = address
        val row = placeRow ?: return
        // Null and empty both hide the row and stop here, leaving the old text in the hidden row.
        row.visibility = if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (address.isNullOrEmpty()) return
        // The raw address shows at once; on older Android or without a geocoder it stays.
        row.setText(address)
        // The listener form of getFromLocationName exists from API 33 on; one result is asked for,
        // and onGeocodeResult later replaces the text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && Geocoder.isPresent()) {
            Geocoder(requireContext()).getFromLocationName(address, 1, DisconnectionGeocodeListener(this))
        }
    }

    companion object {
        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onFirstDialogKey(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only the key-up of back dismisses; the back key-down returns false, as do all other
            // keys.
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onSecondDialogKey(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        /** Back closes the dialog; other keys go on to it. */
        @JvmStatic
        fun onThirdDialogKey(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                dialog?.dismiss()
                return true
            }
            return false
        }

        @JvmStatic
        fun onFirstDialogDismissed(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?) {
            // Dropping the reference on dismissal means the field is not left pointing at a closed
            // dialog.
            fragment.firstDialog = null
        }

        @JvmStatic
        fun onSecondDialogDismissed(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?) {
            fragment.secondDialog = null
        }

        @JvmStatic
        fun onThirdDialogDismissed(fragment: DisconnectionAlertsFragment, dialog: DialogInterface?) {
            fragment.thirdDialog = null
        }

        /** An alert choice was made: the watch takes it. */
        @JvmStatic
        fun onOptionSelected(fragment: DisconnectionAlertsFragment, value: Int?): Unit? {
            // The value is recorded first, even when null, and only a non-null choice is written.
            fragment.optionSelected = value
            if (value != null) {
                // Changing the view model's value lets the radio buttons follow the choice through
                // the observer in initViewModel.
                fragment.advancedViewModel.disconnectionAlerts.value = value
                SettingsDataManager.putDataItem(fragment.deviceId, Advanced.DISCONNECTION_ALERT, value)
            }
            // Always Unit, never null, despite the nullable return type.
            return Unit
        }

        /** The don't-get-alerts switch was turned: the watch takes it. */
        @JvmStatic
        fun onSwitchToggled(fragment: DisconnectionAlertsFragment, value: Boolean?): Unit? {
            fragment.switchToggled = value
            if (value != null) {
                fragment.advancedViewModel.disconnectionAlertsDontGetAlerts.value = value
                SettingsDataManager.putDataItem(fragment.deviceId, Advanced.DISCONNECTION_ALERT_DONT_GET_ALERT, value)
            }
            return Unit
        }

        /** The rows in order: the three alert choices. */
        @JvmStatic
        fun onFirstViewClick(fragment: DisconnectionAlertsFragment, view: View?) {
            // Each of the three choice handlers builds a callback of kind 0 and passes its own
            // position: 0, 1 or 2.
            DisconnectionAlertsCallback(fragment, 0).invoke(0)
        }

        @JvmStatic
        fun onSecondViewClick(fragment: DisconnectionAlertsFragment, view: View?) {
            DisconnectionAlertsCallback(fragment, 0).invoke(1)
        }

        @JvmStatic
        fun onThirdViewClick(fragment: DisconnectionAlertsFragment, view: View?) {
            DisconnectionAlertsCallback(fragment, 0).invoke(2)
        }

        /** The don't-get-alerts row: its switch flips. */
        @JvmStatic
        fun onFourthViewClick(fragment: DisconnectionAlertsFragment, view: View?) {
            // Returns when the view is destroyed, so nothing is sent.
            val row = fragment.dontGetAlertsRow ?: return
            // Toggled before reading, so isChecked is the new state: an unchecked row is sent
            // true.
            row.toggle()
            DisconnectionAlertsCallback(fragment, 1).invoke(row.isChecked)
        }

        /** The place row: the place opens in a map app. */
        @JvmStatic
        fun onFifthViewClick(fragment: DisconnectionAlertsFragment, view: View?) {
            // Null until the first address report, so the row does nothing before then.
            val address = fragment.placeAddress ?: return
            // The address is URI-encoded into the geo query, so spaces and commas survive; with
            // 0,0 as the coordinates the query alone names the place.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)))
            // With no app to handle the intent, resolveActivity is null and nothing starts, which
            // avoids ActivityNotFoundException.
            if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                fragment.startActivity(intent)
            }
        }

        /** The place's address was found: the row shows its first line. */
        @JvmStatic
        fun onGeocodeResult(fragment: DisconnectionAlertsFragment, addresses: List<Address>?) {
            val line = addresses?.firstOrNull()?.getAddressLine(0) ?: return
            // The view change goes through runOnUiThread. placeRow is read when the runnable runs,
            // so a row cleared by onDestroyView is skipped, and with no activity nothing happens.
            fragment.activity?.runOnUiThread { fragment.placeRow?.setText(line) }
        }
    }
}
