/*
 * Lets callers attach a FaceItem to, or detach it from, a given Position.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.item.FaceItem;

public interface FaceItemManager {
    void addFaceItem(Position position, FaceItem faceItem);

    void removeFaceItem(Position position, FaceItem faceItem);
}
