/*
 * Wraps one of five WMSearchActivity static calls in a Runnable, chosen by the action code passed
 * at construction, so one class serves several different steps.
 */
package com.samsung.android.waterplugin.searchable.ui;

public final class SearchActivityRunnable implements Runnable {
    public final int action;
    public final WMSearchActivity activity;

    public SearchActivityRunnable(WMSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                WMSearchActivity.focusSearchField(this.activity);
                return;
            case 1:
                WMSearchActivity.clearSearchText(this.activity);
                return;
            case 2:
                WMSearchActivity.updateSuggestions(this.activity);
                return;
            case 3:
                WMSearchActivity.dismissSearch(this.activity);
                return;
            // Codes 0 to 3 each have their own case; 4 and every other value, negatives included,
            // call closeSearch.
            default:
                WMSearchActivity.closeSearch(this.activity);
                return;
        }
    }
}
