package com.samsung.android.watch.watchface.context;

/**
 * The owner of an {@link InstanceState}.
 */
public final class StateOwner {
}
