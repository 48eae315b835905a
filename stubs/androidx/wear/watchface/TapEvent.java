// Stand-in for androidx.wear.watchface's TapEvent (the wear watch-face library is not served by
// any registry): a tap on the face. Only held by the callers.
package androidx.wear.watchface;

public class TapEvent {
}
