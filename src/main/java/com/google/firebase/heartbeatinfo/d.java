package com.google.firebase.heartbeatinfo;

import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.item.FaceItem;

/**
 * The edge complication listener the app's code installs under this name once its manager is
 * released: items created after that place nothing on the face.
 */
public final class d implements EdgeComplicationListener {
    @Override
    public void addFaceItem(Position position, FaceItem item) {
    }

    @Override
    public void removeFaceItem(Position position, FaceItem item) {
    }
}
