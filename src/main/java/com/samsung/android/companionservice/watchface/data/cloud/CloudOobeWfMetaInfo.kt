/*
 * Mutable version plus optional entry list, both null until assigned.
 */
package com.samsung.android.companionservice.watchface.data.cloud

data class CloudOobeWfMetaInfo(
    var version: String? = null,
    var wfInfoData: ArrayList<CloudWfInfoData>? = null,
)
