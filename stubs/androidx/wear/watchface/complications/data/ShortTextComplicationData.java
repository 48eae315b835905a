// Stand-in for androidx.wear.watchface's ShortTextComplicationData (the wear watch-face library is not served by any
// registry): a short text with an optional title and icon.
package androidx.wear.watchface.complications.data;

public class ShortTextComplicationData extends ComplicationData {
    private final ComplicationText text;
    private final ComplicationText title;
    private final MonochromaticImage monochromaticImage;

    public ShortTextComplicationData(ComplicationText text, ComplicationText title, MonochromaticImage monochromaticImage) {
        super(ComplicationType.SHORT_TEXT);
        this.text = text;
        this.title = title;
        this.monochromaticImage = monochromaticImage;
    }

    public ComplicationText getText() {
        return text;
    }

    /** Null when there is no title. */
    public ComplicationText getTitle() {
        return title;
    }

    /** Null when there is no icon. */
    public MonochromaticImage getMonochromaticImage() {
        return monochromaticImage;
    }
}
