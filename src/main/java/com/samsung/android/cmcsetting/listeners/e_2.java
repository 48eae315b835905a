package com.samsung.android.cmcsetting.listeners;

/** Minified helper: the call and message continuity settings report a reset of call and message continuity (CmcResetCallbackB) through a(). */
public interface e_2 {
    void a();
}
