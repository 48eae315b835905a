// Stand-in for androidx.wear.watchface's ContentDescriptionLabel (the wear watch-face library is
// not served by any registry): what a screen reader says for an area of the face. Only held and
// passed on by the callers.
package androidx.wear.watchface;

public class ContentDescriptionLabel {
}
