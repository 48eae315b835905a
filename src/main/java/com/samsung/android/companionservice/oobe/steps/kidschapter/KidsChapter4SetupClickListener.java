/*
 * Forwards a click to one of two static handlers on the kids chapter fragment, handing over the
 * fragment captured at construction together with the clicked view.
 */
package com.samsung.android.companionservice.oobe.steps.kidschapter;

public final class KidsChapter4SetupClickListener implements android.view.View.OnClickListener {
    // Selects which fragment handler this shared listener calls.
    public final int mode;
    public final KidsChapter4SetupFragment fragment;

    public KidsChapter4SetupClickListener(KidsChapter4SetupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Only mode 0 reaches the not-now handler, and any other value, including 2 or a negative
        // number, runs the set-up handler.
        switch (this.mode) {
            case 0:
                KidsChapter4SetupFragment.onNotNowClicked(this.fragment, view);
                return;
            default:
                KidsChapter4SetupFragment.onSetUpClicked(this.fragment, view);
                return;
        }
    }
}
