// Stand-in for androidx.wear.watchface's MonochromaticImageComplicationData (the wear watch-face
// library is not served by any registry): a complication showing a single-colour icon.
package androidx.wear.watchface.complications.data;

public class MonochromaticImageComplicationData extends ComplicationData {
    private final MonochromaticImage monochromaticImage;

    public MonochromaticImageComplicationData(MonochromaticImage monochromaticImage) {
        super(ComplicationType.MONOCHROMATIC_IMAGE);
        this.monochromaticImage = monochromaticImage;
    }

    public MonochromaticImage getMonochromaticImage() {
        return monochromaticImage;
    }
}
