package com.samsung.android.waterplugin.pm.webstore;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface WebStoreListener
{
}
