/*
 * Draws a blinking two-part colon, a top and a bottom image, for a digital font face and keeps its
 * colours in step with user-selected notification values and with the hourly colour storage. The
 * Builder gathers geometry, image paths, starting colours and up to four DigitalFontNotification
 * sources. The constructor copies these and registers this item as value-changed listener on each
 * non-null source. onCreate builds the widgets, starts a looping alpha animation and observes the
 * colour storage index; onDestroy removes those registrations. Entering ambient stops the blink
 * and applies fixed colours; leaving ambient restores the selected colours.
 */
package com.samsung.android.watchfaces.digitalfont;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public class DigitalFontComplicationColon extends DigitalFontComplicationItem implements DataListener, DigitalFontNotification.ValueChangedListener {

    private static final String ID = "DigitalFontComplicationColon";
    private static final String TAG = "DigitalFontComplicationColon";

    // Models
    private TimeModel2 modelTime;

    private ImageWidget topColon, bottomColon;

    private BitmapLoader imageLoader;
    private Target target;
    private FaceWidget base;

    private int baseX, baseY, baseW, baseH;
    private int topColonX, topColonY, topColonW, topColonH;
    /**
     * Bottom colon geometry; applied once in onCreate.
     */
    public int bottomColonX, bottomColonY, bottomColonW, bottomColonH;

    private String topColonPath, bottomColonPath;
    /**
     * Colour strings; set from the Builder and later replaced by updateColonColor, so they hold
     * the last resolved value even before widgets exist.
     */
    private String topColor, bottomColor, backgroundColor;
    private DigitalFontNotification colorNoti, topColonNoti, bottomColonNoti, backgroundColorNoti;

    private ColorStorage colorStorage;

    //colon blink animation
    private ValueAnimator colonAnimator = ValueAnimator.ofFloat(1f, 0.2f);

    //observer for selected color preset
    private Observer<Integer> colorObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@NonNull Integer integer) {
            onColorChanged(integer);
        }
    };

    private void onColorChanged(Integer index) {
        updateColonColor();
    }

    /**
     * Blinks only for the NORMAL target while visible; other targets keep a steady colon.
     */
    private void startColonFadeAnimation() {
        if (target == Target.NORMAL && isVisible()) {
            colonAnimator.start();
        }
    }

    private void stopColonFadeAnimation() {
        if (colonAnimator.isRunning())
            colonAnimator.end();
    }

    private void updateBottomColonImage() {
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, bottomColonPath, bottomColon );
    }

    /**
     * colorNoti drives the bottom colour and topColonNoti the top. When the selected key is
     * color_65 and storage exists, the colour comes from the current storage set, entry 2 for
     * bottom and entry 1 for top; otherwise the notification maps the key to a colour. Widget null
     * checks matter because this also runs from onCreate before the widgets are built, and from
     * listeners registered in the constructor.
     */
    private void updateColonColor() {
        if (colorNoti != null) {
            String key = colorNoti.getSelectedKey();
            if (key.equals("color_65") && (colorStorage != null))
                bottomColor = colorStorage.getColorSet().color[2];
            else
                bottomColor = colorNoti.getKeyValue(key);
            if (bottomColon != null)
                bottomColon.setColor(bottomColor);
        }

        if (topColonNoti != null){
            String key = topColonNoti.getSelectedKey();
            if (key.equals("color_65") && (colorStorage != null))
                topColor = colorStorage.getColorSet().color[1];
            else
                topColor = topColonNoti.getKeyValue(key);

            if (topColon != null)
                topColon.setColor(topColor);
        }
    }

    public DigitalFontComplicationColon(Builder builder) {
        super(builder.context, ID, builder.target);
        this.target = builder.target;

        this.baseX = builder.baseX;
        this.baseY = builder.baseY;
        this.baseW = builder.baseW;
        this.baseH = builder.baseH;

        this.topColonX = builder.topColonX;
        this.topColonY = builder.topColonY;
        this.topColonW = builder.topColonW;
        this.topColonH = builder.topColonH;

        this.bottomColonX = builder.bottomColonX;
        this.bottomColonY = builder.bottomColonY;
        this.bottomColonW = builder.bottomColonW;
        this.bottomColonH = builder.bottomColonH;

        this.topColonPath = builder.topColonPath;
        this.bottomColonPath = builder.bottomColonPath;

        this.topColor = builder.topColor;
        this.bottomColor = builder.bottomColor;
        this.backgroundColor = builder.backgroundColor;

        this.colorNoti = builder.colorNoti;
        this.topColonNoti = builder.topColonNoti;
        this.bottomColonNoti = builder.bottomColonNoti;
        this.backgroundColorNoti = builder.backgroundColorNoti;

        this.colorStorage = builder.mColorStorage;

        // Listeners are registered here, before onCreate, so a value change can arrive while
        // widgets are still null; updateColonColor tolerates that.
        if (colorNoti != null)
            colorNoti.addValueChangedListener(this);
        if (topColonNoti != null)
            topColonNoti.addValueChangedListener(this);

        if (bottomColonNoti != null)
            bottomColonNoti.addValueChangedListener(this);
        if (backgroundColorNoti != null)
            backgroundColorNoti.addValueChangedListener(this);

    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean burnInProtection, ArrayList<Animator> animatorList) {
        // Needs onCreate to have run, since both colon widgets are dereferenced below.
        updateBottomColonImage();
        if (!inAmbientMode) {
            startColonFadeAnimation();
            updateColonColor();
        } else {
            stopColonFadeAnimation();
            // Ambient shows a fixed, non-blinking colon; backgroundColor must be non-null here.
            topColon.setColor(-1);
            // When backgroundColor is exactly #FF000000, the bottom colon keeps its current colour
            // instead.
            if (!backgroundColor.equals("#FF000000")) {
                bottomColon.setColor(backgroundColor);
            }
            // Stopping the blink need not leave full opacity, so both alphas are reset to 1.
            topColon.setAlpha(1.0f);
            bottomColon.setAlpha(1.0f);
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {}
    @Override
    public void onCreate() {
        Log.i(TAG, "onCreate()");
        super.onCreate();

        // Time model listened to for SECOND; begin and end change-notify calls are paired across
        // onCreate and onDestroy.
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);

        imageLoader = new BitmapLoader(context);
        modelTime.addListener(DataSourceType.SECOND, this);

        // Resolves the initial colours into topColor and bottomColor before the widgets below use
        // them.
        updateColonColor();

        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        topColon = new ImageWidget();
        topColon.setGeometry(topColonX, topColonY, topColonW, topColonH);
        topColon.setImage(imageLoader.loadBitmap(topColonPath));
        topColon.setColor(topColor);

        bottomColon = WatchFaceUtils.addImageWidget(getBaseWidget(), topColon);
        bottomColon.setGeometry(bottomColonX, bottomColonY, bottomColonW, bottomColonH);
        bottomColon.setImage(imageLoader.loadBitmap(bottomColonPath));
        bottomColon.setColor(bottomColor);

        getBaseWidget().add(bottomColon);

        // 500 ms per direction with REVERSE and INFINITE repeats gives one fade out and back every
        // second; both colons share the same alpha value.
        colonAnimator.setDuration(500);
        colonAnimator.setInterpolator(new LinearInterpolator());
        colonAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                topColon.setAlpha(value);
                bottomColon.setAlpha(value);
            }
        });
        colonAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colonAnimator.setRepeatMode(ValueAnimator.REVERSE);
        // Starts immediately only for NORMAL and visible, as startColonFadeAnimation checks.
        startColonFadeAnimation();

        if (colorStorage != null)
            colorStorage.getIndex().addObserver(colorObserver);

        // Maps base geometry from a 450 space into a 360 space, multiplying before dividing so
        // integer truncation happens once. Example: base 90, 90, 270, 270 gives a rect of 72, 72,
        // 288, 288.
        setTapAreaRectangle(new Rect(baseX * 360/450, baseY * 360/450,
                (baseX + baseW) * 360/450, (baseY + baseH) * 360/450), false);
    }

    @Override
    public void onDestroy() {
        // Mirrors onCreate: stops the animator, drops each listener and observer registered in the
        // constructor or onCreate, then ends change notify.
        if (colonAnimator.isRunning())
            colonAnimator.end();

        if (colorNoti != null)
            colorNoti.delValueChangedListener(this);
        if (topColonNoti != null)
            topColonNoti.delValueChangedListener(this);
        if (bottomColonNoti != null)
            bottomColonNoti.delValueChangedListener(this);
        if (backgroundColorNoti != null)
            backgroundColorNoti.delValueChangedListener(this);

        if (colorStorage != null)
            colorStorage.getIndex().removeObserver(colorObserver);

        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.SECOND, this);
        modelTime = null;
    }

    @Override
    public void onValueChanged(String notiId, String value, String oldValue) {
        if (colorNoti != null && notiId.equals(colorNoti.getNotiId()))
            updateColonColor();
        else if (topColonNoti != null && notiId.equals(topColonNoti.getNotiId()))
            updateColonColor();
        else if (bottomColonNoti != null && notiId.equals(bottomColonNoti.getNotiId())) {
            bottomColonPath = value;
            updateBottomColonImage();
        }
        else if (backgroundColorNoti != null && notiId.equals(backgroundColorNoti.getNotiId())) {
            backgroundColor = value;
        }

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            startColonFadeAnimation();
        } else {
            stopColonFadeAnimation();
        }
    }

    /**
     * Only context and target are required. Any setter left uncalled leaves its geometry at 0 and
     * its path, colour or notification null, and each null notification is skipped by the item.
     */
    public static class Builder {

        public InstanceContext context;
        private Target target;
        private int baseX, baseY, baseW, baseH;
        public int topColonX, topColonY, topColonW, topColonH;
        public int bottomColonX, bottomColonY, bottomColonW, bottomColonH;
        private String topColonPath, bottomColonPath;
        private String topColor, bottomColor, backgroundColor;
        private DigitalFontNotification colorNoti, topColonNoti, bottomColonNoti, backgroundColorNoti;

        private ColorStorage mColorStorage = null;

        public Builder(@NonNull InstanceContext context, Target target) {
            this.context = context;
            this.target = target;
        }

        public Builder baseGeometry(int baseX, int baseY, int baseW, int baseH) {
            this.baseX = baseX;
            this.baseY = baseY;
            this.baseW = baseW;
            this.baseH = baseH;
            return this;
        }

        public Builder topColonGeometry(int topColonX, int topColonY, int topColonW, int topColonH) {
            this.topColonX = topColonX;
            this.topColonY = topColonY;
            this.topColonW = topColonW;
            this.topColonH = topColonH;
            return this;
        }

        public Builder bottomColonGeometry(int bottomColonX, int bottomColonY, int bottomColonW, int bottomColonH) {
            this.bottomColonX = bottomColonX;
            this.bottomColonY = bottomColonY;
            this.bottomColonW = bottomColonW;
            this.bottomColonH = bottomColonH;
            return this;
        }

        public Builder topColon(String path) {
            this.topColonPath = path;
            return this;
        }

        public Builder bottomColon(String path) {
            this.bottomColonPath = path;
            return this;
        }

        public Builder topColor(String preset) {
            this.topColor = preset;
            return this;
        }

        public Builder bottomColor(String preset) {
            this.bottomColor = preset;
            return this;
        }

        public Builder backgroundColor(String preset) {
            this.backgroundColor = preset;
            return this;
        }

        public Builder colorNoti(DigitalFontNotification digitalFontNotification) {
            this.colorNoti = digitalFontNotification;
            return this;
        }

        public Builder digitalFontColorStorage(ColorStorage colorStorage) {
            this.mColorStorage = colorStorage;
            return this;
        }

        public Builder topColonNoti(DigitalFontNotification digitalFontNotification) {
            this.topColonNoti = digitalFontNotification;
            return this;
        }

        public Builder bottomColonNoti(DigitalFontNotification digitalFontNotification) {
            this.bottomColonNoti = digitalFontNotification;
            return this;
        }

        public Builder backgroundColorNoti(DigitalFontNotification digitalFontNotification) {
            this.backgroundColorNoti = digitalFontNotification;
            return this;
        }

        /**
         * Each call creates a new item that registers itself with the notifications held at that
         * moment.
         */
        public DigitalFontComplicationColon build() {
            return new DigitalFontComplicationColon(this);
        }
    }

}
