/*
 * Shows one full-width dial image chosen by the current dial id. The item observes both editor
 * option indices; onChanged reloads through updateDial only when the dial id differs from the
 * cached one. A preview-mode change also reloads the image. The widget and image loader come from
 * onCreate, which must run before updateDial.
 */
package com.samsung.android.watchfaces.endangeredanimal;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.HashMap;

/**
 * Watchface dial item
 */
public class EndangeredAnimalDialItem extends ComplicationBase implements Observer<Integer> {
    private static final String TAG = "EndangeredAnimalDialItem";
    private static final String ID = "EndangeredAnimalDialItem";
	
	private FaceWidget baseWidget;
    private BitmapLoader imageLoader;

    private ImageWidget backgroundDial;
    private EndangeredAnimalEditorOptions editorOptions;

    /**
     * Last applied dial id, the key into imgDialMap.
     */
    private int dialId;

    /**
     * Fires for dial and background index changes alike; a background change leaves dialId equal,
     * so nothing reloads.
     */
    @Override
    public void onChanged(@NonNull Integer integer) {
        //only dialId changes --  dial index changed
        if (dialId != editorOptions.getDialOptionSet().dialId) {
            this.dialId = editorOptions.getDialOptionSet().dialId;
            Log.d(TAG, "dialId Changed:  dialId to " + dialId);

            updateDial();
        }
    }
    public EndangeredAnimalDialItem(@NonNull InstanceContext instanceContext, EndangeredAnimalEditorOptions editorOptions, @NonNull Target target) {
        super(instanceContext, ID, target);
        this.editorOptions = editorOptions;
        // Seeds the id so the first updateDial shows the current dial.
        this.dialId = editorOptions.getDialOptionSet().dialId;
    }

    /**
     * Ids 0 to 2 map to asset numbers 1 to 3; any other id gets null from get.
     */
    static HashMap<Integer, String> imgDialMap = new HashMap<>();
    static {
        imgDialMap.put(0, "endangered_animals_bg_1.png");
        imgDialMap.put(1, "endangered_animals_bg_2.png");
        imgDialMap.put(2, "endangered_animals_bg_3.png");
    }

    /**
     * Uses the same keys as imgDialMap, pointing at the notification variants of each dial.
     */
    static HashMap<Integer, String> imgDialWithNotiMap = new HashMap<>();
    static {
        imgDialWithNotiMap.put(0, "endangered_animals_noti_bg_1.png");
        imgDialWithNotiMap.put(1, "endangered_animals_noti_bg_2.png");
        imgDialWithNotiMap.put(2, "endangered_animals_noti_bg_3.png");


    }
    private void createNotificationListener(){
        if (target == Target.NORMAL) {

        } else {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
		createNotificationListener();
        baseWidget = getBaseWidget();
        baseWidget.setGeometry(0, 0, EndangeredAnimalWatchface.NATURAL_WIDTH, EndangeredAnimalWatchface.NATURAL_HEIGHT);
        imageLoader = new BitmapLoader(context);

        backgroundDial = new ImageWidget();
        // The width follows NATURAL_WIDTH, while the height is fixed at 360.
        backgroundDial.setGeometry(0,0,EndangeredAnimalWatchface.NATURAL_WIDTH, 360);
        baseWidget.add(backgroundDial);

        // Runs before the observers are added, so every callback finds the widget already built.
        updateDial();
        editorOptions.getDialOptionIndex().addObserver(this);
        editorOptions.getBackgroundOptionIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the two registrations made in onCreate.
        editorOptions.getDialOptionIndex().removeObserver(this);
        editorOptions.getBackgroundOptionIndex().removeObserver(this);
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewModeEnabled) {
        super.onPreviewModeChanged(isPreviewModeEnabled);
        updateDial();
    }

    public void updateDial() {
        // Uses the cached dialId only; the editor options are not read again here.
        Bitmap bmpDial = imageLoader.loadBitmap(imgDialMap.get(dialId));
        backgroundDial.setImage(bmpDial);
    }
}
