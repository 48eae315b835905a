/*
 * Lays out a right-to-left RecyclerView of three 100-pixel rows in a 1080 by 1000 box. It draws a
 * DividerDecoration built with 100 and 30 onto a bitmap canvas, then reads the bounds left on its
 * lazily created drawable through reflection. The expected bounds start 30 pixels from the left
 * edge and end 100 pixels from the right edge. In RTL, the two constructor numbers therefore land
 * on mirrored sides.
 */
package com.samsung.android.companionapps.musictransfer.ui.list

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import host.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** A list's divider runs from its start inset to its end inset, on the screen's side for each. */
@RunWith(AppTestRunner::class)
class DividerDecorationTest {

    @Test
    fun aRightToLeftListsDividerRunsFromTheEndInsetOnTheLeftToTheStartInsetOnTheRight() {
        val context = RuntimeEnvironment.getApplication()
        val list = object : RecyclerView(context) {
            // The override forces RTL whatever the device locale, which is the only thing that
            // makes the list right-to-left.
            override fun getLayoutDirection(): Int = View.LAYOUT_DIRECTION_RTL
        }
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

            override fun getItemCount(): Int = 3
        }
        // Measured and laid out exactly at 1080 by 1000 before drawing, so three 100-pixel
        // children exist for onDraw to walk.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1000)
        val decoration = DividerDecoration(context, 100, 30)

        // A plain RecyclerView.State is enough here; only the drawn bounds matter.
        decoration.onDraw(Canvas(Bitmap.createBitmap(1080, 1000, Bitmap.Config.ARGB_8888)), list, RecyclerView.State())

        // the divider drawn last, under the second row
        val drawable = DividerDecoration::class.java.getDeclaredField("drawable\$delegate")
            .apply { isAccessible = true }.get(decoration) as Lazy<*>
        // Reading value would create the drawable if onDraw had never used it, and its empty
        // bounds would then fail both checks.
        val bounds = (drawable.value as Drawable).bounds
        assertEquals(30, bounds.left)
        // 1080 - 100 = 980: the right edge stops 100 pixels short of the list's right side.
        assertEquals(1080 - 100, bounds.right)
    }
}
