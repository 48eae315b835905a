package host;

import com.google.android.gms.wearable.MessageEvent;
import java.nio.charset.StandardCharsets;

/** A message from the watch as the data layer hands it to a listener service: path, sender, UTF-8 text or bytes. */
public final class WatchMessage implements MessageEvent {
    private final String path;
    private final String sourceNodeId;
    private final byte[] data;
    private final int requestId;

    private WatchMessage(String path, String sourceNodeId, byte[] data, int requestId) {
        this.path = path;
        this.sourceNodeId = sourceNodeId;
        this.data = data;
        this.requestId = requestId;
    }

    public static MessageEvent of(String path, String sourceNodeId, String data) {
        return new WatchMessage(path, sourceNodeId, data.getBytes(StandardCharsets.UTF_8), 1);
    }

    /** A message whose data is bytes, such as a serialized DataMap. */
    public static MessageEvent of(String path, String sourceNodeId, byte[] data) {
        return new WatchMessage(path, sourceNodeId, data, 1);
    }

    public static MessageEvent of(String path, String sourceNodeId, String data, int requestId) {
        return new WatchMessage(path, sourceNodeId, data.getBytes(StandardCharsets.UTF_8), requestId);
    }

    @Override public byte[] getData() { return data; }
    @Override public String getPath() { return path; }
    @Override public int getRequestId() { return requestId; }
    @Override public String getSourceNodeId() { return sourceNodeId; }
}
