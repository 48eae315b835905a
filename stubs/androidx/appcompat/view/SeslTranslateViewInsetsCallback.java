// Stand-in for a class of the vendor's fork of appcompat (not served by any registry): moves a
// view up with the keyboard while it animates in or out, by the part of the deferred insets (the
// keyboard) that the persistent ones (system bars) do not already cover.
package androidx.appcompat.view;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;

import java.util.List;

public class SeslTranslateViewInsetsCallback extends WindowInsetsAnimation.Callback {
    private final View view;
    private final int persistentInsetTypes;
    private final int deferredInsetTypes;

    public SeslTranslateViewInsetsCallback(View view, int persistentInsetTypes, int deferredInsetTypes) {
        super(DISPATCH_MODE_STOP);
        this.view = view;
        this.persistentInsetTypes = persistentInsetTypes;
        this.deferredInsetTypes = deferredInsetTypes;
    }

    @Override
    public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
        Insets diff = Insets.subtract(insets.getInsets(deferredInsetTypes),
                insets.getInsets(persistentInsetTypes));
        diff = Insets.max(diff, Insets.NONE);
        view.setTranslationY(diff.top - diff.bottom);
        return insets;
    }

    @Override
    public void onEnd(WindowInsetsAnimation animation) {
        view.setTranslationY(0f);
    }
}
