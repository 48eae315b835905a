// Stand-in for androidx.wear.watchface's MonochromaticImage (the wear watch-face library is not
// served by any registry): a single-colour icon of a complication.
package androidx.wear.watchface.complications.data;

import android.graphics.drawable.Icon;

public class MonochromaticImage {
    private final Icon image;

    public MonochromaticImage(Icon image) {
        this.image = image;
    }

    public Icon getImage() {
        return image;
    }
}
