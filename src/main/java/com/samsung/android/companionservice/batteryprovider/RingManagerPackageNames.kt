/*
 * Holds the single package name of the ring plugin app.
 */
package com.samsung.android.companionservice.batteryprovider

enum class RingManagerPackageNames(val packageName: String) {
    RING("com.samsung.android.ringplugin");
}
