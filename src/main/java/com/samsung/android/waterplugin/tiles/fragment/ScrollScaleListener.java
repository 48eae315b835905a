/*
 * Keeps tile sizes in step with scrolling. On each scroll change it passes the child at childIndex
 * to TilesFragment.applyScale, with the second argument following the fragment's scaling flag.
 * While scaling is on and focus has moved away from the holder captured at construction, it also
 * walks the children from the first one. It resets each child's scale to 1 and resizes it,
 * stopping when it reaches the fragment's current focused holder. The list, the scale values and
 * the focused holder are read from the fragment on every call.
 */
package com.samsung.android.waterplugin.tiles.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.heartplugin.R;

/**
 * Listener to handle scaling logic when scrolling.
 */
public final class ScrollScaleListener implements ViewTreeObserver.OnScrollChangedListener {
    public final TilesFragment tilesFragment;
    public final int childIndex;
    public final TileViewHolder focusedHolder;

    public ScrollScaleListener(
        TilesFragment tilesFragment,
        int childIndex,
        TileViewHolder focusedHolder) {
        this.tilesFragment = tilesFragment;
        this.childIndex = childIndex;
        this.focusedHolder = focusedHolder;
    }

    @Override
    public void onScrollChanged() {

        if (tilesFragment.scaling) {
            ViewGroup viewGroup = tilesFragment.recyclerView;
            // getChildAt counts only attached children, so childIndex is a position among the
            // views on screen, not an adapter position. An index past those children, or a missing
            // list, yields null.
            View view = viewGroup != null ? viewGroup.getChildAt(childIndex) : null;

            TilesFragment.applyScale(view, true, false);

            // Comparing with the holder captured at construction shows whether another tile has
            // become focused since this listener was made.
            if (focusedHolder != tilesFragment.focusedHolder && tilesFragment.recyclerView != null) {
                int childCount = tilesFragment.recyclerView.getChildCount();
                // Reset every child ahead of the focused one to its unscaled size
                for (int i = 0; i < childCount; i++) {
                    ViewGroup viewGroup1 = tilesFragment.recyclerView;
                    View view1;
                    RecyclerView.ViewHolder viewHolderFoc;

                    view1 = viewGroup1 != null ? viewGroup1.getChildAt(i) : null;

                    if (view1 != null &&
                        tilesFragment.recyclerView != null) {
                        viewHolderFoc = tilesFragment.recyclerView.getChildViewHolder(view1);
                    } else {
                        viewHolderFoc = null;
                    }

                    // Stopping at the focused holder leaves it and every later child untouched. If
                    // the focused holder is not among the children, all of them are reset.
                    if (viewHolderFoc == tilesFragment.focusedHolder) {
                        break;
                    }

                    if(viewHolderFoc != null) {
                        View itemView = viewHolderFoc.itemView;
                        if(itemView != null) {
                            itemView.setScaleX(1.0f);
                        }
                    }

                    if(viewHolderFoc != null) {
                        View itemView = viewHolderFoc.itemView;
                        if (itemView != null) {
                            itemView.setScaleY(1.0f);
                        }
                    }

                    View view2 = (viewHolderFoc != null && viewHolderFoc.itemView != null)
                        ? viewHolderFoc.itemView.findViewById(R.id.scaleView) : null;
                    if (view2 != null) {
                        // The item width and the inner scaleView height are the base size times
                        // the fragment's scale. baseWidth 200 with scale 0.9 gives 180, and the
                        // cast truncates, so 199.5 becomes 199.
                        viewHolderFoc.itemView.getLayoutParams().width =
                            (int) (tilesFragment.baseWidth * tilesFragment.scale);
                        view2.getLayoutParams().height =
                            (int) (tilesFragment.baseHeight * tilesFragment.scale);
                        viewHolderFoc.itemView.invalidate();
                        // forceLayout marks the item so its next layout pass measures it again
                        // with the changed params, and invalidate redraws it with the reset scale.
                        viewHolderFoc.itemView.forceLayout();
                    }
                }
            }
        } else {
            ViewGroup viewGroup = tilesFragment.recyclerView;
            View view = viewGroup != null ? viewGroup.getChildAt(childIndex) : null;
            // With scaling off, the same child is passed with the flag false, and no other child
            // is reset.
            TilesFragment.applyScale(view, false, false);
        }
    }
}
