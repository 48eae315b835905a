/*
 * Builds a Gson-annotated, Serializable copy of a library Complication. The type is matched to
 * SECComplicationType by constant name, and the provider and provider app are wrapped only when
 * present.
 */
package com.samsung.android.companionservice.aidl.watchface.editor.complication

import com.google.android.libraries.wear.companion.watchfaces.editor.complications.Complication
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SECComplication(complication: Complication) : Serializable {
    @SerializedName("type")
    var type: SECComplicationType? = SECComplicationType.valueOf(complication.type.toString())
    @SerializedName("provider")
    var provider: SECComplicationProvider? = null
    @SerializedName("providerApp")
    var providerApp: SECComplicationProviderApp? = null

    /**
     * A null provider or providerApp on the source leaves the matching field null.
     */
    init {
        this.provider = complication.provider?.let { SECComplicationProvider(it) }
        this.providerApp = complication.providerApp?.let { SECComplicationProviderApp(it) }
    }
}
