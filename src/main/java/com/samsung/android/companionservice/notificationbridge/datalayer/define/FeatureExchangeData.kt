package com.samsung.android.companionservice.notificationbridge.datalayer.define

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys set the JSON field names. Renaming a property leaves the JSON unchanged;
 * editing a key string does not.
 */
data class FeatureExchangeData(
    @SerializedName("version") var version: String,
    // check voip feature
    @SerializedName("voip") var voip: Boolean,
    // check mute pending call state feature
    @SerializedName("mutePending") var mutePending: Boolean,
    // check multi user feature
    @SerializedName("multiUser") var multiUser: Boolean,
    // check phone active status feature
    @SerializedName("phoneActiveStatus") var phoneActiveStatus: Boolean
)
