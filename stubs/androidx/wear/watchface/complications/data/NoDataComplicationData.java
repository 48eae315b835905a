// Stand-in for androidx.wear.watchface's NoDataComplicationData (the wear watch-face library is
// not served by any registry): the data source has nothing to show.
package androidx.wear.watchface.complications.data;

public class NoDataComplicationData extends ComplicationData {
    public NoDataComplicationData() {
        super(ComplicationType.NO_DATA);
    }
}
