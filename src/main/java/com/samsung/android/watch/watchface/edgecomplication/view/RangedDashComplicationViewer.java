/*
 * Draws a ranged complication as a dashed arc around one edge position: a tinted icon, a faint
 * track, a progress bitmap revealed through a pie-shaped clip, and value text laid along an arc.
 * The constructor loads the position's background and line bitmaps, tints them in updateGradient,
 * stacks the widgets on the base widget, then calls updateWidgets. attachDrawer takes new data
 * (image, text and a value clamped to 0..100) and rebuilds the clip only when the value changes.
 * updateGradient writes colors, singleColor and the tinted bitmaps that updateWidgets reads, so
 * updateLayout runs it first.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import androidx.wear.watchface.ComplicationSlotsManager;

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
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.RenderClipWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

public final class RangedDashComplicationViewer extends EdgeComplicationWidget implements ComplicationSlotsManager.TapCallback {
    public ImageWidget backgroundWidget = null;
    public TextWidget valueTextWidget = null;
    public Bitmap progressBgBitmap;
    public Bitmap progressLineBitmap;
    public ImageWidget shadowWidget = null;
    public ImageWidget lineWidget = null;
    public RenderClipWidget clipWidget = null;
    public ImageWidget progressWidget = null;
    /**
     * Denominator for the clip fraction; attachDrawer resets it to 100, so values are read as
     * percentages.
     */
    public float maxValue = 100.0f;
    /**
     * Last clamped value, kept so attachDrawer can skip rebuilding the clip when it is unchanged.
     */
    public float progressValue = 100.0f;
    public String valueText = "";
    /**
     * Palette chosen by the last updateGradient; it is null until the first call and compared
     * against the new palette on each call.
     */
    public int[] colors = null;
    public boolean gradientChanged = false;
    /**
     * When true, widgets are tinted with colors[0]; otherwise they get white so the baked-in
     * gradient pixels show unchanged.
     */
    public boolean singleColor = false;
    /**
     * Passed to TextBuilder.pushColor as the color source for the value text.
     */
    public final ModelChangeListener textColorSource = new ModelChangeListener(this, 10);
    /**
     * Last bitmap given to setImageBitmap, re-applied by updateWidgets after a layout change.
     */
    public Bitmap iconBitmap;

    /**
     * Background image path for each of the eleven positions; a position not listed here looks up
     * a null path.
     */
    public static final HashMap PROGRESS_BG_PATHS = new HashMap();

    static {
        Position position = Position.LEFT;
        PROGRESS_BG_PATHS.put(position, "HeartEdge/Edge/edge_progress_bg_left.png");
        Position position2 = Position.RIGHT;
        PROGRESS_BG_PATHS.put(position2, "HeartEdge/Edge/edge_progress_bg_right.png");
        Position position3 = Position.BOTTOM;
        PROGRESS_BG_PATHS.put(position3, "HeartEdge/Edge/edge_progress_bg_bottom.png");
        Position position4 = Position.TOP_LEFT;
        PROGRESS_BG_PATHS.put(position4, "HeartEdge/Edge/Quart/quart_progress_bg_left_top.png");
        Position position5 = Position.TOP_RIGHT;
        PROGRESS_BG_PATHS.put(position5, "HeartEdge/Edge/Quart/quart_progress_bg_right_top.png");
        Position position6 = Position.BOTTOM_LEFT;
        PROGRESS_BG_PATHS.put(position6, "HeartEdge/Edge/Quart/quart_progress_bg_left_bottom.png");
        Position position7 = Position.BOTTOM_RIGHT;
        PROGRESS_BG_PATHS.put(position7, "HeartEdge/Edge/Quart/quart_progress_bg_right_bottom.png");
        Position position8 = Position.INNER_LEFT;
        PROGRESS_BG_PATHS.put(position8, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_left.png");
        Position position9 = Position.INNER_RIGHT;
        PROGRESS_BG_PATHS.put(position9, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_right.png");
        Position position10 = Position.INNER_BOTTOM;
        PROGRESS_BG_PATHS.put(position10, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_bottom.png");
        Position position11 = Position.INNER_TOP;
        PROGRESS_BG_PATHS.put(position11, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_top.png");
    }

    /**
     * Line image paths, keyed by the same eleven positions as the background map.
     */
    public static final HashMap PROGRESS_LINE_PATHS = new HashMap();

    static {
        PROGRESS_LINE_PATHS.put(Position.LEFT, "HeartEdge/Edge/edge_progress_bg_line_left.png");
        PROGRESS_LINE_PATHS.put(Position.RIGHT, "HeartEdge/Edge/edge_progress_bg_line_right.png");
        PROGRESS_LINE_PATHS.put(Position.BOTTOM, "HeartEdge/Edge/edge_progress_bg_line_bottom.png");
        PROGRESS_LINE_PATHS.put(Position.TOP_LEFT, "HeartEdge/Edge/Quart/quart_line_left_top.png");
        PROGRESS_LINE_PATHS.put(Position.TOP_RIGHT, "HeartEdge/Edge/Quart/quart_line_right_top.png");
        PROGRESS_LINE_PATHS.put(Position.BOTTOM_LEFT, "HeartEdge/Edge/Quart/quart_line_left_bottom.png");
        PROGRESS_LINE_PATHS.put(Position.BOTTOM_RIGHT, "HeartEdge/Edge/Quart/quart_line_right_bottom.png");
        PROGRESS_LINE_PATHS.put(Position.INNER_LEFT, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_line_left.png");
        PROGRESS_LINE_PATHS.put(Position.INNER_RIGHT, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_line_right.png");
        PROGRESS_LINE_PATHS.put(Position.INNER_BOTTOM, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_line_bottom.png");
        PROGRESS_LINE_PATHS.put(Position.INNER_TOP, "HeartEdge/Edge/Quart_Photo/edge_photo_progress_bg_line_top.png");
    }

    // Draws the mask only where the bitmap has pixels.
    public static Bitmap applyMask(Bitmap mask, Bitmap bitmap) {
        // The result is as large as bitmap; bitmap is drawn first so its alpha becomes the
        // destination the mask is blended into.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        // With SRC_IN the mask's colors are kept only where bitmap already has alpha, so the
        // output is the mask's colors cut to bitmap's shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return createBitmap;
    }

    /**
     * Position picks the images, angles and geometry from the lookup tables; content selects the
     * palettes used in updateGradient.
     */
    public RangedDashComplicationViewer(InstanceContext instanceContext, Target target, Position position, Content content) {
        super(instanceContext, "RangedDash2ValueComplicationViewer", target, position, content);
        Bitmap bitmap;
        String progressBgPath = (String) PROGRESS_BG_PATHS.get(position);
        // An image under the base directory takes precedence; the bundled asset is read only when
        // that load returns null.
        Bitmap loadBitmapFromPath = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, progressBgPath);
        if (loadBitmapFromPath == null) {
            try (InputStream in = instanceContext.getAssets().open(progressBgPath)) {
                loadBitmapFromPath = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // If the asset also fails, progressBgBitmap stays null and updateGradient skips
                // tinting.
                e.printStackTrace();
            }
        }
        this.progressBgBitmap = loadBitmapFromPath;
        String progressLinePath = (String) PROGRESS_LINE_PATHS.get(position);
        Bitmap loadBitmapFromPath2 = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, progressLinePath);
        if (loadBitmapFromPath2 == null) {
            try (InputStream in = instanceContext.getAssets().open(progressLinePath)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e2) {
                e2.printStackTrace();
                bitmap = loadBitmapFromPath2;
            }
        } else {
            bitmap = loadBitmapFromPath2;
        }
        // A mutable ARGB_8888 copy is kept so later masking works on its own bitmap rather than on
        // the loaded one.
        this.progressLineBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Tinting runs before any widget exists, so the bitmaps are already colored when
        // updateWidgets hands them to the widgets.
        updateGradient();
        this.backgroundWidget = createImageWidget();
        this.backgroundWidget.setOrientation(((Float) ComplicationConstants.ORIENTATIONS.get(this.position)).floatValue());
        this.shadowWidget = WatchFaceUtils.addImageWidget(getBaseWidget(), this.backgroundWidget);
        // The shadow, line and progress widgets all share the position's geometry, so the track
        // and progress overlap exactly.
        this.shadowWidget.setGeometry(((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).x, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).y, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).width, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).height);
        this.lineWidget = WatchFaceUtils.addImageWidget(getBaseWidget(), this.shadowWidget);
        this.lineWidget.setGeometry(((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).x, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).y, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).width, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).height);
        // Faint track under the progress; updateWidgets sets the shadow to an even fainter 0.13.
        this.lineWidget.setAlpha(0.4f);
        getBaseWidget().add(this.lineWidget);
        // The clip covers the full 360 by 360 face and starts at 100, the full sweep, since
        // maxValue is already 100 here.
        this.clipWidget = new RenderClipWidget(buildClipPath(100.0f));
        this.clipWidget.setPosition(0, 0);
        this.clipWidget.setSize(360, 360);
        this.clipWidget.setClip(true);
        getBaseWidget().add(this.clipWidget);
        // The progress widget is a child of the clip widget, so only the wedge from buildClipPath
        // is drawn.
        this.progressWidget = new ImageWidget();
        this.progressWidget.setGeometry(((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).x, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).y, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).width, ((Geometry) ComplicationConstants.GEOMETRIES.get(this.position)).height);
        this.clipWidget.add(this.progressWidget);
        Point textCenter = ComplicationConstants.center;
        // The text follows an arc around the face center, using the position's radius, start
        // angle, sweep and alignment.
        this.valueTextWidget = EdgeComplicationWidget.createTextWidget(WatchUtils.createArcPath(textCenter.x, textCenter.y, ((Float) ComplicationConstants.TEXT_RADII.get(this.position)).floatValue(), ((Float) ComplicationConstants.TEXT_START_ANGLES.get(this.position)).floatValue(), ((Float) ComplicationConstants.TEXT_SWEEP_ANGLES.get(this.position)).floatValue()), (TextWidget.Align) ComplicationConstants.TEXT_ALIGNS.get(this.position));
        this.valueTextWidget.setEllipsis(true);
        getBaseWidget().add(this.valueTextWidget);
        updateWidgets();
    }

    /**
     * Taps are ignored by this viewer.
     */
    @Override
    public final void onComplicationSlotTapped(int i) {
    }

    @Override
    public final void onCreate() {
        createTapFilter();
    }

    @Override
    public final void updateLayout() {
        // Same order as the constructor: recolor the bitmaps, then push them and the colors to the
        // widgets.
        updateGradient();
        updateWidgets();
    }

    @Override
    public final void attachDrawer(ComplicationData2 complicationData2) {
        Bitmap bitmap;
        // A non-empty imagePath is loaded from the base directory or, failing that, from assets;
        // otherwise the data's own bitmap is used.
        if (!complicationData2.imagePath.isEmpty()) {
            String imagePath = complicationData2.imagePath;
            Bitmap loadBitmapFromPath = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, imagePath);
            if (loadBitmapFromPath == null) {
                try (InputStream in = this.context.getAssets().open(imagePath)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    // A failed asset read leaves bitmap null, and setImageBitmap then shows no
                    // icon.
                    e.printStackTrace();
                    bitmap = loadBitmapFromPath;
                }
            } else {
                bitmap = loadBitmapFromPath;
            }
            setImageBitmap(bitmap);
        } else {
            setImageBitmap(complicationData2.image);
        }
        setValueText(complicationData2.text);
        this.maxValue = 100.0f;
        // The value is truncated to int before clamping, so 42.7 gives 42, 150 gives 100 and -5
        // gives 0.
        float clampToRange = WatchUtils.clampToRange(0.0f, 100.0f, (int) complicationData2.value);
        // Rebuilding the path only on change avoids new clip geometry on every update with the
        // same value.
        if (this.progressValue != clampToRange) {
            this.progressValue = clampToRange;
            this.clipWidget.setClipPath(buildClipPath(clampToRange));
            setValueText(this.valueText);
        }
    }

    // Pie-shaped clip from the center covering the part of the arc that matches the value.
    public final Path buildClipPath(float value) {
        // Fraction of the arc to show, clamped to 0..1; value 50 with maxValue 100 gives 0.5.
        float fraction = WatchUtils.clampToRange(0.0f, 1.0f, (value - 0.0f) / this.maxValue);
        float sweepAngle = ((Float) ComplicationConstants.SWEEP_ANGLES.get(this.position)).floatValue() * fraction;
        if (this.position.equals(Position.INNER_RIGHT) || this.position.equals(Position.INNER_BOTTOM)) {
            // Inner positions shorten the full sweep, by 8.2 degrees here and 4.0 below, so at
            // value 100 INNER_RIGHT shows its sweep minus 8.2 degrees.
            sweepAngle = (((Float) ComplicationConstants.SWEEP_ANGLES.get(this.position)).floatValue() - 8.2f) * fraction;
        } else if (this.position.equals(Position.INNER_LEFT) || this.position.equals(Position.INNER_TOP)) {
            sweepAngle = (((Float) ComplicationConstants.SWEEP_ANGLES.get(this.position)).floatValue() - 4.0f) * fraction;
        }
        // The oval matches the clip widget's 360 by 360 area, so the arc is centered on (180,
        // 180).
        RectF rectF = new RectF(0.0f, 0.0f, 360.0f, 360.0f);
        Path path = new Path();
        // Starting at the center makes the closed path a pie wedge rather than a thin arc.
        path.moveTo(180.0f, 180.0f);
        // Start angles are nudged per position: +0.5 for RIGHT and BOTTOM, +2.3, +3.7, +4.3 and
        // +1.8 for the inner positions, and -0.5 for the rest.
        if (this.position.equals(Position.RIGHT) || this.position.equals(Position.BOTTOM)) {
            path.arcTo(rectF, ((Float) ComplicationConstants.START_ANGLES.get(this.position)).floatValue() + 0.5f, sweepAngle, false);
        } else if (this.position.equals(Position.INNER_LEFT)) {
            path.arcTo(rectF, ((Float) ComplicationConstants.START_ANGLES.get(this.position)).floatValue() + 2.3f, sweepAngle, false);
        } else if (this.position.equals(Position.INNER_RIGHT)) {
            path.arcTo(rectF, ((Float) ComplicationConstants.START_ANGLES.get(this.position)).floatValue() + 3.7f, sweepAngle, false);
        } else if (this.position.equals(Position.INNER_BOTTOM)) {
            path.arcTo(rectF, ((Float) ComplicationConstants.START_ANGLES.get(this.position)).floatValue() + 4.3f, sweepAngle, false);
        } else if (this.position.equals(Position.INNER_TOP)) {
            path.arcTo(rectF, ((Float) ComplicationConstants.START_ANGLES.get(this.position)).floatValue() + 1.8f, sweepAngle, false);
        } else {
            path.arcTo(rectF, ((Float) ComplicationConstants.START_ANGLES.get(this.position)).floatValue() - 0.5f, sweepAngle, false);
        }
        // Closing draws the last edge back to the center; with a zero fraction the wedge has no
        // area and nothing shows.
        path.close();
        return path;
    }

    // Tints the progress bitmaps with the current colors, as a sweep gradient when there are several.
    public final void updateGradient() {
        Paint paint;
        // Without both bitmaps nothing is tinted and colors keeps its previous value.
        if (this.progressBgBitmap != null && this.progressLineBitmap != null) {
            int[] previousColors = this.colors;
            // Only in ambient mode, and only when the two palettes differ, are the regular colors
            // used; in every other case the alternate palette is used.
            if (!Arrays.equals(getAltColors(this.content), getColors(this.content)) && isInAmbientMode()) {
                this.colors = getColors(this.content);
            } else {
                this.colors = getAltColors(this.content);
            }
            // A one-color palette is swapped for a base color under the same ambient rule and then
            // applied as a widget tint, not baked into the bitmaps.
            if (this.colors.length == 1) {
                if (Arrays.equals(getAltColors(this.content), getColors(this.content)) || !isInAmbientMode()) {
                    this.colors = getAltBaseColor();
                } else {
                    this.colors = getBaseColor();
                }
                this.singleColor = true;
            } else {
                this.singleColor = false;
            }
            // Repainting happens on the first call, when the palette size changes, or whenever
            // there are several colors; a single color of unchanged size skips it, since its tint
            // comes from setColor.
            if (previousColors == null) {
                this.gradientChanged = true;
            } else if (previousColors.length != this.colors.length) {
                this.gradientChanged = true;
            } else {
                this.gradientChanged = this.colors.length > 1;
            }
            if (this.gradientChanged) {
                int width = this.progressBgBitmap.getWidth();
                int height = this.progressBgBitmap.getHeight();
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                if (this.colors.length > 1) {
                    int length = this.colors.length;
                    // Stops are spaced evenly over the first 0.11 of the sweep; 3 colors give
                    // 0.055 apart, at 0, 0.055 and 0.11.
                    float stopSpacing = 0.11f / ((float) (length - 1));
                    float[] positions = new float[length];
                    paint = androidx.media3.session.legacy.a_2.g(true);
                    for (int i = 0; i < length; i++) {
                        positions[i] = ((float) i) * stopSpacing;
                    }
                    paint.setShader(new SweepGradient(((float) width) / 2.0f, ((float) height) / 2.0f, this.colors, positions));
                } else {
                    paint = androidx.media3.session.legacy.a_2.g(true);
                    // A single color fills the mask with white (-1), keeping the bitmaps neutral
                    // for the widget tint.
                    paint.setColor(-1);
                }
                canvas.save();
                float startAngle = ((Float) ComplicationConstants.START_ANGLES.get(this.position)).floatValue();
                float endAngle = ((Float) ComplicationConstants.SWEEP_ANGLES.get(this.position)).floatValue() + startAngle;
                // The gradient starts at the end of the arc plus a per-position offset; start 90,
                // sweep 60 and offset 10 would give a rotation of 160.
                float rotation = ((Float) ComplicationConstants.GRADIENT_ANGLE_OFFSETS.get(this.position)).floatValue() + endAngle;
                if (this.position.equals(Position.LEFT) || this.position.equals(Position.INNER_LEFT)) {
                    // LEFT and INNER_LEFT mirror the canvas vertically and negate the rotation, so
                    // their gradient runs the other way.
                    canvas.scale(1.0f, -1.0f, ((float) width) / 2.0f, ((float) height) / 2.0f);
                    rotation *= -1.0f;
                }
                canvas.rotate(rotation, ((float) width) / 2.0f, ((float) height) / 2.0f);
                canvas.drawRect(0.0f, 0.0f, (float) width, (float) height, paint);
                canvas.restore();
                // Both bitmaps are replaced by the gradient cut to their own shapes, so later
                // calls mask the already tinted bitmaps.
                this.progressBgBitmap = applyMask(createBitmap, this.progressBgBitmap);
                this.progressLineBitmap = applyMask(createBitmap, this.progressLineBitmap);
            }
        }
    }

    public final void setValueText(String text) {
        // The text is stored even before the widget exists, so updateWidgets can show it later.
        this.valueText = text;
        if (this.valueTextWidget != null) {
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(18.0f, 600));
            builder.pushColor(this.textColorSource);
            builder.append(text);
            builder.popColor();
            builder.popTypeface();
            TextNodeArray textNodes = new TextNodeArray(builder);
            this.valueTextWidget.setTextNodes(textNodes);
        }
    }

    public final void updateWidgets() {
        // Re-applies the last icon so its color follows the current palette.
        setImageBitmap(this.iconBitmap);
        FaceWidget faceWidget = this.shadowWidget;
        if (faceWidget != null) {
            faceWidget.setAlpha(0.13f);
            // The shadow shows the tinted background bitmap at 0.13 alpha.
            this.shadowWidget.setImage(this.progressBgBitmap);
            if (this.singleColor) {
                this.shadowWidget.setColor(this.colors[0]);
            } else {
                this.shadowWidget.setColor(-1);
            }
        }
        ImageWidget imageWidget = this.lineWidget;
        // The track and progress are set only once all three exist, and both show the same line
        // bitmap.
        if (imageWidget != null && this.progressWidget != null && this.progressLineBitmap != null) {
            imageWidget.setImage(this.progressLineBitmap);
            this.progressWidget.setImage(this.progressLineBitmap);
            if (this.singleColor) {
                this.lineWidget.setColor(this.colors[0]);
                this.progressWidget.setColor(this.colors[0]);
            } else {
                this.lineWidget.setColor(-1);
                this.progressWidget.setColor(-1);
            }
            // The clip is rebuilt from the stored value so the progress stays correct after a
            // relayout.
            this.clipWidget.setClipPath(buildClipPath(this.progressValue));
            setValueText(this.valueText);
        }
        // Runs even when the track part is skipped, so the text is always refreshed.
        setValueText(this.valueText);
    }

    public final void setImageBitmap(Bitmap bitmap) {
        Bitmap bitmap2;
        // Before the background widget exists the call does nothing, and iconBitmap is not stored.
        if (this.backgroundWidget == null) {
            return;
        }
        this.iconBitmap = bitmap;
        // Live, non-customized content is redrawn as a white silhouette that keeps the icon's
        // alpha, ready for the primary-color tint below.
        if (ContentIdMap.isLiveContent(this.content) && !isCustomized()) {
            if (bitmap == null) {
                // A null icon is logged and the widget gets no image.
                AppLog.warn("ClearColorImageFilter", "bitmap is null");
                bitmap2 = null;
            } else {
                Paint paint = new Paint();
                paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(bitmap2).drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, (float) bitmap2.getWidth(), (float) bitmap2.getHeight()), paint);
            }
            bitmap = bitmap2;
        }
        this.backgroundWidget.setImage(bitmap);
        // The tint is reapplied on every call, so a palette change reaches the icon through
        // updateWidgets.
        this.backgroundWidget.setColor(getPrimaryColor(-1));
    }
}
