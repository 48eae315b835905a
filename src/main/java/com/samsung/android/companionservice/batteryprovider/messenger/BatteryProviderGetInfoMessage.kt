/*
 * Builds one of two outgoing battery payloads, chosen by a BatteryProviderGetInfoMessageId: the
 * full status response or a shorter active-buds-changed notice. init sets reqId to 1 and picks
 * msgId from the id, then calls getExtraData, which switches on the same id to build extra. The
 * response map holds the phone battery, the last activated bud, a list with one entry per paired
 * buds device, and ring fields. The other map holds only the buds part. All inputs are read in
 * init, so the payload is fixed once the object is built.
 */
package com.samsung.android.companionservice.batteryprovider.messenger

import com.samsung.android.companionservice.batteryprovider.models.BudsBatteryInfo
import com.samsung.android.companionservice.batteryprovider.models.RingBatteryInfo

// Constructor inputs are transient so only msgId, reqId and extra get serialized
class BatteryProviderGetInfoMessage(
    @Transient private val messageId: BatteryProviderGetInfoMessageId,
    @Transient private val phoneBattery: Int,
    @Transient private val phoneBatteryChargingState: Int,
    @Transient private val lastActivatedBud: String,
    @Transient private val lastActivatedRing: String,
    @Transient private val pairedBuds: List<BudsBatteryInfo>,
    @Transient private val ringData: RingBatteryInfo
) {

    companion object {
        @Transient
        val TAG = "BatteryProviderGetInfoMessage"
        @Transient
        val EXT_CAPABILITY = "indicator_battery"
        @Transient
        val MESSAGE_PATH = "/indicator_battery/get_battery_status_data_rsp"
        @Transient
        val MESSAGE_NAME = "get_battery_status_data_rsp"
    }

    val reqId: Int
    val msgId: String
    val extra: Map<String, Any?>

    init {
        reqId = 1
        // Any id other than GET_RESPONSE, which today means only ACTIVE_BUDS_CHANGED, gets the
        // literal "active_buds_changed", which has no constant in the companion.
        msgId = when(messageId) {
            BatteryProviderGetInfoMessageId.GET_RESPONSE -> MESSAGE_NAME
            else -> "active_buds_changed"
        }

        // Constructor properties are assigned before init blocks run, so getExtraData can read
        // messageId and the other inputs here.
        extra = getExtraData()
    }

    /**
     * This when must stay in step with the one for msgId. For example, ACTIVE_BUDS_CHANGED gives
     * msgId "active_buds_changed" and a map with only last_activated_bud and buds_connection_list,
     * so the phone battery, ringData and lastActivatedRing are dropped even though the constructor
     * requires them.
     */
    private fun getExtraData(): Map<String, Any?> = when(messageId) {
        // The buds data comes as a list, while the ring data covers a single ring from ringData,
        // alongside lastActivatedRing.
        BatteryProviderGetInfoMessageId.GET_RESPONSE -> mapOf(
            "mobile_battery_level" to phoneBattery,
            "mobile_battery_charging_state" to phoneBatteryChargingState,
            "last_activated_bud" to lastActivatedBud,
            "buds_connection_list" to ArrayList<Map<String, Any?>>().apply {
                // Entries follow the order of pairedBuds. An empty pairedBuds gives an empty list,
                // and the key is still sent.
                for(bud in pairedBuds) {
                    // Per-device keys here are "address" and "connected", unlike "buds_address"
                    // and "buds_connection_status" in the change indication message.
                    add(mapOf(
                        "address" to bud.budsAddress,
                        "connected" to bud.budsIsConnected,
                        "buds_battery_level" to bud.budsBatteryLevel,
                        "buds_battery_charging_state" to bud.budsChargingStatus,
                        "l_bud_battery_level" to bud.budsLeftBattery,
                        "l_bud_battery_charging_state" to bud.budsLeftChargingStatus,
                        "r_bud_battery_level" to bud.budsRightBattery,
                        "r_bud_battery_charging_state" to bud.budsRightChargingStatus,
                        "c_bud_battery_level" to bud.budsCradleBattery,
                        "c_bud_battery_charging_state" to bud.budsCradleChargingStatus,
                        "buds_name" to bud.budsName
                    ))
                }
            },
            "last_activated_ring" to lastActivatedRing,
            "ring_connection_status" to ringData.ringIsConnected,
            "ring_battery_level" to ringData.ringBattery,
            "ring_battery_charging_state" to ringData.ringChargingStatus,
            "ring_cradle_battery_level" to ringData.ringCradleBattery,
            "ring_cradle_battery_charging_state" to ringData.ringCradleBatteryStatus
        )
        else -> mapOf(
            "last_activated_bud" to lastActivatedBud,
            "buds_connection_list" to ArrayList<Map<String, Any?>>().apply {
                // Same per-buds mapping as the response branch, so a change to the entry keys
                // there needs the same change here.
                for(bud in pairedBuds) {
                    add(mapOf(
                        "address" to bud.budsAddress,
                        "connected" to bud.budsIsConnected,
                        "buds_battery_level" to bud.budsBatteryLevel,
                        "buds_battery_charging_state" to bud.budsChargingStatus,
                        "l_bud_battery_level" to bud.budsLeftBattery,
                        "l_bud_battery_charging_state" to bud.budsLeftChargingStatus,
                        "r_bud_battery_level" to bud.budsRightBattery,
                        "r_bud_battery_charging_state" to bud.budsRightChargingStatus,
                        "c_bud_battery_level" to bud.budsCradleBattery,
                        "c_bud_battery_charging_state" to bud.budsCradleChargingStatus,
                        "buds_name" to bud.budsName
                    ))
                }
            },
        )
    }
}
