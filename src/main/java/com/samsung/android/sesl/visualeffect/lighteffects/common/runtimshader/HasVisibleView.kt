/*
 * Returns true only when the referenced view is still alive, is VISIBLE itself and sits in a
 * VISIBLE window.
 */
package com.samsung.android.sesl.visualeffect.lighteffects.common.runtimshader

import android.view.View
import java.lang.ref.WeakReference

internal object HasVisibleView : Function1<WeakReference<View>, Boolean> {
    override fun invoke(ref: WeakReference<View>): Boolean {
        val view = ref.get()
        return view != null && view.visibility == View.VISIBLE && ref.get()?.windowVisibility == View.VISIBLE
    }
}
