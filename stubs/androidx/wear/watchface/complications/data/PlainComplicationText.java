// Stand-in for androidx.wear.watchface's PlainComplicationText (the wear watch-face library is not
// served by any registry): a complication text that never changes.
package androidx.wear.watchface.complications.data;

import android.content.res.Resources;

import java.time.Instant;

public final class PlainComplicationText implements ComplicationText {
    private final CharSequence text;

    private PlainComplicationText(CharSequence text) {
        this.text = text;
    }

    @Override
    public Instant getNextChangeTime(Instant afterInstant) {
        return Instant.MAX;
    }

    @Override
    public CharSequence getTextAt(Resources resources, Instant instant) {
        return text;
    }

    public static final class Builder {
        private final CharSequence text;

        public Builder(CharSequence text) {
            this.text = text;
        }

        public PlainComplicationText build() {
            return new PlainComplicationText(text);
        }
    }
}
