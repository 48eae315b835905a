package com.samsung.android.bixby.companionui.widget.marketplace;

/**
 * Interface to be notified if some event happen in search Layout.
 */
public interface SearchEventListener {

    /**
     * Called when query text is submitted.
     *
     * @param query query text.
     */
    void onQueryTextSubmit(String query);

    /**
     * Called when query text is changed.
     *
     * @param text query text.
     */
    void onQueryTextChange(String text);

    /**
     * Called when user clicks the edit text of search layout.
     */
    void onEditorClick();

    /**
     * Called when a IME editor search action is triggered.
     *
     * @param query query text.
     */
    void onEditorSearchAction(String query);

    /**
     * Called when user clicks up button of search.
     */
    void onHomeAsUpClick();

    /**
     * Called when query text exceeds the limit.
     *
     * @param max exceeded text limit.
     */
    void onOverTextLimit(int max);
}
