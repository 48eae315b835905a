/*
 * Sealed set of jump destinations: the two Samsung Find variants carry a version string (nullable
 * for kids), the other three are singletons.
 */
package com.samsung.android.waterplugin.maininfo.data.model

sealed class FmwJumpingDestination {
    data class ToNormalSamsungFind(
        val sFindVersionName: String
    ) : FmwJumpingDestination()

    data class ToKidsSamsungFind(
        val sFindVersion: String?
    ) : FmwJumpingDestination()

    object ToSmartThingFind : FmwJumpingDestination()
    object ToDefaultFmw : FmwJumpingDestination()
    object NotPossible : FmwJumpingDestination()
}
