/*
 * Callbacks for a swipe in each of four directions; the swiped view may arrive as null.
 */
package com.samsung.android.waterplugin.tipsandusermanual.ui

import android.view.View

interface ITipsSwipeGestureListener {
    fun onSwipeTop(view : View?)
    fun onSwipeLeft(view : View?)
    fun onSwipeRight(view : View?)
    fun onSwipeBottom(view : View?)
}
