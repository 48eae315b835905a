package com.samsung.android.plugin.sharedlib.settings.util.android.thread

import android.os.Looper

/**
 * Returns whether current thread is main thread.
 */
fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()
