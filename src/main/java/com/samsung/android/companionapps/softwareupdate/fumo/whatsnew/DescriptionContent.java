package com.samsung.android.companionapps.softwareupdate.fumo.whatsnew;

import androidx.annotation.Nullable;

/**
 * The what's-new text of one update as the watch sent it: the full description, its summary and
 * the description type. Any of them may be null.
 */
public final class DescriptionContent {
    @Nullable
    private final String description;
    @Nullable
    private final String summaryDescription;
    @Nullable
    private final String type;

    public DescriptionContent(@Nullable String description, @Nullable String summaryDescription, @Nullable String type) {
        this.description = description;
        this.summaryDescription = summaryDescription;
        this.type = type;
    }

    @Nullable
    public String description() {
        return description;
    }

    @Nullable
    public String summaryDescription() {
        return summaryDescription;
    }

    @Nullable
    public String type() {
        return type;
    }
}
