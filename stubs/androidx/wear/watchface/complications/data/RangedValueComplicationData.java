// Stand-in for androidx.wear.watchface's RangedValueComplicationData (the wear watch-face library
// is not served by any registry): a value in a range, with an optional text, title and icon.
package androidx.wear.watchface.complications.data;

public class RangedValueComplicationData extends ComplicationData {
    private final float value;
    private final float min;
    private final float max;
    private final ComplicationText text;
    private final ComplicationText title;
    private final MonochromaticImage monochromaticImage;

    public RangedValueComplicationData(float value, float min, float max, ComplicationText text,
            ComplicationText title, MonochromaticImage monochromaticImage) {
        super(ComplicationType.RANGED_VALUE);
        this.value = value;
        this.min = min;
        this.max = max;
        this.text = text;
        this.title = title;
        this.monochromaticImage = monochromaticImage;
    }

    public float getValue() {
        return value;
    }

    public float getMin() {
        return min;
    }

    public float getMax() {
        return max;
    }

    /** Null when there is no text. */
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
