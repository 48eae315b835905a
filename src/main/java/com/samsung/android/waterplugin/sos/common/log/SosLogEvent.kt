package com.samsung.android.waterplugin.sos.common.log

/** An SOS screen's event that carries only its name, as the SOS log shows it. */
class SosLogEvent private constructor(@JvmField val event: String) : com.samsung.android.sdk.smp.task.d() {
    companion object {
        /** The phone's "my emergency details" page was opened from the SOS screen. */
        @JvmField
        val OPEN_EMERGENCY_DETAIL = SosLogEvent("OPEN_EMERGENCY_DETAIL")
    }
}
