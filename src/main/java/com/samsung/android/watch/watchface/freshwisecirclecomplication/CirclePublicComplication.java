/*
 * Turns complication data for one watch-face slot into content for a CirclePublicComplicationItem:
 * text, title, icon or a photo cropped to a circle, plus a format value that tells the item which
 * of these to show. New data arrives through loadData, which stores it as currentData and calls
 * updateFromData, or through onChanged as an observer. updateFromData publishes the type as an
 * ordinal in renderState and fills the item. For short-text and no-permission data it also works
 * out when the text will next change. It stays subscribed to UTC_TIMESTAMP on dataSourceManager
 * only while such a time exists, and notify re-runs updateFromData on currentData once that time
 * is reached. This class never assigns circleItem, dataSourceManager or contentListener; they are
 * public fields set from outside.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.util.Size;

import androidx.lifecycle.Observer;
import androidx.wear.watchface.BoundingArc;
import androidx.wear.watchface.RenderParameters;
import androidx.wear.watchface.Renderer;
import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.complications.data.ComplicationText;
import androidx.wear.watchface.complications.data.ComplicationType;
import androidx.wear.watchface.complications.data.MonochromaticImage;
import androidx.wear.watchface.complications.data.MonochromaticImageComplicationData;
import androidx.wear.watchface.complications.data.NoPermissionComplicationData;
import androidx.wear.watchface.complications.data.ShortTextComplicationData;
import androidx.wear.watchface.complications.data.SmallImage;
import androidx.wear.watchface.complications.data.SmallImageComplicationData;
import androidx.wear.watchface.complications.data.SmallImageType;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complication.EmptyCanvasComplication;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.type.OnContentChangedListener;
import com.samsung.android.watch.watchface.util.ObservableValue;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.HashMap;

/**
 * Serves three kinds of caller through one object: the complication host through
 * EmptyCanvasComplication, an observed source through Observer.onChanged, and the time source
 * through DataListener.notify. All three end in updateFromData.
 */
public final class CirclePublicComplication
        implements EmptyCanvasComplication, Observer<Object>, DataListener
{
    /**
     * Can be replaced through setInstanceContext, but the loading code in this class reads the
     * final context field instead, so replacing this one does not change where drawables and
     * strings come from.
     */
    public InstanceContext instanceContext = null;
    public final InstanceContext context;

    public final int slotIndex;
    public Rect complicationRect;
    public CircleComplicationStyle properties;
    public Target target;
    /**
     * Receives every format, text and bitmap this class produces. While it is null, loadData
     * stores incoming data without rendering it.
     */
    public CirclePublicComplicationItem circleItem = null;
    /**
     * Holds the last data stored by loadData, or emptyData. notify re-renders from this value and
     * getData returns it.
     */
    public ComplicationData currentData;
    public OnContentChangedListener contentListener = null;
    /**
     * True while this object is registered for UTC_TIMESTAMP, so that add and remove are each
     * called once per change of state.
     */
    public boolean listening = false;
    /**
     * Holds the earliest time, in milliseconds, at which the shown text changes. Long.MAX_VALUE
     * means it never changes and no time listener is needed.
     */
    public long nextChangeTime = Long.MAX_VALUE;
    /**
     * Holds the timestamp of the last notify that caused a refresh, so that a timestamp going
     * backwards can be detected.
     */
    public long lastNotifyTime = 0;
    public ComponentName componentName;
    /**
     * Supplies UTC_TIMESTAMP updates. It must be set before data with time-dependent text arrives,
     * because updateFromData dereferences it to subscribe.
     */
    public TimeModel2 dataSourceManager;
    /**
     * Holds the current type as a PublicComplicationType ordinal in an ObservableValue. It starts
     * at 0 (EMPTY) and loadData resets it to 0 when it has no item or no data to render.
     */
    public final ComplicationTypeHolder renderState;

    /**
     * Maps library ComplicationType values to PublicComplicationType ordinals: EMPTY 0,
     * NO_PERMISSION 1, NOT_CONFIGURED 2, SHORT_TEXT 3, MONOCHROMATIC_IMAGE 4, SMALL_IMAGE 5. Any
     * other type, such as LONG_TEXT, has no entry, and updateFromData publishes 0 for it.
     */
    public static final HashMap typeOrdinals = new HashMap();
    static {
        typeOrdinals.put(ComplicationType.EMPTY,
                CirclePublicComplication.PublicComplicationType.EMPTY.ordinal());
        typeOrdinals.put(ComplicationType.NO_PERMISSION,
                CirclePublicComplication.PublicComplicationType.NO_PERMISSION.ordinal());
        typeOrdinals.put(ComplicationType.NOT_CONFIGURED,
                CirclePublicComplication.PublicComplicationType.NOT_CONFIGURED.ordinal());
        typeOrdinals.put(ComplicationType.SHORT_TEXT,
                CirclePublicComplication.PublicComplicationType.SHORT_TEXT.ordinal());
        typeOrdinals.put(ComplicationType.MONOCHROMATIC_IMAGE,
                CirclePublicComplication.PublicComplicationType.MONOCHROMATIC_IMAGE.ordinal());
        typeOrdinals.put(ComplicationType.SMALL_IMAGE,
                CirclePublicComplication.PublicComplicationType.SMALL_IMAGE.ordinal());
    }

    /**
     * Reads the slot index and bounds from slotInfo fields, and starts with emptyData and a render
     * state of 0.
     */
    public CirclePublicComplication(InstanceContext context, Target target, XE slotInfo,
            CircleComplicationStyle properties) {
        AppLog.debug("CirclePublicComplication", "CirclePublicComplication3 target = " + target);
        this.context = context;
        this.instanceContext = context;
        this.target = target;
        this.slotIndex = slotInfo.b_3;
        this.complicationRect = (Rect) slotInfo.f;
        this.properties = properties;
        this.currentData = EmptyCanvasComplication.emptyData;
        ComplicationTypeHolder holder = new ComplicationTypeHolder();
        (holder.helper = new ObservableValue(null)).setValue(0);
        this.renderState = holder;
    }
    
    public final void setInstanceContext(InstanceContext instanceContext) {
        AppLog.debug("CirclePublicComplication", "instanceContext:" + instanceContext);
        this.instanceContext = instanceContext;
    }

    /**
     * Replaces the bounds and the style; the size argument is not stored.
     */
    public final void setProperties(Rect rect, Size size, CircleComplicationStyle style) {
        AppLog.debug("CirclePublicComplication", "setProperties");
        this.complicationRect = rect;
        this.properties = style;
    }

    public final void setTarget(Target target) {
        AppLog.debug("CirclePublicComplication", "setTarget : target = " + target);
        this.target = target;
    }

    @Override
    public final void render(Canvas canvas, Rect rect, ZonedDateTime zonedDateTime, RenderParameters renderParameters, int index) {
        AppLog.debug("CirclePublicComplication", "rect = " + rect + "renderParameters = " + renderParameters);
    }

    /**
     * Renders one ComplicationData into circleItem. First the type is published to renderState,
     * then one branch per type fills the item, and finally the UTC_TIMESTAMP subscription is
     * matched to the earliest text change time found. Only the SHORT_TEXT and NO_PERMISSION
     * branches can produce a finite change time; every other type leaves it at Long.MAX_VALUE and
     * so drops the subscription.
     */
    public final void updateFromData(ComplicationData complicationData) {
        AppLog.debug("CirclePublicComplication", "onChanged comp position = " + this.complicationRect);
        AppLog.debug("CirclePublicComplication", "target:" + this.target);
        // One instant serves both to format the text and as the base for the change times, so the
        // shown text and the next refresh agree.
        Instant dataLoadedInstant = Instant.now();
        ComplicationType complicationType = complicationData.getType();
        AppLog.debug("CirclePublicComplication", "complicationType:" + complicationType);
        // Unknown types publish 0, the same value as EMPTY.
        if (typeOrdinals.get(complicationType) != null) {
            this.renderState.helper.setValue((Integer)typeOrdinals.get(complicationType));
        } else {
            this.renderState.helper.setValue(0);
        }

        long nextChangeTimeMillis = Long.MAX_VALUE;
        ComplicationText primaryText;
        ComplicationText subtitleText;
        MonochromaticImage monochromaticImage;
        if (complicationType == ComplicationType.SHORT_TEXT) {
            AppLog.debug("CirclePublicComplication", "data loaded: SHORT_TEXT");
            ShortTextComplicationData shortTextData = (ShortTextComplicationData)complicationData;
            primaryText = shortTextData.getText();
            subtitleText = shortTextData.getTitle();
            monochromaticImage = shortTextData.getMonochromaticImage();
            // Takes the earlier of the two change times. Example: a title that changes at 60000
            // and a text that changes at 30000 give 30000. A null title starts from
            // Long.MAX_VALUE, so only the text's time counts.
            if (subtitleText != null) {
                nextChangeTimeMillis = Math.min(WatchUtils.getNextChangeTimeMillis(subtitleText, dataLoadedInstant), Long.MAX_VALUE);
            } else {
                nextChangeTimeMillis = Long.MAX_VALUE;
            }

            if (primaryText != null) {
                nextChangeTimeMillis = Math.min(WatchUtils.getNextChangeTimeMillis(primaryText, dataLoadedInstant), nextChangeTimeMillis);
            }

            this.updateItemContent(primaryText, subtitleText, monochromaticImage, dataLoadedInstant);
        } else if (complicationType == ComplicationType.NO_PERMISSION) {
            AppLog.debug("CirclePublicComplication", "data loaded: NO_PERMISSION");
            NoPermissionComplicationData noPermissionData = (NoPermissionComplicationData)complicationData;
            primaryText = noPermissionData.getText();
            subtitleText = noPermissionData.getTitle();
            monochromaticImage = noPermissionData.getMonochromaticImage();
            if (subtitleText != null) {
                nextChangeTimeMillis = Math.min(WatchUtils.getNextChangeTimeMillis(subtitleText, dataLoadedInstant), Long.MAX_VALUE);
            } else {
                nextChangeTimeMillis = Long.MAX_VALUE;
            }

            if (primaryText != null) {
                nextChangeTimeMillis = Math.min(WatchUtils.getNextChangeTimeMillis(primaryText, dataLoadedInstant), nextChangeTimeMillis);
            }

            this.updateItemContent(primaryText, subtitleText, monochromaticImage, dataLoadedInstant);
        } else if (complicationType == ComplicationType.SMALL_IMAGE) {
            AppLog.debug("CirclePublicComplication", "data loaded: SMALL_IMAGE");
            SmallImageComplicationData smallImageData = (SmallImageComplicationData)complicationData;
            SmallImage image = smallImageData.getSmallImage();
            AppLog.debug("CirclePublicComplication","smallImage type : " + image.getType());
            Icon icon = image.getImage();
            Bitmap bitmap = null;
            // Icons are squared whole; any other small image is treated as a photo and cropped to
            // a circle.
            if (image.getType() == SmallImageType.ICON) {
                this.circleItem.setFormat(CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_SMALL_IMAGE_ICON);
                bitmap = WatchUtils.drawableToSquareBitmap(icon.loadDrawable(this.context));
            } else {
                this.circleItem.setFormat(CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_SMALL_IMAGE_PHOTO);
                Drawable drawable = icon.loadDrawable(this.context);
                if (drawable == null)
                    bitmap = null;
                else if (drawable instanceof BitmapDrawable) {
                    AppLog.info("DrawableToBitmap", "data loaded: instanceof BitmapDrawable");
                    Bitmap srcBitmap = ((BitmapDrawable)drawable).getBitmap();
                    int srcWidth = srcBitmap.getWidth();
                    int srcHeight = srcBitmap.getHeight();
                    // Crops the largest centred square. A 120x80 bitmap gives diameter 80, left 20
                    // and top 0, so the source Rect(20, 0, 100, 80) is drawn into an 80x80 bitmap.
                    int circleDiameter = Math.min(srcWidth, srcHeight);
                    int left = (srcWidth - circleDiameter) / 2;
                    int top = (srcHeight - circleDiameter) / 2;
                    bitmap = Bitmap.createBitmap(circleDiameter, circleDiameter, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);
                    Path path = new Path();
                    float radius = circleDiameter / 2.0F;
                    // The clip circle's radius is one less than half the diameter, for example
                    // radius 39 centred at (40, 40) for diameter 80. Pixels outside it stay
                    // transparent.
                    path.addCircle(radius, radius, radius - 1, Path.Direction.CW);
                    canvas.clipPath(path);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
                    canvas.drawBitmap(srcBitmap, new Rect(left, top, left + circleDiameter, top + circleDiameter), new Rect(0, 0, circleDiameter, circleDiameter), paint);
                } else {
                    AppLog.info("DrawableToBitmap", "data loaded: instanceof " + drawable);
                    // Drawables that are not bitmaps are measured by their intrinsic size and
                    // drawn straight onto the canvas.
                    int srcWidth = drawable.getIntrinsicWidth();
                    int srcHeight = drawable.getIntrinsicHeight();
                    int circleDiameter = Math.min(srcWidth, srcHeight);
                    int left = (srcWidth - circleDiameter) / 2;
                    int top = (srcHeight - circleDiameter) / 2;
                    bitmap = Bitmap.createBitmap(circleDiameter, circleDiameter, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);
                    Path path = new Path();
                    float radius = circleDiameter / 2.0F;
                    path.addCircle(radius, radius, radius - 1, Path.Direction.CW);
                    canvas.clipPath(path);
                    // Makes the same centred crop by shifting the drawable's bounds instead of
                    // choosing a source rectangle. For 120x80 the bounds (-20, 0, 100, 80) place
                    // the middle 80x80 square on the canvas.
                    drawable.setBounds(-left, -top, srcWidth - left, srcHeight - top);
                    drawable.draw(canvas);
                }
            }
            // The bitmap is null when the photo drawable did not load.
            this.circleItem.setIconBitmap(bitmap);
        } else if (complicationType == ComplicationType.MONOCHROMATIC_IMAGE) {
            AppLog.debug("CirclePublicComplication", "data loaded: MONOCHROMATIC_IMAGE");
            MonochromaticImageComplicationData monochromaticImageData = (MonochromaticImageComplicationData)complicationData;
            Icon icon = monochromaticImageData.getMonochromaticImage().getImage();
            // Monochromatic images are squared here but not cropped or filtered.
            Bitmap bitmap = WatchUtils.drawableToSquareBitmap(icon.loadDrawable(this.context));
            this.circleItem.setFormat(CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_MONOCHROMATIC_IMAGE);
            this.circleItem.setIconBitmap(bitmap);
        } else {
            AppLog.debug("CirclePublicComplication", "data loaded: NONE");
            this.circleItem.setFormat(CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_NONE);
            // Any other type also replaces currentData with emptyData, so getData reports
            // emptyData afterwards.
            this.currentData = EmptyCanvasComplication.emptyData;
        }

        // update listener
        if (this.nextChangeTime != nextChangeTimeMillis) {
            AppLog.debug("CirclePublicComplication","nextChangeTime["+ this.nextChangeTime+ "] -> [" + nextChangeTimeMillis + "]");
            this.nextChangeTime = nextChangeTimeMillis;
            if (this.nextChangeTime == Long.MAX_VALUE) {
                if (this.listening) {
                    this.listening = false;
                    this.dataSourceManager.removeListener(DataSourceType.UTC_TIMESTAMP, this);
                    AppLog.debug("CirclePublicComplication","listener deleted for UTC_TIMESTAMP!!");
                }
            } else if (!this.listening) {
                this.listening = true;
                this.dataSourceManager.addListener(DataSourceType.UTC_TIMESTAMP, this);
                AppLog.debug("CirclePublicComplication", "listener added for UTC_TIMESTAMP!!");
            }
        }
    }

    /**
     * Chooses one of three layouts by what is present: a title gives TEXT_TEXT, otherwise an image
     * gives ICON_TEXT, otherwise TEXT_ONLY. When a title is present, any image is ignored. Text is
     * resolved at the given instant, and null text becomes an empty string, so the item always
     * receives a non-null primary text.
     */
    public final void updateItemContent(ComplicationText text, ComplicationText title, MonochromaticImage image, Instant instant) {
        String secondaryText;
        String primaryText;
        Bitmap iconBitmap;
        if (title != null) {
            AppLog.debug("CirclePublicComplication", "data loaded: TEXT + TEXT");
            secondaryText = title.getTextAt(context.getResources(), instant).toString();
            primaryText = text == null ? "" : text.getTextAt(context.getResources(), instant).toString();
            this.circleItem.setFormat(CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_TEXT_TEXT);
            CirclePublicComplicationItem item = this.circleItem;
            item.primaryText = primaryText;
            item.secondaryText = secondaryText;
            item.updatePrimaryText();
            item.updateSecondaryText();
        } else if (image != null) {
            AppLog.debug("CirclePublicComplication", "data loaded: ICON + TEXT");

            primaryText = text == null ? "" : text.getTextAt(context.getResources(), instant).toString();
            iconBitmap  = WatchUtils.drawableToSquareBitmap(image.getImage().loadDrawable(context));

            this.circleItem.setFormat(CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_ICON_TEXT);
            CirclePublicComplicationItem item = this.circleItem;
            item.primaryText = primaryText;
            item.iconBitmap = iconBitmap;
            // The item's config chooses between a grayscale copy of the icon and a white
            // silhouette. Either goes to filteredBitmap, while iconBitmap keeps the original.
            boolean useGrayScaleIconImageForPublic = item.complicationConfig.useGrayScaleIconImageForPublic();
            Bitmap filteredBitmap = null;
            if (useGrayScaleIconImageForPublic) {
                // If the icon did not load, filteredBitmap stays null, but the item still gets its
                // text and updateIcon still runs.
                if (iconBitmap == null) {
                    AppLog.error("GrayscaleColorImageFilter", "bitmap is null");
                } else {
                    ColorMatrix matrix = new ColorMatrix();
                    // A saturation of 0 turns each pixel into its grey level and keeps its alpha.
                    matrix.setSaturation(0.0F);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                    Paint paint = new Paint();
                    paint.setColorFilter(filter);
                    filteredBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(filteredBitmap);
                    canvas.drawBitmap(iconBitmap, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
                }
                item.filteredBitmap = filteredBitmap;
            } else {
                if (iconBitmap == null) {
                    AppLog.error("ClearColorImageFilter", "bitmap is null");
                } else {
                    Paint paint = new Paint();
                    // SRC_IN with white keeps each pixel's alpha and replaces its colour with
                    // white.
                    paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN));
                    filteredBitmap = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(filteredBitmap);
                    canvas.drawBitmap(iconBitmap, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
                }
                item.filteredBitmap = filteredBitmap;
            }
            item.updatePrimaryText();
            item.updateIcon();
        } else {
            AppLog.debug("CirclePublicComplication", "data loaded: TEXT");
            primaryText = text == null ? "" : text.getTextAt(context.getResources(), instant).toString();
            this.circleItem.setFormat(CirclePublicComplicationItem.PublicComplicationFormat.COMPLICATION_TEXT_ONLY);
            CirclePublicComplicationItem item = this.circleItem;
            item.primaryText = primaryText;
            item.updatePrimaryText();
        }
    }

    @Override
    public final ComplicationData getData(){
        return currentData;
    }

    @Override
    public final void drawHighlight(Canvas canvas, Rect rect, int imageId, ZonedDateTime zonedDateTime, int selectColor) {
    }

    @Override
    public final void drawHighlight(Canvas canvas, Rect rect, int imageId, ZonedDateTime zonedDateTime, int selectColor,
                                    BoundingArc arc) {
    }

    @Override
    public final void loadData(ComplicationData data, boolean loadDrawablesAsynchronous){
        CirclePublicComplicationItem complicationItem = this.circleItem;
        if (complicationItem == null || data == null) {
            if (complicationItem == null) {
                AppLog.error("CirclePublicComplication", "data loaded:: circlePublicComplicationItem is null");
            }

            AppLog.error("CirclePublicComplication", "data loaded:: is complicationData null? : " + (data == null));
            ComplicationData newData;
            if (data == null) {
                newData = EmptyCanvasComplication.emptyData;
            } else {
                newData = data;
            }

            this.currentData = newData;
            ComplicationBase.forceNotifyContentUpdated();
            this.renderState.helper.setValue(0);
        } else {
            this.currentData = data;
            updateFromData(data);
            AppLog.debug("CirclePublicComplication", "data loaded::  type = " + data.getType() + ", comp rect = " + this.complicationRect + ", loadDrawablesAsynchronous: " + loadDrawablesAsynchronous);
        }

        // In customization the data source is not read, so componentName keeps its earlier value.
        if (this.target != Target.CUSTOMIZATION) {
            this.componentName = this.getData().getDataSource();
        }

        // notify new data
        OnContentChangedListener listener = this.contentListener;
        // Runs after the data is stored and rendered, so the listener sees the new state.
        if (listener != null) {
            listener.onContentChanged();
        }
    }

    @Override
    public final void onRendererCreated(Renderer renderer) {
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (dataSourceKey.matches(DataSourceType.UTC_TIMESTAMP)) {
            long nowMillis = dataValue.asLong();
            if (nowMillis >= this.nextChangeTime || nowMillis < this.lastNotifyTime) {
                this.lastNotifyTime = nowMillis;
                this.updateFromData(this.currentData);
            }
        }

    }

    @Override
    public final void onChanged(Object data) {
        ComplicationData complicationData = (ComplicationData)data;
        updateFromData(complicationData);
    }

    /**
     * The order of declaration fixes the ordinals stored in typeOrdinals and published through
     * renderState, so reordering these constants changes those values.
     */
    enum PublicComplicationType {
        EMPTY,
        NO_PERMISSION,
        NOT_CONFIGURED,
        SHORT_TEXT,
        MONOCHROMATIC_IMAGE,
        SMALL_IMAGE,
    }
}
