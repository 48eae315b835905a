/*
 * Listens for Wi-Fi P2P connection changes and Wi-Fi display status changes, reading the active
 * display state from DisplayManager through semGetWifiDisplayStatus when SupportApi allows it.
 * State 0 means no display is connected: the presentation is dismissed, and for display-status
 * events ProviderServiceImpl is told of the disconnect and asked to start mirroring again if an
 * available display's address matches the one from getGearMacAddress. State 2 means connected: the
 * impl is told and the display search is stopped. Commands go straight to
 * ProviderServiceImpl.onStartCommand with flags and start id 0. Both handlers catch and log
 * exceptions.
 */
package com.samsung.android.companionapps.cameracontroller.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.SemWifiDisplayStatus
import android.net.wifi.p2p.WifiP2pManager
import com.samsung.android.companionapps.cameracontroller.connections.ProviderServiceImpl
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.WifiDisplayCtrl
import com.samsung.android.companionapps.cameracontroller.constants.Debug
import com.samsung.android.companionapps.cameracontroller.event.SupportApi
import com.samsung.android.companionapps.cameracontroller.connections.wifip2p.semGetWifiDisplayStatus

class DisplayDeviceListReceiver(private val context: Context) : BroadcastReceiver() {
    val mDisplayManager: DisplayManager

    private val needConnect = true

    init {
        Debug.logi(Exception(), "")

        // Fetched once at construction; both handlers reuse it.
        mDisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Debug.logi(Exception(), "" + action)

        when {
            action.equals(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION) -> {
                displayConnectionChange()
            }

            action.equals("android.hardware.display.action.WIFI_DISPLAY_STATUS_CHANGED") ->
                handleSemActionWiFiDisplayStatusChanged(context)
            else -> Debug.logi(Exception(), "" + action)
        }
    }

    fun displayConnectionChange() {
        Debug.logi(Exception(),
            "Receive WIFI_P2P_CONNECTION_CHANGED_ACTION "
        )
        try {
            // Starts at 0, so an unsupported API or a null status counts as not connected and
            // dismisses the presentation.
            var displayState = 0
            if (SupportApi.isSupportApi()) {
                val displayStatus = mDisplayManager.semGetWifiDisplayStatus()
                if (displayStatus != null) {
                    displayState = displayStatus.activeDisplayState
                }
            }
            Debug.logi(Exception(),
                "Receive WIFI_P2P_CONNECTION_CHANGED_ACTION displayState = $displayState"
            )
            // 0: wifi display not connected
            if (displayState == 0) {
                Debug.logw(Exception(), "[WifiDisplay] NOT_CONNECTED")

                ProviderServiceImpl.dismissPresention()
            }
        } catch (e: Exception) {
            Debug.loge(Exception(), "WIFI_P2P_CONNECTION_CHANGED_ACTION Exception $e")
        }
    }

    fun handleSemActionWiFiDisplayStatusChanged(context: Context) {
        Debug.logi(Exception(), "Receive SEM_ACTION_WIFI_DISPLAY_STATUS_CHANGED")
        try {
            // Same default as displayConnectionChange: without the API or a status, status stays 0
            // and the disconnect branch runs.
            var status = 0
            var displayStatus: SemWifiDisplayStatus? = null

            if (SupportApi.isSupportApi()) {
                displayStatus = mDisplayManager.semGetWifiDisplayStatus()
            }
            if (displayStatus != null) {
                status = displayStatus.activeDisplayState
            }

            Debug.logi(Exception(),
                "Receive SEM_ACTION_WIFI_DISPLAY_STATUS_CHANGED status = $status"
            )

            // 0: wifi display not connected
            if (status == 0) {
                Debug.logw(Exception(), "SCM connection changed DISCONNECT")

                ProviderServiceImpl.dismissPresention()

                val intent = Intent(context, ProviderServiceImpl::class.java)

                intent.action = "com.samsung.android.companionapps.cameracontroller.WFD_DISCONNECTED"
                // Delivered by a direct call, so the command runs synchronously inside this
                // onReceive.
                ProviderServiceImpl.onStartCommand(intent, 0, 0)


                val deviceAddr = ProviderServiceImpl.getGearMacAddress()

                // Queried again after the disconnect command to list the displays known at this
                // point.
                displayStatus = mDisplayManager.semGetWifiDisplayStatus()
                if (displayStatus != null) {
                    for (display in displayStatus.displays) {
                        if (display.isAvailable) {
                            val deviceAddress = display.deviceAddress
                            val deviceName = display.deviceName

                            Debug.logi(Exception(),
                                "Gear Address: " + deviceAddr + ", Device Address: " + deviceAddress + ", Device name: " + deviceName
                            )

                            // The comparison ignores case, so "AA:BB" matches "aa:bb"; a null
                            // device address never matches.
                            if (deviceAddress != null && deviceAddress.equals(
                                    deviceAddr,
                                    ignoreCase = true
                                )
                            ) {
                              // needConnect is a constant true field, so a match always builds the
                              // mirroring command.
                              if (needConnect)   {
                                  Debug.logi(Exception(), "needConnect .. START_MIRRORING")
                                  val intent2 = Intent(context, ProviderServiceImpl::class.java)

                                  intent2.action = "com.samsung.android.companionapps.cameracontroller.START_MIRRORING"
                                  intent2.putExtra("device-name", deviceName)
                                  intent2.putExtra("device-address", deviceAddress)
                                  ProviderServiceImpl.onStartCommand(intent2, 0, 0)
                              }
                                // Stops at the first matching available display, so at most one
                                // mirroring command is sent per event.
                                break
                            }
                            else {
                                Debug.logw(Exception(),
                                    "device address is null, or device address is diff with Gear address!"
                                )
                            }
                        }
                        else {
                            Debug.logw(Exception(),
                                "display is not available"
                            )
                        }
                    }
                }
            }

            // 2: wifi display connected
            if (status == 2) {

                Debug.logi(Exception(), "SCM connection changed CONNECTED")

                val intent = Intent(context, ProviderServiceImpl::class.java)

                intent.action = "com.samsung.android.companionapps.cameracontroller.SCM_CONNECTED"
                ProviderServiceImpl.onStartCommand(intent, 0, 0)

                // The search is stopped after the impl has been told of the connection.
                WifiDisplayCtrl.stopSearchWifiDisplayDevice()
            }
        } catch (e: Exception) {
            // Exceptions here are logged at info level, unlike the error level in
            // displayConnectionChange.
            Debug.logi(Exception(), "SEM_ACTION_WIFI_DISPLAY_STATUS_CHANGED Exception $e")
        }
    }
}
