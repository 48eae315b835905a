/*
 * Suppression reason for a put data item; as a data class, equal fields match the same map key.
 */
package com.samsung.android.waterplugin.settings.module.util.suppressor.item

import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.waterplugin.settings.module.util.suppressor.ResponseSuppressor

data class ByPutDataItem(
    val deviceId: String?,
    val dataItem: DataItemInfo,
    val value: Any?
) : ResponseSuppressor.Reason
