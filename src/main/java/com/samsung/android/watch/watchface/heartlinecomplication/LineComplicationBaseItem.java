/*
 * Base for line complications that draw an icon and centered text inside a fixed rectangle,
 * colored from a LineComplicationColorMap according to the type's tintable setting. The
 * constructor resolves the typeface and initial colors. onCreate then runs createDataModel,
 * setLayout and createComponents in that order, marks the item created and asks the subclass for
 * data. Later color changes flow from applyColorMap through updateColors to the subclass's
 * refresh. The lifecycle callbacks for lock, locale, preview and visibility changes each re-run
 * updateComplicationData. buildIconData turns the icon names into a BitmapNode, so it depends on
 * the loader from createComponents and the metrics from setLayout.
 */
package com.samsung.android.watch.watchface.heartlinecomplication;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Size;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceLoader;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;

public abstract class LineComplicationBaseItem extends ComplicationBase {
    protected static final String WIDGET_FONT_SEC_MEDIUM = "sec-medium";
    public FaceWidget baseWidget;
    /**
     * Final reference, but its contents move with moveTo; width and height stay those of the
     * constructor rectangle.
     */
    public final Rect bounds;
    public LineComplicationColorMap colorMap;
    /**
     * Set true in onCreate just before the first updateComplicationData, so subclasses can tell
     * whether the widgets exist yet.
     */
    public boolean created;
    public boolean dataReady;
    public int iconColor;
    public BitmapNode iconData;
    public BitmapLoader imageLoader;
    public int left;
    public int top;
    public final int width;
    public final int height;
    public final LineComplicationItem.LineComplicationType type;
    public int fontSize;
    public final Typeface typeface;
    public int iconWidth;

    /**
     * iconName is used for the tinted cases, shadowIconName only for the combined shadow case, and
     * uniqueIconName only when the type is neither TINTABLE_ALL nor TINTABLE_ICON.
     */
    public String iconName;

    public String uniqueIconName;

    public String shadowIconName;

    public int textColor;

    public TextWidget textWidget;

    public int layoutType;

    public int baseLine, iconHeight;

    /**
     * The rectangle is copied, so later moveTo offsets never change the caller's Rect. Colors
     * default to -1 and stay -1 when the type is neither TINTABLE_ALL nor TINTABLE_ICON.
     */
    public LineComplicationBaseItem(InstanceContext instanceContext, String name, Target target, Rect rect, LineComplicationItem.LineComplicationType lineComplicationItem$LineComplicationType, LineComplicationColorMap lineComplicationColorMap) {
        super(instanceContext, name, target);
        this.textColor = -1;
        this.iconColor = -1;
        this.created = false;
        this.dataReady = false;
        this.colorMap = null;
        this.bounds = new Rect(rect);
        this.left = rect.left;
        this.top = rect.top;
        this.width = rect.width();
        this.height = rect.height();
        this.type = lineComplicationItem$LineComplicationType;
        String fontFamily = lineComplicationItem$LineComplicationType.getFontFamily();
        TypefaceUtil.Face typefaceUtil$Face = TypefaceUtil.Face.get(fontFamily);
        Typeface typeface2 = lineComplicationItem$LineComplicationType.getTypeface();
        // The first match wins: a known TypefaceUtil face, then the type's own Typeface, and only
        // then a typeface built from the family name.
        if (typefaceUtil$Face != null) {
            this.typeface = TypefaceLoader.loadTypeface(instanceContext, typefaceUtil$Face);
        } else if (typeface2 != null) {
            this.typeface = typeface2;
        } else {
            this.typeface = TypefaceLoader.createTypeface(fontFamily);
        }
        this.colorMap = lineComplicationColorMap;
        // With a color map of (iconColor 10, ambient 20, text 30), TINTABLE_ALL gives icon 10 and
        // text 10, while TINTABLE_ICON gives icon 10 and text 30.
        if (lineComplicationItem$LineComplicationType.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL) {
            int color = lineComplicationColorMap.iconColor;
            this.textColor = color;
            this.iconColor = color;
        } else if (lineComplicationItem$LineComplicationType.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ICON) {
            this.iconColor = lineComplicationColorMap.iconColor;
            this.textColor = lineComplicationColorMap.textColor;
        }
    }

    /**
     * The custom-font override takes priority over the sec-medium family. Every other family falls
     * back to the typeface resolved in the constructor at the fontSize from setLayout.
     */
    public final TypefaceNode createFont(int size) {
        if (isCustomFont()) {
            return FontFactory.createMediumNode(size);
        }
        if (this.type.getFontFamily().equals(WIDGET_FONT_SEC_MEDIUM)) {
            float f = (float) size;
            // The requested size is passed for both float arguments, with 600 as the third.
            return FontFactory.createSecNode(f, f, 600);
        }
        return new TypefaceNode(this.typeface, (float) this.fontSize);
    }

    // A fully tinted icon is drawn over its shadow image when the type asks for a shadow or no text color is set.
    public final boolean needsCombinedTint() {
        LineComplicationItem.LineComplicationType lineComplicationItem$LineComplicationType = this.type;
        return lineComplicationItem$LineComplicationType.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL && (lineComplicationItem$LineComplicationType.getShadow() || this.textColor == -1);
    }

    public void applyColorMap(LineComplicationColorMap lineComplicationColorMap) {
        this.colorMap = lineComplicationColorMap;
        updateColors();
    }

    /**
     * This must run after createComponents, which creates imageLoader, and after setLayout, which
     * sets the icon width, height and baseline stored in the node.
     */
    public final void buildIconData() {
        Bitmap bitmap;
        if (this.iconData != null) {
            this.iconData = null;
        }
        LineComplicationItem.TINTABLE_TYPE tintableType = this.type.getTintableType();
        // TINTABLE_ALL passes the icon through b.u with iconColor, and combines it with the shadow
        // only when needsCombinedTint holds.
        if (tintableType == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL) {
            if (needsCombinedTint()) {
                Bitmap loadBitmap = this.imageLoader.loadBitmap(this.iconName);
                int color = this.iconColor;
                Bitmap loadBitmap2 = this.imageLoader.loadBitmap(this.shadowIconName);
                // The output takes the icon's size and config. The shadow is drawn first so the
                // icon result lands on top of it at the same (0, 0) origin.
                bitmap = Bitmap.createBitmap(loadBitmap.getWidth(), loadBitmap.getHeight(), loadBitmap.getConfig());
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(loadBitmap2, 0.0f, 0.0f, null);
                canvas.drawBitmap(com.google.firebase.b.u(loadBitmap, color), 0.0f, 0.0f, null);
            } else {
                bitmap = com.google.firebase.b.u(this.imageLoader.loadBitmap(this.iconName), this.iconColor);
            }
        } else if (tintableType != LineComplicationItem.TINTABLE_TYPE.TINTABLE_ICON) {
            bitmap = this.imageLoader.loadBitmap(this.uniqueIconName);
        } else {
            bitmap = com.google.firebase.b.u(this.imageLoader.loadBitmap(this.iconName), this.iconColor);
        }
        this.iconData = new BitmapNode(bitmap, this.iconWidth, this.iconHeight, this.baseLine, 0);
    }

    public void createDataModel() {
    }

    public void destroyDataModel() {
    }

    public boolean isCustomFont() {
        return false;
    }

    /**
     * Moves the bounds to the new corner without changing their size, then repositions the base
     * widget; the text widget is not moved here.
     */
    public void moveTo(int left, int top) {
        this.left = left;
        this.top = top;
        this.bounds.offsetTo(left, top);
        if (getComplicationBaseSlotInfo() != null) {
            ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), ComplicationSlotInfo.createTapRect(this.bounds.centerX(), this.bounds.centerY()));
        }
        getBaseWidget().setPosition(left, top);
    }

    public abstract void refresh();

    /**
     * Wraps the complication in a new ComplicationSlotInfo and hands it to the overload that takes
     * slot info.
     */
    public final void setComplicationBaseSlotInfo(ComplicationBaseData.Complication complicationBaseData$Complication) {
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(501);
        complicationSlotInfo.complication = complicationBaseData$Complication;
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), ComplicationSlotInfo.createTapRect(this.bounds.centerX(), this.bounds.centerY()));
        setComplicationBaseSlotInfo(complicationSlotInfo);
    }

    /**
     * Overridable: copies the font size and icon metrics from the type, and fixes layoutType at 3.
     */
    public void setLayout() {
        LineComplicationItem.LineComplicationType lineComplicationItem$LineComplicationType = this.type;
        this.fontSize = lineComplicationItem$LineComplicationType.getFontSize();
        this.iconWidth = lineComplicationItem$LineComplicationType.getIconW();
        this.iconHeight = lineComplicationItem$LineComplicationType.getIconH();
        this.baseLine = lineComplicationItem$LineComplicationType.getBaseLine();
        this.layoutType = 3;
    }

    /**
     * With the map (10, 20, 30), ambient TINTABLE_ALL sets both colors to 20. Ambient
     * TINTABLE_ICON sets the icon to 20 and the text to -1, while non-ambient restores 10 and 30.
     * Other types keep their colors.
     */
    public void updateColors() {
        com.hadoopz.MyDroidLib.orm.core.c.v0("LineComplicationBaseItem", "updateColors");
        LineComplicationItem.LineComplicationType lineComplicationItem$LineComplicationType = this.type;
        if (lineComplicationItem$LineComplicationType.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ALL) {
            int color = isInAmbientMode() ? this.colorMap.ambientIconColor : this.colorMap.iconColor;
            this.iconColor = color;
            this.textColor = color;
        } else if (lineComplicationItem$LineComplicationType.getTintableType() == LineComplicationItem.TINTABLE_TYPE.TINTABLE_ICON) {
            if (isInAmbientMode()) {
                this.iconColor = this.colorMap.ambientIconColor;
                this.textColor = -1;
            } else {
                LineComplicationColorMap lineComplicationColorMap = this.colorMap;
                this.iconColor = lineComplicationColorMap.iconColor;
                this.textColor = lineComplicationColorMap.textColor;
            }
        }
        // refresh runs for every tintable type, so a new map or mode always triggers a redraw by
        // the subclass.
        refresh();
    }

    public abstract void updateComplicationData();

    /**
     * The base widget is placed at the item's corner, and the centered text widget spans the same
     * width and height at (0, 0) inside it.
     */
    public void createComponents() {
        this.imageLoader = new BitmapLoader(this.context);
        FaceWidget baseWidget2 = getBaseWidget();
        this.baseWidget = baseWidget2;
        baseWidget2.setGeometry(this.left, this.top, this.width, this.height);
        TextWidget textWidget2 = new TextWidget();
        this.textWidget = textWidget2;
        textWidget2.setGeometry(0, 0, this.width, this.height);
        this.textWidget.setAlign(TextWidget.Align.CENTER);
        this.baseWidget.add(this.textWidget);
    }

    @Override
    public void onAmbientModeChanged(boolean ambient, boolean lowBitAmbient, ArrayList parameters) {
    }

    /**
     * Order matters here. The data model must exist before layout, and the layout metrics must be
     * set before widgets are built. created is set before the first data update so subclasses see
     * it as true.
     */
    @Override
    public void onCreate() {
        createDataModel();
        setLayout();
        createComponents();
        this.created = true;
        updateComplicationData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyDataModel();
    }

    /**
     * Each of these state changes calls the superclass first, then re-fetches the complication
     * data so the text and icon match the new state.
     */
    @Override
    public void onDeviceLockedChanged(boolean locked) {
        super.onDeviceLockedChanged(locked);
        updateComplicationData();
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        updateComplicationData();
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
        updateComplicationData();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        updateComplicationData();
    }
}
