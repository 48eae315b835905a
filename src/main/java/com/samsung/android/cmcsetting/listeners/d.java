package com.samsung.android.cmcsetting.listeners;

/** Minified helper: the call and message continuity settings report a refresh of the settings (CmcRefreshCallback) through a(). */
public interface d {
    void a();
}
