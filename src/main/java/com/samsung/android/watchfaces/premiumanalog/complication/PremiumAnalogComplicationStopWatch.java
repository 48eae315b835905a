/*
 * Draws a stopwatch complication on an analog watch face from layout values collected by the
 * nested Builder, whose static getters the constructor reads into its own fields. The constructor
 * also subscribes to the two optional color notifications. onCreate builds the widgets under the
 * base widget, takes the shared stopwatch and preview-stopwatch models, and listens for stopwatch
 * status and elapsed-time changes. Those changes rerun all three update steps, while notification
 * changes and canvas draws run only the progress step. onDestroy undoes what onCreate set up, so
 * the two run as a pair, create first.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewStopwatch;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.StopwatchModel;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.CanvasWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.premiumanalog.PremiumAnalogueNotification;

public class PremiumAnalogComplicationStopWatch extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueNotification.ValueChangedListener, CanvasWidget.Callback {
	/**
	 * Log tag for AppLog; it has the same text as ID but serves only for logging.
	 */
	private static final String TAG = "PremiumAnalogComplicationStopWatch";
	/**
	 * Identifier passed to the parent constructor.
	 */
	private static final String ID = "PremiumAnalogComplicationStopWatch";

	/**
	 * Created in onCreate from the instance context; every bitmap here is loaded through it with
	 * the QUARTER resize option.
	 */
	private BitmapLoader imageLoader;

	/**
	 * Parent of every widget made in onCreate; its geometry is the base rectangle and also becomes
	 * the tap area.
	 */
	private FaceWidget base;
	/**
	 * Starts with the iconPath image and is replaced by the hide-data image whenever
	 * iconForHideDataPath is non-null.
	 */
	private ImageWidget icon;
	private ImageWidget background;

	private TextWidget textWidget;

	private CanvasWidget canvasWidget;
	/**
	 * Last canvas handed to onDraw; null until the first draw.
	 */
	private Canvas canvas;

	/**
	 * Set in onCreate and cleared in onDestroy.
	 */
	private StopwatchModel model;
	private ModelPreviewStopwatch modelPreview;

	private int fontSize;
	private int fontSmallSize;

	private int baseX;
	private int baseY;
	private int baseW;
	private int baseH;
	private int textX;
	private int textY;
	private int textW;
	private int textH;
	private int iconX;
	private int iconY;
	private int iconW;
	private int iconH;

	private String iconPath;
	private String iconForHideDataPath;
	private String bgPath;

	/**
	 * Applied to icon only when iconForHideDataPath is also set.
	 */
	private int iconForHideDataX;
	private int iconForHideDataY;
	private int iconForHideDataW;
	private int iconForHideDataH;

	private String text;

	/**
	 * Read once in onCreate: false leaves the canvas widget hidden.
	 */
	private boolean progressShow = false;
	/**
	 * Optional; when non-null, this component is its value listener from construction until
	 * onDestroy.
	 */
	private PremiumAnalogueNotification progressCurrentColorNoti = null;
	private PremiumAnalogueNotification progressRemainColorNoti = null;

	/**
	 * Passed both to the parent and to the change-notify calls on the stopwatch model.
	 */
	private Target target;

	/**
	 * Copies each builder value into a field, so setting the builder again after build does not
	 * change this object's layout.
	 */
	public PremiumAnalogComplicationStopWatch(Builder builder) {
		super(Builder.getContext(builder), ID, Builder.getTarget(builder));
		target = Builder.getTarget(builder);
		baseX = Builder.getBaseX(builder);
		baseY = Builder.getBaseY(builder);
		baseW = Builder.getBaseW(builder);
		baseH = Builder.getBaseH(builder);
		textX = Builder.getTextX(builder);
		textY = Builder.getTextY(builder);
		textW = Builder.getTextW(builder);
		textH = Builder.getTextH(builder);
		iconX = Builder.getIconX(builder);
		iconY = Builder.getIconY(builder);
		iconW = Builder.getIconW(builder);
		iconH = Builder.getIconH(builder);
		iconForHideDataX = Builder.getIconForHideDataX(builder);
		iconForHideDataY = Builder.getIconForHideDataY(builder);
		iconForHideDataW = Builder.getIconForHideDataW(builder);
		iconForHideDataH = Builder.getIconForHideDataH(builder);
		iconPath = Builder.getIconPath(builder);
		iconForHideDataPath = Builder.getIconForHideDataPath(builder);
		bgPath = Builder.getBgPath(builder);
		fontSize = Builder.getFontSize(builder);
		fontSmallSize = Builder.getFontSmallSize(builder);

		progressShow = Builder.getProgressShow(builder);
		progressCurrentColorNoti = Builder.getProgressCurrentColorNoti(builder);
		progressRemainColorNoti = Builder.getProgressRemainColorNoti(builder);

		// Registration happens at construction, before onCreate; onValueChanged only runs
		// updateProgress, which touches no widget, so it does not depend on onCreate.
		if(progressCurrentColorNoti != null) {
			progressCurrentColorNoti.addValueChangedListener(this);
		}
		if(progressRemainColorNoti != null) {
			progressRemainColorNoti.addValueChangedListener(this);
		}
	}

	/**
	 * Needs icon and imageLoader from onCreate. With a null iconForHideDataPath nothing changes
	 * and the iconPath image and geometry stay; otherwise icon moves to the hide-data rectangle
	 * and its bitmap is reloaded on each call, for example on every elapsed-time change.
	 */
	private void updateIcon() {
		if (iconForHideDataPath != null) {
			icon.setGeometry(iconForHideDataX, iconForHideDataY, iconForHideDataW, iconForHideDataH);
			icon.setImage(imageLoader.loadBitmapResized(iconForHideDataPath, ImageLoader.ResizeOption.QUARTER));
		}
	}

	private void updateProgress() {
		// No progress is drawn.
	}

	/**
	 * Nothing in this class makes the text widget visible again, so each update keeps it hidden.
	 */
	private void updateText() {
		textWidget.setVisible(false);
	}

	/**
	 * Filters on the key's source type: only STOPWATCH_STATUS and STOPWATCH_ELAPSE_TIME, the two
	 * types subscribed in onCreate, run the update steps; other keys are ignored.
	 */
	@Override
	public void notify(DataSourceKey key, DataValue value) {
		if (key.sourceType == DataSourceType.STOPWATCH_STATUS ||
				key.sourceType == DataSourceType.STOPWATCH_ELAPSE_TIME) {

			updateIcon();
			updateText();
			updateProgress();
		}
	}
	/**
	 * Order matters: base geometry is set before its rectangle is copied into the tap area, and
	 * imageLoader exists before any bitmap is loaded.
	 */
	@Override
	public void onCreate() {
		AppLog.v(TAG, "onCreate()");
		base = getBaseWidget();
		base.setGeometry(baseX, baseY, baseW, baseH);
		setTapAreaRectangle(base.getGeometryRect(), false);

		setComplication(ComplicationBaseData.Complication.STOPWATCH);

		imageLoader = new BitmapLoader(this.context);

		// The cast relies on the manager returning a StopwatchModel for ModelType.STOPWATCH; the
		// "default" key names the same model for any caller that asks for it.
		model = (StopwatchModel) ModelManager.instance.getOrCreateModel(ModelType.STOPWATCH, "default");
		// Paired with endChangeNotify in onDestroy, using the same target.
		DataModel2.beginChangeNotify(model, target);
		model.addListener(DataSourceType.STOPWATCH_STATUS, this);
		model.addListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);

		modelPreview = (ModelPreviewStopwatch) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_STOPWATCH, "default");
		// This acquire is balanced by the release in onDestroy.
		modelPreview.acquire();

		// This object is the canvas callback, so draws come back through onDraw.
		canvasWidget = new CanvasWidget(this);
		// Spans the full base width and height from 0,0.
		canvasWidget.setGeometry(0, 0, baseW, baseH);
		base.add(canvasWidget);

		// hide by default
		if (!progressShow) {
			canvasWidget.setVisible(false);
		}

		background = new ImageWidget();
		background.setGeometry(0, 0, baseW, baseH);
		background.setImage(imageLoader.loadBitmapResized(bgPath, ImageLoader.ResizeOption.QUARTER));
		// The widget returned here becomes icon; the background bitmap and geometry are set before
		// this call.
		icon = WatchFaceUtils.addImageWidget(base, background);
		icon.setGeometry(iconX, iconY, iconW, iconH);
		icon.setImage(imageLoader.loadBitmapResized(iconPath, ImageLoader.ResizeOption.QUARTER));
		base.add(icon);

		textWidget = new TextWidget();
		textWidget.setGeometry(textX, textY, textW, textH);
		textWidget.setAlign(TextWidget.Align.CENTER);
		base.add(textWidget);

		// Applies the current state once at start, so the hide-data icon and hidden text show
		// before the first stopwatch notification.
		updateIcon();
		updateText();
		updateProgress();
	}

	/**
	 * Relies on onCreate having run, since model and modelPreview are used directly here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		DataModel2.endChangeNotify(model, target);
		model.removeListener(DataSourceType.STOPWATCH_STATUS, this);
		model.removeListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);
		model = null;
		modelPreview.release();
		modelPreview = null;

		// Removes the listeners added in the constructor.
		if(progressCurrentColorNoti != null) {
			progressCurrentColorNoti.delValueChangedListener(this);
		}
		if(progressRemainColorNoti != null) {
			progressRemainColorNoti.delValueChangedListener(this);
		}
	}

	/**
	 * Keeps the canvas passed through the canvas widget callback, then runs the progress step.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		this.canvas = canvas;
		updateProgress();
	}

	///////////////////////////////////////////////////////////////////////////////
	// ValueChangedListener
	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void onValueChanged(String notiID, String value, String preValue) {
		// Compares the id with each configured notification; a null notification is skipped, so
		// one configured notification is enough for a match.
		if((progressCurrentColorNoti != null && notiID.equals(progressCurrentColorNoti.getNotiId())) ||
				(progressRemainColorNoti != null && notiID.equals(progressRemainColorNoti.getNotiId()))) {
			updateProgress();
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisibleNow) {
		// Adds no behavior; visibility handling stays in the parent.
		super.onVisibilityChanged(isVisibleNow);
	}

	/**
	 * Collects layout, image paths and progress options; unset ints stay 0, unset paths stay null
	 * and progressShow stays false. The static getters take the builder as an argument and are
	 * what the constructor uses to read it.
	 */
	public static class Builder {
		private InstanceContext context;
		private Target target;
		private int baseX;
		private int baseY;
		private int baseW;
		private int baseH;
		private int textX;
		private int textY;
		private int textW;
		private int textH;
		private int iconX;
		private int iconY;
		private int iconW;
		private int iconH;

		private int iconForHideDataX;
		private int iconForHideDataY;
		private int iconForHideDataW;
		private int iconForHideDataH;

		private String iconPath;
		private String iconForHideDataPath;
		private String bgPath;
		private int fontSize;
		private int fontSmallSize;

		private boolean progressShow = false;
		private PremiumAnalogueNotification progressCurrentColorNoti = null;
		private PremiumAnalogueNotification progressRemainColorNoti = null;

		/**
		 * Context and target are the only values required up front; everything else is set through
		 * chained calls.
		 */
		public Builder(@NonNull InstanceContext context, @NonNull Target target) {
			this.context = context;
			this.target = target;
		}

		public static InstanceContext getContext(Builder builder) {
			return builder.context;
		}

		public static Target getTarget(Builder builder) {
			return builder.target;
		}

		public static int getBaseX(Builder builder) {
			return builder.baseX;
		}

		public static int getBaseY(Builder builder) {
			return builder.baseY;
		}

		public static int getBaseW(Builder builder) {
			return builder.baseW;
		}

		public static int getBaseH(Builder builder) {
			return builder.baseH;
		}

		public static int getTextX(Builder builder) {
			return builder.textX;
		}

		public static int getTextY(Builder builder) {
			return builder.textY;
		}

		public static int getTextW(Builder builder) {
			return builder.textW;
		}

		public static int getTextH(Builder builder) {
			return builder.textH;
		}

		public static int getIconX(Builder builder) {
			return builder.iconX;
		}

		public static int getIconY(Builder builder) {
			return builder.iconY;
		}

		public static int getIconW(Builder builder) {
			return builder.iconW;
		}

		public static int getIconH(Builder builder) {
			return builder.iconH;
		}

		public static int getIconForHideDataX(Builder builder) {
			return builder.iconForHideDataX;
		}

		public static int getIconForHideDataY(Builder builder) {
			return builder.iconForHideDataY;
		}

		public static int getIconForHideDataW(Builder builder) {
			return builder.iconForHideDataW;
		}

		public static int getIconForHideDataH(Builder builder) {
			return builder.iconForHideDataH;
		}

		public static String getIconPath(Builder builder) {
			return builder.iconPath;
		}

		public static String getIconForHideDataPath(Builder builder) {
			return builder.iconForHideDataPath;
		}

		public static String getBgPath(Builder builder) {
			return builder.bgPath;
		}

		public static int getFontSize(Builder builder) {
			return builder.fontSize;
		}

		public static int getFontSmallSize(Builder builder) {
			return builder.fontSmallSize;
		}

		public static boolean getProgressShow(Builder builder) {
			return builder.progressShow;
		}

		public static PremiumAnalogueNotification getProgressCurrentColorNoti(Builder builder) {
			return builder.progressCurrentColorNoti;
		}

		public static PremiumAnalogueNotification getProgressRemainColorNoti(Builder builder) {
			return builder.progressRemainColorNoti;
		}

		/**
		 * Example: baseGeometry(10, 20, 100, 50) gives baseX 10, baseY 20, baseW 100 and baseH 50,
		 * and in onCreate the canvas and background then get width 100 and height 50 at 0,0.
		 */
		public Builder baseGeometry(int left, int top, int width, int height) {
			baseX = left;
			baseY = top;
			baseW = width;
			baseH = height;
			return this;
		}

		public Builder textGeometry(int left, int top, int width, int height) {
			textX = left;
			textY = top;
			textW = width;
			textH = height;
			return this;
		}

		public Builder iconGeometry(int left, int top, int width, int height) {
			iconX = left;
			iconY = top;
			iconW = width;
			iconH = height;
			return this;
		}

		/**
		 * Used only when iconForHideDataPath is also set; otherwise updateIcon leaves the icon
		 * geometry alone.
		 */
		public Builder iconForHideDataGeometry(int left, int top, int width, int height) {
			iconForHideDataX = left;
			iconForHideDataY = top;
			iconForHideDataW = width;
			iconForHideDataH = height;
			return this;
		}

		public Builder iconPath(String v) {
			iconPath = v;
			return this;
		}

		/**
		 * A non-null value makes updateIcon replace the iconPath image on every update.
		 */
		public Builder iconForHideDataPath(String v) {
			iconForHideDataPath = v;
			return this;
		}

		public Builder bgPath(String v) {
			bgPath = v;
			return this;
		}

		public Builder fontSize(int sz) {
			fontSize = sz;
			return this;
		}

		public Builder fontSmallSize(int sz) {
			fontSmallSize = sz;
			return this;
		}

		/**
		 * Checked only once, in onCreate.
		 */
		public Builder progressShow(boolean on) {
			progressShow = on;
			return this;
		}
		/**
		 * May stay null; both the constructor and onValueChanged check for that.
		 */
		public Builder progressCurrentColorNoti(PremiumAnalogueNotification dataModel) {
			progressCurrentColorNoti = dataModel;
			return this;
		}

		public Builder progressRemainColorNoti(PremiumAnalogueNotification dataModel) {
			progressRemainColorNoti = dataModel;
			return this;
		}

		/**
		 * Each call builds a new component, which at once registers itself with whichever
		 * notifications are set.
		 */
		public PremiumAnalogComplicationStopWatch build() {
			return new PremiumAnalogComplicationStopWatch(this);
		}
	}
}
