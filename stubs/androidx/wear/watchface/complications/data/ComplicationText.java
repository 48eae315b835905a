// Stand-in for androidx.wear.watchface's ComplicationText (the wear watch-face library is not
// served by any registry): a complication's text that may change over time.
package androidx.wear.watchface.complications.data;

import android.content.res.Resources;

import java.time.Instant;

public interface ComplicationText {
    /** The next instant after afterInstant at which the text changes; Instant.MAX if never. */
    Instant getNextChangeTime(Instant afterInstant);

    /** The text as it reads at the instant. */
    CharSequence getTextAt(Resources resources, Instant instant);
}
