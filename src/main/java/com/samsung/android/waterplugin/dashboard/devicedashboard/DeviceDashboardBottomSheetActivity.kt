/*
 * Keeps the dashboard's device list and selection in the activity and copies both into the adapter
 * through setDevices after every change. The adapter rebuilds its rows from that copy. The first
 * load is posted to the main looper, so it runs after onCreate has returned and after the registry
 * observer is registered. Row taps, buttons and dialogs reach the activity through static
 * companion functions, and every selection goes through select. Devices are matched by deviceId
 * everywhere, because data class equality also compares the name and the connection state.
 */
package com.samsung.android.waterplugin.dashboard.devicedashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog
import com.samsung.android.companionservice.oobe.steps.watchupdate.DispatchingRunnable
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.data.DeviceRegistryData
import com.samsung.android.waterplugin.dashboard.devicebar.Util
import com.samsung.android.waterplugin.dashboard.tipCard.TipCardContainer

/**
 * The device dashboard sheet: the paired wearables of the device registry, the last launched one
 * selected. The primary button goes on with the selected device (its address in
 * "device_address" as the result), the secondary one closes the sheet. While it is open, a change of
 * the registry (DeviceInfoPresenter) shows each changed device anew (DeviceDashboardFunction kind 1).
 */
class DeviceDashboardBottomSheetActivity : AppCompatActivity() {

    /**
     * Kept in the registry's query order; rows that onDashboardDataChanged does not know are
     * appended at the end.
     */
    val devices = ArrayList<DeviceDashboardData>()
    /**
     * Matched to the list by deviceId, so it may be an older copy than the list's row until
     * onDashboardDataChanged replaces it.
     */
    var selected: DeviceDashboardData? = null
        private set
    /**
     * Set before the list or any posted task can use it.
     */
    lateinit var adapter: DeviceDashboardListAdapter
        private set
    private val deviceInfoPresenter = DeviceInfoPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = DeviceDashboardListAdapter(this)
        val list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DeviceDashboardBottomSheetActivity)
            adapter = this@DeviceDashboardBottomSheetActivity.adapter
        }
        val primary = Button(this).apply {
            text = getString(android.R.string.ok)
            setOnClickListener(DeviceDashboardClickListener(this@DeviceDashboardBottomSheetActivity, 0))
        }
        val secondary = Button(this).apply {
            text = getString(android.R.string.cancel)
            setOnClickListener(DeviceDashboardClickListener(this@DeviceDashboardBottomSheetActivity, 1))
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(primary)
            addView(secondary)
        })
        Handler(Looper.getMainLooper()).post(DispatchingRunnable(this, 22))
        deviceInfoPresenter.setCallback(object : IDeviceInfo.Contents {
            override fun onDBUpdated() {
                // Example: the list holds A (connected) and B, and the registry now holds A
                // (disconnected) and C. B is dropped at once, while A's changed row and C are not
                // equal to any listed row, so both are passed on to be shown anew.
                val current = readDevices()
                devices.removeAll { d -> current.none { it.deviceId == d.deviceId } }
                // A cleared selection is not picked again, so the primary button then closes the
                // sheet without a result.
                if (selected != null && devices.none { it.deviceId == selected?.deviceId }) selected = null
                adapter.setDevices(devices, selected)
                current.filter { it !in devices }.forEach { DeviceDashboardFunction(this@DeviceDashboardBottomSheetActivity, 1).invoke(it) }
            }
        })
        deviceInfoPresenter.registerObserver()
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so no registry change reaches a destroyed
        // sheet.
        deviceInfoPresenter.unregisterObserver()
        super.onDestroy()
    }

    /** The registry's paired wearables. */
    private fun readDevices(): List<DeviceDashboardData> = RegistryDbManagerWithProvider().queryAllDeviceRegistryData(this)
        .filter { it.connected != DeviceRegistryData.DB_UNPAIRED }
        .mapNotNull { DeviceDashboardData.from(it) }

    /** Reads the registry's wearables again; the last launched one is selected unless one is. */
    private fun loadDevices() {
        // Clear then add replaces rows that onDashboardDataChanged put in with the registry's
        // current ones.
        devices.clear()
        devices.addAll(readDevices())
        if (selected == null) {
            val lastId = Util.getLastLaunchDeviceId(this)
            // Falls back to the first device when the last launched one is not paired; an empty
            // list leaves nothing selected.
            selected = devices.firstOrNull { it.deviceId == lastId } ?: devices.firstOrNull()
        }
        adapter.setDevices(devices, selected)
    }

    private fun select(data: DeviceDashboardData) {
        // Not checked against the list, so a device the list lacks can still be selected and
        // handed back.
        selected = data
        adapter.setDevices(devices, selected)
    }

    companion object {
        @JvmStatic
        fun itemClickLambda(activity: DeviceDashboardBottomSheetActivity, position: Int, data: DeviceDashboardData) {
            // The position is not used; only the device matters.
            activity.select(data)
        }

        @JvmStatic
        fun onDashboardDataSelected(activity: DeviceDashboardBottomSheetActivity, data: DeviceDashboardData): Any {
            activity.select(data)
            return Unit
        }

        /** A device's state changed: its row is shown anew. */
        @JvmStatic
        fun onDashboardDataChanged(activity: DeviceDashboardBottomSheetActivity, data: DeviceDashboardData): Any {
            // An existing row is replaced in place, so its position stays; an unknown id is added
            // as a new last row.
            val index = activity.devices.indexOfFirst { it.deviceId == data.deviceId }
            if (index >= 0) {
                activity.devices[index] = data
            } else {
                activity.devices.add(data)
            }
            // Keeps the selection on the fresh copy, so the result and the row's mark reflect the
            // latest state.
            if (activity.selected?.deviceId == data.deviceId) {
                activity.selected = data
            }
            activity.adapter.setDevices(activity.devices, activity.selected)
            return Unit
        }

        /** Goes on with the selected device: it is handed back as the result and the sheet closes. */
        @JvmStatic
        fun onPrimaryButtonClick(activity: DeviceDashboardBottomSheetActivity, view: View?) {
            val data = activity.selected
            // With nothing selected no result is set, so the caller gets Android's default
            // RESULT_CANCELED.
            if (data != null) {
                activity.setResult(RESULT_OK, Intent().putExtra("device_address", data.deviceId))
            }
            finishSheet(activity)
        }

        @JvmStatic
        fun onSecondaryButtonClick(activity: DeviceDashboardBottomSheetActivity, view: View?) {
            finishSheet(activity)
        }

        /** The sheet's confirmation was accepted: it closes with the selected device. */
        @JvmStatic
        fun onDialogPositiveClick(activity: DeviceDashboardBottomSheetActivity, context: Context?, dialog: CommonDialog, view: View?) {
            // The dialog is dismissed before the sheet finishes, so it is not left attached to a
            // finishing activity.
            dialog.dismiss()
            onPrimaryButtonClick(activity, view)
        }

        @JvmStatic
        fun onDialogNegativeClick(activity: DeviceDashboardBottomSheetActivity, context: Context?, dialog: CommonDialog, view: View?) {
            dialog.dismiss()
        }

        /** A tap on the sheet's tip card puts it away. */
        @JvmStatic
        fun onTipCardClick(container: TipCardContainer, view: View?) {
            // Only hides the card; nothing here keeps it hidden the next time the sheet opens.
            container.visibility = View.GONE
        }

        @JvmStatic
        fun runPostedDashboardTask(activity: DeviceDashboardBottomSheetActivity) {
            // The first load, run from the task that onCreate posts.
            activity.loadDevices()
        }

        @JvmStatic
        fun finishSheet(activity: DeviceDashboardBottomSheetActivity): Any {
            // Whatever result was set before this call is what the caller receives.
            activity.finish()
            return Unit
        }
    }
}
