package com.samsung.android.sesl.visualeffect.utils

import android.view.View
import java.lang.ref.WeakReference
import java.util.function.Consumer

/**
 * Views held weakly, in the order they were added; a view is held at most once.
 */
class WeakViewArrayList : ArrayList<WeakReference<View>>() {

    fun add(v: View): Boolean {
        if (any { it.get() === v }) {
            return false
        }
        return add(WeakReference(v))
    }

    fun remove(v: View): Boolean = removeIf { it.get() === v }

    /**
     * Skips collected views, whose cleared references stay in the list.
     */
    fun forEachAlive(action: Consumer<in View>) = forEach {
        it.get()?.let { view -> action.accept(view) }
    }

    companion object {
        @JvmStatic
        fun invokeCallback(action: Function1<Any?, *>, obj: Any?) {
            action.invoke(obj)
        }
    }
}
