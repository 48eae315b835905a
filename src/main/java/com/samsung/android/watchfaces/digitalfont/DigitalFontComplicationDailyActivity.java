/*
 * Drives a watch-face complication that shows daily activity as three overlapping Lottie
 * animations, each filled in proportion to one health reading against a goal. onCreate wires
 * everything up: it subscribes to the health model and to the colour sources, then loads each
 * animation. The animations load asynchronously for the NORMAL target and synchronously for any
 * other target. The data, resource-ready, ambient and visibility callbacks all run
 * startStopLottieAnimation, which replays the animations up to a frame derived from
 * current/target; lock and preview changes go through setNoData, which can instead pin all three
 * at frame zero while the device is locked. Icon colour reaches every animation through one shared
 * colour-filter callback, and onDestroy undoes each registration that onCreate made.
 */
package com.samsung.android.watchfaces.digitalfont;

import android.animation.Animator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.google.android.gms.internal.measurement.b1;
import com.google.android.gms.internal.wear_companion.zt;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.MonitorHandler;
import com.samsung.android.watch.watchface.util.ReducedTickingMovementMonitor;
import com.samsung.android.watch.watchface.util.StateChangeListener;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.watchfacelottie.LottieWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Listens in three ways: to health data updates as a DataListener, to the reduced-ticking monitor
 * as a StateChangeListener, and to colour notifications as a ValueChangedListener.
 */
public class DigitalFontComplicationDailyActivity extends DigitalFontComplicationItem implements DataListener, StateChangeListener, DigitalFontNotification.ValueChangedListener {
	private static final String TAG = "DigitalFontComplicationDailyActivity";
	private static final String ID = "DigitalFontComplicationDailyActivity";

	private ImageWidget background;
	private FaceWidget touchFeedbackBase;
	private FaceWidget base;
	private Target target;

	// Daily activity Lottie
	private static int MAX_FRAME = 300;
	/**
	 * Each goal reading is multiplied by this value, so the current value must reach three times
	 * the reading to play to MAX_FRAME. For example, the preview goal 3950.8 becomes 11852.4, and
	 * current 3457 gives 3457 / 11852.4 × 300 ≈ 87.5, or max frame 87.
	 */
	private static int MAX_INDEX = 3;

	/**
	 * Index 0 feeds dailyLottie1, index 1 feeds dailyLottie2 and index 2 feeds dailyLottie3.
	 */
	private static String DAILY_MOTION_BG[] = {"json/etype_3.json", "json/etype_2.json", "json/etype_1.json"};

	private LottieWidget dailyLottie1;
	private LottieWidget dailyLottie2;
	private LottieWidget dailyLottie3;
	private int baseX;
	private int baseY;
	private int baseW;
	private int baseH;

	private String bgColor = "#FFFFFFFF";
	private String iconColor = "#FFFFFFFF";
	private int touchFeedbackX;
	private int touchFeedbackY;
	private int touchFeedbackW;
	private int touchFeedbackH;
	private String bgPath;

	private BitmapLoader imageLoader;

	private HealthDataModel modelHealth;
	private HealthPreviewModel modelPreviewHealth;

	private TimeModel2 modelTime;
	private ReducedTickingMovementMonitor reducedTickingMovementMonitor;

	// Daily Lottie animation
	private float[] targets = new float[]{0, 0, 0};
	private float[] currents = new float[]{0, 0, 0};
	/**
	 * Fraction of the goal reached on the previous startAll pass, used as the starting progress of
	 * the next replay; onCreate resets it to zero.
	 */
	private float[] lastCurrents = new float[]{0, 0, 0};
	/**
	 * True while the device is locked outside preview; while true, startStopLottieAnimation does
	 * nothing.
	 */
	private boolean isNoDataEnabled = false;

	// Variable from Setting
	private DigitalFontNotification iconColorNoti = null;
	private DigitalFontNotification backgroundColorNoti = null;
	private ColorStorage colorStorage = null;
	/**
	 * The emitted colour is not used directly; onColorChanged re-reads the selection through
	 * updateDailyActivityColor.
	 */
	private Observer<Integer> colorObserver = new Observer<Integer>() {
		@Override
		public void onChanged(@NonNull Integer color) {
			onColorChanged(color);
		}
	};
	private ReducedTickingMovementListener reducedTickingMovementListener = null;

	/**
	 * Copies every builder value, then registers with both notifications; onDestroy removes both
	 * registrations. Only icon-colour changes are acted on in onValueChanged.
	 */
	public DigitalFontComplicationDailyActivity(Builder builder) {
		super(Builder.getContext(builder), ID, Builder.getTarget(builder));
		target = Builder.getTarget(builder);
		baseX = Builder.getBaseX(builder);
		baseY = Builder.getBaseY(builder);
		baseW = Builder.getBaseW(builder);
		baseH = Builder.getBaseH(builder);
		touchFeedbackX = Builder.getTouchFeedbackX(builder);
		touchFeedbackY = Builder.getTouchFeedbackY(builder);
		touchFeedbackW = Builder.getTouchFeedbackW(builder);
		touchFeedbackH = Builder.getTouchFeedbackH(builder);
		bgPath = Builder.getBgPath(builder);
		bgColor = Builder.getBgColor(builder);
		iconColor = Builder.getIconColor(builder);
		backgroundColorNoti = Builder.getBackgroundColorNoti(builder);
		reducedTickingMovementListener = builder.reducedTickingMovementListener;
		iconColorNoti = Builder.getIconColorNoti(builder);
		colorStorage = Builder.getColorStorage(builder);

		if (iconColorNoti != null) {
			iconColorNoti.addValueChangedListener(this);
		}

		if (backgroundColorNoti != null) {
			backgroundColorNoti.addValueChangedListener(this);
		}
	}

	/**
	 * The argument is ignored; the colour is always resolved again from the notification or the
	 * colour store.
	 */
	private void onColorChanged(Integer color) {
		updateDailyActivityColor();
	}

	/**
	 * Leaves the geometry at zero, the colours at their defaults and the notifications, colour
	 * store and listener unset, so none of the builder-driven registrations happen.
	 */
	public DigitalFontComplicationDailyActivity(@NonNull InstanceContext context, @NonNull String name, @NonNull Target target) {
		super(context, name, target);
		this.target = target;
	}

	/**
	 * Dereferences all three widgets, so it must only run after onCreate has created them;
	 * startStopLottieAnimation checks this before calling it.
	 */
	private void pauseAll() {

		if (dailyLottie1.drawable.isAnimating()) {
			dailyLottie1.pause();
		}
		if (dailyLottie2.drawable.isAnimating()) {
			dailyLottie2.pause();
		}
		if (dailyLottie3.drawable.isAnimating()) {
			dailyLottie3.pause();
		}
	}

	/**
	 * Builds the filter from the iconColor field each time Lottie asks for it, so updating that
	 * field is what changes the drawn colour.
	 */
	final LottieValueCallback<ColorFilter> colorFilterValueCallback = new LottieValueCallback<ColorFilter>() {
		@Override
		public ColorFilter getValue(LottieFrameInfo<ColorFilter> frame) {
			return new PorterDuffColorFilter(WatchUtils.parseHexColor(iconColor), PorterDuff.Mode.SRC_ATOP);
		}
	};

	/**
	 * Each widget is skipped while still null, which happens when onCreate calls
	 * updateDailyActivityColor before the widgets exist; resourceReadyListener adds the callback
	 * later.
	 */
	private void setLottieColor() {
		if (dailyLottie1 != null) {
			dailyLottie1.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterValueCallback);
		}
		if (dailyLottie2 != null) {
			dailyLottie2.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterValueCallback);
		}
		if (dailyLottie3 != null) {
			dailyLottie3.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterValueCallback);
		}
	}

	/**
	 * Locked: raise the flag and freeze all three animations at frame zero. Unlocked: clear the
	 * flag and replay from current data.
	 */
	private void setNoData(boolean isDeviceLocked) {
		zt.y("set NoData : ", TAG, isDeviceLocked);
		if (isDeviceLocked) {
			isNoDataEnabled = true;
			startNoDataAnimation();
		} else {
			isNoDataEnabled = false;
			startStopLottieAnimation();
		}
	}

	/**
	 * Each widget is handled only if it is not already animating and normalAnimationShouldPlay
	 * allows it. A current of at least 1 replays up to the ratio frame, starting from the fraction
	 * stored on the last pass; anything smaller stops at frame 0. For example, current 120 and
	 * target 600 give max frame 60, and the next pass starts at progress 0.2.
	 */
	private void startAll() {
		if (!dailyLottie1.drawable.isAnimating()) {
			if (normalAnimationShouldPlay()) {
				if (currents[0] >= 1) {
					dailyLottie1.setMaxFrame((int) ((currents[0] / targets[0]) * MAX_FRAME));
					dailyLottie1.start();
					dailyLottie1.setProgress(lastCurrents[0]);
				} else {
					dailyLottie1.setMaxFrame(0);
					dailyLottie1.stop();
					dailyLottie1.setProgress(0);
				}

				// A zero goal leaves the stored fraction as it was.
				if (targets[0] != 0)
					lastCurrents[0] = currents[0] / targets[0];
			}
		}
		if (!dailyLottie2.drawable.isAnimating()) {
			if (normalAnimationShouldPlay()) {
				if (currents[1] >= 1) {
					dailyLottie2.setMaxFrame((int) ((currents[1] / targets[1]) * MAX_FRAME));
					dailyLottie2.start();
					dailyLottie2.setProgress(lastCurrents[1]);
				} else {
					dailyLottie2.setMaxFrame(0);
					dailyLottie2.stop();
					dailyLottie2.setProgress(0);
				}

				if (targets[1] != 0)
					lastCurrents[1] = currents[1] / targets[1];
			}
		}
		if (!dailyLottie3.drawable.isAnimating()) {
			if (normalAnimationShouldPlay()) {
				if (currents[2] >= 1) {
					dailyLottie3.setMaxFrame((int) ((currents[2] / targets[2]) * MAX_FRAME));
					dailyLottie3.start();
					dailyLottie3.setProgress(lastCurrents[2]);
				} else {
					dailyLottie3.setMaxFrame(0);
					dailyLottie3.stop();
					dailyLottie3.setProgress(0);
				}

				if (targets[2] != 0)
					lastCurrents[2] = currents[2] / targets[2];
			}
		}
	}

	/**
	 * Unlike startAll, this skips the normalAnimationShouldPlay check and the minimum-current
	 * test, so preview animations always start; a zero goal caps the max frame at 0.
	 */
	private void startAllPreview() {

		if (!dailyLottie1.drawable.isAnimating()) {
			if (targets[0] == 0)
				dailyLottie1.setMaxFrame(0);
			else
				dailyLottie1.setMaxFrame((int) ((currents[0] / targets[0]) * MAX_FRAME));
			dailyLottie1.start();
			dailyLottie1.setProgress((currents[0] / targets[0]) * MAX_FRAME);
		}

		if (!dailyLottie2.drawable.isAnimating()) {
			if (targets[1] == 0)
				dailyLottie2.setMaxFrame(0);
			else
				dailyLottie2.setMaxFrame((int) ((currents[1] / targets[1]) * MAX_FRAME));
			dailyLottie2.start();
			dailyLottie2.setProgress((currents[1] / targets[1]) * MAX_FRAME);
		}

		if (!dailyLottie3.drawable.isAnimating()) {
			if (targets[2] == 0)
				dailyLottie3.setMaxFrame(0);
			else
				dailyLottie3.setMaxFrame((int) ((currents[2] / targets[2]) * MAX_FRAME));
			dailyLottie3.start();
			dailyLottie3.setProgress((currents[2] / targets[2]) * MAX_FRAME);
		}
	}

	/**
	 * Runs only when all three widgets exist, and freezes each one on its first frame.
	 */
	private void startNoDataAnimation() {

		if (dailyLottie1 != null && dailyLottie2 != null && dailyLottie3 != null) {
			dailyLottie1.setMaxFrame(0);
			dailyLottie2.setMaxFrame(0);
			dailyLottie3.setMaxFrame(0);
			dailyLottie1.stop();
			dailyLottie2.stop();
			dailyLottie3.stop();
			dailyLottie1.setProgress(0);
			dailyLottie2.setProgress(0);
			dailyLottie3.setProgress(0);
		}
	}

	/**
	 * The null check matters during onCreate: for a non-NORMAL target the synchronous loads fire
	 * the ready listener for dailyLottie1 before dailyLottie2 and dailyLottie3 exist, so only the
	 * third call gets past it.
	 */
	private void startStopLottieAnimation() {

		if (dailyLottie1 == null || dailyLottie2 == null || dailyLottie3 == null)
			return;

		if (isNoDataEnabled == true)
			return;

		// Pausing first clears the animating state so the start methods below reapply max frames
		// from fresh values instead of skipping the widgets.
		pauseAll();
		if (isPreviewMode()) {
			startAllPreview();

		} else {
			startAll();
		}
	}

	/**
	 * The key color_65 takes the third entry of the colour store's current set when a store is
	 * present; any other key, or a missing store, uses the notification's value for that key. With
	 * no icon notification, iconColor keeps its builder value.
	 */
	private void updateDailyActivityColor() {

		if (iconColorNoti != null) {
			String selectKey = iconColorNoti.getSelectedKey();
			if (selectKey.equals("color_65") && colorStorage != null) {
				iconColor = colorStorage.getColorSet().color[2];
			} else {
				iconColor = iconColorNoti.getKeyValue(selectKey);
			}
			setLottieColor();
		}
	}

	/**
	 * Reads live health values only for the NORMAL target outside preview, which requires
	 * modelHealth to be set already; every other case uses fixed sample values. Goals are scaled
	 * by MAX_INDEX in both branches.
	 */
	private void updateValues() {
		Log.i(TAG, "[DAILY ACTIVITY] target: " + target.name());
		if (target == Target.NORMAL && !isPreviewMode()) {
			targets[0] = modelHealth.getDistanceValue() * MAX_INDEX;
			targets[1] = modelHealth.getTotalCalories() * MAX_INDEX;
			targets[2] = modelHealth.getStepCountValue() * MAX_INDEX;

			currents[0] = modelHealth.getFloorsValue();
			currents[1] = modelHealth.getActiveMinutes();
			currents[2] = modelHealth.getActiveTimeValue();
		} else {
			// Fixed sample values for preview
			targets[0] = 3950.8f * MAX_INDEX;
			targets[1] = 38.8f * MAX_INDEX;
			targets[2] = 268.5f * MAX_INDEX;

			currents[0] = 3457.0f;
			currents[1] = 34.0f;
			currents[2] = 235.0f;
		}

		// Logs the three goal/current pairs.
		for (int i = 0; i < 3; i++) {
			Log.i(TAG, "[DAILY ACTIVITY] target [" + i + "] " + targets[i] + ", current [" + i + "] " + currents[i]);
		}
	}

	@Override
	public void notify(DataSourceKey key, DataValue value) {
		// Both models are non-null only between onCreate and onDestroy, so updates that arrive
		// outside that window are ignored.
		if (modelHealth != null && modelPreviewHealth != null && key.matches(DataSourceType.HEALTH_DAILY_ACTIVITY)) {
			updateValues();
			startStopLottieAnimation();
		}
	}

	@Override
	public void onAmbientModeChanged(boolean ambient, boolean burnInProtection, ArrayList<Animator> animatorList) {
		super.onAmbientModeChanged(ambient, burnInProtection, animatorList);
		startStopLottieAnimation();
	}

	@Override
	public void onComplicationTapped(long time) {
		// Only delegates to the base class.
		super.onComplicationTapped(time);
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate()");
		// The base widget is placed at the builder geometry; every child added below is positioned
		// relative to it.
		base = getBaseWidget();
		base.setGeometry(baseX, baseY, baseW, baseH);

		if (colorStorage != null) {
			colorStorage.getIndex().addObserver(colorObserver);
		}

		updateDailyActivityColor();

		imageLoader = new BitmapLoader(context);

		/*Model Health data Init*/
		modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
		// Paired with endChangeNotify in onDestroy using the same target.
		DataModel2.beginChangeNotify(modelHealth, target);
		modelHealth.addListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
		modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
		// Paired with release in onDestroy.
		modelPreviewHealth.acquire();

		// Values are loaded before any widget exists so that the first resource-ready callback
		// already has goals to use.
		updateValues();

		// Daily Lottie animation
		dailyLottie1 = new LottieWidget(context, 0);
		// All three animations share the same 106×93 box at the base origin and draw over each
		// other.
		dailyLottie1.setGeometry(0, 0, 106, 93);

		// NORMAL loads asynchronously and waits for the ready listener. Other targets load
		// synchronously and call the listener directly, which colours the widget and attempts a
		// start.
		if (target == Target.NORMAL) {
			dailyLottie1.addResourceReadyListener(resourceReadyListener);
			LottieTask<LottieComposition> c = LottieCompositionFactory.fromAsset(context, DAILY_MOTION_BG[0]);
			dailyLottie1.setCompositionTask(c);
		} else {
			LottieResult<LottieComposition> c = LottieCompositionFactory.fromAssetSync(context, DAILY_MOTION_BG[0]);
			dailyLottie1.setCompositionResult(c);
			resourceReadyListener.onResourceReady(dailyLottie1);
		}
		base.add(dailyLottie1);

		dailyLottie2 = new LottieWidget(context, 0);
		dailyLottie2.setGeometry(0, 0, 106, 93);
		if (target == Target.NORMAL) {
			dailyLottie2.addResourceReadyListener(resourceReadyListener);
			LottieTask<LottieComposition> c = LottieCompositionFactory.fromAsset(context, DAILY_MOTION_BG[1]);
			dailyLottie2.setCompositionTask(c);
		} else {
			LottieResult<LottieComposition> c = LottieCompositionFactory.fromAssetSync(context, DAILY_MOTION_BG[1]);
			dailyLottie2.setCompositionResult(c);
			resourceReadyListener.onResourceReady(dailyLottie2);
		}
		base.add(dailyLottie2);

		dailyLottie3 = new LottieWidget(context, 0);
		dailyLottie3.setGeometry(0, 0, 106, 93);
		if (target == Target.NORMAL) {
			dailyLottie3.addResourceReadyListener(resourceReadyListener);
			LottieTask<LottieComposition> c = LottieCompositionFactory.fromAsset(context, DAILY_MOTION_BG[2]);
			dailyLottie3.setCompositionTask(c);
		} else {
			LottieResult<LottieComposition> c = LottieCompositionFactory.fromAssetSync(context, DAILY_MOTION_BG[2]);
			dailyLottie3.setCompositionResult(c);
			resourceReadyListener.onResourceReady(dailyLottie3);
		}
		base.add(dailyLottie3);

		// Replays after a re-create start from an empty fill.
		lastCurrents[0] = 0;
		lastCurrents[1] = 0;
		lastCurrents[2] = 0;

		// Sets the initial lock state; preview never enters the no-data state.
		if (isNoDataEnabled == false) {
			setNoData(!isPreviewMode() && isDeviceLocked());
		}

		// The monitor exists only for the NORMAL target; onStateChanged reads its state to report
		// reduced ticking.
		if (target == Target.NORMAL) {
			// Set up the reduced ticking movement monitor and register its settings observer
			Context monitorContext = context;
			ReducedTickingMovementMonitor monitor = new ReducedTickingMovementMonitor();
			monitor.dailyActivity = null;
			monitor.state = ReducedTickingMovementMonitor.ReducedTickingMovementState.UNKNOWN;
			monitor.mState = false;
			Handler handler = ReducedTickingMovementMonitor.mainHandler;
			// The same object is registered with the content resolver below and unregistered in
			// onDestroy.
			b1 contentObserver = monitor.observer = new b1(monitor, handler, 10);
			monitor.stateObserver = new MonitorHandler(monitor);
			monitor.pendingRequest = null;
			monitor.appContext = monitorContext;
			monitor.dailyActivity = this;
			reducedTickingMovementMonitor = monitor;
			// Single-thread executor, shut down in onDestroy.
			monitor.mThreadPoolExecutor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
			// The current state is requested before the observer is registered.
			monitor.requestState();
			// The mState flag keeps the content observer registered at most once.
			// onDestroy checks the same flag before unregistering.
			if (!monitor.mState) {
				monitor.mState = true;
				Log.i("ReducedTickingMovementMonitor", "register ContentObserver!!");
				monitorContext.getContentResolver().registerContentObserver(ReducedTickingMovementMonitor.reduceTickingUri, false, contentObserver);
			}
		}

		// Maps the base rectangle from a 450-unit layout into a 360-unit tap space. For example, x
		// 150 with width 150 becomes left 120 and right 240.
		int rectLeft = baseX * 360 / 450;
		int rectTop = baseY * 360 / 450;
		int rectRight = (baseX + baseW) * 360 / 450;
		int rectBottom = (baseY + baseH) * 360 / 450;
		setTapAreaRectangle(new Rect(rectLeft, rectTop, rectRight, rectBottom), false);
		setComplication(ComplicationBaseData.Complication.DAILY_ACTIVITY);

		// The feedback widget is created only when both sizes are positive; its position is made
		// relative to base because it is added as a child of base.
		if (touchFeedbackW > 0 && touchFeedbackH > 0) {
			touchFeedbackBase = new FaceWidget();
			touchFeedbackBase.setPosition(touchFeedbackX - baseX, touchFeedbackY - baseY);
			touchFeedbackBase.setSize(touchFeedbackW, touchFeedbackH);

			base.add(touchFeedbackBase);
		}
	}

	@Override
	public void onDestroy() {
		// Undoes onCreate's registrations; each one is null-checked, so a destroy without a prior
		// create does not touch missing objects.
		super.onDestroy();
		if (iconColorNoti != null) {
			iconColorNoti.delValueChangedListener(this);
		}

		if (backgroundColorNoti != null) {
			backgroundColorNoti.delValueChangedListener(this);
		}

		if (colorStorage != null) {
			colorStorage.getIndex().removeObserver(colorObserver);
		}

		if (modelHealth != null) {
			DataModel2.endChangeNotify(modelHealth, target);
			modelHealth.removeListener(DataSourceType.HEALTH_DAILY_ACTIVITY, this);
			modelHealth = null;
		}
		if (modelPreviewHealth != null) {
			modelPreviewHealth.release();
			modelPreviewHealth = null;
		}
		// Unregisters only if the flag shows a registration, clears pending messages of type 1 on
		// the monitor handler, and shuts the executor down before dropping the monitor.
		if (reducedTickingMovementMonitor != null) {
			if (reducedTickingMovementMonitor.mState) {
				reducedTickingMovementMonitor.mState = false;
				Log.i("ReducedTickingMovementMonitor", "unregister ContentObserver!!");
				reducedTickingMovementMonitor.appContext.getContentResolver()
						.unregisterContentObserver(reducedTickingMovementMonitor.observer);
			}
			MonitorHandler monitorHandler = reducedTickingMovementMonitor.stateObserver;
			monitorHandler.removeMessages(1);
			monitorHandler.jobMode = true;
			reducedTickingMovementMonitor.mThreadPoolExecutor.shutdown();
			reducedTickingMovementMonitor = null;
		}
	}

	/**
	 * In preview the lock state is ignored and animations keep playing.
	 */
	@Override
	public void onDeviceLockedChanged(boolean isDeviceLocked) {
		super.onDeviceLockedChanged(isDeviceLocked);
		setNoData(!isPreviewMode() && isDeviceLocked);
	}

	@Override
	public void onPreviewModeChanged(boolean isPreviewMode) {
		super.onPreviewModeChanged(isPreviewMode);
		updateValues();
		if (isNoDataEnabled == false) {
			Log.i(TAG, "set NoData");
			setNoData(!isPreviewMode() && isDeviceLocked());
		}
	}

	@Override
	public void onStateChanged() {
		if (reducedTickingMovementListener != null) {
			reducedTickingMovementListener.onReducedTickingMovement(reducedTickingMovementMonitor.state == ReducedTickingMovementMonitor.ReducedTickingMovementState.REDUCED);
		}
	}

	/**
	 * Fires once per widget when its composition is ready: it attaches the colour filter to every
	 * layer and then tries to start the animations.
	 */
	private FaceWidget.ResourceReadyListener resourceReadyListener = new FaceWidget.ResourceReadyListener() {

		@Override
		public void onResourceReady(FaceWidget faceWidget) {
			Log.i(TAG, String.format("onResourceReady for widget[%d]", faceWidget.getId()));
			LottieWidget lottieWidget = (LottieWidget) faceWidget;
			lottieWidget.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, colorFilterValueCallback);
			startStopLottieAnimation();
		}
	};

	@Override
	public void onValueChanged(String notiId, String previous, String current) {
		if (iconColorNoti != null && notiId.equals(iconColorNoti.getNotiId())) {
			updateDailyActivityColor();
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisibility) {
		super.onVisibilityChanged(isVisibility);
		startStopLottieAnimation();
	}

	/**
	 * Fluent builder; the constructor reads it through the private static getters. Geometry left
	 * unset stays zero, and a zero touch-feedback size means no feedback widget is created.
	 */
	public static class Builder {
		private InstanceContext context;
		private Target target;
		private String bgColor = "#FFFFFFFF";
		private String iconColor = "#FFFFFFFF";
		private int touchFeedbackX;
		private int touchFeedbackY;
		private int touchFeedbackW;
		private int touchFeedbackH;
		private String bgPath;
		private DigitalFontNotification iconColorNoti = null;
		private DigitalFontNotification backgroundColorNoti = null;
		private ColorStorage mColorStorage = null;
		ReducedTickingMovementListener reducedTickingMovementListener;
		private int baseX;
		private int baseY;
		private int baseW;
		private int baseH;

		public Builder(@NonNull InstanceContext context, @NonNull Target target) {
			this.context = context;
			this.target = target;
		}

		private static DigitalFontNotification getBackgroundColorNoti(Builder builder) {
			return builder.backgroundColorNoti;
		}

		private static int getBaseH(Builder builder) {
			return builder.baseH;
		}

		private static int getBaseW(Builder builder) {
			return builder.baseW;
		}

		private static int getBaseX(Builder builder) {
			return builder.baseX;
		}

		private static int getBaseY(Builder builder) {
			return builder.baseY;
		}

		private static String getBgColor(Builder builder) {
			return builder.bgColor;
		}

		private static String getBgPath(Builder builder) {
			return builder.bgPath;
		}

		private static InstanceContext getContext(Builder builder) {
			return builder.context;
		}

		private static String getIconColor(Builder builder) {
			return builder.iconColor;
		}

		private static DigitalFontNotification getIconColorNoti(Builder builder) {
			return builder.iconColorNoti;
		}

		private static ColorStorage getColorStorage(Builder builder) {
			return builder.mColorStorage;
		}

		private static Target getTarget(Builder builder) {
			return builder.target;
		}

		private static int getTouchFeedbackH(Builder builder) {
			return builder.touchFeedbackH;
		}
		private static int getTouchFeedbackW(Builder builder) {
			return builder.touchFeedbackW;
		}
		private static int getTouchFeedbackX(Builder builder) {
			return builder.touchFeedbackX;
		}
		private static int getTouchFeedbackY(Builder builder) {
			return builder.touchFeedbackY;
		}

		public Builder backgroundColorNoti(DigitalFontNotification backgroundColorNoti) {
			this.backgroundColorNoti = backgroundColorNoti;
			return this;
		}
		public Builder baseBgColor(String baseBgColor) {
			bgColor = baseBgColor;
			return this;
		}
		public Builder baseBgPath(String bgPath) {
			this.bgPath = bgPath;
			return this;
		}
		public Builder baseGeometry(int x, int y, int w, int h) {
			baseX = x;
			baseY = y;
			baseW = w;
			baseH = h;
			return this;
		}
		public DigitalFontComplicationDailyActivity build() {
			return new DigitalFontComplicationDailyActivity(this);
		}
		public Builder colorStorage(ColorStorage colorStorage) {
			mColorStorage = colorStorage;
			return this;
		}

		public Builder iconColor(String iconColor) {
			this.iconColor = iconColor;
			return this;
		}
		public Builder iconColorNoti(DigitalFontNotification iconColorNoti) {
			this.iconColorNoti = iconColorNoti;
			return this;
		}

		/**
		 * The constructor reads this field directly rather than through a getter.
		 */
		public Builder setReducedTickingMovementListener(ReducedTickingMovementListener listener) {
			reducedTickingMovementListener = listener;
			return this;
		}
		public Builder touchFeedbackGeometry(int x, int y, int w, int h) {
			touchFeedbackX = x;
			touchFeedbackY = y;
			touchFeedbackW = w;
			touchFeedbackH = h;
			return this;
		}
	}

    /**
     * Receives the monitor's reduced-ticking state through onStateChanged.
     */
    public interface ReducedTickingMovementListener {
        /**
         * Invoked when the reduced ticking movement state is changed.
         */
        void onReducedTickingMovement(boolean on);
    };

}
