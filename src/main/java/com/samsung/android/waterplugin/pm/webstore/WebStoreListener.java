package com.samsung.android.waterplugin.pm.webstore;

/**
 * The store page: it is handed the URL (or "timeout" / "unknown") that a store request ends with.
 */
public interface WebStoreListener
{
    void loadUrl(String url);
}
