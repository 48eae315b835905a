package com.samsung.android.waterplugin.sos.v4.ssemergencycall

import com.samsung.android.waterplugin.sos.common.SOSCallNumberListener

/** The listener types of the emergency SOS call screen (SOS version 4). */
object SosData {
    /** Told the number of a listed emergency number row when it is tapped. */
    fun interface RadioButtonClickListener : SOSCallNumberListener
}
