/*
 * Holds one restore item's progress percentage, status text and Long timestamp, each possibly
 * null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

data class RestoreItemData(
    val percentage : Int?,
    val status : String?,
    val timeStamp : Long?
)
