/*
 * Draws the two-tone "duo" color background: two square fill widgets, a canvas layer that paints
 * circles of new colors clipped to each square, and a tinted full-face image. Three notifications
 * drive it: one tints the image, and the left and right duo notifications feed the two fills, with
 * swapDuoColors sending each side's color to the opposite fill when set. Color keys are tracked as
 * an index through SimpleAnalogueDuoColorHelper. addNewCircles advances or keeps that index, flips
 * the swap when the color stays the same, and queues a DuoCircle that onDraw paints. Hiding the
 * item drops all circles and writes the current key back to both sides.
 */
package com.samsung.android.watchfaces.simpleanalogue;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.List;

public class SimpleAnalogueBackgroundItem extends FaceItem implements SimpleAnalogueNotification.ValueChangedListener, CanvasWidget.Callback {

    private static final String ID = "SimpleAnalogBackgroundItem";
    private static final String TAG = "SimpleAnalogBackgroundItem";
    /**
     * Each circle center may move at most this far from its duo center toward a target point; see
     * getNextCircleCenter.
     */
    private static final int DUO_RADIUS = 56;
    private static final PointF DUO_LEFT_CENTER = new PointF(104, 180);
    private static final PointF DUO_RIGHT_CENTER = new PointF(256, 180);
    /**
     * Clip rectangles for the canvas circles; each is centered horizontally on its duo center,
     * e.g. (47 + 161) / 2 = 104 and (199 + 313) / 2 = 256.
     */
    private static final Rect DUO_LEFT_AREA = new Rect(47, 123, 161, 238);
    private static final Rect DUO_RIGHT_AREA = new Rect(199, 123, 313, 238);

    private final SimpleAnalogueNotification noti, duoLeftColorNoti, duoRightColorNoti;
    private CanvasWidget duoColorCanvas;
    private FillColorWidget duoLeftBase, duoRightBase;
    private ImageWidget backgroundImage;
    private Path duoLeftClipPath, duoRightClipPath;
    private Matrix worldInverseMatrix;
    /**
     * When true, the left notification's colors go to the right fill and the right's to the left,
     * both in onValueChanged and in addNewCircles.
     */
    private boolean swapDuoColors = false;
    /**
     * Circles queued by addNewCircles. onDraw paints them in list order, so later entries cover
     * earlier ones. The list is emptied when the item is hidden.
     */
    private final List<DuoCircle> duoCircles = new ArrayList<>();

    /**
     * One queued color change: the clamped centers for both sides, the resolved colors, the key
     * they came from, and the swap state when it was made. keyChanged is false when the index did
     * not move.
     */
    public static class DuoCircle {
        public PointF leftCenter;
        public PointF rightCenter;
        public int leftColor;
        public int rightColor;
        public String colorKey;
        public boolean keyChanged = true;
        public boolean swapDuoColors;
        public float radius;
        public ValueAnimator anim;
    }

    /**
     * Index parsed from the current duo color key; in tracker mode it steps through 1..40 each
     * time a circle is added.
     */
    private int currentColorKeyIndex;
    private boolean isTrackerColor;

    public SimpleAnalogueBackgroundItem(
            @NonNull InstanceContext context,
            Target target,
            SimpleAnalogueNotification noti,
            SimpleAnalogueNotification duoLeftColorNoti,
            SimpleAnalogueNotification duoRightColorNoti) {
        super(context, TAG, target);

        this.noti = noti;
        this.duoLeftColorNoti = duoLeftColorNoti;
        this.duoRightColorNoti = duoRightColorNoti;

        // Only the left notification's key sets the starting index. When it holds the tracker key,
        // both sides are rewritten to the tracker start key, so the index starts inside the
        // regular 1..40 range rather than at the tracker key's 41.
        String key = duoLeftColorNoti.getSelectedKey();
        currentColorKeyIndex = SimpleAnalogueDuoColorHelper.getKeyIndex(key);
        isTrackerColor = SimpleAnalogueDuoColorHelper.isTrackerColor(key);

        if (isTrackerColor) {
            WFLog.i(TAG, "trackerColor is selected!!");
            key = SimpleAnalogueDuoColorHelper.getTrackerColorStartKey();
            currentColorKeyIndex = SimpleAnalogueDuoColorHelper.getKeyIndex(key);
            duoLeftColorNoti.setKey(key);
            duoRightColorNoti.setKey(key);
        }
    }

    /**
     * Registers with all three notifications, then builds the widgets for a 360 by 360 face and
     * seeds each one from its notification's selected value. The clip paths and fill style used by
     * onDraw are prepared only for the NORMAL target.
     */
    @Override
    public void onCreate() {
        noti.addValueChangedListener(this);
        duoLeftColorNoti.addValueChangedListener(this);
        duoRightColorNoti.addValueChangedListener(this);

        duoLeftBase = new FillColorWidget();
        duoLeftBase.setPosition(47, 123);
        duoLeftBase.setSize(114, 114); // (47~161, 123~237)
        duoLeftBase.setColor(duoLeftColorNoti.getKeyValue(duoLeftColorNoti.getSelectedKey()));
        getBaseWidget().add(duoLeftBase);

        duoRightBase = new FillColorWidget();
        duoRightBase.setPosition(199, 123);
        duoRightBase.setSize(114, 114); // (199~313, 123~237)
        duoRightBase.setColor(duoRightColorNoti.getKeyValue(duoRightColorNoti.getSelectedKey()));
        getBaseWidget().add(duoRightBase);

        duoColorCanvas = new CanvasWidget(this);
        duoColorCanvas.setPosition(0, 0);
        duoColorCanvas.setSize(360, 360);
        getBaseWidget().add(duoColorCanvas);

        backgroundImage = new ImageWidget();
        backgroundImage.setPosition(0, 0);
        backgroundImage.setSize(360, 360);

        BitmapLoader bitmapLoader = new BitmapLoader(this.context);
        Bitmap image = bitmapLoader.loadBitmap("Bg/duo_color_bg.png");
        backgroundImage.setImage(image);
        // The image is tinted with the main notification's value, the same value that
        // onValueChanged and setColor later replace.
        backgroundImage.setColor(noti.getKeyValue(noti.getSelectedKey()));
        getBaseWidget().add(backgroundImage);

        if (target == Target.NORMAL) {
            duoLeftClipPath = new Path();
            duoLeftClipPath.addRect(DUO_LEFT_AREA.left, DUO_LEFT_AREA.top, DUO_LEFT_AREA.right, DUO_LEFT_AREA.bottom, Path.Direction.CW);
            duoRightClipPath = new Path();
            duoRightClipPath.addRect(DUO_RIGHT_AREA.left, DUO_RIGHT_AREA.top, DUO_RIGHT_AREA.right, DUO_RIGHT_AREA.bottom, Path.Direction.CW);

            duoColorPaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Undoes the three registrations made in onCreate, so the notifications stop calling into this
     * item.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        noti.delValueChangedListener(this);
        duoLeftColorNoti.delValueChangedListener(this);
        duoRightColorNoti.delValueChangedListener(this);
    }

    /**
     * Needs onCreate to have run, because backgroundImage is created there.
     */
    public void setColor(String color) {
        backgroundImage.setColor(color);
    }

    /**
     * Only flips the flag read by addNewCircles; the stored key index and the notifications are
     * left as they are.
     */
    public void setTrackerColor(boolean found) {
        WFLog.i(TAG, "setTrackerColor [" + isTrackerColor + "]->[" + found + "]");
        isTrackerColor = found;
    }

    /**
     * Later color updates go straight through again, left value to left fill. The fills keep the
     * colors they already show.
     */
    public void clearSwapDuoColors() {
        swapDuoColors = false;
    }

    private void clearAllCircles() {
        for (int i = 0; i < duoCircles.size(); i++) {
            duoCircles.get(i).anim.cancel();
        }
        duoCircles.clear();
    }

    @Override
    public void onValueChanged(String notiId, String newValue, String oldValue) {
        // Dispatches on the notification id. A left-side change also re-reads the key index from
        // the left notification; a right-side change does not. Either one paints the fill chosen
        // by swapDuoColors.
        if (noti.getNotiId().equals(notiId)) {
            backgroundImage.setColor(newValue);
        } else if (duoLeftColorNoti.getNotiId().equals(notiId)) {
            currentColorKeyIndex = SimpleAnalogueDuoColorHelper.getKeyIndex(duoLeftColorNoti.getSelectedKey());
            if (swapDuoColors) {
                duoRightBase.setColor(newValue);
            }
            else {
                duoLeftBase.setColor(newValue);
            }
        } else if (duoRightColorNoti.getNotiId().equals(notiId)) {
            if (swapDuoColors) {
                duoLeftBase.setColor(newValue);
            }
            else {
                duoRightBase.setColor(newValue);
            }
        }
    }

    /**
     * In tracker mode the index advances to the next key, e.g. 40 wraps to 1. Otherwise the index
     * stays, and an unchanged index toggles swapDuoColors so the new circles show the two sides'
     * colors exchanged. Each side's color is looked up under the new key from the notification
     * chosen after that toggle, and each center is pulled toward (x, y) by getNextCircleCenter.
     */
    private void addNewCircles(float x, float y) {
        int newColorKeyIndex = currentColorKeyIndex;
        if (isTrackerColor) {
            newColorKeyIndex = SimpleAnalogueDuoColorHelper.getNextKeyIndex(currentColorKeyIndex);
        }
        String newColorKey = SimpleAnalogueDuoColorHelper.getKey(newColorKeyIndex);
        boolean sameColor = (currentColorKeyIndex == newColorKeyIndex);
        currentColorKeyIndex = newColorKeyIndex;

        if (sameColor) {
            swapDuoColors = !swapDuoColors;
        }

        SimpleAnalogueNotification left = (swapDuoColors) ? duoRightColorNoti : duoLeftColorNoti;
        SimpleAnalogueNotification right = (swapDuoColors) ? duoLeftColorNoti : duoRightColorNoti;

        DuoCircle circle = new DuoCircle();
        PointF targetXY = new PointF(x, y);

        circle.colorKey = newColorKey;
        circle.keyChanged = !sameColor;
        circle.swapDuoColors = swapDuoColors;

        circle.leftCenter = getNextCircleCenter(DUO_LEFT_CENTER, DUO_RADIUS, targetXY);
        circle.leftColor = WatchUtils.parseHexColor(left.getKeyValue(newColorKey));

        circle.rightCenter = getNextCircleCenter(DUO_RIGHT_CENTER, DUO_RADIUS, targetXY);
        circle.rightColor = WatchUtils.parseHexColorWithAlpha(right.getKeyValue(newColorKey));
        duoCircles.add(circle);
    }

    /**
     * Returns the target itself when it lies within radius of the start; otherwise moves from the
     * start toward the target by exactly radius. For start (104, 180), radius 56 and target (204,
     * 180): the vector is (100, 0), len is 100, f is 0.56, and the result is (160, 180).
     */
    private PointF getNextCircleCenter(PointF startXY, float radius, PointF targetXY) {
        float x = targetXY.x - startXY.x;
        float y = targetXY.y - startXY.y;
        PointF targetVector = new PointF(x, y);
        float len = targetVector.length();
        if (len <= radius) {
            // This returns the caller's own object, not a new PointF.
            return targetXY;
        }

        float f = radius / len; // unit vector ratio
        x = startXY.x + (targetVector.x * f);
        y = startXY.y + (targetVector.y * f);
        return new PointF(x, y);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // When hidden, queued circles are dropped and both notifications get the key for the
        // current index, so a swap or tracker step shown by circles ends as one shared key.
        super.onVisibilityChanged(isVisible);
        // Clear old circles
        if(!isVisible) {
            clearAllCircles();
            // Restore the same color on both sides
            String colorKey = SimpleAnalogueDuoColorHelper.getKey(currentColorKeyIndex);
            duoLeftColorNoti.setKey(colorKey);
            duoRightColorNoti.setKey(colorKey);
        }
    }

    // Taps are not handled
    private boolean onTapCommand(int tapType, int x, int y, long eventTime) {
        return false;
    }

    private final Paint duoColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is painted while no circles are queued.
        if (duoCircles.isEmpty()) {
            return;
        }

        // Two passes over the same list. The left pass clips to the left area and uses each
        // circle's left center and color; the right pass does the same for the right. Each save
        // and restore pair keeps one clip from carrying into the other pass or into later drawing.
        // The single path and paint are reused, so path.reset must come before each circle.
        canvas.save();
        canvas.clipPath(duoLeftClipPath);
        for (int i = 0; i < duoCircles.size(); i++) {
            path.reset();
            DuoCircle circle = duoCircles.get(i);
            path.addCircle(circle.leftCenter.x, circle.leftCenter.y, circle.radius, Path.Direction.CW);
            duoColorPaint.setColor(circle.leftColor);
            canvas.drawPath(path, duoColorPaint);
        }
        canvas.restore();

        canvas.save();
        canvas.clipPath(duoRightClipPath);
        for (int i = 0; i < duoCircles.size(); i++) {
            path.reset();
            DuoCircle circle = duoCircles.get(i);
            path.addCircle(circle.rightCenter.x, circle.rightCenter.y, circle.radius, Path.Direction.CW);
            duoColorPaint.setColor(circle.rightColor);
            canvas.drawPath(path, duoColorPaint);
        }
        canvas.restore();
    }
}
