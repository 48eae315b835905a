/*
 * Snapshots a library ComplicationSlot as a Serializable object holding its bounds, its slot id,
 * its current complication, and one SECComplicationProviderApp per provider app.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.complication

import android.graphics.Rect

import com.google.android.libraries.wear.companion.watchfaces.editor.complications.ComplicationSlot
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SECComplicationSlot(complicationSlot: ComplicationSlot) : Serializable {
    @SerializedName("bounds")
    var bounds: Rect? = complicationSlot.bounds

    @SerializedName("slotId")
    var slotId: Int = complicationSlot.slotId

    @SerializedName("currentComplication")
    var currentComplication: SECComplication? = null

    /**
     * This is initialised in its declaration, which sits above the init block. Kotlin runs
     * initialisers in declaration order, so the list already exists when init adds to it.
     */
    @SerializedName("providerAppCompanions")
    var providerAppCompanions: ArrayList<SECComplicationProviderApp> =
        arrayListOf<SECComplicationProviderApp>()

    init {
        // A slot with no current complication keeps currentComplication null.
        complicationSlot.currentComplication?.let {
            currentComplication = SECComplication(it)
        }
        // The provider apps are appended in the source order.
        complicationSlot.providerApps.forEach {
            providerAppCompanions.add(SECComplicationProviderApp(it))
        }
    }
}
