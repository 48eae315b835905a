/*
 * Host that BoxComplication adds its viewers to and removes them from.
 */
package com.samsung.android.watch.watchface.heartboxcomplication;

import com.samsung.android.watch.watchface.item.FaceItem;

public interface ComplicationFaceHost {
    void addFaceItem(FaceItem faceItem);

    void removeFaceItem(FaceItem faceItem);
}
