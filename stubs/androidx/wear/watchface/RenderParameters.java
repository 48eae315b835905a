// Stand-in for androidx.wear.watchface's RenderParameters (the wear watch-face library is not served by any
// registry): how a frame is to be drawn (ambient, highlighted parts). Only passed through by the callers.
package androidx.wear.watchface;

public class RenderParameters {
}
