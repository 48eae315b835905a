// Stand-in for androidx.wear.watchface's ComplicationData (the wear watch-face library is not
// served by any registry): the data a complication slot shows, of one ComplicationType, with the
// data source that sent it and the action a tap runs (both may be null).
package androidx.wear.watchface.complications.data;

import android.app.PendingIntent;
import android.content.ComponentName;

public abstract class ComplicationData {
    private final ComplicationType type;
    private final ComponentName dataSource;
    private final PendingIntent tapAction;

    protected ComplicationData(ComplicationType type) {
        this(type, null, null);
    }

    protected ComplicationData(ComplicationType type, ComponentName dataSource, PendingIntent tapAction) {
        this.type = type;
        this.dataSource = dataSource;
        this.tapAction = tapAction;
    }

    public ComplicationType getType() {
        return type;
    }

    public ComponentName getDataSource() {
        return dataSource;
    }

    public PendingIntent getTapAction() {
        return tapAction;
    }
}
