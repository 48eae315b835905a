/*
 * Builds and runs a watch-face shortcut complication: a base widget holding an icon image, or a
 * tinted Lottie animation in the icon's place, plus an optional "go" image and an optional
 * touch-feedback area. The nested Builder collects every setting, and the constructor copies them
 * and subscribes to up to four DigitalFontNotification objects; onDestroy unsubscribes them.
 * onCreate lays out the widgets. updateIconColor resolves the icon and go colors from the
 * notifications or the shared ColorStorage. updateLottieColorFilter then turns the icon color into
 * PorterDuff filters, which the Lottie value callbacks hand back on each frame. Ambient, preview
 * and visibility changes restart or stop the animation and re-apply colors.
 */
package com.samsung.android.watchfaces.digitalfont;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.watchfacelottie.LottieWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public class DigitalFontComplicationShortcut extends DigitalFontComplicationItem implements DataListener,
        DigitalFontNotification.ValueChangedListener {
    private static final String ID = "DigitalFontComplicationShortcut";
    private static final String TAG = "DigitalFontComplicationShortcut";
    /**
     * Multiplier for the dim layer when the icon is black: 0x47 is 71 of 255 per channel, about 28
     * percent.
     */
    private static final int COLOR_FOR_MULTIPLY_BY_28_PERCENT = 0xFF474747;
    /**
     * Multiplier for the dim layer otherwise: 0xB8 is 184 of 255 per channel, about 72 percent.
     */
    private static final int COLOR_FOR_MULTIPLY_BY_72_PERCENT = 0xFFB8B8B8;

    private Target target;

    /**
     * Base geometry is in the 450px layout; onCreate scales it to 360px for the tap area only.
     */
    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int goX;
    private int goY;
    private int goW;
    private int goH;
    private int iconX;
    private int iconY;
    private int iconW;
    private int iconH;
    private int touchFeedbackX;
    private int touchFeedbackY;
    private int touchFeedbackW;
    private int touchFeedbackH;

    private String iconPath = null;
    private String goPath = null;
    /**
     * Color strings are in the "#AARRGGBB" form the Builder defaults use, and are parsed by
     * WatchUtils.parseHexColor when a filter is built.
     */
    private String iconColor;
    private String goColor;
    private String backgroundColor;
    private String action = null;
    private Uri uri = null;
    private int flags;

    private int galaxyStoreAppLabelResId = 0;
    private String galaxyStorePackageName = null;

    /**
     * Each notification is optional; when present, the constructor subscribes this object to it
     * and onValueChanged matches incoming keys against its id.
     */
    private DigitalFontNotification iconColorNoti = null;
    private DigitalFontNotification goColorNoti = null;
    private DigitalFontNotification goPathNoti = null;
    private DigitalFontNotification backgroundColorNoti = null;
    private ColorStorage colorStorage;

    private FaceWidget base;
    private BitmapLoader imageLoader;
    private ImageWidget icon;
    private ImageWidget goIcon;
    private FaceWidget touchFeedbackBase;

    private LottieWidget backgroundLottie = null;
    /**
     * Stays null until updateLottieColorFilter runs with a lottiePath set, so the callbacks return
     * null before then.
     */
    private PorterDuffColorFilter lottieColorFilter = null;
    /**
     * Only rebuilt when lottieTintWithAlpha is set; it feeds the second KeyPath in
     * onResourceReady.
     */
    private PorterDuffColorFilter lottieDimColorFilter = null;
    private String lottiePath = null;
    private boolean lottieTintWithAlpha;

    private String screenReaderDescription = "";
    private boolean showGo = false;

    ComplicationBaseData.Complication complication = ComplicationBaseData.Complication.NONE;

    /**
     * Registered on ColorStorage's index in onCreate and removed in onDestroy, so a palette change
     * recolors the icon, go image and animation.
     */
    private Observer<Integer> colorObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@NonNull Integer index) {
            DigitalFontComplicationShortcut.this.onColorChanged(index);
        }
    };

    /**
     * Returns the filter current at draw time, so rebuilding lottieColorFilter recolors the
     * animation without re-adding callbacks.
     */
    public ColorFilter getLottieColorFilter(LottieFrameInfo<ColorFilter> frameInfo) {
        return lottieColorFilter;
    }

    public ColorFilter getLottieDimColorFilter(LottieFrameInfo<ColorFilter> frameInfo) {
        return lottieDimColorFilter;
    }

    /**
     * Held in final fields so the same callback instances are passed to every addValueCallback
     * call.
     */
    private final SimpleLottieValueCallback<ColorFilter> color1FilterValueCallback = this::getLottieColorFilter;

    private final SimpleLottieValueCallback<ColorFilter> color1AlphaFilterValueCallback =
            this::getLottieDimColorFilter;

    private final FaceWidget.ResourceReadyListener resourceReadyListener = this::onResourceReady;

    /**
     * Attaches the color callbacks once the composition is loaded, then matches the play state to
     * the current mode. It expects a LottieWidget, since the cast fails for any other widget.
     */
    public void onResourceReady(FaceWidget widget) {
        Log.i(TAG, "onResourceReady for widget:" + widget.getId());
        LottieWidget lottieWidget = (LottieWidget) widget;
        // With alpha tinting, layers matched by the "152D1E" path get the full icon color and
        // layers matched by "23603A" get the dim filter; otherwise every layer ("**") gets the
        // full color.
        if (lottieTintWithAlpha) {
            lottieWidget.addValueCallback(new KeyPath("**", "152D1E", "**"),
                    LottieProperty.COLOR_FILTER, color1FilterValueCallback);
            lottieWidget.addValueCallback(new KeyPath("**", "23603A", "**"),
                    LottieProperty.COLOR_FILTER, color1AlphaFilterValueCallback);
        } else {
            lottieWidget.addValueCallback(new KeyPath("**"),
                    LottieProperty.COLOR_FILTER, color1FilterValueCallback);
        }
        // The composition may become ready while ambient or hidden, so playback is not assumed;
        // this starts or stops it as normalAnimationShouldPlay decides.
        startStopLottieAnimation();
    }

    private void onColorChanged(Integer index) {
        // The icon color must be resolved first, because updateLottieColorFilter reads iconColor.
        updateIconColor();
        updateLottieColorFilter();
    }

    private void startLottieAnimation() {
        // Starting is skipped until the resource is ready; onResourceReady starts it later in that
        // case.
        if (normalAnimationShouldPlay() && backgroundLottie != null) {
            if (backgroundLottie.isResourceReady() && !backgroundLottie.drawable.isAnimating()) {
                backgroundLottie.start();
            }
        }
    }

    /**
     * Dereferences backgroundLottie without a null check, so it relies on being reached from
     * onResourceReady, which only fires once onCreate has assigned it.
     */
    private void startStopLottieAnimation() {
        if (backgroundLottie.drawable.isAnimating()
                && !normalAnimationShouldPlay()) {
            backgroundLottie.stop();
        } else if (!backgroundLottie.drawable.isAnimating()
                && normalAnimationShouldPlay()) {
            backgroundLottie.start();
        }
    }

    private void stopLottieAnimation() {
        if (backgroundLottie != null) {
            backgroundLottie.stop();
        }
    }

    private void updateGo() {
        // In ambient mode the go image is forced to opaque white whatever goColor holds.
        String color = (isInAmbientMode() ? "#FFFFFFFF" : goColor);
        goIcon.setColor(color);
    }

    /**
     * The icon and go colors are resolved the same way: the selected key "color_65" takes a color
     * from ColorStorage's current set (index 2 for the icon, index 1 for go) when storage exists.
     * Any other key, or no storage, takes the notification's value for that key.
     */
    private void updateIconColor() {
        if (iconColorNoti != null) {
            String selectedKey = iconColorNoti.getSelectedKey();

            if (selectedKey.equals("color_65") && colorStorage != null) {
                iconColor = colorStorage.getColorSet().color[2];
            } else {
                iconColor = iconColorNoti.getKeyValue(selectedKey);
            }

            // onCreate calls this before the widgets exist, so each widget is checked for null and
            // colored later in onCreate.
            if (icon != null) {
                icon.setColor(iconColor);
            }
        }

        if (goColorNoti != null) {
            String selectedKey = goColorNoti.getSelectedKey();

            if (selectedKey.equals("color_65") && colorStorage != null) {
                goColor = colorStorage.getColorSet().color[1];
            } else {
                goColor = goColorNoti.getKeyValue(selectedKey);
            }

            // goIcon is only created when showGo is true, and updateGo applies the ambient
            // override.
            if (goIcon != null && showGo) {
                updateGo();
            }
        }
    }

    private void updateLottieColorFilter() {
        // Without an animation there is nothing to tint, and both filters keep their previous
        // (initially null) values.
        if (lottiePath == null) {
            return;
        }
        int iconColorHex = WatchUtils.parseHexColor(iconColor);
        // SRC mode replaces the layer's pixels with the solid color, keeping only the layer's
        // shape.
        lottieColorFilter = new PorterDuffColorFilter(iconColorHex, PorterDuff.Mode.SRC);
        if (!lottieTintWithAlpha) {
            return;
        }
        // A black icon cannot be dimmed by multiplying it, so the dim layer is derived from the
        // background color instead. Example: icon "#FF000000" uses backgroundColor times
        // 0xFF474747; icon "#FFFFFFFF" uses white times 0xFFB8B8B8.
        if (iconColorHex == Color.BLACK) {
            lottieDimColorFilter = new PorterDuffColorFilter(
                    WatchUtils.multiplyColors(
                            WatchUtils.parseHexColor(backgroundColor),
                            COLOR_FOR_MULTIPLY_BY_28_PERCENT),
                    PorterDuff.Mode.SRC);
        } else {
            lottieDimColorFilter = new PorterDuffColorFilter(
                    WatchUtils.multiplyColors(
                            iconColorHex,
                            COLOR_FOR_MULTIPLY_BY_72_PERCENT),
                    PorterDuff.Mode.SRC);
        }
    }

    /**
     * Data updates are received but ignored; all updates come through notifications and
     * ColorStorage.
     */
    @Override
    public void notify(DataSourceKey key , DataValue value) {
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode, boolean animationRequest,
                                     ArrayList<Animator> animatorArray) {
        super.onAmbientModeChanged(ambientMode, animationRequest, animatorArray);

        // Runs on entering and leaving ambient mode, so the go image switches between white and
        // goColor both ways.
        if (showGo) {
            updateGo();
        }

        if (!ambientMode) {
            // Colors are re-applied on leaving ambient mode. The explicit setColor also covers an
            // icon with no color notification, because updateIconColor only sets the icon color
            // when iconColorNoti exists.
            updateIconColor();
            if (icon != null) {
                icon.setColor(iconColor);
            }
            startLottieAnimation();
        }
    }

    @Override
    public void onComplicationTapped(long complicationId) {
        // Tapping only logs the id here.
        Log.e(TAG, "onComplicationTapped : " + complicationId);
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate()");
        super.onCreate();
        base = getBaseWidget();
        // Example of the tap-area scaling below: baseX 100 and baseW 250 give left 100*360/450 =
        // 80 and right 350*360/450 = 280. Integer division truncates any remainder.
        base.setGeometry(baseX, baseY, baseW, baseH);
        // Tap area is scaled from the 450px layout to 360px
        setTapAreaRectangle(new Rect(baseX * 360 / 450,
                baseY * 360 / 450,
                (baseX + baseW) * 360 / 450,
                (baseY + baseH) * 360 / 450), false);
        setComplication(complication);

        // Colors and filters are resolved before any widget is built, so the first frame and the
        // Lottie callbacks already see the configured colors.
        updateIconColor();
        updateLottieColorFilter();
        if (colorStorage != null) {
            colorStorage.getIndex().addObserver(colorObserver);
        }

        imageLoader = new BitmapLoader(context);

        icon = new ImageWidget();
        icon.setGeometry(iconX, iconY, iconW, iconH);
        // A missing icon path hides the icon widget, but it is still added to the base.
        if (iconPath != null) {
            WatchFaceUtils.setWidgetImage(
                    imageLoader, WatchUtils.baseDirectory,
                    iconPath, icon);
        } else {
            icon.setVisible(false);
        }
        icon.setColor(iconColor);

        // Lottie animation
        backgroundLottie = new LottieWidget(context, 3);
        backgroundLottie.addResourceReadyListener(resourceReadyListener);
        backgroundLottie.setGeometry(iconX, iconY, iconW, iconH);
        LottieDrawable lottieDrawable = backgroundLottie.drawable;
        lottieDrawable.setRenderMode(LottieWidget.RenderMode.HARDWARE.getLottieRenderMode());
        lottieDrawable.disableExtraScaleModeInFitXY();
        if (lottiePath != null) {
            // NORMAL targets load the composition asynchronously and wait for the ready listener.
            // Other targets load synchronously and call the listener directly, so callbacks and
            // playback state are set before onCreate returns.
            if (target == Target.NORMAL) {
                LottieTask composition = LottieCompositionFactory.fromAsset(context, lottiePath);
                backgroundLottie.setCompositionTask(composition);
            } else {
                LottieResult result = LottieCompositionFactory.fromAssetSync(context, lottiePath);
                backgroundLottie.setCompositionResult(result);
                resourceReadyListener.onResourceReady(backgroundLottie);
            }
            // When an animation is used, it takes the icon's place, so the static icon is hidden.
            icon.setVisible(false);
        }
        base.add(backgroundLottie);
        base.add(icon);

        if (showGo) {
            goIcon = new ImageWidget();
            // Assumes goPath was set whenever showGo is true, since it is passed unchecked.
            WatchFaceUtils.setWidgetImage(
                    imageLoader, WatchUtils.baseDirectory,
                    goPath, goIcon);
            goIcon.setGeometry(goX, goY, goW, goH);
            goIcon.setColor(goColor);
            base.add(goIcon);
        }

        // Touch feedback is only built for a positive size. Its position is relative to the base:
        // touchFeedbackX 120 with baseX 100 places it at x 20.
        if (touchFeedbackW > 0 && touchFeedbackH > 0) {
            touchFeedbackBase = new FaceWidget();
            touchFeedbackBase.setPosition(touchFeedbackX - baseX, touchFeedbackY - baseY);
            touchFeedbackBase.setSize(touchFeedbackW, touchFeedbackH);
            base.add(touchFeedbackBase);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes from the same notifications the constructor subscribed to, so a destroyed
        // item gets no further callbacks.
        if (iconColorNoti != null) {
            iconColorNoti.delValueChangedListener(this);
        }
        if (goColorNoti != null) {
            goColorNoti.delValueChangedListener(this);
        }
        if (backgroundColorNoti != null) {
            backgroundColorNoti.delValueChangedListener(this);
        }

        if (goPathNoti != null) {
            goPathNoti.delValueChangedListener(this);
        }

        if (colorStorage != null) {
            colorStorage.getIndex().removeObserver(colorObserver);
        }
    }

    @Override
    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);

        // Leaving preview lets normal playback resume, subject to the checks in
        // startLottieAnimation.
        if (!previewMode) {
            startLottieAnimation();
        }
    }

    @Override
    public void onValueChanged(String key, String newValue, String extra) {
        // Keys are compared against each notification's id in order, and the first match wins.
        if (iconColorNoti != null && key.equals(iconColorNoti.getNotiId())) {
            updateIconColor();
            updateLottieColorFilter();
        } else if (goColorNoti != null && key.equals(goColorNoti.getNotiId())) {
            // The go color has no effect on the Lottie filters, so only colors are re-resolved
            // here.
            updateIconColor();
        } else if (goPathNoti != null && key.equals(goPathNoti.getNotiId())) {
            goPath = newValue;

            if (showGo && goIcon != null) {
                // Here the new path is loaded straight through imageLoader, not through
                // WatchFaceUtils with the base directory as onCreate does.
                goIcon.setImage(imageLoader.loadBitmap(goPath));
            }
        } else if (backgroundColorNoti != null && key.equals(backgroundColorNoti.getNotiId())) {
            // The background color only matters for the dim filter of a black icon, so the filters
            // are rebuilt.
            backgroundColor = newValue;
            updateLottieColorFilter();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if (visible) {
            // Hiding stops the animation; showing only restarts it if normal playback is allowed.
            startLottieAnimation();
        } else {
            stopLottieAnimation();
        }
    }

    public DigitalFontComplicationShortcut(Builder builder) {
        // The target is passed to the superclass and also kept here, because onCreate uses it to
        // choose synchronous or asynchronous Lottie loading.
        super(builder.context, ID, builder.target);
        this.target = builder.target;

        this.baseX = builder.baseX;
        this.baseY = builder.baseY;
        this.baseW = builder.baseW;
        this.baseH = builder.baseH;
        this.goX = builder.goX;
        this.goY = builder.goY;
        this.goW = builder.goW;
        this.goH = builder.goH;
        this.iconX = builder.iconX;
        this.iconY = builder.iconY;
        this.iconW = builder.iconW;
        this.iconH = builder.iconH;
        this.touchFeedbackX = builder.touchFeedbackX;
        this.touchFeedbackY = builder.touchFeedbackY;
        this.touchFeedbackW = builder.touchFeedbackW;
        this.touchFeedbackH = builder.touchFeedbackH;

        this.iconColor = builder.iconColor;
        this.goColor = builder.goColor;
        this.backgroundColor = builder.backgroundColor;

        this.action = builder.action;
        this.uri = builder.uri;
        this.flags = builder.flags;

        this.galaxyStoreAppLabelResId = builder.galaxyStoreAppLabelResId;
        this.galaxyStorePackageName = builder.galaxyStorePackageName;

        this.iconColorNoti = builder.iconColorNoti;
        this.goColorNoti = builder.goColorNoti;
        this.backgroundColorNoti = builder.backgroundColorNoti;
        this.goPathNoti = builder.goPathNoti;

        this.colorStorage = builder.mColorStorage;

        this.goPath = builder.goPath;
        this.iconPath = builder.iconPath;
        this.lottiePath = builder.lottiePath;
        this.lottieTintWithAlpha = builder.lottieTintWithAlpha;
        this.screenReaderDescription = builder.screenReaderDescription;

        this.complication = builder.complication;
        this.showGo = builder.showGo;

        // Listeners are added at construction, before onCreate, so onValueChanged may run while
        // widgets are still null; each update path checks for that.
        if (iconColorNoti != null) {
            iconColorNoti.addValueChangedListener(this);
        }
        if (goPathNoti != null) {
            goPathNoti.addValueChangedListener(this);
        }
        if (goColorNoti != null) {
            goColorNoti.addValueChangedListener(this);
        }
        if (backgroundColorNoti != null) {
            backgroundColorNoti.addValueChangedListener(this);
        }
    }

    /**
     * Fluent setters record values that the constructor copies; anything not set keeps the default
     * shown on its field.
     */
    public static class Builder {

        private InstanceContext context;
        private Target target;

        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private int goX;
        private int goY;
        private int goW;
        private int goH;
        private int iconX;
        private int iconY;
        private int iconW;
        private int iconH;
        private int touchFeedbackX;
        private int touchFeedbackY;
        private int touchFeedbackW;
        private int touchFeedbackH;

        private String iconPath = null;
        private String goPath = null;
        /**
         * Defaults: opaque white icon and go image, opaque black background.
         */
        private String iconColor = "#FFFFFFFF";
        private String goColor = "#FFFFFFFF";
        private String backgroundColor = "#FF000000";
        private String action = null;
        private Uri uri = null;
        private int flags;

        private int galaxyStoreAppLabelResId = 0;
        private String galaxyStorePackageName = null;

        private DigitalFontNotification iconColorNoti = null;
        private DigitalFontNotification goColorNoti = null;
        private DigitalFontNotification goPathNoti = null;
        private DigitalFontNotification backgroundColorNoti = null;
        private ColorStorage mColorStorage = null;

        private String lottiePath = null;
        private boolean lottieTintWithAlpha = false;

        private String screenReaderDescription = "";

        private ComplicationBaseData.Complication complication = ComplicationBaseData.Complication.NONE;

        private boolean showGo = false;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        /**
         * Each call creates a new item, and that item subscribes to the configured notifications
         * again.
         */
        public DigitalFontComplicationShortcut build() {
            return new DigitalFontComplicationShortcut(this);
        }

        public Builder baseGeometry(int baseX, int baseY, int baseW, int baseH) {
            this.baseX = baseX;
            this.baseY = baseY;
            this.baseW = baseW;
            this.baseH = baseH;
            return this;
        }

        public Builder goGeometry(int goX, int goY, int goW, int goH) {
            this.goX = goX;
            this.goY = goY;
            this.goW = goW;
            this.goH = goH;
            return this;
        }

        public Builder iconGeometry(int iconX, int iconY, int iconW, int iconH) {
            this.iconX = iconX;
            this.iconY = iconY;
            this.iconW = iconW;
            this.iconH = iconH;
            return this;
        }

        public Builder touchFeedbackGeometry(
                int touchFeedbackX, int touchFeedbackY,
                int touchFeedbackW, int touchFeedbackH) {
            this.touchFeedbackX = touchFeedbackX;
            this.touchFeedbackY = touchFeedbackY;
            this.touchFeedbackW = touchFeedbackW;
            this.touchFeedbackH = touchFeedbackH;
            return this;
        }

        public Builder iconPath(String path) {
            iconPath = path;
            return this;
        }

        public Builder goPath(String path) {
            goPath = path;
            return this;
        }

        public Builder iconColor(String color) {
            iconColor = color;
            return this;
        }

        public Builder goColor(String color) {
            goColor = color;
            return this;
        }

        public Builder backgroundColor(String color) {
            backgroundColor = color;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder uri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder galaxyStoreAppLabelResourceId(int id) {
            galaxyStoreAppLabelResId = id;
            return this;
        }

        public Builder galaxyStorePackageName(String packageName) {
            galaxyStorePackageName = packageName;
            return this;
        }

        public Builder iconColorNoti(DigitalFontNotification noti) {
            iconColorNoti = noti;
            return this;
        }

        public Builder goColorNoti(DigitalFontNotification noti) {
            goColorNoti = noti;
            return this;
        }

        public Builder backgroundColorNoti(DigitalFontNotification noti) {
            backgroundColorNoti = noti;
            return this;
        }

        public Builder goPathNoti(DigitalFontNotification noti) {
            goPathNoti = noti;
            return this;
        }

        public Builder colorStorage(ColorStorage colorStorage) {
            mColorStorage = colorStorage;
            return this;
        }

        public Builder lottie(String path) {
            lottiePath = path;
            return this;
        }

        /**
         * Takes no argument, so alpha tinting can only be turned on, never off.
         */
        public Builder lottieTintWithAlpha() {
            lottieTintWithAlpha = true;
            return this;
        }

        public Builder screenReaderDesc(String desc) {
            screenReaderDescription = desc;
            return this;
        }

        /**
         * When true, goPath must also be set, because onCreate loads it unconditionally.
         */
        public Builder showGo(boolean showGo) {
            this.showGo = showGo;
            return this;
        }

        public Builder complication(ComplicationBaseData.Complication arg) {
            complication = arg;
            return this;
        }
    }
}
