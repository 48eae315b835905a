package com.samsung.android.cmcsetting.listeners;

/** Minified helper: the call and message continuity settings report the call and message continuity's reset action (CmcResetCallbackC) through a(). */
public interface a_2 {
    void a();
}
