package com.samsung.android.waterplugin.notifications.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.heartplugin.R

/**
 * A thin divider under each app row of the notification app lists but the last.
 */
class AppListItemDecorator(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = context.getColor(R.color.noti_app_list_divider_wp_face)
        strokeWidth = context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount - 1) {
            val y = parent.getChildAt(i).bottom.toFloat()
            canvas.drawLine(left, y, right, y, paint)
        }
    }
}
