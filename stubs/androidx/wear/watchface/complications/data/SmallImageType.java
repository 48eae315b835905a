// Stand-in for androidx.wear.watchface's SmallImageType (the wear watch-face library is not
// served by any registry): how a small image is shown.
package androidx.wear.watchface.complications.data;

public enum SmallImageType {
    ICON,
    PHOTO
}
