/*
 * Turns a DescriptionContent into display text by passing one of its strings through a Linkifier
 * chosen by the content's type. ForMain passes the full description with a NoLink setting, and
 * ForSummary passes the summary description with an ApplyLink setting.
 */
package com.samsung.android.companionapps.softwareupdate.fumo.whatsnew;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class Description {

    protected final @NonNull Context context;
    protected final @NonNull DescriptionContent content;


    public Description(@NonNull Context context, @NonNull DescriptionContent content) {
        this.context = context;
        this.content = content;
    }


    /**
     * May return null, so callers must handle that case before showing the text.
     */
    @Nullable public abstract CharSequence get();


    public static class ForMain extends Description {

        public ForMain(@NonNull Context context, @NonNull DescriptionContent content) {
            super(context, content);
        }

        @Nullable
        @Override
        public CharSequence get() {
            return Linkifier.get(context, new Linkifier.ActivityLinkifier.NoLink(), content.type()).addLinks(content.description());
        }
    }


    public static class ForSummary extends Description {

        public ForSummary(@NonNull Context context, @NonNull DescriptionContent content) {
            super(context, content);
        }

        @Nullable
        @Override
        public CharSequence get() {
            // A new Linkifier is built on each call, so nothing is kept between calls.
            return Linkifier.get(context, new Linkifier.ActivityLinkifier.ApplyLink(), content.type()).addLinks(content.summaryDescription());
        }
    }
}
