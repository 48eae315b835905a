/*
 * Forwards a view click to TTSDeleteLanguageFragment's delete or cancel handler, fixed by the type
 * set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.TTS;

import android.view.View;

public final class TTSDeleteLanguageClickListener implements View.OnClickListener {

    // Selects which fragment callback onClick forwards to
    public final int type;
    public final TTSDeleteLanguageFragment fragment;

    public TTSDeleteLanguageClickListener(TTSDeleteLanguageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 alone reaches onDeleteClicked; any other value, 1 or otherwise, runs
        // onCancelClicked with the clicked view.
        switch (type) {
            case 0:
                TTSDeleteLanguageFragment.onDeleteClicked(fragment, v);
                return;
            default:
                TTSDeleteLanguageFragment.onCancelClicked(fragment, v);
                return;
        }
    }
}
