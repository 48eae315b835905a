package com.samsung.android.cmcsetting.listeners;

/** Minified helper: a call and message continuity settings listener that is told nothing (CmcEmptyListener). */
public interface b {
}
