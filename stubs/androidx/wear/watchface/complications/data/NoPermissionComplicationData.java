// Stand-in for androidx.wear.watchface's NoPermissionComplicationData (the wear watch-face library is not served by any
// registry): the text shown when the face may not read the data source.
package androidx.wear.watchface.complications.data;

public class NoPermissionComplicationData extends ComplicationData {
    private final ComplicationText text;
    private final ComplicationText title;
    private final MonochromaticImage monochromaticImage;

    public NoPermissionComplicationData(ComplicationText text, ComplicationText title, MonochromaticImage monochromaticImage) {
        super(ComplicationType.NO_PERMISSION);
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
