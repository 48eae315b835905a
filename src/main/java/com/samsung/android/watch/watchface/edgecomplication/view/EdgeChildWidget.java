/*
 * Lets one FaceWidget pass its redraw and loading notices to a single target chosen by the
 * constructor. Kind 0 wraps a CurvedTextComplicationViewer; kind 1 wraps an InvalidationListener
 * and is named "SeparatedTreeWidget". Because kind and target are final and set together, each
 * cast in the switches matches the object stored.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.InvalidationListener;
import com.samsung.android.watch.watchface.widget.FaceWidget;

public final class EdgeChildWidget extends FaceWidget {
    public final int kind;
    public final Object target;

    public EdgeChildWidget(CurvedTextComplicationViewer owner) {
        this.kind = 0;
        this.target = owner;
    }

    public EdgeChildWidget(InvalidationListener listener) {
        super("SeparatedTreeWidget");
        this.kind = 1;
        this.target = listener;
    }

    @Override
    public final void invalidate() {
        switch (this.kind) {
            case 0:
                CurvedTextComplicationViewer owner = (CurvedTextComplicationViewer) this.target;
                // While the viewer's addingText flag is set, the bitmap is not rebuilt; the
                // invalidation is dropped, not queued for later.
                if (!owner.addingText) {
                    owner.updateBitmap();
                }
                break;
            // Covers kind 1; any kind other than 0 is treated as a listener here.
            default:
                ((InvalidationListener) this.target).onInvalidate();
                break;
        }
    }

    @Override
    public void reportLoadingStateToParent() {
        switch (this.kind) {
            case 1:
                ((InvalidationListener) this.target).onVisibilityChanged(this.isResourceReadyIncludingChildren());
                break;
            default:
                super.reportLoadingStateToParent();
                break;
        }
    }
}
