/*
 * Forwards a click on a language row in BixbyLanguageOnDeviceFragment to one of two handlers. Both
 * receive the row's LanguageListItem, the fragment and the clicked view.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.view.View;

import com.samsung.android.companionapps.bixby.ui.settings.data.LanguageListItem;

public final class LanguageItemClickListener implements View.OnClickListener {
    /**
     * Set only by which constructor is used, never by a parameter.
     */
    public final int type;
    public final LanguageListItem languageListItem;
    public final BixbyLanguageOnDeviceFragment fragment;

    /**
     * Item-first argument order selects type 0, the plain item click.
     */
    public LanguageItemClickListener(LanguageListItem languageListItem, BixbyLanguageOnDeviceFragment bixbyLanguageOnDeviceFragment) {
        this.type = 0;
        this.languageListItem = languageListItem;
        this.fragment = bixbyLanguageOnDeviceFragment;
    }

    /**
     * Fragment-first argument order selects type 1, the alternate click, so swapping the arguments
     * at a call site silently changes the handler.
     */
    public LanguageItemClickListener(BixbyLanguageOnDeviceFragment bixbyLanguageOnDeviceFragment, LanguageListItem languageListItem) {
        this.type = 1;
        this.fragment = bixbyLanguageOnDeviceFragment;
        this.languageListItem = languageListItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        LanguageListItem languageListItem = this.languageListItem;
        BixbyLanguageOnDeviceFragment bixbyLanguageOnDeviceFragment = this.fragment;
        // Any type other than 0 reaches the alternate handler, though only 0 and 1 can ever be
        // set.
        switch (i) {
            case 0:
                BixbyLanguageOnDeviceFragment.onItemClick(languageListItem, bixbyLanguageOnDeviceFragment, view);
                return;
            default:
                BixbyLanguageOnDeviceFragment.onItemAlternateClick(languageListItem, bixbyLanguageOnDeviceFragment, view);
                return;
        }
    }
}
