// Stand-in for the vendor platform's View.semSetBlurInfo (a framework member no registry serves),
// in the package of its caller. Stock views draw no blur behind them, so the view keeps the
// background its caller set.
@file:JvmName("SemViewBlur")

package com.samsung.android.waterplugin.commonui

import android.view.SemBlurInfo
import android.view.View

@Suppress("UnusedReceiverParameter", "UNUSED_PARAMETER")
fun View.semSetBlurInfo(blurInfo: SemBlurInfo?) {
}
