/*
 * Empty marker interface for the memory screen UI, with no methods.
 */
package com.samsung.android.waterplugin.watchdevicecare.memory.ui;

public interface MemoryUiListener {
}
