package com.samsung.android.nexus.base.animator;

/**
 * Receives a layer animation's progress, its hiding and its end.
 */
public interface AnimationTarget {
    void onAnimatorEnd(LayerAnimation animation);

    void onAnimatorHide(LayerAnimation animation);

    void onAnimatorUpdate(LayerAnimation animation, float value);
}
