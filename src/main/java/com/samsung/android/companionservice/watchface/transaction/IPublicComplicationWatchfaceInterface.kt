/*
 * Single callback taking package and class names plus a Boolean flag.
 */
package com.samsung.android.companionservice.watchface.transaction

interface IPublicComplicationWatchfaceInterface {
    fun onCompanionCustomizeComplicationDataReceived(packageName: String, className: String, isEmptyIconExisted: Boolean)
}
