/*
 * Sends a click from the who-will-use screen to the fragment's static handler for setting up
 * either for oneself or for a child, passing the stored fragment and the clicked view.
 */
package com.samsung.android.companionservice.oobe.steps.presteps;

public final class SelectWhoToUseClickListener implements android.view.View.OnClickListener {
    // Selects which fragment handler this shared listener calls.
    public final int mode;
    public final SelectWhoToUseSetupFragment fragment;

    public SelectWhoToUseClickListener(SelectWhoToUseSetupFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Mode 0 selects the myself path, and any other mode, such as 1, selects the child path.
        switch (this.mode) {
            case 0:
                SelectWhoToUseSetupFragment.onSetupForMyselfClick(this.fragment, view);
                return;
            default:
                SelectWhoToUseSetupFragment.onSetupForChildClick(this.fragment, view);
                return;
        }
    }
}
