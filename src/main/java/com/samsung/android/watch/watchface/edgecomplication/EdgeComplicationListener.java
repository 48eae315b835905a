/*
 * Callback for adding or removing a face item at a given position.
 */
package com.samsung.android.watch.watchface.edgecomplication;

import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.item.FaceItem;

public interface EdgeComplicationListener {

    void addFaceItem(Position position, FaceItem item);

    void removeFaceItem(Position position, FaceItem item);
}
