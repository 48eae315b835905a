/*
 * Click handler that sets view descriptions on a name radio and a size radio through
 * WatchAppsUIUtils. The action code decides which radio gets which text.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import android.view.View;
import android.widget.RadioButton;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.utils.UIUtils;
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIUtils;

public final class SortRadioClickListener implements View.OnClickListener {
    public final RadioButton sizeRadio;
    public final AppsMainViewHelper owner;
    public final RadioButton nameRadio;
    /**
     * Code 0 gives nameRadio the sort-by-name text and sizeRadio the sort-by-size text. Any other
     * code gives sizeRadio the sort-by-name text and nameRadio the sort-by-size text.
     */
    public final int action;
    public SortRadioClickListener (RadioButton sizeRadio, AppsMainViewHelper owner, RadioButton nameRadio, int action) {
        this.action = action;
        this.sizeRadio = sizeRadio;
        this.owner = owner;
        this.nameRadio = nameRadio;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Only sizeRadio gates the update, and nameRadio is passed on unchecked.
                if (this.sizeRadio != null) {
                    RadioButton radioButton = nameRadio;
                    RadioButton radioButton2 = sizeRadio;
                    // Both strings are looked up through the UIUtils instance on each click, not
                    // cached at construction.
                    UIUtils uIUtils = UIUtils.INSTANCE;
                    WatchAppsUIUtils.setViewDescription(radioButton, uIUtils.getString(R.string.apps_manage_sort_by_name));
                    WatchAppsUIUtils.setViewDescription(radioButton2, uIUtils.getString(R.string.apps_manage_sort_by_size));
                }

                break;
            default:
                if (this.sizeRadio != null) {
                    RadioButton radioButton = sizeRadio;
                    RadioButton radioButton2 = nameRadio;
                    UIUtils uIUtils = UIUtils.INSTANCE;
                    WatchAppsUIUtils.setViewDescription(radioButton, uIUtils.getString(R.string.apps_manage_sort_by_name));
                    WatchAppsUIUtils.setViewDescription(radioButton2, uIUtils.getString(R.string.apps_manage_sort_by_size));
                }
        }

    }
}
