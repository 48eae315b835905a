/*
 * Holds one category's ratio, enabled flag, threshold, visibility and pinned state, and renders
 * them on demand as a one-line text through Kotlin's Function0.
 */
package com.samsung.android.wallpaper.curation.data.category;

import kotlin.jvm.functions.Function0;

/**
 * All fields are final and set once in the constructor, so every invoke call returns the same
 * text.
 */
public final class CategoryState implements Function0 {
    public final long categoryId;
    public final float ratio;
    public final boolean enabled;
    public final float threshold;
    public final boolean visible;
    public final boolean pinned;

    public CategoryState(long categoryId, float ratio, boolean enabled, float threshold, boolean visible, boolean pinned) {
        this.categoryId = categoryId;
        this.ratio = ratio;
        this.enabled = enabled;
        this.threshold = threshold;
        this.visible = visible;
        this.pinned = pinned;
    }

    @Override
    public final Object invoke() {
        // For id 3, ratio 0.5, enabled true, threshold 0.2, visible false and pinned true the
        // result is "    [3] (0.5, true)(0.2, false), true".
        StringBuilder sb = new StringBuilder("    [");
        sb.append(this.categoryId);
        sb.append("] ");
        sb.append("(");
        sb.append(this.ratio);
        sb.append(", ");
        sb.append(this.enabled);
        sb.append(")");
        sb.append("(");
        sb.append(this.threshold);
        sb.append(", ");
        sb.append(this.visible);
        sb.append(")");
        // Pinned follows a comma with no parentheses, unlike the two bracketed pairs before it.
        sb.append(", ");
        sb.append(this.pinned);
        return sb.toString();
    }
}
