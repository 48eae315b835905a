package host;

import android.net.Uri;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemAsset;
import com.google.android.gms.wearable.DataMap;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A data item that the watch put, as the data layer hands it to a data listener: one changed event. */
public final class WatchDataItem {
    private WatchDataItem() {
    }

    /**
     * The events as the data layer hands them on. The data layer's DataHolder fails the JVM's
     * verifier, so the buffer is made without running its constructor, which reads the holder.
     */
    private static final class Events extends DataEventBuffer {
        List<DataEvent> list;

        Events() {
            super(null);
        }

        @Override
        public Iterator<DataEvent> iterator() {
            return list.iterator();
        }
    }

    public static DataEventBuffer changed(String sourceNodeId, String path, DataMap map) throws Exception {
        DataItem item = new DataItem() {
            @Override public Uri getUri() { return new Uri.Builder().scheme("wear").authority(sourceNodeId).path(path).build(); }
            @Override public byte[] getData() { return map.toByteArray(); }
            @Override public DataItem setData(byte[] data) { return this; }
            @Override public Map<String, DataItemAsset> getAssets() { return Collections.emptyMap(); }
            @Override public DataItem freeze() { return this; }
            @Override public boolean isDataValid() { return true; }
        };
        DataEvent event = new DataEvent() {
            @Override public int getType() { return DataEvent.TYPE_CHANGED; }
            @Override public DataItem getDataItem() { return item; }
            @Override public DataEvent freeze() { return this; }
            @Override public boolean isDataValid() { return true; }
        };
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Events events = (Events) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, Events.class);
        events.list = Collections.singletonList(event);
        return events;
    }
}
