package com.samsung.android.cmcsetting.listeners;

/** Minified helper: the call and message continuity settings report a change of the registered devices (CmcDeviceCallback) through a(). */
public interface c {
    void a();
}
