/*
 * Wraps a list of RestoreItemData with the reply's identifiers and result and reason codes; every
 * field may be null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

data class RestoreItemsResponseBody(
    val data : List<RestoreItemData>?,
    val deviceId : String?,
    val msgId : String?,
    val msgType : Int?,
    val reason : Int?,
    val result : Int?
)
