package host;

import com.google.android.gms.wearable.MessageEvent;
import java.nio.charset.StandardCharsets;

/** A message from the watch as the data layer hands it to a listener service: path, sender, UTF-8 text. */
public final class WatchMessage implements MessageEvent {
    private final String path;
    private final String sourceNodeId;
    private final byte[] data;
    private final int requestId;

    private WatchMessage(String path, String sourceNodeId, String data, int requestId) {
        this.path = path;
        this.sourceNodeId = sourceNodeId;
        this.data = data.getBytes(StandardCharsets.UTF_8);
        this.requestId = requestId;
    }

    public static MessageEvent of(String path, String sourceNodeId, String data) {
        return new WatchMessage(path, sourceNodeId, data, 1);
    }

    public static MessageEvent of(String path, String sourceNodeId, String data, int requestId) {
        return new WatchMessage(path, sourceNodeId, data, requestId);
    }

    @Override public byte[] getData() { return data; }
    @Override public String getPath() { return path; }
    @Override public int getRequestId() { return requestId; }
    @Override public String getSourceNodeId() { return sourceNodeId; }
}
