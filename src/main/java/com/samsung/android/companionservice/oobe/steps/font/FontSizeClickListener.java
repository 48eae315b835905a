/*
 * Click listener for the font size step that sends the fragment and clicked view to the bold-text
 * button handler when kind is 0 and to the next handler for any other kind; both handlers are
 * static, so the fragment is passed explicitly.
 */
package com.samsung.android.companionservice.oobe.steps.font;

import android.view.View;

public final class FontSizeClickListener implements View.OnClickListener {
    public final int kind;
    public final FontSizeSetupFragment fragment;

    public FontSizeClickListener(FontSizeSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FontSizeSetupFragment.onBoldTextButtonClicked(this.fragment, view);
                return;
            default:
                FontSizeSetupFragment.onNextClicked(this.fragment, view);
        }
    }
}
