/*
 * Base for ring-style complications that show a value as a curved progress arc, a small center
 * image and a number, or a plain icon when there is no data. onCreate runs a fixed sequence:
 * setDataModel, setLayout, createComponents, then the created flag and a first update. Subclasses
 * supply the model hooks. updateComplicationData rereads all colors from the host, asks the
 * subclass for modelValue, lets applyOptions rebuild the arc and text and set noData, and then
 * uses checkNoDataSet to choose between the data widgets and the icon. The created flag stops
 * updates from running before the widgets exist or after onDestroy.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.golfedition23;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.RenderBitmapCacheWidget;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

public abstract class ProgressComplicationBase extends ComplicationBase implements Observer {
    /**
     * Set by a subclass's applyOptions and read by its checkNoDataSet in the same update.
     */
    public boolean noData = false;
    public final XE slotInfo;
    public CircleComplicationStyle complicationHost;
    /**
     * True from the end of createComponents in onCreate until onDestroy. Subclasses return it from
     * isCreated to gate updateComplicationData.
     */
    public boolean created = false;

    public ImageWidget graphBgWidget;
    public ImageWidget graphContainer;
    public final Size slotSize;
    public BitmapLoader imageLoader;
    public ImageWidget backgroundWidget;
    public int iconWidth;
    public int iconHeight;
    public int iconTop;
    public int iconLeft;
    /**
     * Latest value from updateModelData, used by applyOptions in the same pass.
     */
    public int modelValue;
    public Bitmap backgroundBitmap;
    public ImageWidget iconWidget;
    public FaceWidget rootWidget;
    public int textSize;
    public final int complicationWidth;
    public final int complicationHeight;
    public int textWidth;
    public int textHeight;
    public int textTop;
    public int textLeft;
    public int fontSize;
    public int textColor;
    /**
     * Icon color used until the first update replaces it with the host's color.
     */
    public int iconColor = (int) -1L;
    public int graphBgHeight;
    public TextWidget valueWidget;
    public int graphHeight;
    public int graphWidth;
    public int graphTop;
    public int graphLeft;
    public int progressBgColor;
    public CurvedGraphWidget graphWidget;
    public CurvedGraphWidget.GraphType graphType;
    public float strokeWidth;
    public Point center;
    public float radius;
    public float startAngle;
    /**
     * startAngle and sweepAngle define the arc; with -205 and 230, the arc ends at 25.
     */
    public float sweepAngle;

    public ProgressComplicationBase(InstanceContext instanceContext, Target target, XE slotInfo, CircleComplicationStyle complicationHost) {
        super(instanceContext, "ComplicationProgressForGolfEdition23Base", target);
        this.complicationHost = complicationHost;
        this.slotInfo = slotInfo;
        // Slot size and rectangle are read from the XE slot fields, but the drawing size is fixed
        // at CircleComplicationItem's base width and height whatever the slot is.
        this.slotSize = (Size)slotInfo.e;
        Rect rect = (Rect)slotInfo.f;
        int left = rect.left;
        int top = rect.top;
        this.complicationWidth = CircleComplicationItem.BASE_WIDTH;
        this.complicationHeight = CircleComplicationItem.BASE_HEIGHT;
    }

    public abstract boolean checkNoDataSet();

    public void createComponents() {
        int width = this.complicationWidth;
        int height = this.complicationHeight;
        // Relies on setLayout having run, since every geometry below reads layout fields that
        // would otherwise all be 0.
        this.rootWidget = getBaseWidget();
        this.imageLoader = new BitmapLoader(this.context);
        this.backgroundWidget = new ImageWidget();
        this.backgroundWidget.setGeometry(0, 0, width, height);
        this.backgroundWidget.setImage(this.imageLoader.loadBitmap(this.complicationHost.getComplicationBgPath()));
        this.rootWidget.add(this.backgroundWidget);
        // The graph is drawn through a bitmap cache widget sized to the full complication.
        RenderBitmapCacheWidget renderBitmapCacheWidget = new RenderBitmapCacheWidget();
        renderBitmapCacheWidget.setGeometry(0, 0, width, height);
        this.rootWidget.add(renderBitmapCacheWidget);
        this.graphWidget = new CurvedGraphWidget();
        this.graphType = CurvedGraphWidget.GraphType.NORMAL_FILL_W_BUTTCAP;
        // The arc center is the middle of the complication; for example, a 100 by 100 base gives
        // (50, 50).
        this.center = new Point(width / 2, height / 2);
        this.startAngle = -205.0f;
        this.sweepAngle = 230.0f;
        this.graphWidget.setGeometry(0, 0, width, height);
        renderBitmapCacheWidget.setContent(this.graphWidget);
        this.graphBgWidget = new ImageWidget();
        // The graph background spans the full width but is only graphBgHeight tall, which is 60
        // after setLayout.
        this.graphBgWidget.setGeometry(0, 0, width, this.graphBgHeight);
        this.graphBgWidget.setImage(this.imageLoader.loadBitmap("Golf/golf_graph_bg.png"));
        this.graphContainer = WatchFaceUtils.addImageWidget(this.rootWidget, this.graphBgWidget);
        this.graphContainer.setGeometry(this.graphLeft, this.graphTop, this.graphWidth, this.graphHeight);
        this.rootWidget.add(this.graphContainer);
        this.valueWidget = new TextWidget();
        this.valueWidget.setGeometry(this.textLeft, this.textTop, this.textWidth, this.textHeight);
        this.valueWidget.setAlign(TextWidget.Align.CENTER);
        this.rootWidget.add(this.valueWidget);
        this.iconWidget = new ImageWidget();
        this.iconWidget.setGeometry(this.iconLeft, this.iconTop, this.iconWidth, this.iconHeight);
        this.rootWidget.add(this.iconWidget);
        // The tap area is the whole root widget rectangle.
        setTapAreaRectangle(this.rootWidget.getGeometryRect(), false);
    }

    public abstract boolean isCreated();

    public void applyOptions() {
        // A new Options object is built on each call from the current fields, so color and graph
        // type changes made in updateComplicationData take effect here. The single-element arrays
        // give a one-color arc and track.
        CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
        options.graphType = this.graphType;
        options.center = this.center;
        options.radius = this.radius;
        options.startAngle = this.startAngle;
        options.sweepAngle = this.sweepAngle;
        options.width = this.strokeWidth;
        options.activeColor = new int[]{ this.iconColor };
        options.baseColor = new int[]{ this.progressBgColor };
        options.gradientRotationAngle = 90.0f;
        this.graphWidget.setOptions(options);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: models before layout, layout before widgets, and created only after
        // the widgets exist, so the update that follows is the first to pass the isCreated check.
        this.setDataModel();
        this.setLayout();
        this.createComponents();
        this.created = true;
        this.updateComplicationData();
        if (this.complicationHost != null) {
            this.complicationHost.getComplicationColorIndex().addObserver(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the models are released, so later update calls log and return instead of
        // using released models.
        this.created = false;
        this.releaseDataModel();
        if (this.complicationHost != null) {
            // Removes the observer that onCreate added, then clears the host.
            this.complicationHost.getComplicationColorIndex().removeObserver(this);
            this.complicationHost = null;
        }
    }

    @Override
    public void onDeviceLockedChanged(boolean deviceLocked) {
        super.onDeviceLockedChanged(deviceLocked);
        this.updateComplicationData();
    }

    @Override
    public void onLocaleChanged() {
        super.onLocaleChanged();
        this.updateComplicationData();
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
        this.updateComplicationData();
    }

    public abstract void releaseDataModel();

    public abstract void setDataModel();

    public void setLayout() {
        // Positions are fixed in base coordinates. The text box spans x 26 to 90 and y 38 to 80,
        // the graph container spans x 42 to 74 and y 82 to 114, and the icon spans 24 to 92 on
        // both axes.
        this.textLeft = 26;
        this.textTop = 38;
        this.textWidth = 64;
        this.textHeight = 42;
        this.fontSize = 36;
        this.graphLeft = 42;
        this.graphTop = 82;
        this.graphWidth = 32;
        this.graphHeight = 32;
        this.iconLeft = 24;
        this.iconTop = 24;
        this.iconWidth = 68;
        this.iconHeight = 68;
        this.strokeWidth = 10.0f;
        this.radius = 45.0f;
        this.graphBgHeight = 60;
    }

    public void updateComplicationData() {
        // Guards against updates before createComponents or after onDestroy; the subclass's
        // isCreated decides.
        if (!this.isCreated()) {
            AppLog.log("ComplicationProgressForGolfEdition23Base", "can't update complication due to item not created yet");
            return;
        }
        int complicationBgColor = this.complicationHost.getComplicationBgColor();
        this.backgroundWidget.setColor(complicationBgColor);
        this.textColor = this.complicationHost.getTextColor();
        this.graphType = this.complicationHost.getGradientProgressGraphType();
        // The host picks the icon color from the given default, and the graph container and icon
        // share it.
        this.iconColor = this.complicationHost.getIconColor(-16777216);
        this.progressBgColor = this.complicationHost.getProgressBgColor();
        this.graphBgWidget.setColor(this.complicationHost.getProgressBgDotColor());
        this.graphContainer.setColor(this.iconColor);
        this.iconWidget.setColor(this.iconColor);
        // Model data must be read before applyOptions, which renders modelValue and sets noData.
        // That in turn must come before checkNoDataSet reads noData.
        this.updateModelData();
        this.applyOptions();
        // With no data, the arc, number and graph images are hidden and only the icon shows;
        // otherwise it is the reverse.
        if (this.checkNoDataSet()) {
            this.graphWidget.setVisible(false);
            this.valueWidget.setVisible(false);
            this.graphContainer.setVisible(false);
            this.graphBgWidget.setVisible(false);
            this.iconWidget.setVisible(true);
            return;
        }
        this.graphWidget.setVisible(true);
        this.valueWidget.setVisible(true);
        this.graphContainer.setVisible(true);
        this.graphBgWidget.setVisible(true);
        this.iconWidget.setVisible(false);
    }

    public abstract void updateModelData();

}
