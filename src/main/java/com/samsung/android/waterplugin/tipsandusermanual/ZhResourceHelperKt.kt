/*
 * Gives views Chinese-aware loading in one call. Each call builds a new ZhResourceHelper from the
 * view's context, so its lazily created Resources are not reused between calls.
 */
package com.samsung.android.waterplugin.tipsandusermanual

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView

fun LottieAnimationView.setAnimationSupportingZh(@RawRes rawId: Int) {
    ZhResourceHelper(context).setAnimation(this, rawId)
}

fun LottieAnimationView.setAnimationSyncSupportingZh(@RawRes rawId: Int) {
    ZhResourceHelper(context).setAnimationSync(this, rawId)
}

fun ImageView.setImageResourceSupportingZh(@DrawableRes resId: Int) {
    ZhResourceHelper(context).setImageResource(this, resId)
}
