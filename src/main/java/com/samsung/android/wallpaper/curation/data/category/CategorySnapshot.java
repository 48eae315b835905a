/*
 * Captures a category id and its image analysis data so a Kotlin Function0 can format them into
 * text each time it is invoked.
 */
package com.samsung.android.wallpaper.curation.data.category;

import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData;
import com.samsung.android.wallpaper.curation.data.base.SceneData;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log line lazily when invoked: the image's total score and its scenes. A null
 * advancedData throws here.
 */
public final class CategorySnapshot implements Function0 {
    public final long categoryId;
    public final ImageInfoData advancedData;

    public CategorySnapshot(long categoryId, ImageInfoData advancedData) {
        this.categoryId = categoryId;
        this.advancedData = advancedData;
    }

    @Override
    public final Object invoke() {
        ImageInfoData data = this.advancedData;
        float score = data.getTotalScore();
        // Starts the line as "    [7] (0.85) [" for category 7 with total score 0.85.
        String s = "    [" + this.categoryId + "] (" + score + ")" + " [";
        // Each scene appends "(name, parent, score) " with a trailing space; an empty scene list
        // leaves the bracket empty, ending in " []".
        for (SceneData tag : data.getSceneList()) {
            String name = tag.getSceneName();
            float tagScore = tag.getScore();
            // String concatenation prints a null scene or parent name as "null" rather than
            // throwing.
            s = s + "(" + name + ", " + tag.getParentName() + ", " + tagScore + ") ";
        }
        return s + "]";
    }
}
