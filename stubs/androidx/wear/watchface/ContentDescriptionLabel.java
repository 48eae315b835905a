// Stand-in for androidx.wear.watchface's ContentDescriptionLabel (the wear watch-face library is
// not served by any registry): what a screen reader says for an area of the face, and the action a
// tap there runs (may be null). Only held and passed on by the callers.
package androidx.wear.watchface;

import android.app.PendingIntent;
import android.graphics.Rect;

import androidx.wear.watchface.complications.data.ComplicationText;

public class ContentDescriptionLabel {
    private final ComplicationText text;
    private final Rect bounds;
    private final PendingIntent tapAction;

    public ContentDescriptionLabel(ComplicationText text, Rect bounds, PendingIntent tapAction) {
        this.text = text;
        this.bounds = bounds;
        this.tapAction = tapAction;
    }
}
