/*
 * Forwards a view click to DeleteLanguageFragment's delete or cancel handler, the choice fixed by
 * the type set at construction.
 */
package com.samsung.android.waterplugin.settings.module.general.Input;

import android.view.View;

public final class DeleteLanguageClickListener implements View.OnClickListener {

    // Selects which fragment callback onClick forwards to
    public final int type;
    public final DeleteLanguageFragment fragment;

    public DeleteLanguageClickListener(DeleteLanguageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only type 0 reaches onDeleteClicked; every other value, such as 1, runs onCancelClicked
        // with the clicked view.
        switch (type) {
            case 0:
                DeleteLanguageFragment.onDeleteClicked(fragment, v);
                return;
            default:
                DeleteLanguageFragment.onCancelClicked(fragment, v);
                return;
        }
    }
}
