/*
 * Sets spacing around discovery items by view type. Headers get top and bottom gaps, and other
 * items get a bottom gap unless they are last. Runs of hint items take insets from an optional
 * registered extension, and capsule info cards split a column gap between spans. Dp sizes are
 * converted to pixels once at construction, and every branch is decided per call from the
 * adapter's view types.
 */
package com.samsung.android.bixby.companionui.widget.discovery

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds
import com.samsung.android.bixby.companionui.DimenResources
import com.samsung.android.bixby.companionui.extension.ExtensionRegistry
import com.samsung.android.bixby.companionui.widget.base.BaseItemDecoration
import com.samsung.android.companionapps.bixby.util.WatchDiscoveryHintDecoration

class DiscoverItemDecoration(
    context: Context
) : BaseItemDecoration() {

    private val headerTopMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, context.resources.displayMetrics).toInt()
    private val headerBottomMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, context.resources.displayMetrics).toInt()
    private val itemBottomMargin =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12F, context.resources.displayMetrics).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // Without an adapter no view types are known, so the item gets no offsets.
        val adapter = parent.adapter ?: return
        val viewType = adapter.getItemViewType(position)
        val isLastItem = parent.getChildAdapterPosition(view) == state.itemCount - 1

        if (viewType == CompanionUiLayoutIds.companionui_discover_header) {
            outRect.top = headerTopMargin
            outRect.bottom = headerBottomMargin
        } else if (!isLastItem) {
            // Don't add bottom margin to last item
            outRect.bottom = itemBottomMargin
        }

        if (viewType == CompanionUiLayoutIds.companionui_hint) {
            // This applies only when an extension of this type is registered; otherwise hint items
            // keep only the bottom margin set above.
            val hintDecoration =
                ExtensionRegistry.findExtension(WatchDiscoveryHintDecoration::class) as WatchDiscoveryHintDecoration?
            if (hintDecoration != null) {
                // First and last are judged within a run of consecutive hint items: for types
                // [header, hint, hint, card], position 1 is first but not last, and position 2 is
                // last but not first.
                var isFirstItem = true
                if (position != 0) {
                    val prevPosition = position - 1
                    isFirstItem = prevPosition >= 0 && adapter.getItemViewType(prevPosition) != viewType
                }
                var isLastItem = true
                if (position != adapter.itemCount - 1) {
                    val nextPosition = position + 1
                    isLastItem = nextPosition < adapter.itemCount && adapter.getItemViewType(nextPosition) != viewType
                }

                val context = view.context
                hintDecoration.inset(context, outRect, isFirstItem, isLastItem)
                // When the extension revokes the actionable look, the hint loses its background,
                // padding and click handling.
                if (hintDecoration.revokeActionableDecoration()) {
                    view.background = null
                    view.setPaddingRelative(0, 0, 0, 0)
                    view.setOnClickListener(null)
                }
            }
        }

        if (viewType == CompanionUiLayoutIds.companionui_capsule_info) {
            val layoutManager = parent.layoutManager
            // Span indexes exist only in a staggered grid, so other layout managers leave capsule
            // cards with just the offsets set above.
            if (layoutManager !is StaggeredGridLayoutManager) {
                return
            }
            val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex
            val margin = view.resources
                .getDimensionPixelSize(DimenResources.companionui_capsule_info_span_margin) / 2

            // Cards in span 0 get half the margin on the right, and cards in other spans get half
            // on the left. With two spans and a 16px dimension, the gap between columns is 8 + 8 =
            // 16px and the outer edges get none.
            if (spanIndex == 0) {
                outRect.right = margin
            } else {
                outRect.left = margin
            }
        }
    }
}
