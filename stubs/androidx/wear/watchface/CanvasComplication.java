// Stand-in for androidx.wear.watchface's CanvasComplication (the wear watch-face library is not
// served by any registry): a complication drawn on a Canvas. Holds the members its callers use.
package androidx.wear.watchface;

public interface CanvasComplication {
}
