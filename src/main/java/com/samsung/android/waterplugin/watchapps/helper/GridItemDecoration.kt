package com.samsung.android.waterplugin.watchapps.helper

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.heartplugin.R
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenActivity

/**
 * Lays items out in groups of three. The first item of a group is indented on the left and the
 * third on the right. The middle one gets no side offset.
 */
class GridItemDecoration(
    private val firstRowTop: Int,
    staggeredGridLayoutManager: StaggeredGridLayoutManager,
    appsScreenActivity: AppsScreenActivity
) : RecyclerView.ItemDecoration() {

    private val bottomSpacing = 35
    private val rowGap = 6
    /**
     * Already in pixels from resources, so it is used without dpToPx. firstRowTop is also applied
     * as pixels.
     */
    private var firstColumnLeft = appsScreenActivity.resources.getDimensionPixelSize(R.dimen.watch_apps_reorder_item_horizontal_space)

    private fun dpToPx(dp: Int): Int {
        // Truncates rather than rounds: 35dp at density 2.625 is 91.875, so 91px.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position gets -1. -1 % 3 is -1, so it takes the middle-item
        // branch.
        val position = parent.getChildAdapterPosition(view)

        when (position) {
            // The first row keeps the full firstRowTop. Later rows subtract 6dp. The negative 35dp
            // bottom pulls the next row up to overlap.
            0 -> {
                outRect.top = firstRowTop
                outRect.left = firstColumnLeft
                outRect.right = 0
                outRect.bottom = -dpToPx(bottomSpacing)
            }
            1 -> {
                outRect.top = 0
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = 0
            }
            2 -> {
                outRect.top = firstRowTop
                outRect.left = 0
                outRect.right = firstColumnLeft
                outRect.bottom = -dpToPx(bottomSpacing)
            }
            else -> {
                when (position % 3) {
                    0 -> {
                        outRect.top = firstRowTop - dpToPx(rowGap)
                        outRect.left = firstColumnLeft
                        outRect.right = 0
                        outRect.bottom = -dpToPx(bottomSpacing)
                    }
                    2 -> {
                        outRect.top = firstRowTop - dpToPx(rowGap)
                        outRect.left = 0
                        outRect.right = firstColumnLeft
                        outRect.bottom = -dpToPx(bottomSpacing)
                    }
                    else -> {
                        // Middle items after the first row get a 6dp negative top and no other
                        // offset.
                        outRect.top = -dpToPx(rowGap)
                        outRect.left = 0
                        outRect.right = 0
                        outRect.bottom = 0
                    }
                }
            }
        }
    }
}
