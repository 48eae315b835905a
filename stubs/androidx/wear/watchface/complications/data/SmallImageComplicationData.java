// Stand-in for androidx.wear.watchface's SmallImageComplicationData (the wear watch-face library
// is not served by any registry): a complication showing a small image.
package androidx.wear.watchface.complications.data;

public class SmallImageComplicationData extends ComplicationData {
    private final SmallImage smallImage;

    public SmallImageComplicationData(SmallImage smallImage) {
        super(ComplicationType.SMALL_IMAGE);
        this.smallImage = smallImage;
    }

    public SmallImage getSmallImage() {
        return smallImage;
    }
}
