package unnamed

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid whose column count follows the list's width: as many columns of [columnWidth] pixels as
 * fit (at least one), worked out again whenever the width changes.
 */
class GridAutofitLayoutManager(context: Context, private val columnWidth: Int) : GridLayoutManager(context, 1) {

    private var lastWidth = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        val available = width - paddingLeft - paddingRight
        if (columnWidth > 0 && available > 0 && available != lastWidth) {
            lastWidth = available
            spanCount = maxOf(1, available / columnWidth)
        }
        super.onLayoutChildren(recycler, state)
    }
}
