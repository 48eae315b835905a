/*
 * Keeps a selected background color id in step with a shared color storage, and starts or stops an
 * animated image widget as ambient, preview and visibility state change. onCreate subscribes to
 * the storage's background color index and attaches the widget to the 360 by 360 base widget.
 * onDestroy unsubscribes and drops the storage. Each state callback calls playPauseBackgroundVideo
 * only when the widget field is non-null.
 */
package com.samsung.android.watchfaces.together;


import com.samsung.android.watch.watchface.context.InstanceContext;
import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.widget.AnimatedImageWidget;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;

public class TogetherBackgroundItem extends FaceItem implements Observer<Integer> {

    private static final String ID = "TogetherBackgroundItem";

    private static final String TAG = ID;

    private static String[] TOGETHER_BG = {
            "walking_character_bg/preview_img/bear_walking_1.png",
            "walking_character_bg/preview_img/bear_walking_2.png"
    };


    private FaceWidget baseWidget;

    private TogetherColorStorage togetherColorStorage;
    /**
     * Read once in the constructor and read again from the storage on every onChanged.
     */
    private int selectedColorId;

    private AnimatedImageWidget backgroundVideoWidget = null;



    public TogetherBackgroundItem(@NonNull InstanceContext context,
                                  Target target,
                                  TogetherColorStorage togetherColorStorage) {
        super(context, ID, target);
        this.togetherColorStorage = togetherColorStorage;

        selectedColorId = togetherColorStorage.getBackgroundColorSet().colorId;
    }

    /**
     * The caller must ensure the widget is non-null. The inherited normalAnimationShouldPlay
     * decides the state. Start is skipped while the widget is already running, so a playing
     * animation isn't restarted, while stop is issued unconditionally.
     */
    private void playPauseBackgroundVideo() {
        if (normalAnimationShouldPlay()) {
            if (!backgroundVideoWidget.isRunning()) {
                backgroundVideoWidget.start();
            }
        } else {
            backgroundVideoWidget.stop();
        }
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean burnInProtection, ArrayList<Animator> pendingAnimators) {
        WFLog.i(TAG, "onAmbientModeChanged:" + inAmbientMode);
        if (backgroundVideoWidget != null) {
            playPauseBackgroundVideo();
        }
    }

    @Override
    public void onChanged(@NonNull Integer integer) {
        // The observed integer is ignored; the id always comes from the storage's current
        // background color set.
        selectedColorId = togetherColorStorage.getBackgroundColorSet().colorId;
        WFLog.i(TAG, "bg color changed to : " + selectedColorId);
    }

    @Override
    public void onCreate() {
        WFLog.i(TAG, "onCreate");
        togetherColorStorage.getBackgroundColorIndex().addObserver(this);

        baseWidget = getBaseWidget();
        baseWidget.setGeometry(0, 0, 360, 360);
        baseWidget.add(backgroundVideoWidget);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribe before clearing the field, because removal needs the storage reference and a
        // later onChanged would dereference null.
        togetherColorStorage.getBackgroundColorIndex().removeObserver(this);
        togetherColorStorage = null;
    }

    @Override
    public void onPreviewModeChanged(boolean inPreviewMode) {
        if (backgroundVideoWidget != null) {
            playPauseBackgroundVideo();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (backgroundVideoWidget != null) {
            playPauseBackgroundVideo();
        }
    }
}
