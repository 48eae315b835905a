package com.samsung.android.waterplugin.ui;

/**
 * Adapter for a pager that loops its pages.
 */

public interface LoopingPagerAdapter {
    /**
     * Returns the real number of pages in the adapter.
     *
     * @return this adapter's page count.
     */
    int getRealCount();
}
