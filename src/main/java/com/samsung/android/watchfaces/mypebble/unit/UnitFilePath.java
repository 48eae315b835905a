/*
 * Supplies a fixed-size unit image decoded from a file on disk and keeps one string id per index.
 * The path comes from the constructor and can be replaced through setResource. getUnitImage reads
 * the current path on every call, so a new path takes effect on the next call. No tint is applied,
 * unlike the drawable unit.
 */
package com.samsung.android.watchfaces.mypebble.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.samsung.android.watchfaces.util.WFLog;

import java.util.HashMap;

public class UnitFilePath implements IUnit {
    private static final String TAG = "UnitFilePath";
    private final String name;
    private final int width;
    private final int height;
    private String path;
    private Context context;

    HashMap<Integer, String> matchedIdMap = new HashMap<Integer, String>();

    public UnitFilePath(Context context, String name, String path, int width, int height) {
        this.context = context;
        this.name = name;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getMatchedId(int index) {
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
        Bitmap bitmap = BitmapFactory.decodeFile(path, null);
        // decodeFile returns null for a missing or undecodable file; the error is logged and the
        // caller receives null instead of a bitmap.
        if (bitmap == null) {
            WFLog.e(TAG, "failed to decode image file");
            return null;
        }
        // Stretched to exactly width by height with no filtering, so aspect ratio is not
        // preserved.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);

        return scaledBitmap;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isMatchedId(int index, String id) {
        String matchedId = getMatchedId(index);

        // A null id never matches, because equals on a non-null string returns false for null.
        if (matchedId != null && matchedId.equals(id)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setMatchedId(int index, String id) {
        // An index can be set only once; a repeat is logged and ignored, keeping the first id.
        if (!matchedIdMap.containsKey(index)) {
            matchedIdMap.put(index, id);
        } else {
            WFLog.e(TAG, "index is already exist");
        }
    }

    @Override
    public void setResource(String datum) {
        // Only stores the new path; it is not checked until the next getUnitImage call decodes it.
        path = datum;
    }
}
