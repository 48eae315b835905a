// Stand-in for androidx.wear.watchface's Renderer (the wear watch-face library is not served by any
// registry): the face's renderer, which draws the face on each frame. Only passed through by the callers.
package androidx.wear.watchface;

public class Renderer {
}
