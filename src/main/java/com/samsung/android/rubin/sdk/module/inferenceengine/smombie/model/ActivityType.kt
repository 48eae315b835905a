package com.samsung.android.rubin.sdk.module.inferenceengine.smombie.model

/** The activity of a smombie event, stored by name in the provider's activity_type column. */
enum class ActivityType {
    SMOMBIE,
    WALKING,
    FINISH_WALKING,
    UNKNOWN
}
