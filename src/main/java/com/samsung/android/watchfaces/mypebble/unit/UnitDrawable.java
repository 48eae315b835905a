/*
 * Produces a drawable resource as a fixed-size unit image, recolored with one color string each
 * time it is built. The resource is chosen by id at construction and can be replaced by resource
 * name through setResource. getUnitImage decodes the resource, scales it, makes it mutable if
 * needed and tints it. A per-index map keeps one id per index: setMatchedId writes it once, and
 * getMatchedId and isMatchedId read it.
 */
package com.samsung.android.watchfaces.mypebble.unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.samsung.android.watchfaces.util.WFLog;

import java.util.HashMap;

public class UnitDrawable implements IUnit {
    private static final String TAG = "UnitDrawable";
    private final String name;
    private final int width;
    private final int height;
    private final String color;
    private int resId;
    private Context context;
    private String path;

    /**
     * Maps an index to the single id recorded for it; entries are never replaced or removed in
     * this class.
     */
    HashMap<Integer, String> matchedIdMap = new HashMap<Integer, String>();

    public UnitDrawable(Context context, String name, int id, int width, int height, String color) {
        this.context = context;
        this.name = name;
        this.resId = id;
        this.width = width;
        this.height = height;
        this.color = color;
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
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Stretches to exactly width by height with filtering off, so the source aspect ratio is
        // not kept.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // A Canvas can only draw into a mutable bitmap, so an immutable result is first copied as
        // ARGB_8888.
        if (!scaledBitmap.isMutable()) {
            scaledBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Paint filterPaint = new Paint();
        // SRC_IN keeps each pixel's alpha and replaces its color, so every visible pixel takes the
        // parsed color; Color.parseColor throws IllegalArgumentException on a string it cannot
        // parse.
        filterPaint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN));
        Canvas canvas = new Canvas(scaledBitmap);
        // Draws the bitmap onto itself through the filter, recoloring it in place before it is
        // returned.
        canvas.drawBitmap(scaledBitmap, 0, 0, filterPaint);

        return scaledBitmap;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public boolean isMatchedId(int index, String id) {
        String matchedId = getMatchedId(index);

        if (matchedId != null && matchedId.equals(id)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setMatchedId(int index, String id) {
        // The first id stored for an index wins; a later call for the same index only logs an
        // error and leaves the stored id.
        if (!matchedIdMap.containsKey(index)) {
            matchedIdMap.put(index, id);
        } else {
            WFLog.e(TAG, "index is already exist");
        }
    }

    @Override
    public void setResource(String datum) {
        // Looks up a drawable by name in this app's package; getIdentifier returns 0 when no
        // resource has that name.
        resId = context.getResources().getIdentifier(datum, "drawable", context.getPackageName());
    }
}
