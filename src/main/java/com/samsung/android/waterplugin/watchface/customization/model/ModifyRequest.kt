/*
 * Defines a closed set of requests that each describe one change to a watch face's customization,
 * with each case carrying only the data that change needs. Because the class is sealed, a Kotlin
 * `when` over a request can be exhaustive without an else branch.
 */
package com.samsung.android.waterplugin.watchface.customization.model

import java.util.ArrayList

sealed class ModifyRequest {

    data class SkipRedraw(val reason: String) : ModifyRequest()

    data class SetPrivateUserStyle(
        val tabId: String,
        val selectedId: String,
        val subItem: String? = null
    ) : ModifyRequest()

    data class RemoveComplication(val slotId: Int) : ModifyRequest()

    data class SetPublicComplication(val slotId: Int, val componentName: String) : ModifyRequest()

    data class setPrivate(
        val clockCustomizationData: ClockCustomizationData, val isNeedToUpdateFromWatch: Boolean
    ) : ModifyRequest()

    /**
     * Holds both the new and the previous complication selection, so a handler can compare them or
     * undo the previous one.
     */
    data class setComplication(
        val tabId: String,
        val clockCustomizationData: ClockCustomizationData,
        val newSelectedComplication: ComplicationItemData,
        val previousSelectedComplication: ComplicationItemData,
        val subItem: String?,
        val isNeedToUpdateFromWatch: Boolean
    ) : ModifyRequest()

    data class ModifyPrivateData(val customizationData: ClockCustomizationData) : ModifyRequest()

    /**
     * The slot ids to remove are held in a mutable `java.util.ArrayList`, so the list can change
     * after the request is built.
     */
    data class SetSampler(
        val clockCustomizationData: ClockCustomizationData,
        val removeComplicationSlots: ArrayList<Int>,
        val isNeedToUpdateFromWatch: Boolean,
        val tabId: String,
        val selectedId: String,
        val packageName:String,
    ) : ModifyRequest()
}
