// Stand-in for a class of the vendor's fork of appcompat (not served by any registry): pads the
// content view by the persistent insets (system bars, cutout) and by the deferred ones (the
// keyboard), following the deferred insets frame by frame while they animate.
package androidx.appcompat.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

public class SeslContentViewInsetsCallback extends WindowInsetsAnimation.Callback
        implements View.OnApplyWindowInsetsListener {
    private final int persistentInsetTypes;
    private final int deferredInsetTypes;
    private View view;
    private WindowInsets lastInsets;
    private boolean deferring;

    public SeslContentViewInsetsCallback(int persistentInsetTypes, int deferredInsetTypes) {
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        this.persistentInsetTypes = persistentInsetTypes;
        this.deferredInsetTypes = deferredInsetTypes;
    }

    private void pad(View target, WindowInsets insets, boolean withDeferred) {
        int types = withDeferred ? (persistentInsetTypes | deferredInsetTypes) : persistentInsetTypes;
        Insets padding = insets.getInsets(types);
        target.setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        view = v;
        lastInsets = insets;
        // While the keyboard animates, onProgress moves the padding; otherwise it is set at once.
        pad(v, insets, !deferring);
        return WindowInsets.CONSUMED;
    }

    @Override
    public void onPrepare(WindowInsetsAnimation animation) {
        if ((animation.getTypeMask() & deferredInsetTypes) != 0) {
            deferring = true;
        }
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
        if (view != null && deferring) {
            pad(view, insets, true);
        }
        return insets;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        if (deferring && (animation.getTypeMask() & deferredInsetTypes) != 0) {
            deferring = false;
            if (view != null && lastInsets != null) {
                view.dispatchApplyWindowInsets(lastInsets);
            }
        }
    }
}
