package com.samsung.android.cmcsetting.listeners;

/** Minified helper: the call and message continuity settings report a change of the language (CmcLanguageCallback) through a(). */
public interface f_2 {
    void a();
}
