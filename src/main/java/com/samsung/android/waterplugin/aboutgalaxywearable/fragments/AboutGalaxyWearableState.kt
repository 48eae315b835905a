/*
 * Four states, declared in the order LOADING, FAILED, HAS_UPDATE, LATEST.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.fragments

enum class AboutGalaxyWearableState {
    LOADING,
    FAILED,
    HAS_UPDATE,
    LATEST,
}
