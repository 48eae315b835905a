/*
 * Single callback taking only a package name and a class name.
 */
package com.samsung.android.companionservice.watchface.transaction

interface IPublicStyleWatchfaceInterface {
  fun onCompanionCustomizeStylingDataReceived(packageName: String, className: String)
}
