// Stand-in for androidx.wear.watchface's BoundingArc (the wear watch-face library is not served by any
// registry): the arc a complication is laid along. Only passed through by the callers.
package androidx.wear.watchface;

public class BoundingArc {
}
