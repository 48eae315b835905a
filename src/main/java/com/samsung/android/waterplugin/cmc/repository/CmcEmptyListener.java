/*
 * Implements listener type b but declares no members of its own.
 */
package com.samsung.android.waterplugin.cmc.repository;

import com.samsung.android.cmcsetting.listeners.b;

public final class CmcEmptyListener implements b {
}
