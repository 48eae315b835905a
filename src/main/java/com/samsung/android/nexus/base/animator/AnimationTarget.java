package com.samsung.android.nexus.base.animator;

/**
 * Marker interface with no members.
 */
public interface AnimationTarget {
}
