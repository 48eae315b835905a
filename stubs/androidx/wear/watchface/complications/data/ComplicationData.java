// Stand-in for androidx.wear.watchface's ComplicationData (the wear watch-face library is not
// served by any registry): the data a complication slot shows, of one ComplicationType.
package androidx.wear.watchface.complications.data;

public abstract class ComplicationData {
    private final ComplicationType type;

    protected ComplicationData(ComplicationType type) {
        this.type = type;
    }

    public ComplicationType getType() {
        return type;
    }
}
