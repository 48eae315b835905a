/*
 * Draws the watch face background on a 360x360 canvas: a white filled area from an arc path, then
 * up to three 268x268 image layers picked by the current background id. Image order is base2, then
 * the extra layer (only when the target is not NORMAL), then base1. The item observes both editor
 * option indices, and onChanged reloads the images through updateBg only when the background id
 * has really changed. onCreate must run before updateBg, because it builds the image loader and
 * the widgets that updateBg fills.
 */
package com.samsung.android.watchfaces.endangeredanimal;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Watchface background item
 */
public class EndangeredAnimalBackgroundItem extends ComplicationBase implements Observer<Integer> {
    private static final String TAG = "EndangeredAnimalBackgroundItem";
    private static final String ID = "EndangeredAnimalBackgroundItem";
    /**
     * Holds the current selection; backgroundId is read from its background option set, and both
     * of its option indices are observed.
     */
    private EndangeredAnimalEditorOptions editorOptions;
    private FaceWidget baseWidget;
    private BitmapLoader imageLoader;
    private ImageWidget backgroundBase1;
    private ImageWidget backgroundBase2;
    /**
     * Created only when the target is not NORMAL, so it stays null on the NORMAL target.
     */
    private ImageWidget backgroundBaseVi;
    private Bitmap imgBackgroundAnimalVi;

    /**
     * Last applied background id, used as the key into the three asset maps and compared in
     * onChanged to skip needless reloads.
     */
    private int bgId;
    /**
     * Registered on both the dial and the background index, so a dial change also lands here; the
     * passed value is ignored and only a change in backgroundId leads to a reload.
     */
    @Override
    public void onChanged(@NonNull Integer integer) {
        //only bgId changes --  bgSelection index changed
        if (bgId != editorOptions.getBackgroundOptionSet().backgroundId) {
            this.bgId = editorOptions.getBackgroundOptionSet().backgroundId;
            WFLog.d(TAG, "bgId Changed:  bgId to " + bgId);

            updateBg();
        }
    }

    public EndangeredAnimalBackgroundItem(@NonNull InstanceContext instanceContext, EndangeredAnimalEditorOptions editorOptions, Target target) {
        super(instanceContext, ID, target);
        this.editorOptions = editorOptions;
        // Seeds the id so the first updateBg in onCreate draws the current selection.
        this.bgId = editorOptions.getBackgroundOptionSet().backgroundId;
    }

    /**
     * Only logs the widget id and target when a widget reports its resource ready.
     */
    private FaceWidget.ResourceReadyListener resourceReadyListener = new FaceWidget.ResourceReadyListener() {
        @Override
        public void onResourceReady(FaceWidget baseWidget) {
            WFLog.i(TAG, String.format("onResourceReady for widget[%d], target = " + target, baseWidget.getId()));
        }
    };

    @Override
    public void onAmbientModeChanged(boolean isAmbientEnabled, boolean isLowBitAmbient, ArrayList<Animator> transitionAnimators) {
        super.onAmbientModeChanged(isAmbientEnabled, isLowBitAmbient, transitionAnimators);
    }
    /**
     * Ids 0 to 4 map to asset numbers 1 to 5 in each map; any other id gets null from get, and
     * that null is passed to loadBitmap.
     */
    static HashMap<Integer, String> imgBg2Map = new HashMap<>();
    static HashMap<Integer, String> imgBg1Map = new HashMap<>();
    static HashMap<Integer, String> imgBgViMap= new HashMap<>();
    static {
        imgBg2Map.put(0, "endangered_animals_bg_image_1_2.png");
        imgBg2Map.put(1, "endangered_animals_bg_image_2_2.png");
        imgBg2Map.put(2, "endangered_animals_bg_image_3_2.png");
        imgBg2Map.put(3, "endangered_animals_bg_image_4_2.png");
        imgBg2Map.put(4, "endangered_animals_bg_image_5_2.png");

        imgBg1Map.put(0, "endangered_animals_bg_image_1_1.png");
        imgBg1Map.put(1, "endangered_animals_bg_image_2_1.png");
        imgBg1Map.put(2, "endangered_animals_bg_image_3_1.png");
        imgBg1Map.put(3, "endangered_animals_bg_image_4_1.png");
        imgBg1Map.put(4, "endangered_animals_bg_image_5_1.png");

        imgBgViMap.put(0, "endangered_animals_bg_image_1_vi.png");
        imgBgViMap.put(1, "endangered_animals_bg_image_2_vi.png");
        imgBgViMap.put(2, "endangered_animals_bg_image_3_vi.png");
        imgBgViMap.put(3, "endangered_animals_bg_image_4_vi.png");
        imgBgViMap.put(4, "endangered_animals_bg_image_5_vi.png");

    }
    @Override
    public void onCreate() {
        // create base widget
        baseWidget = getBaseWidget();
        // The canvas is 360x360, so the center used below is (180,180).
        baseWidget.setGeometry(0, 0, 360, 360);
        imageLoader = new BitmapLoader(context);

        // The white fill is limited to this arc path and is added ahead of the image layers.
        Path drawingArea = WatchUtils.createArcPath(180f, 180f, 140f, -180f, 180f); // create drawing area
        FillColorWidget clockFrame = new FillColorWidget();
        clockFrame.setGeometry(0, 0, 360, 360);
        clockFrame.setPath(drawingArea);
        clockFrame.setColor(Color.WHITE);
        baseWidget.add(clockFrame);


        // 46 + 268 + 46 = 360, so every image layer is centered on the canvas.
        backgroundBase2 = new ImageWidget();
        backgroundBase2.setGeometry(
                46,
                46,
                268,
                268
        );
        baseWidget.add(backgroundBase2);

        // The extra layer is loaded here and again in updateBg; updateBg uses the same target
        // check, so it never touches the widget when it was not created.
        if (target != Target.NORMAL) {
            imgBackgroundAnimalVi = imageLoader.loadBitmap(imgBgViMap.get(bgId));
            backgroundBaseVi = new ImageWidget();
            backgroundBaseVi.setGeometry(
                    46,
                    46,
                    268,
                    268);
            backgroundBaseVi.setImage(imgBackgroundAnimalVi);
            baseWidget.add(backgroundBaseVi);
        }

        backgroundBase1 = new ImageWidget();
        backgroundBase1.setGeometry(
                46,
                46,
                268,
                268);
        baseWidget.add(backgroundBase1);


        // Runs after every widget exists; the observers are added afterwards, so a callback never
        // finds an unbuilt widget.
        updateBg();
        editorOptions.getDialOptionIndex().addObserver(this);
        editorOptions.getBackgroundOptionIndex().addObserver(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the two registrations in onCreate.
        editorOptions.getDialOptionIndex().removeObserver(this);
        editorOptions.getBackgroundOptionIndex().removeObserver(this);
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewModeEnabled) {
        super.onPreviewModeChanged(isPreviewModeEnabled);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
    }

    /**
     * Loads all layers for the cached id; for example, bgId 2 loads the "_3_1", "_3_2" and (not
     * NORMAL) "_3_vi" assets.
     */
    public void updateBg() {
        Bitmap bmpBg1 = imageLoader.loadBitmap(imgBg1Map.get(bgId));
        backgroundBase1.setImage(bmpBg1);

        Bitmap bmpBg2 = imageLoader.loadBitmap(imgBg2Map.get(bgId));
        backgroundBase2.setImage(bmpBg2);

        if (target != Target.NORMAL) {
            imgBackgroundAnimalVi = imageLoader.loadBitmap(imgBgViMap.get(bgId));
            backgroundBaseVi.setImage(imgBackgroundAnimalVi);
        }
    }
}
