/*
 * True when this animation appears in TipsAnimation.separatedJsonList.
 */
package com.samsung.android.waterplugin.tipsandusermanual.enums

fun TipsAnimation.isSeparatedJson() = TipsAnimation.separatedJsonList.contains(this)
