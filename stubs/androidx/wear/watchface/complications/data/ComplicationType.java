// Stand-in for androidx.wear.watchface's ComplicationType (the wear watch-face library is not
// served by any registry): the kinds of data a complication can carry.
package androidx.wear.watchface.complications.data;

public enum ComplicationType {
    NO_DATA,
    EMPTY,
    NOT_CONFIGURED,
    SHORT_TEXT,
    LONG_TEXT,
    RANGED_VALUE,
    MONOCHROMATIC_IMAGE,
    SMALL_IMAGE,
    NO_PERMISSION
}
