/*
 * Draws a ranged value as a row of dash segments along one edge slot of a watch face, coloured by
 * a gradient. setSliceRange loads the background, line and per-segment tick images for the slot's
 * position from the static asset tables. It then bakes the gradient into them through updateMask
 * and creates the background, progress, tick and arc-text widgets. attachDrawer handles each
 * complication update: it sets the center image and text, and maps the integer part of the value
 * to one tick image, or to the plain line image when the value is outside the range. updateLayout
 * rebuilds the mask for the current colour set and pushes every image and colour back to the
 * widgets through refresh. Until setSliceRange has run, the mask and widget fields are null, so
 * the drawing methods return early or skip their widget work.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import androidx.wear.watchface.ComplicationSlotsManager;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.ContentIdMap;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Slot taps reach onComplicationSlotTapped, whose body is empty. All drawing state lives in the
 * instance fields below, and the static path tables are shared by every instance.
 */
public final class RangedDashValueViewer extends EdgeComplicationWidget implements ComplicationSlotsManager.TapCallback {
    /**
     * Shows the center image. It is created in setSliceRange and is null before that, which makes
     * setCenterImage return without doing anything.
     */
    public ImageWidget backgroundWidget = null;
    /**
     * Last image accepted by setCenterImage. refresh and attachDrawer pass it back in so that it
     * is filtered and tinted again for the current index.
     */
    public Bitmap centerBitmap;
    /**
     * True when the current colour set has exactly one entry. The progress and tick widgets then
     * get that colour through setColor instead of a gradient baked into their bitmaps.
     */
    public boolean singleColor = false;
    public TextWidget textWidget = null;
    /**
     * Given to TextBuilder.pushColor in updateText as the colour for the arc text.
     */
    public final ModelChangeListener viewUpdateListener = new ModelChangeListener(this, 11);
    /**
     * minValue and maxValue hold the range from setSliceRange as floats; they are cast back to int
     * for clamping and list indexing.
     */
    public float maxValue;
    public float minValue;
    /**
     * Last text passed to updateText. It is kept even while no text widget exists, so refresh can
     * draw it later.
     */
    public String text = "";
    /**
     * Number of dash segments, max - min + 1. It picks the tick table entry and bounds the masking
     * loop in updateMask.
     */
    public int sliceCount;
    /**
     * Plain line image shown when no segment is selected; updateMask replaces it with a
     * gradient-coloured copy.
     */
    public Bitmap tickBitmap;
    public ImageWidget tickWidget = null;
    /**
     * One tick image per segment, in the order of the matching tick table entry; updateTickImage
     * reads element currentIndex - min.
     */
    public final ArrayList tickBitmaps = new ArrayList();
    public ImageWidget progressWidget = null;
    /**
     * Starts as the position's background asset and is replaced by a gradient-coloured version
     * each time updateMask rebuilds.
     */
    public Bitmap maskBitmap;
    /**
     * Value currently shown, or noValueIndex. It starts at 0, so a first attachDrawer whose value
     * truncates to 0 counts as unchanged and skips updateTickImage.
     */
    public int currentIndex = 0;
    /**
     * Colour set used for the last mask. It is null until the first updateMask, and that null
     * forces the first rebuild.
     */
    public int[] colors = null;
    /**
     * Set and cleared inside updateMask only, so it is false between calls.
     */
    public boolean needsMaskRebuild = false;
    public final BitmapLoader bitmapLoader;
    /**
     * Filled in the static block: background and line image paths keyed by Position, and tick
     * image arrays keyed by slot id plus slice count.
     */
    public static final HashMap edgeBackgroundPaths;
    public static final HashMap lineImagePaths;
    public static final HashMap tickImagePaths;
    /**
     * Sentinel for a value outside the range. It is boxed and gets unboxed when compared with
     * currentIndex.
     */
    public static final Integer noValueIndex;

    /**
     * Empty body: a tap on the slot changes nothing in this viewer.
     */
    @Override
    public final void onComplicationSlotTapped(int i) {
    }

    static {
        // Background images for each position. setSliceRange passes the looked-up path straight to
        // the loader, so any position it is used with needs an entry here and in the line table.
        HashMap hashMap = new HashMap();
        edgeBackgroundPaths = hashMap;
        hashMap.put(Position.LEFT, "HeartEdge/Edge/edge_progress_bg_left.png");
        hashMap.put(Position.RIGHT, "HeartEdge/Edge/edge_progress_bg_right.png");
        hashMap.put(Position.BOTTOM, "HeartEdge/Edge/edge_progress_bg_bottom.png");
        hashMap.put(Position.TOP_LEFT, "HeartEdge/Edge/Quart/quart_progress_bg_left_top.png");
        hashMap.put(Position.TOP_RIGHT, "HeartEdge/Edge/Quart/quart_progress_bg_right_top.png");
        hashMap.put(Position.BOTTOM_LEFT, "HeartEdge/Edge/Quart/quart_progress_bg_left_bottom.png");
        hashMap.put(Position.BOTTOM_RIGHT, "HeartEdge/Edge/Quart/quart_progress_bg_right_bottom.png");
        hashMap.put(Position.INNER_LEFT, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_left.png");
        hashMap.put(Position.INNER_RIGHT, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_right.png");
        hashMap.put(Position.INNER_BOTTOM, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_bottom.png");
        hashMap.put(Position.INNER_TOP, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_top.png");
        HashMap hashMap2 = new HashMap();
        // Line images, one per position, used as the full track when no segment is selected.
        lineImagePaths = hashMap2;
        hashMap2.put(Position.LEFT, "HeartEdge/Edge/edge_progress_bg_line_left.png");
        hashMap2.put(Position.RIGHT, "HeartEdge/Edge/edge_progress_bg_line_right.png");
        hashMap2.put(Position.BOTTOM, "HeartEdge/Edge/edge_progress_bg_line_bottom.png");
        hashMap2.put(Position.TOP_LEFT, "HeartEdge/Edge/Quart/quart_line_left_top.png");
        hashMap2.put(Position.TOP_RIGHT, "HeartEdge/Edge/Quart/quart_line_right_top.png");
        hashMap2.put(Position.BOTTOM_LEFT, "HeartEdge/Edge/Quart/quart_line_left_bottom.png");
        hashMap2.put(Position.BOTTOM_RIGHT, "HeartEdge/Edge/Quart/quart_line_right_bottom.png");
        hashMap2.put(Position.INNER_LEFT, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_line_left.png");
        hashMap2.put(Position.INNER_RIGHT, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_line_right.png");
        hashMap2.put(Position.INNER_BOTTOM, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_line_bottom.png");
        hashMap2.put(Position.INNER_TOP, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_line_top.png");
        HashMap hashMap3 = new HashMap();
        tickImagePaths = hashMap3;
        // Each key is the slot id followed by the segment count, such as LEFT's slot id then "3",
        // and each array's length equals that count. The arrays for LEFT, RIGHT and the INNER
        // positions list files with the second number descending; BOTTOM, TOP_LEFT, TOP_RIGHT,
        // BOTTOM_LEFT and BOTTOM_RIGHT list them ascending. Element 0 is what updateTickImage
        // shows for the minimum value.
        hashMap3.put(Position.LEFT.getSlotId() + "3", new String[]{"HeartEdge/Edge/edge_progress_3_3_left.png", "HeartEdge/Edge/edge_progress_3_2_left.png", "HeartEdge/Edge/edge_progress_3_1_left.png"});
        hashMap3.put(Position.RIGHT.getSlotId() + "3", new String[]{"HeartEdge/Edge/edge_progress_3_3_right.png", "HeartEdge/Edge/edge_progress_3_2_right.png", "HeartEdge/Edge/edge_progress_3_1_right.png"});
        hashMap3.put(Position.BOTTOM.getSlotId() + "3", new String[]{"HeartEdge/Edge/edge_progress_3_1_bottom.png", "HeartEdge/Edge/edge_progress_3_2_bottom.png", "HeartEdge/Edge/edge_progress_3_3_bottom.png"});
        hashMap3.put(Position.TOP_LEFT.getSlotId() + "3", new String[]{"HeartEdge/Edge/Quart/quart_line_left_top_3_1.png", "HeartEdge/Edge/Quart/quart_line_left_top_3_2.png", "HeartEdge/Edge/Quart/quart_line_left_top_3_3.png"});
        hashMap3.put(Position.TOP_RIGHT.getSlotId() + "3", new String[]{"HeartEdge/Edge/Quart/quart_line_right_top_3_1.png", "HeartEdge/Edge/Quart/quart_line_right_top_3_2.png", "HeartEdge/Edge/Quart/quart_line_right_top_3_3.png"});
        hashMap3.put(Position.BOTTOM_LEFT.getSlotId() + "3", new String[]{"HeartEdge/Edge/Quart/quart_line_left_bottom_3_1.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_3_2.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_3_3.png"});
        hashMap3.put(Position.BOTTOM_RIGHT.getSlotId() + "3", new String[]{"HeartEdge/Edge/Quart/quart_line_right_bottom_3_1.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_3_2.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_3_3.png"});
        hashMap3.put(Position.INNER_LEFT.getSlotId() + "3", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_3_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_2_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_1_left.png"});
        hashMap3.put(Position.INNER_RIGHT.getSlotId() + "3", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_3_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_2_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_1_right.png"});
        hashMap3.put(Position.INNER_BOTTOM.getSlotId() + "3", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_3_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_2_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_1_bottom.png"});
        hashMap3.put(Position.INNER_TOP.getSlotId() + "3", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_3_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_2_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_3_1_top.png"});
        hashMap3.put(Position.LEFT.getSlotId() + "4", new String[]{"HeartEdge/Edge/edge_progress_4_4_left.png", "HeartEdge/Edge/edge_progress_4_3_left.png", "HeartEdge/Edge/edge_progress_4_2_left.png", "HeartEdge/Edge/edge_progress_4_1_left.png"});
        hashMap3.put(Position.RIGHT.getSlotId() + "4", new String[]{"HeartEdge/Edge/edge_progress_4_4_right.png", "HeartEdge/Edge/edge_progress_4_3_right.png", "HeartEdge/Edge/edge_progress_4_2_right.png", "HeartEdge/Edge/edge_progress_4_1_right.png"});
        hashMap3.put(Position.BOTTOM.getSlotId() + "4", new String[]{"HeartEdge/Edge/edge_progress_4_1_bottom.png", "HeartEdge/Edge/edge_progress_4_2_bottom.png", "HeartEdge/Edge/edge_progress_4_3_bottom.png", "HeartEdge/Edge/edge_progress_4_4_bottom.png"});
        hashMap3.put(Position.TOP_LEFT.getSlotId() + "4", new String[]{"HeartEdge/Edge/Quart/quart_line_left_top_4_1.png", "HeartEdge/Edge/Quart/quart_line_left_top_4_2.png", "HeartEdge/Edge/Quart/quart_line_left_top_4_3.png", "HeartEdge/Edge/Quart/quart_line_left_top_4_4.png"});
        hashMap3.put(Position.TOP_RIGHT.getSlotId() + "4", new String[]{"HeartEdge/Edge/Quart/quart_line_right_top_4_1.png", "HeartEdge/Edge/Quart/quart_line_right_top_4_2.png", "HeartEdge/Edge/Quart/quart_line_right_top_4_3.png", "HeartEdge/Edge/Quart/quart_line_right_top_4_4.png"});
        hashMap3.put(Position.BOTTOM_LEFT.getSlotId() + "4", new String[]{"HeartEdge/Edge/Quart/quart_line_left_bottom_4_1.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_4_2.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_4_3.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_4_4.png"});
        hashMap3.put(Position.BOTTOM_RIGHT.getSlotId() + "4", new String[]{"HeartEdge/Edge/Quart/quart_line_right_bottom_4_1.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_4_2.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_4_3.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_4_4.png"});
        hashMap3.put(Position.INNER_LEFT.getSlotId() + "4", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_4_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_3_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_2_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_1_left.png"});
        hashMap3.put(Position.INNER_RIGHT.getSlotId() + "4", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_4_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_3_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_2_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_1_right.png"});
        hashMap3.put(Position.INNER_BOTTOM.getSlotId() + "4", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_4_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_3_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_2_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_1_bottom.png"});
        hashMap3.put(Position.INNER_TOP.getSlotId() + "4", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_4_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_3_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_2_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_4_1_top.png"});
        hashMap3.put(Position.LEFT.getSlotId() + "5", new String[]{"HeartEdge/Edge/edge_progress_5_5_left.png", "HeartEdge/Edge/edge_progress_5_4_left.png", "HeartEdge/Edge/edge_progress_5_3_left.png", "HeartEdge/Edge/edge_progress_5_2_left.png", "HeartEdge/Edge/edge_progress_5_1_left.png"});
        hashMap3.put(Position.RIGHT.getSlotId() + "5", new String[]{"HeartEdge/Edge/edge_progress_5_5_right.png", "HeartEdge/Edge/edge_progress_5_4_right.png", "HeartEdge/Edge/edge_progress_5_3_right.png", "HeartEdge/Edge/edge_progress_5_2_right.png", "HeartEdge/Edge/edge_progress_5_1_right.png"});
        hashMap3.put(Position.BOTTOM.getSlotId() + "5", new String[]{"HeartEdge/Edge/edge_progress_5_1_bottom.png", "HeartEdge/Edge/edge_progress_5_2_bottom.png", "HeartEdge/Edge/edge_progress_5_3_bottom.png", "HeartEdge/Edge/edge_progress_5_4_bottom.png", "HeartEdge/Edge/edge_progress_5_5_bottom.png"});
        hashMap3.put(Position.TOP_LEFT.getSlotId() + "5", new String[]{"HeartEdge/Edge/Quart/quart_line_left_top_5_1.png", "HeartEdge/Edge/Quart/quart_line_left_top_5_2.png", "HeartEdge/Edge/Quart/quart_line_left_top_5_3.png", "HeartEdge/Edge/Quart/quart_line_left_top_5_4.png", "HeartEdge/Edge/Quart/quart_line_left_top_5_5.png"});
        hashMap3.put(Position.TOP_RIGHT.getSlotId() + "5", new String[]{"HeartEdge/Edge/Quart/quart_line_right_top_5_1.png", "HeartEdge/Edge/Quart/quart_line_right_top_5_2.png", "HeartEdge/Edge/Quart/quart_line_right_top_5_3.png", "HeartEdge/Edge/Quart/quart_line_right_top_5_4.png", "HeartEdge/Edge/Quart/quart_line_right_top_5_5.png"});
        hashMap3.put(Position.BOTTOM_LEFT.getSlotId() + "5", new String[]{"HeartEdge/Edge/Quart/quart_line_left_bottom_5_1.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_5_2.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_5_3.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_5_4.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_5_5.png"});
        hashMap3.put(Position.BOTTOM_RIGHT.getSlotId() + "5", new String[]{"HeartEdge/Edge/Quart/quart_line_right_bottom_5_1.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_5_2.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_5_3.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_5_4.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_5_5.png"});
        hashMap3.put(Position.INNER_LEFT.getSlotId() + "5", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_5_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_4_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_3_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_2_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_1_left.png"});
        hashMap3.put(Position.INNER_RIGHT.getSlotId() + "5", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_5_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_4_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_3_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_2_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_1_right.png"});
        hashMap3.put(Position.INNER_BOTTOM.getSlotId() + "5", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_5_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_4_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_3_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_2_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_1_bottom.png"});
        hashMap3.put(Position.INNER_TOP.getSlotId() + "5", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_5_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_4_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_3_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_2_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_5_1_top.png"});
        // Counts 3 to 6 are the only keys, so setSliceRange needs max - min + 1 within that span
        // to find a path array.
        hashMap3.put(Position.LEFT.getSlotId() + "6", new String[]{"HeartEdge/Edge/edge_progress_6_6_left.png", "HeartEdge/Edge/edge_progress_6_5_left.png", "HeartEdge/Edge/edge_progress_6_4_left.png", "HeartEdge/Edge/edge_progress_6_3_left.png", "HeartEdge/Edge/edge_progress_6_2_left.png", "HeartEdge/Edge/edge_progress_6_1_left.png"});
        hashMap3.put(Position.RIGHT.getSlotId() + "6", new String[]{"HeartEdge/Edge/edge_progress_6_6_right.png", "HeartEdge/Edge/edge_progress_6_5_right.png", "HeartEdge/Edge/edge_progress_6_4_right.png", "HeartEdge/Edge/edge_progress_6_3_right.png", "HeartEdge/Edge/edge_progress_6_2_right.png", "HeartEdge/Edge/edge_progress_6_1_right.png"});
        hashMap3.put(Position.BOTTOM.getSlotId() + "6", new String[]{"HeartEdge/Edge/edge_progress_6_1_bottom.png", "HeartEdge/Edge/edge_progress_6_2_bottom.png", "HeartEdge/Edge/edge_progress_6_3_bottom.png", "HeartEdge/Edge/edge_progress_6_4_bottom.png", "HeartEdge/Edge/edge_progress_6_5_bottom.png", "HeartEdge/Edge/edge_progress_6_6_bottom.png"});
        hashMap3.put(Position.TOP_LEFT.getSlotId() + "6", new String[]{"HeartEdge/Edge/Quart/quart_line_left_top_6_1.png", "HeartEdge/Edge/Quart/quart_line_left_top_6_2.png", "HeartEdge/Edge/Quart/quart_line_left_top_6_3.png", "HeartEdge/Edge/Quart/quart_line_left_top_6_4.png", "HeartEdge/Edge/Quart/quart_line_left_top_6_5.png", "HeartEdge/Edge/Quart/quart_line_left_top_6_6.png"});
        hashMap3.put(Position.TOP_RIGHT.getSlotId() + "6", new String[]{"HeartEdge/Edge/Quart/quart_line_right_top_6_1.png", "HeartEdge/Edge/Quart/quart_line_right_top_6_2.png", "HeartEdge/Edge/Quart/quart_line_right_top_6_3.png", "HeartEdge/Edge/Quart/quart_line_right_top_6_4.png", "HeartEdge/Edge/Quart/quart_line_right_top_6_5.png", "HeartEdge/Edge/Quart/quart_line_right_top_6_6.png"});
        hashMap3.put(Position.BOTTOM_LEFT.getSlotId() + "6", new String[]{"HeartEdge/Edge/Quart/quart_line_left_bottom_6_1.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_6_2.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_6_3.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_6_4.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_6_5.png", "HeartEdge/Edge/Quart/quart_line_left_bottom_6_6.png"});
        hashMap3.put(Position.BOTTOM_RIGHT.getSlotId() + "6", new String[]{"HeartEdge/Edge/Quart/quart_line_right_bottom_6_1.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_6_2.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_6_3.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_6_4.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_6_5.png", "HeartEdge/Edge/Quart/quart_line_right_bottom_6_6.png"});
        hashMap3.put(Position.INNER_LEFT.getSlotId() + "6", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_6_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_5_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_4_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_3_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_2_left.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_1_left.png"});
        hashMap3.put(Position.INNER_RIGHT.getSlotId() + "6", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_6_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_5_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_4_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_3_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_2_right.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_1_right.png"});
        hashMap3.put(Position.INNER_BOTTOM.getSlotId() + "6", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_6_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_5_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_4_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_3_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_2_bottom.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_1_bottom.png"});
        hashMap3.put(Position.INNER_TOP.getSlotId() + "6", new String[]{"HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_6_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_5_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_4_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_3_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_2_top.png", "HeartEdge/Edge/Quart_Photo/edge_photo_progress_6_1_top.png"});
        // Compared against currentIndex in attachDrawer and updateTickImage.
        noValueIndex = -1;
    }

    /**
     * Passes a fixed viewer name to the base class. The per-instance loader built here is what
     * setSliceRange uses to load every asset.
     */
    public RangedDashValueViewer(InstanceContext context, Target target, Position position, Content content) {
        super(context, "RangedDashValueComplicationViewer", target, position, content);
        this.bitmapLoader = new BitmapLoader(context);
    }

    // Paints the mask only where the source bitmap has pixels.
    public static Bitmap applyMask(Bitmap mask, Bitmap source) {
        // The result takes the size of source, and mask is drawn at the origin, so any mask pixels
        // beyond the source bounds are dropped.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(source, 0.0f, 0.0f, paint);
        // SRC_IN keeps the alpha of the source already drawn and takes colour from the mask. A
        // half-transparent dash pixel becomes the gradient colour at half alpha, and fully
        // transparent pixels stay empty.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        // Clears the transfer mode on this local paint after the masked draw.
        paint.setXfermode(null);
        return result;
    }

    @Override
    public final void onCreate() {
        // Only the tap filter is set up here; images and widgets are created later by
        // setSliceRange.
        createTapFilter();
    }

    @Override
    public final void updateLayout() {
        // Rebuilds the mask first so that refresh pushes the new bitmaps and colours.
        updateMask();
        refresh();
    }

    @Override
    public final void attachDrawer(ComplicationData2 data) {
        Bitmap bitmap;
        // With an empty path the bitmap carried in the data is used; otherwise the shared cache is
        // tried first and then the asset file.
        if (data.imagePath.isEmpty()) {
            bitmap = data.image;
        } else {
            String path = data.imagePath;
            bitmap = BitmapLoader.getCachedBitmap(WatchUtils.bitmapCache, path);
            // On a cache miss the asset is decoded here and not stored back into the cache. If
            // opening or decoding fails, the trace is printed and bitmap stays null, which clears
            // the center image.
            if (bitmap == null) {
                try (InputStream in = this.context.getAssets().open(path)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // This runs before currentIndex changes, so its tint still uses the previous index; the
        // customized branch below applies it again.
        setCenterImage(bitmap);
        updateText(data.text);
        // The cast truncates toward zero, so 3.7 gives 3 and -0.5 gives 0.
        int index = (int) data.value;
        // Clamping after truncation marks out-of-range values. With min 1 and max 5, value 7
        // clamps to 5, which differs, so it becomes noValueIndex. Value 0.9 truncates to 0 and
        // clamps to 1, so it also becomes noValueIndex.
        if (index != (int) WatchUtils.clampToRange(this.minValue, this.maxValue, index)) {
            index = noValueIndex;
        }

        // The tick image, and for customized slots the center tint and text, are redone only when
        // the shown index actually changes.
        if (this.currentIndex != index) {
            this.currentIndex = index;
            updateTickImage();
            // For customized slots, the center image is applied again so getPrimaryColor sees the
            // new currentIndex. The text is rebuilt for the content kinds the switch map sends to
            // cases 1 to 10. Only cases 1 to 7 get the center image again, and other kinds keep
            // what was drawn above.
            if (isCustomized()) {
                switch (ContentSwitchMap.$SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[this.content.ordinal()]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        setCenterImage(this.centerBitmap);
                }
                switch (ContentSwitchMap.$SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Content[this.content.ordinal()]) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                        updateText(this.text);
                }
            }
        }
    }

    /**
     * Precondition: max - min + 1 must be between 3 and 6 so the tick table has an entry. Each
     * call clears and reloads the tick list and creates new widgets, adding them to the base
     * widget.
     */
    public final void setSliceRange(int min, int max) {
        this.minValue = min;
        this.maxValue = max;
        // Example: min 1 and max 5 give 5 segments and the key slot id + "5".
        this.sliceCount = max - min + 1;
        this.tickBitmaps.clear();

        ArrayList bitmaps = this.tickBitmaps;
        HashMap tickPaths = RangedDashValueViewer.tickImagePaths;
        Position position = this.position;
        String[] paths = (String[]) tickPaths.get(position.getSlotId() + String.valueOf((this.sliceCount)));
        int length = paths.length;
        int i = 0;
        while (i < length) {
            // Each tick asset is copied into a mutable ARGB_8888 bitmap before it is stored in the
            // list.
            bitmaps.add(this.bitmapLoader.loadBitmap(paths[i]).copy(Bitmap.Config.ARGB_8888, true));
            i++;
        }

        // The background asset is kept as loaded, while the line asset is copied into a mutable
        // ARGB_8888 bitmap like the ticks.
        this.maskBitmap = this.bitmapLoader.loadBitmap((String) RangedDashValueViewer.edgeBackgroundPaths.get(position));
        this.tickBitmap = this.bitmapLoader.loadBitmap((String) RangedDashValueViewer.lineImagePaths.get(position)).copy(Bitmap.Config.ARGB_8888, true);
        // updateMask needs maskBitmap set and the tick list full, so it runs after the loads and
        // before refresh hands the images to the widgets.
        updateMask();
        this.backgroundWidget = createImageWidget();
        // Orientation is skipped only for UV_INDEX content on a duo position.
        if (this.content != Content.UV_INDEX || !position.isDuoType()) {
            this.backgroundWidget.setOrientation((Float) ComplicationConstants.ORIENTATIONS.get(position));
        }
        // The progress and tick widgets get the same GEOMETRIES rectangle for the position, so the
        // tick images line up with the faded track image.
        ImageWidget widget = this.progressWidget = WatchFaceUtils.addImageWidget(getBaseWidget(), this.backgroundWidget);
        HashMap geometries = ComplicationConstants.GEOMETRIES;
        widget.setGeometry(((Geometry) geometries.get(position)).x, ((Geometry) geometries.get(position)).y, ((Geometry) geometries.get(position)).width, ((Geometry) geometries.get(position)).height);
        this.tickWidget = WatchFaceUtils.addImageWidget(getBaseWidget(), this.progressWidget);
        this.tickWidget.setGeometry(((Geometry) geometries.get(position)).x, ((Geometry) geometries.get(position)).y, ((Geometry) geometries.get(position)).width, ((Geometry) geometries.get(position)).height);
        getBaseWidget().add(this.tickWidget);

        Point point = ComplicationConstants.center;
        // The text runs along an arc around ComplicationConstants.center, with radius, start
        // angle, sweep and alignment taken from per-position tables. Ellipsis cuts text that is
        // too long for the arc.
        this.textWidget = EdgeComplicationWidget.createTextWidget(WatchUtils.createArcPath(point.x, point.y, (Float) ComplicationConstants.TEXT_RADII.get(position), (Float) ComplicationConstants.TEXT_START_ANGLES.get(position), (Float) ComplicationConstants.TEXT_SWEEP_ANGLES.get(position)), (TextWidget.Align) ComplicationConstants.TEXT_ALIGNS.get(position));
        this.textWidget.setEllipsis(true);
        getBaseWidget().add(this.textWidget);
        // Pushes the first images, colours and stored text into the new widgets.
        refresh();
    }

    public final void updateMask() {
        // maskBitmap is null until setSliceRange, so earlier calls do nothing.
        if (this.maskBitmap != null && this.tickBitmaps != null) {
            int[] currentColors = this.colors;
            Content content = this.content;

            // The main colours are used only in ambient mode and only when they differ from the
            // alt colours; otherwise the alt colours are used.
            if (!Arrays.equals(getAltColors(content), getColors(content)) && isInAmbientMode()) {
                this.colors = getColors(content);
            } else {
                this.colors = getAltColors(content);
            }

            // A rebuild happens on the first call, when the colour count changes, or whenever the
            // new set has more than one colour. [red] to [blue] skips it because tinting then goes
            // through setColor; [red] to [red, blue] rebuilds.
            if (currentColors == null) {
                this.needsMaskRebuild = true;
            } else {
                int length = currentColors.length;
                int[] newColors = this.colors;
                if (length != newColors.length) {
                    this.needsMaskRebuild = true;
                } else {
                    this.needsMaskRebuild = newColors.length > 1;
                }
            }

            this.singleColor = this.colors.length == 1;
            if (this.needsMaskRebuild) {
                this.needsMaskRebuild = false;
                // The gradient canvas matches the current mask bitmap's size.
                int width = this.maskBitmap.getWidth();
                int height = this.maskBitmap.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = androidx.media3.session.legacy.a_2.g(true);
                int[] newColors = this.colors;
                // A fixed span is shared evenly among the colours. With 2 colours, step is
                // 0.0798611.
                float step = 0.15972222f / newColors.length;
                int colorCount = newColors.length;
                float[] positions = new float[colorCount];

                Point centerPoint;
                // Cases 1 to 4 centre the sweep on one corner of the bitmap and shift the stops by
                // a per-case base. In case 1 with 2 colours the stops are 0.6145833 and 0.6944444.
                // SweepGradient stops are fractions of a full turn, measured clockwise from the
                // positive x axis.
                switch (PositionSwitchMap.$SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[this.position.ordinal()]) {
                    case 1:
                        centerPoint = new Point(width, height);
                        for (int j = 0; j < colorCount; j++) {
                            positions[j] = 0.5347222f + (step * (j + 1));
                        }
                        break;
                    case 2:
                        centerPoint = new Point(0, height);
                        for (int j = 0; j < colorCount; j++) {
                            positions[j] = 0.7847222f + (step * (j + 1));
                        }
                        break;
                    case 3:
                        centerPoint = new Point(width, 0);
                        for (int j = 0; j < colorCount; j++) {
                            positions[j] = 0.2847222f + (step * (j + 1));
                        }
                        break;
                    case 4:
                        centerPoint = new Point(0, 0);
                        for (int j = 0; j < colorCount; j++) {
                            positions[j] = 0.034722224f + (step * (j + 1));
                        }
                        break;
                    default:
                        // Other positions centre the sweep on the bitmap and spread the stops
                        // evenly from 0 to 0.11. With 3 colours they are 0, 0.055 and 0.11. With
                        // one colour the stops are not used, because the paint gets a plain colour
                        // below.
                        centerPoint = new Point(width / 2, height / 2);
                        colorCount = this.colors.length;
                        float offset = 0.11f / (colorCount - 1);
                        positions = new float[colorCount];
                        for (int j = 0; j < colorCount; j++) {
                            positions[j] = offset * j;
                        }
                        break;
                }

                // With a single colour the mask is painted opaque white, so the masked bitmaps
                // keep only their shape and the widgets supply the tint.
                if (this.colors.length > 1) {
                    paint.setShader(new SweepGradient((float) centerPoint.x, (float) centerPoint.y, this.colors, positions));
                } else {
                    paint.setColor(-1);
                }

                // For trio and inner positions the canvas is rotated by the slot's start angle
                // plus sweep plus gradient offset from ComplicationConstants, turning the gradient
                // to match the slot's arc.
                if (this.position.isTrioType() || this.position.isInnerType()) {
                    canvas.save();
                    Position position = this.position;
                    float startAngle = ((Float) ComplicationConstants.START_ANGLES.get(position)) + ((Float) ComplicationConstants.SWEEP_ANGLES.get(position)) + ((Float) ComplicationConstants.GRADIENT_ANGLE_OFFSETS.get(position));
                    // LEFT and INNER_LEFT are mirrored vertically about the centre and the angle
                    // is negated, so their gradient runs the opposite way.
                    if (this.position == Position.LEFT || this.position == Position.INNER_LEFT) {
                        canvas.scale(1.0f, -1.0f, (float) centerPoint.x, (float) centerPoint.y);
                        startAngle *= -1.0f;
                    }

                    canvas.rotate(startAngle, (float) centerPoint.x, (float) centerPoint.y);
                    canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, paint);
                    canvas.restore();
                } else {
                    canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, paint);
                }

                // The mask is written as a PNG named after the selection id in the cache directory
                // and replaced on each rebuild. A write failure is only logged, and masking
                // continues.
                File maskFile = new File(this.context.getCacheDir(), this.position.getSelectionId() + ".png");
                try (FileOutputStream fos = new FileOutputStream(maskFile)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                } catch (IOException e) {
                    AppLog.logException("RangedDashValueComplicationViewer", "failed to create file:" + maskFile.getName(), e);
                }

                // Re-masking an already masked bitmap keeps its alpha and replaces its colour, so
                // repeated rebuilds do not stack colours.
                this.maskBitmap = RangedDashValueViewer.applyMask(bitmap, this.maskBitmap);
                this.tickBitmap = RangedDashValueViewer.applyMask(bitmap, this.tickBitmap);

                // The table array length equals sliceCount, so this covers every element of
                // tickBitmaps.
                int sliceCount = this.sliceCount;
                int k = 0;
                while (k < sliceCount) {
                    this.tickBitmaps.set(k, RangedDashValueViewer.applyMask(bitmap, (Bitmap) this.tickBitmaps.get(k)));
                    k++;
                }
            }
        }
    }

    /**
     * The text is stored before the widget check, so text set before setSliceRange is drawn once
     * refresh runs.
     */
    public final void updateText(String str) {
        this.text = str;
        if (this.textWidget != null) {
            // Builds one span: a bold face at weight 600 and size 18, the listener as colour, a
            // second typeface node chosen by position, then the string. The span and node are
            // closed in that order.
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createFaceNode(600, 18.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 18.0f));
            builder.pushColor(this.viewUpdateListener);
            builder.pushTypeface(com.bumptech.glide.f_2.y(this.position));
            builder.append(str);
            builder.closeSpan();
            builder.closeNode();
            TextNodeArray nodes = new TextNodeArray(builder);
            this.textWidget.setTextNodes(nodes);
        }
    }

    public final void refresh() {
        // Applies the stored center image again, so its tint follows the current index.
        setCenterImage(this.centerBitmap);
        FaceWidget progress = this.progressWidget;
        if (progress != null) {
            // The progress widget shows the whole masked track at 13% opacity beneath the selected
            // segment.
            progress.setAlpha(0.13f);
            this.progressWidget.setImage(this.maskBitmap);
            // One colour means tinting the white-masked image; several mean the gradient is in the
            // bitmap, so the tint is white (-1).
            if (this.singleColor) {
                this.progressWidget.setColor(this.colors[0]);
            } else {
                this.progressWidget.setColor(-1);
            }
        }

        updateTickImage();
        updateText(text);
    }

    /**
     * Picks the tick image for currentIndex and pushes it, with the matching tint, to the tick
     * widget.
     */
    public final void updateTickImage() {
        if (this.tickWidget == null) {
            return;
        }

        Bitmap bitmap;
        // With min 1 and currentIndex 3, the list element at 2 is shown. noValueIndex, or an index
        // below min such as the initial 0 when min is 1, shows the plain line image instead.
        if (this.currentIndex != noValueIndex) {
            int i = this.currentIndex;
            float min = this.minValue;
            if (i - (int) min >= 0) {
                bitmap = (Bitmap) this.tickBitmaps.get(i - (int) min);
            } else {
                bitmap = this.tickBitmap;
            }
        } else {
            bitmap = this.tickBitmap;
        }

        this.tickWidget.setImage(bitmap);
        // Uses the same tint rule as the progress widget in refresh.
        if (this.singleColor) {
            this.tickWidget.setColor(this.colors[0]);
        } else {
            this.tickWidget.setColor(-1);
        }
    }

    public final void setCenterImage(Bitmap bitmap) {
        // Before setSliceRange the image is dropped and centerBitmap is not updated.
        if (this.backgroundWidget == null) {
            return;
        }
        this.centerBitmap = bitmap;
        // Live content that is not customized is flattened to an opaque white silhouette that
        // keeps the image's alpha. The widget colour set below then tints it.
        if (ContentIdMap.isLiveContent(this.content) && !isCustomized()) {
            if (bitmap == null) {
                // A null image is logged and the widget is cleared.
                AppLog.log("ClearColorImageFilter", "bitmap is null");
                bitmap = null;
            } else {
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight()), paint);
                bitmap = result;
            }
        }
        this.backgroundWidget.setImage(bitmap);
        // The tint comes from the offset currentIndex - min. With min 1 and index 3 that is 2;
        // with noValueIndex and min 1 it is -2.
        this.backgroundWidget.setColor(getPrimaryColor(currentIndex - (int) minValue));
    }
}
