// Stand-in for androidx.wear.watchface's SmallImage (the wear watch-face library is not served by
// any registry): a small image of a complication, an icon or a photo.
package androidx.wear.watchface.complications.data;

import android.graphics.drawable.Icon;

public class SmallImage {
    private final Icon image;
    private final SmallImageType type;

    public SmallImage(Icon image, SmallImageType type) {
        this.image = image;
        this.type = type;
    }

    public Icon getImage() {
        return image;
    }

    public SmallImageType getType() {
        return type;
    }
}
