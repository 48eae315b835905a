/*
 * Packs one of two argument-free preview fragment actions into a Runnable, so the choice of action
 * is fixed when the task is built, not when it runs.
 */
package com.samsung.android.waterplugin.watchface.customization.presentation.fragment;

public final class PreviewTask implements Runnable {
    // Chooses which fragment task is run.
    public final int selector;
    public final WatchFaceCustomizationPreviewFragment fragment;

    public PreviewTask(WatchFaceCustomizationPreviewFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                WatchFaceCustomizationPreviewFragment.refreshPreview(fragment);
                break;
            // Every selector other than 0, such as 1 or -1, runs the layout update.
            default:
                WatchFaceCustomizationPreviewFragment.updatePreviewLayout(fragment);
                break;
        }
    }
}
