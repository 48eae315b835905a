package com.samsung.android.watchfaces.mypebble;

import android.animation.Animator;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.io.File;
import java.util.ArrayList;

/**
 * Use default image widget as background
 */
public class MyPebbleDefaultBackgroundItem extends FaceItem {
    private static final String ID = "MyPebbleDefaultBackgroundItem";
    private static final String TAG = "MyPebbleDefaultBackgroundItem";

    private FaceWidget base;
    private ImageWidget bg;
    private FillColorWidget bgFill;

    private String folderPath;
    private String bgPath;
    private String color;

    private BitmapLoader imageLoader;

    /**
     * One geometry is shared by base, fill and image: a 360 x 360 square at the origin.
     */
    private int baseX = 0;
    private int baseY = 0;
    private int baseW = 360;
    private int baseH = 360;

    /**
     * Constructor
     * @param newContext InstanceContext instance
     * @param newTarget Target instance
     * @param newFolderPath Folder path
     */
    public MyPebbleDefaultBackgroundItem(@NonNull InstanceContext newContext, @NonNull Target
            newTarget, @NonNull String newFolderPath) {
        super(newContext, ID, newTarget);
        folderPath = newFolderPath;
    }

    /**
     * Hide the background image in ambient mode
     *
     * @param ambientMode         Flag to specify whether ambient mode was switched on/off
     * @param burnInProtectionBit Flag to specify burn in protection mode
     * @param arrayAnimatorList   Animator list
     */
    @Override
    public void onAmbientModeChanged(boolean ambientMode, boolean burnInProtectionBit, ArrayList<Animator> arrayAnimatorList) {
        // bg is created in onCreate, so this must not run before it. Only the image is hidden; the
        // black fill stays visible.
        if(ambientMode) {
            bg.setVisible(false);
        } else {
            bg.setVisible(true);
        }
    }

    /**
     * Setup my pebble item
     */
    @Override
    public void onCreate() {
        // The base widget is sized to the full face before any children are added.
        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);
        imageLoader = new BitmapLoader(context);

        // An opaque black fill is added before the image widget and stays in place while the image
        // is hidden in ambient mode.
        bgFill = new FillColorWidget();
        bgFill.setGeometry(baseX, baseY, baseW, baseH);
        bgFill.setColor("#FF000000");
        base.add(bgFill);

        bg = new ImageWidget();
        bg.setGeometry(baseX, baseY, baseW, baseH);
        String separator = File.separator;
        // Loads the bundled default image through BitmapLoader by a relative path.
        bg.setImage(imageLoader.loadBitmap("DefaultBackground/defaultBackground.png"));
        base.add(bg);
    }

    /**
     * Release resource
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
