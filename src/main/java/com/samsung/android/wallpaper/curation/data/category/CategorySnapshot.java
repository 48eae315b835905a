package com.samsung.android.wallpaper.curation.data.category;

import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData;
import com.samsung.android.wallpaper.curation.data.base.TagData;

import kotlin.jvm.functions.Function0;

/**
 * Builds a log line lazily when invoked. A null advancedData or a null tag list throws here.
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
        float score = data.score;
        // For example, id 5, score 0.8 and one tag give "    [5] (0.8) [(sky, g, 0.9) ]". No tags
        // gives "    [5] (0.8) []".
        String s = "    [" + this.categoryId + "] (" + score + ")" + " [";
        for (TagData tag : data.tags) {
            String name = tag.name;
            float tagScore = tag.score;
            // Each tag ends with a space, so the closing bracket follows a trailing space.
            s = s + "(" + name + ", " + tag.group + ", " + tagScore + ") ";
        }
        return s + "]";
    }
}
