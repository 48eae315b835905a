// Stand-in for androidx.wear.watchface's LongTextComplicationData (the wear watch-face library is not served by any
// registry): a long text with an optional title and icon.
package androidx.wear.watchface.complications.data;

public class LongTextComplicationData extends ComplicationData {
    private final ComplicationText text;
    private final ComplicationText title;
    private final MonochromaticImage monochromaticImage;

    public LongTextComplicationData(ComplicationText text, ComplicationText title, MonochromaticImage monochromaticImage) {
        super(ComplicationType.LONG_TEXT);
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
