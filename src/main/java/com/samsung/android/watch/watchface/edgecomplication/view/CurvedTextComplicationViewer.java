/*
 * Draws a complication's text, with an optional leading icon, along an arc on a 360x360 face. With
 * a single colour the text widget draws the text itself. With a colour gradient the text widget is
 * also added to a container widget and drawn into an offscreen bitmap. A full-face rectangle is
 * then painted over it with an SRC_IN paint, so the gradient shows only where text pixels exist,
 * and the image widget displays that bitmap. The bitmap, canvas, paint and prepared flag are
 * shared across the gradient methods, which must run in the order prepareBitmap, updateShader,
 * updateBitmap, because the paint is only created in prepareBitmap.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.wear.watchface.ComplicationSlotsManager;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants;
import com.samsung.android.watch.watchface.edgecomplication.common.ContentIdMap;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.io.InputStream;
import java.util.Arrays;

public final class CurvedTextComplicationViewer extends EdgeComplicationWidget implements ComplicationSlotsManager.TapCallback {
    
    /**
     * Offscreen 360x360 ARGB buffer for the gradient text; it stays null while no gradient is in
     * use and is recycled by unsetBitmap.
     */
    public Bitmap bitmap;
    public Canvas canvas;
    public EdgeChildWidget containerWidget;
    public ImageWidget imageWidget;
    /**
     * Pushed as the colour of the icon node in createImageNode, while textLayer is pushed as the
     * colour of the text in applyTextNodes.
     */
    public final EdgeColorProvider imageLayer = new EdgeColorProvider(this, 0);
    public Paint paint;
    /**
     * Set to true only while prepareBitmap adds the text widget to the container and assigns the
     * image.
     */
    public boolean addingText = false;
    /**
     * Lets updateLayout skip prepareBitmap once the gradient buffers exist; it is cleared when the
     * gradient is dropped so that the next gradient rebuilds them.
     */
    public boolean prepared = false;
    public final EdgeColorProvider textLayer = new EdgeColorProvider(this, 1);
    public TextWidget textWidget;

    public CurvedTextComplicationViewer(InstanceContext instanceContext, Target target, Position position, Content content) {
        super(instanceContext, "CurvedTextComplicationViewer", target, position, content);
    }

    /**
     * Taps are ignored by this viewer.
     */
    @Override
    public final void onComplicationSlotTapped(int complicationSlotId) {
    }

    @Override
    public final void onCreate() {
        this.containerWidget = new EdgeChildWidget(this);
        this.containerWidget.setPosition(0, 0);
        this.containerWidget.setSize(360, 360);
        // The arc's radius, start angle, sweep angle and alignment are all looked up per position
        // from ComplicationConstants, around the face centre.
        this.textWidget = EdgeComplicationWidget.createTextWidget(WatchUtils.createArcPath((float) ComplicationConstants.center.x, (float) ComplicationConstants.center.y, (Float) ComplicationConstants.TEXT_RADII.get(this.position), (Float) ComplicationConstants.TEXT_START_ANGLES.get(this.position), (Float) ComplicationConstants.TEXT_SWEEP_ANGLES.get(this.position)), ComplicationConstants.TEXT_ALIGNS.get(this.position));
        this.textWidget.setEllipsis(true);
        getBaseWidget().add(this.textWidget);
        this.imageWidget = new ImageWidget();
        this.imageWidget.setPosition(0, 0);
        this.imageWidget.setSize(360, 360);
        getBaseWidget().add(this.imageWidget);
        createTapFilter();
        // All three gradient steps run here as well, so a gradient is visible before the first
        // updateLayout.
        if (hasGradient()) {
            prepareBitmap();
            updateShader();
            updateBitmap();
            this.prepared = true;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unsetBitmap();
    }

    public final void prepareBitmap() {
        // An existing bitmap is reused, but the canvas and the paint are rebuilt on every call.
        if (this.bitmap == null) {
            this.bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        }
        this.canvas = new Canvas(this.bitmap);
        this.addingText = true;
        this.containerWidget.add(this.textWidget);
        this.imageWidget.setVisible(true);
        this.imageWidget.setImage(this.bitmap);
        this.addingText = false;
        this.paint = new Paint();
        // SRC_IN keeps the destination's alpha, so a rectangle drawn with this paint recolours
        // only the text pixels already on the canvas.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    @Override
    public final void updateLayout() {
        // Before onCreate the text widget is null, so layout changes are ignored.
        if (this.textWidget != null) {
            if (hasGradient()) {
                if (!this.prepared) {
                    prepareBitmap();
                }
                updateShader();
                updateBitmap();
            } else {
                // The bitmap is released and the flag cleared, so a later switch back to a
                // gradient runs prepareBitmap again.
                unsetBitmap();
                this.prepared = false;
            }
        }
    }

    @Override
    public final void attachDrawer(ComplicationData2 complicationData) {
        TextNodeArray textNodeArray = complicationData.textNodes;
        // Ready-made text nodes are used as they are; otherwise nodes are built from an icon and
        // plain text.
        if (textNodeArray == null) {
            Bitmap icon;
            // An empty or missing path falls back to the supplied bitmap. A path is tried first
            // under the base directory, then as an app asset. A failed load leaves icon null, and
            // the icon is then left out.
            if (complicationData.iconPath == null || complicationData.iconPath.isEmpty()) {
                icon = complicationData.iconBitmap;
            } else {
                String iconPath = complicationData.iconPath;
                icon = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, iconPath);
                if (icon == null) {
                    try {
                        try (InputStream iconStream = this.context.getAssets().open(iconPath)) {
                            icon = BitmapFactory.decodeStream(iconStream);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            float iconSize = complicationData.iconSize;
            TextBuilder textBuilder = new TextBuilder(12);
            if (icon != null) {
                // The icon node is set as the builder's base style, followed by a space of 2
                // before the text.
                textBuilder.setBaseStyle(createImageNode(com.bumptech.glide.f_2.D(icon, (int) iconSize), com.bumptech.glide.f_2.q(this.content, this.position)));
                textBuilder.addSpace(2);
            }
            if (complicationData.text != null && !complicationData.text.isEmpty()) {
                textBuilder.pushTypeface(com.bumptech.glide.f_2.y(this.position));
                textBuilder.append(complicationData.text);
                textBuilder.closeNode();
            }
            applyTextNodes(new TextNodeArray(textBuilder), complicationData.medium);
            return;
        }
        applyTextNodes(textNodeArray, complicationData.medium);
    }

    /**
     * Builds a node array holding one bitmap node whose height is the position's icon size. For
     * example, with an icon size of 20, a 40x20 bitmap (aspect 2.0) gets width 40, and a scale of
     * 0.8 gives a baseline of 16. Both values are truncated by the int casts.
     */
    public final TextNodeArray createImageNode(Bitmap bitmap, float scale) {
        boolean tintWhite;
        Bitmap bitmap2 = null;
        // Icons of live content are tinted white unless the colours are customized
        if (!ContentIdMap.isLiveContent(this.content) || isCustomized()) {
            tintWhite = false;
        } else {
            tintWhite = true;
        }
        if (tintWhite) {
            if (bitmap == null) {
                AppLog.log("ClearColorImageFilter", "bitmap is null");
                bitmap = bitmap2;
            } else {
                Paint paint = new Paint();
                // A colour of -1 is opaque white, and SRC_IN keeps the icon's alpha while
                // replacing every colour with white.
                paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawBitmap(bitmap, null, new RectF(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight()), paint);
                bitmap = createBitmap;
            }
        }
        float aspectRatio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        int width = (int) (((float) ((Integer) ComplicationConstants.ICON_SIZES.get(this.position)).intValue()) * aspectRatio);
        int baseline = (int) (((float) ((Integer) ComplicationConstants.ICON_SIZES.get(this.position)).intValue()) * scale);
        int spacing;
        // Arcs with a negative sweep get a space of 2 after the icon; other arcs get none.
        if (((Float) ComplicationConstants.TEXT_SWEEP_ANGLES.get(this.position)).floatValue() < 0.0f) {
            spacing = 2;
        } else {
            spacing = 0;
        }
        TextBuilder textBuilder = new TextBuilder(12);
        textBuilder.pushColor(this.imageLayer);
        BitmapNode bitmapNode = new BitmapNode(bitmap, width, (Integer) ComplicationConstants.ICON_SIZES.get(this.position), baseline, 0);
        ((ArrayList) textBuilder.nodes).add(bitmapNode);
        textBuilder.addSpace(spacing);
        textBuilder.closeNode();
        return new TextNodeArray(textBuilder);
    }

    // A gradient is drawn when the active colour set holds more than one colour
    public final boolean hasGradient() {
        boolean result;
        if (Arrays.equals(getAltBaseColor(), getBaseColor()) || !isInAmbientMode()) {
            if (isCustomized() || getAltBaseColor().length <= 1) {
                result = false;
            } else {
                result = true;
            }
            return result;
        } else {
            if (isCustomized() || getBaseColor().length <= 1) {
                result = false;
            } else {
                result = true;
            }
            return result;
        }
    }

    public final void applyTextNodes(TextNodeArray textNodeArray, boolean medium) {
        // Inner positions use size 18, others 17; medium selects the medium font, otherwise weight
        // 600 is used.
        int textSize;
        TextBuilder textBuilder = new TextBuilder(12);
        if (this.position.isInnerType()) {
            textSize = 18;
        } else {
            textSize = 17;
        }
        if (medium) {
            textBuilder.pushTypeface(FontFactory.createMediumNode(textSize));
        } else {
            textBuilder.pushTypeface(FontFactory.createNode(textSize, 600));
        }
        textBuilder.pushColor(this.textLayer);
        textBuilder.pushTypeface(com.bumptech.glide.f_2.y(this.position));
        textBuilder.setBaseStyle(textNodeArray);
        // The three closeNode calls close, in order, the position typeface, the colour and the
        // size typeface pushed above.
        textBuilder.closeNode();
        textBuilder.closeNode();
        textBuilder.closeNode();
        this.textWidget.setTextNodes(new TextNodeArray(textBuilder));
    }

    public final void unsetBitmap() {
        // The text widget goes back onto the base widget so it draws directly again. A repeated
        // call does not recycle twice, because the bitmap is then null.
        getBaseWidget().add(this.textWidget);
        this.imageWidget.setVisible(false);
        this.imageWidget.setImage(null);
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.canvas = null;
    }

    public final void updateBitmap() {
        // The canvas is null after unsetBitmap, so this does nothing until prepareBitmap runs
        // again.
        if (this.canvas != null) {
            this.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.textWidget.draw(this.canvas);
            // The paint from prepareBitmap, with the shader or solid colour set by updateShader,
            // replaces the text colour with the gradient.
            this.canvas.drawRect(0.0f, 0.0f, 360.0f, 360.0f, this.paint);
            this.imageWidget.setImage(this.bitmap);
        }
    }

    public final void updateShader() {
        int sweepAngle;
        int[] altBaseColor;
        // Same colour-set choice as hasGradient, so the shader matches the decision to draw a
        // gradient.
        if (Arrays.equals(getAltBaseColor(), getBaseColor()) || !isInAmbientMode()) {
            altBaseColor = getAltBaseColor();
        } else {
            altBaseColor = getBaseColor();
        }
        AppLog.log("CurvedTextComplicationViewer", "secondaryColor = " + Arrays.toString(altBaseColor));
        // A single colour is drawn as a flat colour with no shader.
        if (altBaseColor.length == 1) {
            this.paint.setShader(null);
            this.paint.setColor(altBaseColor[0]);
            return;
        }
        // The absolute value gives arcs of either direction the same gradient extent.
        sweepAngle = (int) Math.abs(((Float) ComplicationConstants.TEXT_SWEEP_ANGLES.get(this.position)).floatValue());
        // Vertical extent of the gradient, centred on the 360px face
        int extent = (int) Math.sqrt((Math.pow(180.0d, 2.0d) * 2.0d) - (720.0d * Math.cos((double) sweepAngle)));
        int startY = (360 - extent) / 2;
        // Passing null positions spaces the colours evenly along the vertical line, and MIRROR
        // reflects them beyond both ends.
        Shader linearGradient = new LinearGradient(0.0f, (float) startY, 0.0f, (float) (startY + extent), altBaseColor, null, android.graphics.Shader.TileMode.MIRROR);
        this.paint.setShader(linearGradient);
        this.paint.setColor(-1);
    }
}
