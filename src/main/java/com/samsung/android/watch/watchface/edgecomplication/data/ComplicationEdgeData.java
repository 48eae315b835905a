/*
 * Shows one complication from a data feeder as a curved item on a watch-face edge slot. setData
 * stores the feeder, registers a callback on it and calls refresh. Each refresh throws away the
 * current viewer and pulls the icon, the text and the range out of the current ComplicationData
 * subtype. It then picks a viewer by the type ordinal, registers it with the controller and draws
 * it through onUpdate. When the text changes over time, refresh subscribes to the time model's UTC
 * timestamp, and notify calls refresh again once that time is reached. updateData undoes the
 * subscription and the feeder link, and removes the view from the controller.
 */
package com.samsung.android.watch.watchface.edgecomplication.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.wear.watchface.complications.data.ComplicationData;
import androidx.wear.watchface.complications.data.ComplicationText;
import androidx.wear.watchface.complications.data.LongTextComplicationData;
import androidx.wear.watchface.complications.data.MonochromaticImage;
import androidx.wear.watchface.complications.data.NoDataComplicationData;
import androidx.wear.watchface.complications.data.NoPermissionComplicationData;
import androidx.wear.watchface.complications.data.RangedValueComplicationData;
import androidx.wear.watchface.complications.data.ShortTextComplicationData;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.context.StateOwner;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.edgecomplication.view.RangedValueComplicationViewer;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.HalfScaleMatrix;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.io.InputStream;
import java.time.Instant;
import java.util.Locale;
import java.util.Objects;

public final class ComplicationEdgeData extends EdgeComplicationData implements DataListener {
    /**
     * Set once at construction; when false, refresh returns before building any view, so this slot
     * never shows anything.
     */
    public final boolean visible;

    public final StateOwner watchfaceContextHolder;
    /**
     * True while this item is registered on timeModel for UTC_TIMESTAMP; refresh and updateData
     * check it so the listener is added once and removed once.
     */
    public boolean listening = false;
    /**
     * Earliest time, as returned by WatchUtils.getNextChangeTimeMillis, at which the displayed
     * text changes; Long.MAX_VALUE means it never changes and no time subscription is kept.
     */
    public long nextUpdateTime = Long.MAX_VALUE;
    /**
     * Timestamp recorded at the last time-driven refresh; notify also refreshes when a later
     * timestamp comes in below it.
     */
    public long lastTimestamp = 0;
    public ComplicationData complicationData;
    /**
     * The range fields are written only for ranged-value data; for other types they keep their
     * earlier values, and onUpdate still passes them to the drawer.
     */
    public float minValue = 0;
    public float maxValue = 1;
    public float currentValue = 0;
    public Bitmap icon = null;
    public String title = null;
    public TimeModel2 timeModel;
    public ComplicationDataFeeder dataHolder;

    /**
     * Takes the earlier of the two next-change times and skips null texts, so with both null the
     * result stays Long.MAX_VALUE. Example: a title changing at 5000 and a text changing at 3000
     * give 3000.
     */
    public static long minNextUpdateTime(
        final ComplicationText title, final ComplicationText text, final Instant now) {
        long nextUpdateTime = Long.MAX_VALUE;
        if (title != null) {
            nextUpdateTime = Math.min(WatchUtils.getNextChangeTimeMillis(title,now),
                nextUpdateTime);
        }
        if (text != null) {
            nextUpdateTime = Math.min(WatchUtils.getNextChangeTimeMillis(text,now),
                nextUpdateTime);
        }
        return nextUpdateTime;
    }

    public ComplicationEdgeData(
        final InstanceContext context,
        final Target target,
        final Position position,
        final boolean visible,
        final EdgeComplicationListener controller) {
        super(context, target, position, controller,Content.NONE_OR_PUBLIC);

        this.watchfaceContextHolder = context.session;

        this.visible = visible;
    }

    @Override
    public final void onAttach() {
        refresh();
    }

    @Override
    public final void updateData() {
        // The listener is removed before the time model is released, so the model stops calling
        // notify on this detached item.
        if (this.listening) {
            this.listening = false;
            this.timeModel.removeListener(DataSourceType.UTC_TIMESTAMP, this);
            if (this.timeModel != null) {
                DataModel2.endChangeNotify(this.timeModel, this.target);
                this.timeModel = null;
            }
        }

        // Releases a time model that is still held when no listener was registered.
        if (this.timeModel != null) {
            DataModel2.endChangeNotify(this.timeModel, this.target);
            this.timeModel = null;
        }
        // Clearing the feeder's callback stops later feeder changes from calling refresh on this
        // item.
        if (this.dataHolder != null) {
            this.dataHolder.listener = null;
            this.dataHolder = null;
        }
        if (this.view != null) {
            this.controller.removeFaceItem(this.position, this.view);
        }
    }

    @Override
    public final String getLabel() {
        return "";
    }

    @Override
    public final void onUpdate() {
        // Builds a fresh drawer from the fields that refresh cached; the icon is copied only when
        // there is one. It needs a non-null view and is called only at the end of refresh, after
        // the view exists.
        final ComplicationData2 data = new ComplicationData2();
        if (this.icon != null) {
            data.iconBitmap = this.icon;
        }
        data.minValue = this.minValue;
        data.maxValue = this.maxValue;
        data.value = this.currentValue;
        data.text = this.title;

        view.attachDrawer(data);
    }

    /**
     * Both texts are rendered for the given instant with the app resources. When both exist they
     * are joined with Locale.US, so "Steps" and "500" give "Steps / 500"; when only one exists it
     * is returned as is; with neither the result is null.
     */
    public final String formatText(
        final ComplicationText title, final ComplicationText text, final Instant now) {
        final Context context = this.context;
        String titleStr = null;
        String textStr = null;
        if (title != null) {
            titleStr = title.getTextAt(context.getResources(), now).toString();
        }
        if (text != null) {
            textStr = text.getTextAt(context.getResources(), now).toString();
        }
        if (titleStr != null && textStr != null) {
            return String.format(Locale.US,"%s / %s", titleStr, textStr);
        } else if (titleStr != null) {
            return titleStr;
        } else if (textStr != null) {
            return textStr;
        }
        return null;
    }

    /**
     * Turns the monochrome image into a square bitmap and redraws it through
     * HalfScaleMatrix.matrix when either side is over 60, so 96x96 is redrawn and 60x60 is left
     * alone. A nonzero degree then rotates it about its centre. A null icon gives null.
     */
    public final Bitmap loadIcon(
        final MonochromaticImage icon,
        final int degree) {
        Bitmap bitmap = null;

        if (icon != null) {
            bitmap = WatchUtils.drawableToSquareBitmap(icon.getImage().loadDrawable(this.context));
            if (bitmap.getWidth() > 60 || bitmap.getHeight() > 60) {
                bitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    HalfScaleMatrix.matrix,
                    true);
            }
            if (bitmap != null) {
                if (degree != 0) {
                    final Matrix matrix = new Matrix();
                    matrix.setRotate(degree, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                    bitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.getWidth(),
                        bitmap.getHeight(),
                        matrix,
                        true);
                }
            }
        }
        return bitmap;
    }

    public final void refresh() {
        // Nothing can be shown until setData supplies data, and a hidden slot is never built.
        if (this.complicationData == null) {
            return;
        }
        if (!visible) {
            return;
        }

        // Every refresh removes and destroys the old viewer before a new one is made, so the
        // controller never holds two viewers for this position.
        if(this.view != null) {
            this.controller.removeFaceItem(this.position,this.view);
            this.view.destroy();
            this.view = null;
        }

        final Instant now = Instant.now();

        // Stays Long.MAX_VALUE for no-data and unmatched types, which later ends any time
        // subscription.
        long nextUpdateTime = Long.MAX_VALUE;
        // Cleared first so that a type without an icon or text does not keep the previous data's
        // values.
        this.icon = null;
        this.title = null;

        if (this.complicationData instanceof ShortTextComplicationData) {
            final ShortTextComplicationData shortTextComplicationData =
                (ShortTextComplicationData) this.complicationData;
            final MonochromaticImage icon = shortTextComplicationData.getMonochromaticImage();
            // Text-style types take their icon rotation from the position, while ranged data below
            // uses 0.
            final int rot = com.bumptech.glide.f_2.A(this.position);

            this.icon = loadIcon(icon, rot);

            this.title = formatText(
                shortTextComplicationData.getTitle(),
                shortTextComplicationData.getText(),
                now);
            nextUpdateTime = minNextUpdateTime(
                shortTextComplicationData.getTitle(),
                shortTextComplicationData.getText(),
                now);

        } else if (this.complicationData instanceof LongTextComplicationData) {
            final LongTextComplicationData longTextComplicationData =
                (LongTextComplicationData) this.complicationData;

            final MonochromaticImage icon = longTextComplicationData.getMonochromaticImage();

            final int rot = com.bumptech.glide.f_2.A(this.position);
            this.icon = loadIcon(icon, rot);
            this.title = formatText(
                longTextComplicationData.getTitle(),
                longTextComplicationData.getText(),
                now);
            nextUpdateTime = minNextUpdateTime(
                longTextComplicationData.getTitle(),
                longTextComplicationData.getText(),
                now);
        } else if (this.complicationData instanceof RangedValueComplicationData) {
            final RangedValueComplicationData rangedValueComplicationData =
                (RangedValueComplicationData) this.complicationData;
            this.minValue = rangedValueComplicationData.getMin();
            this.maxValue = rangedValueComplicationData.getMax();
            this.currentValue = rangedValueComplicationData.getValue();
            this.title = formatText(
                rangedValueComplicationData.getTitle(),
                rangedValueComplicationData.getText(),
                now);
            nextUpdateTime = minNextUpdateTime(
                rangedValueComplicationData.getTitle(),
                rangedValueComplicationData.getText(),
                now);
            final MonochromaticImage icon = rangedValueComplicationData.getMonochromaticImage();

            this.icon = loadIcon(icon, 0);
            // Ranged data without its own icon uses a bundled asset image. It is taken from the
            // shared bitmap cache when present and decoded from the assets otherwise; a failed
            // open or decode is printed and leaves the icon null.
            if (this.icon == null) {
                Bitmap bitmap = BitmapLoader.getCachedBitmap(WatchUtils.bitmapCache,
                    "HeartEdge/Edge/informative_digital_edge_public.png");
                if (bitmap == null) {
                    try (InputStream in = this.context.getAssets()
                            .open("HeartEdge/Edge/informative_digital_edge_public.png")) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.icon = bitmap;
            }

            // A ranged item always gets a non-null title, even when it has neither title nor text.
            if (this.title == null) {
                this.title = "";
            }
        } else if (this.complicationData instanceof NoPermissionComplicationData) {
            final NoPermissionComplicationData noPermissionComplicationData =
                (NoPermissionComplicationData) this.complicationData;
            final MonochromaticImage icon = noPermissionComplicationData.getMonochromaticImage();

            final int rot = com.bumptech.glide.f_2.A(this.position);
            this.icon = loadIcon(icon, rot);

            this.title = formatText(
                noPermissionComplicationData.getTitle(),
                noPermissionComplicationData.getText(),
                now);
            nextUpdateTime = minNextUpdateTime(
                noPermissionComplicationData.getTitle(),
                noPermissionComplicationData.getText(),
                now);
        } else {
            // No-data shows a fixed string resource; any other unmatched type keeps the title
            // null.
            if (this.complicationData instanceof NoDataComplicationData) {
                this.title = context.getString(EdgeComplicationStringIds.compl_data_no_info);
            }
        }

        // cases are ordinals of the complication type
        switch (this.complicationData.getType().ordinal()) {
            // Ordinals 0, 1, 3, 4 and 9 get a curved text viewer and 5 gets a filled ranged bar.
            // Any other ordinal leaves the view null, so nothing is added, nothing is drawn and
            // the subscription state is left as it was.
            case 3:
            case 4:
            case 9:
            case 0:
            case 1:
                this.view = new CurvedTextComplicationViewer(this.context, this.target,
                    this.position, Content.NONE_OR_PUBLIC);
                break;
            case 5:
                this.view = new RangedValueComplicationViewer(this.context, this.target,
                    this.position, Content.NONE_OR_PUBLIC, CurvedGraphWidget.GraphType.NORMAL_FILL);
                break;
            default:
                break;
        }

        if(this.view != null) {
            // The viewer gets the current state, then is laid out and created before the
            // controller receives it.
            this.view.defaults = this.state;
            this.view.updateLayout();
            this.view.create();
            this.controller.addFaceItem(this.position,this.view);

            // The subscription changes only when the next-change time changes. Long.MAX_VALUE
            // unsubscribes and releases the time model. A finite value subscribes once, first
            // obtaining the shared time model and beginning its change notification if none is
            // held.
            if (this.nextUpdateTime != nextUpdateTime) {
                this.nextUpdateTime = nextUpdateTime;
                if (nextUpdateTime == Long.MAX_VALUE) {
                    if (this.listening) {
                        this.listening = false;
                        this.timeModel.removeListener(DataSourceType.UTC_TIMESTAMP, this);
                        if (this.timeModel != null) {
                            DataModel2.endChangeNotify(this.timeModel, this.target);
                            this.timeModel = null;
                        }
                    }
                } else {
                    if (!this.listening) {
                        this.listening = true;
                        if (this.timeModel == null) {
                            this.timeModel =
                                (TimeModel2) ModelManager.instance.getOrCreateModel(
                                    ModelType.TIME,"default");
                            DataModel2.beginChangeNotify(this.timeModel, this.target);
                        }
                        this.timeModel.addListener(DataSourceType.UTC_TIMESTAMP, this);
                    }
                }
            }
            if (this.view != null) {
                final ComplicationData data = this.complicationData;
                if (data != null) {
                    // the tap action is only read here
                    data.getTapAction();
                }
            }
            // Drawing happens only after the viewer is registered; the selection id comes from the
            // position.
            onUpdate();
            this.view.setSelectionId(this.position.getSelectionId());
        }
    }

    @Override
    public final void notify(final DataSourceKey key, final DataValue value) {
        // Refreshes when the clock reaches nextUpdateTime or drops below the last recorded
        // timestamp; other keys are ignored. Example: with nextUpdateTime 60000, a timestamp of
        // 59999 is ignored, while 60000 refreshes and records 60000 as lastTimestamp.
        if(key.matches(DataSourceType.UTC_TIMESTAMP)) {
            final long ts = value.asLong();
            if (ts >= this.nextUpdateTime || ts < this.lastTimestamp) {
                this.lastTimestamp = ts;
                refresh();
            }
        }
    }

    public final void setData(final ComplicationDataFeeder dataHolder) {
        // The previous feeder's callback is cleared so that only the current feeder can trigger
        // refresh. The new feeder must be non-null, because its fields are read directly.
        if (this.dataHolder != null) {
            this.dataHolder.listener = null;
        }
        this.dataHolder = dataHolder;
        this.complicationData = dataHolder.complicationData;
        // Later change notifications from the feeder reload its data and call refresh(). The
        // callback ignores its argument.
        dataHolder.listener = () -> {
            this.complicationData = dataHolder.complicationData;
            refresh();
        };
        refresh();

        Objects.toString(this.complicationData.getType());
        Objects.toString(this.complicationData);
    }
}
