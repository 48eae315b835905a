/*
 * Maps an incoming watch message or data-layer item to the Command that handles it, falling back
 * to DefaultCmd, which does nothing, when nothing matches. Messages are routed by their type. Data
 * items are routed by their URI path. Battery paths with no exact match are routed by the integer
 * "dataMapId" inside the item's DataMap. Each command gets its listener map from IDataCallBack,
 * either unkeyed or keyed by a number such as 200, 202, 204, 205 or 206.
 */
package com.samsung.android.companionservice.watchstatus.devicecare.common.command.base

import android.content.Context
import android.util.Log
import androidx.media3.session.legacy.a_2
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionservice.aidl.watchdevicecare.battery.models.BatteryUsage
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.BatteryIssuesResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.BatterySettingDataResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.BatteryUsageResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.DashBoardResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.MemoryUsageRespondCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.PsmAdditionalLimitsDataResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.PsmBssDataResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.PsmMessageResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.PsmSettingsDataResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.RestrictAppResponseCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.UpdateBatteryUsageFromSettingUnderTOsCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.command.UpdateBatteryUsageSDKUnderTOsCmd
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.DashBoardMessage
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.Message
import com.samsung.android.companionservice.watchstatus.devicecare.common.message.PsmMessage

object CommandFactory {
    const val TAG = "CommandFactory"

    /**
     * Message overload: only DashBoardMessage and PsmMessage have commands. Both receive the raw
     * MessageEvent and the unkeyed listener map; any other Message subtype gets DefaultCmd.
     */
    fun createCommand(
        context: Context,
        message: Message,
        messageEvent: MessageEvent,
        callBack: IDataCallBack
    ): Command {
        Log.i(TAG, "createCommand, message: $message")
        return when (message) {
            is DashBoardMessage -> {
                DashBoardResponseCmd(
                    context,
                    message,
                    messageEvent,
                    callBack.getListCallBack()
                )
            }

            is PsmMessage -> {
                PsmMessageResponseCmd(
                    context,
                    message,
                    messageEvent,
                    callBack.getListCallBack()
                )
            }

            else -> DefaultCmd()
        }
    }

    /**
     * Data-item overload. notifiedData must be a BatteryUsage for every branch that casts it:
     * sippers, psm, battery_changed, low_power_additional, and dataMapId 200 or 202. Otherwise the
     * cast throws ClassCastException. The memory paths and dataMapId 204 to 206 ignore
     * notifiedData.
     */
    fun <T> createCommand(
        notifiedData: T,
        context: Context,
        dataItem: DataItem,
        callBack: IDataCallBack
    ): Command {
        val path = dataItem.uri.path
        a_2.x("createCommand, dataItem: ", path, TAG)
        // A null or empty path can match no route, so it yields DefaultCmd without reading the
        // item.
        return if (path.isNullOrEmpty()) {
            DefaultCmd()
        } else {
            when (path) {
                "/battery/blame/battery/sippers" -> {
                    // Both the sippers and psm paths take listeners from key 202, the same list
                    // used for dataMapId 202.
                    UpdateBatteryUsageSDKUnderTOsCmd(
                        notifiedData as BatteryUsage,
                        context,
                        dataItem,
                        callBack.getListCallBack(202)
                    )
                }

                "/w_module_sec_watch_setting/psm" -> {
                    PsmSettingsDataResponseCmd(
                        context,
                        notifiedData as BatteryUsage, dataItem,
                        callBack.getListCallBack(202)
                    )
                }

                "/w_module_sec_watch_setting/battery_changed" -> {
                    UpdateBatteryUsageFromSettingUnderTOsCmd(
                        notifiedData as BatteryUsage,
                        context,
                        dataItem,
                        callBack.getListCallBack()
                    )
                }

                "/c_devicecare/battery/low_power_additional" -> {
                    // This exact path is matched before the "/c_devicecare/battery/" prefix
                    // fallback, so it never reaches the dataMapId dispatch and uses the unkeyed
                    // listener map.
                    PsmAdditionalLimitsDataResponseCmd(
                        context,
                        notifiedData as BatteryUsage,
                        dataItem,
                        callBack.getListCallBack()
                    )
                }

                "/c_devicecare/memory/" -> {
                    // Both memory paths build the same command. Matching is exact, so a path like
                    // "/c_devicecare/memory/other" falls to the else branch and, lacking the
                    // battery prefix, becomes DefaultCmd.
                    MemoryUsageRespondCmd(
                        context,
                        dataItem,
                        callBack.getListCallBack()
                    )
                }

                "/c_devicecare/memory/usage" -> {
                    MemoryUsageRespondCmd(
                        context,
                        dataItem,
                        callBack.getListCallBack()
                    )
                }

                else -> {
                    // Any other battery path is routed by its dataMapId. For example,
                    // "/c_devicecare/battery/x" whose DataMap holds dataMapId 205 becomes
                    // RestrictAppResponseCmd with listener list 205.
                    if (path.startsWith("/c_devicecare/battery/")) {
                        createBatteryCommandFromDataMapId(
                            notifiedData,
                            context,
                            dataItem,
                            callBack
                        )
                    } else {
                        DefaultCmd()
                    }
                }
            }
        }
    }

    /**
     * Reads the item's DataMap once and picks the command by dataMapId. For every id that yields a
     * command, the listener key equals that id.
     */
    private fun <T> createBatteryCommandFromDataMapId(
        notifiedData: T,
        context: Context,
        dataItem: DataItem,
        callBack: IDataCallBack
    ): Command {
        val dataMap = DataMapItem.fromDataItem(dataItem).dataMap
        // A missing dataMapId reads as 0, which matches no branch and yields DefaultCmd.
        val dataMapId = dataMap.getInt("dataMapId", 0)

        return if (dataMapId == 200) {
            PsmBssDataResponseCmd(
                notifiedData as BatteryUsage,
                context,
                dataItem,
                callBack.getListCallBack(200)
            )
        } else if (dataMapId == 202) {
            BatteryUsageResponseCmd(
                notifiedData as BatteryUsage,
                context,
                dataItem,
                callBack.getListCallBack(202)
            )
        } else if (dataMapId == 209) {
            // Base info is only logged, no command handles it
            val info = dataMap.get<Any>("data") ?: ""
            Log.i(TAG, "battery base info: $info")
            DefaultCmd()
        } else {
            // Ids 204 to 206 need no BatteryUsage. Any other id, such as 201, gives DefaultCmd.
            when (dataMapId) {
                204 -> {
                    BatteryIssuesResponseCmd(
                        context,
                        dataItem,
                        callBack.getListCallBack(204)
                    )
                }

                205 -> {
                    RestrictAppResponseCmd(
                        context,
                        dataItem,
                        callBack.getListCallBack(205)
                    )
                }

                206 -> {
                    BatterySettingDataResponseCmd(
                        context,
                        dataItem,
                        callBack.getListCallBack(206)
                    )
                }

                else -> {
                    DefaultCmd()
                }
            }
        }
    }
}
