package com.samsung.android.bixby.companionui.widget.base;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the companion UI's item decorations. Subclasses get each item's adapter position with
 * its offsets (getItemOffsets or applyOffsets, whichever they override), and draw over the laid
 * out children in seslOnDispatchDraw.
 */
public abstract class BaseItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        getItemOffsets(outRect, view, parent, state, parent.getChildAdapterPosition(view));
    }

    /**
     * The offsets of the item at the adapter position (NO_POSITION while it is removed). Only a
     * valid position is handed to applyOffsets, so a removed item gets none from it.
     */
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state, int position) {
        if (position != RecyclerView.NO_POSITION) {
            applyOffsets(outRect, view, parent, state, position);
        }
    }

    public void applyOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state, int position) {
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        seslOnDispatchDraw(c, parent, state);
    }

    /** Draws over the children once they are drawn. */
    public void seslOnDispatchDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
    }
}
