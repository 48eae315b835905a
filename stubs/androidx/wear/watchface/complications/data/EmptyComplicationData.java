// Stand-in for androidx.wear.watchface's EmptyComplicationData (the wear watch-face library is
// not served by any registry): a slot that shows nothing.
package androidx.wear.watchface.complications.data;

public final class EmptyComplicationData extends ComplicationData {
    public EmptyComplicationData() {
        super(ComplicationType.EMPTY);
    }
}
