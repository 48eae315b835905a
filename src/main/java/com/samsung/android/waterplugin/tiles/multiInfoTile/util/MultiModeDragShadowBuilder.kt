/*
 * Builds the drag shadow for tiles (mode 0) and for any other mode, which logs under the edit-apps
 * tag. Both paths draw the default shadow and report the same metrics.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util

import android.graphics.Canvas
import android.graphics.Point
import android.view.View
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.watchapps.common.WALog

/**
 * mode is compared only with TILES; any other value takes the edit-apps branch.
 */
class MultiModeDragShadowBuilder(view: View, private val mode: Int) : View.DragShadowBuilder(view) {
    companion object {
        private const val TILES = 0
    }
    override fun onDrawShadow(canvas: Canvas) {
        when (mode) {
            TILES -> {
                super.onDrawShadow(canvas)
                TLSLog.d("TilesDragShadowBuilder", "[onDrawShadow]")
            }
            else -> {
                super.onDrawShadow(canvas)
                WALog.d("EditAppsDragShadowBuilder", "[onDrawShadow]")
            }
        }
    }

    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        when (mode) {
            TILES -> {
                TLSLog.d("TilesDragShadowBuilder", "[onProvideShadowMetrics]")
                // The base builder holds its view weakly, so it can be null here, and then the out
                // points are left as given.
                val view: View? = view

                if (view != null) {
                    // Shadow matches the view's size; touch point is centered horizontally, three quarters down.
                    outShadowSize.set(view.width, view.height)
                    // The division runs before the multiply: a 120x90 view gives a touch point of
                    // (60, 66), since 90 / 4 is 22 and 22 * 3 is 66.
                    outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 4 * 3)
                } else {
                    TLSLog.e("TilesDragShadowBuilder", "Asked for drag thumb metrics but no view")
                }
            }
            else -> {
                WALog.d("EditAppsDragShadowBuilder", "[onProvideShadowMetrics]")
                val view: View? = view

                if (view != null) {
                    // Shadow matches the view's size; touch point is centered horizontally, three quarters down.
                    outShadowSize.set(view.width, view.height)
                    outShadowTouchPoint.set(outShadowSize.x / 2, outShadowSize.y / 4 * 3)
                } else {
                    WALog.e("EditAppsDragShadowBuilder", "Asked for drag thumb metrics but no view")
                }
            }
        }
    }
}
