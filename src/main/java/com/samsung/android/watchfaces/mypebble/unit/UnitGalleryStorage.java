/*
 * Represents a unit whose image is named by a gallery image id string rather than a resource or
 * file. It has a fixed size and keeps one recorded string id per index. The image id comes from
 * the constructor and can be replaced through setResource. The per-index map works as in the other
 * units: the first id stored for an index is kept.
 */
package com.samsung.android.watchfaces.mypebble.unit;

import android.content.Context;
import android.graphics.Bitmap;

import com.samsung.android.watchfaces.util.WFLog;

import java.util.HashMap;

public class UnitGalleryStorage implements IUnit {
    private static final String TAG = "UnitGalleryStorage";
    private final String name;
    private final int width;
    private final int height;
    private String imageId;
    private Context context;

    HashMap<Integer, String> matchedIdMap = new HashMap<Integer, String>();

    public UnitGalleryStorage(Context context, String name, String imageId, int width, int height) {
        this.context = context;
        this.name = name;
        this.imageId = imageId;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getMatchedId(int index) {
        // Returns null for an index that was never set, which makes isMatchedId false for that
        // index.
        String matchedId = null;
        if (matchedIdMap.containsKey(index)) {
            matchedId = matchedIdMap.get(index);
        }
        return matchedId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Bitmap getUnitImage() {
        return null;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isMatchedId(int index, String id) {
        String matchedId = getMatchedId(index);

        // A null id argument never matches, since equals on a non-null string returns false for
        // null.
        if (matchedId != null && matchedId.equals(id)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setMatchedId(int index, String id) {
        // A duplicate index is logged and ignored, so the first id stays.
        if (!matchedIdMap.containsKey(index)) {
            matchedIdMap.put(index, id);
        } else {
            WFLog.e(TAG, "index is already exist");
        }
    }

    @Override
    public void setResource(String datum) {
        imageId = datum;
    }
}
