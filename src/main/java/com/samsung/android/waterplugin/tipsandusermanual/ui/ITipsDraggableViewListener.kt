/*
 * Drag callbacks for a tips card, split per axis into start, progress and end; TipsDraggableView
 * calls each pair horizontal first and passes the gap from the touch-down point while dragging.
 */
package com.samsung.android.waterplugin.tipsandusermanual.ui

import android.view.View

interface ITipsDraggableViewListener {
    fun onHorizontalDragStarted(tipsCardView: View, tapX: Float)
    fun onHorizontalDragging(tipsCardView: View, itemDragX: Float, gap: Float)
    fun onHorizontalDragEnded(tipsCardView: View, endX: Float)
    fun onVerticalDragStarted(tipsCardView: View, tapY: Float)
    fun onVerticalDragging(tipsCardView: View, itemDragY: Float, gap: Float)
    fun onVerticalDragEnded(tipsCardView: View, endY: Float)
}
