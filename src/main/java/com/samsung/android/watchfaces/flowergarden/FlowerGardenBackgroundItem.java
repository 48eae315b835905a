/*
 * Builds the full-face background of the flower garden watch face from a stylize selection. The
 * owner stores the selected candidate with setImage before creating the item. onCreate then sizes
 * the base widget to the natural face size, and initWidgets turns the candidate into a season
 * name, loads the matching PNG from the watch face's base directory and adds it as an image
 * widget. A missing file or a failed load leaves that widget without a bitmap instead of failing
 * creation.
 */
package com.samsung.android.watchfaces.flowergarden;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.File;
import java.util.ArrayList;

public class FlowerGardenBackgroundItem extends FaceItem {

    private static final String TAG = "FlowerGardenBackgroundItem";
    private static final String ID = "FlowerGardenBackgroundItem";
    private static final int MSG_START_LOTTIE = 1;

    private FaceWidget base;

    private ImageWidget backgroundImage;
    /**
     * Stylize candidate id such as bg_summer; it is empty until setImage is called and is read
     * only when the widgets are built.
     */
    private String bgSelected = "";
    private Animator backgroundBgAnimator = null;

    public FlowerGardenBackgroundItem(@NonNull InstanceContext context, Target target) {
        super(context, ID, target);
    }

    private void initWidgets() {
        WFLog.i(TAG, "initWidgets: start");

        backgroundImage = new ImageWidget();
        backgroundImage.setGeometry(0, 0, FlowerGardenConstants.NATURAL_WIDTH, FlowerGardenConstants.NATURAL_HEIGHT);
        base.add(backgroundImage);

        // With bgSelected bg_spring the season is spring and the path becomes
        // background_images/flower_garden_bg_image_spring.png; a null or unprefixed value gives an
        // empty season, so the prefix is followed directly by .png.
        final String season = FlowerGardenUtil.getSeasonName(bgSelected);
        ImageWidget backgroundImage = new ImageWidget();
        String bgImagePath = FlowerGardenConstants.BG_IMAGE_PATH_PREFIX + season + FlowerGardenConstants.BG_IMAGE_PATH_SUFFIX;
        try {
            // Load the season image from the resource directory, or no image if the file is missing
            String imageFilePath = WatchUtils.baseDirectory + bgImagePath;
            File file = new File(imageFilePath);
            Bitmap bitmap;
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            } else {
                Log.d("ImageLoader ", "loadImageFromFile(): File not exist" + imageFilePath);
                bitmap = null;
            }
            backgroundImage.setImage(bitmap);

        } catch (Exception e) {
            WFLog.e(TAG, "setBackgroundImage: exception message = [" + e.getMessage() + "]");
        }

        backgroundImage.setGeometry(0, 0, FlowerGardenConstants.NATURAL_WIDTH, FlowerGardenConstants.NATURAL_HEIGHT);
        WFLog.i(TAG, "setBackgroundImage: bgImagePath = [" + bgImagePath + "]");
        getBaseWidget().add(backgroundImage);
    }

    @Override
    public void onAmbientModeChanged(boolean inAmbientMode, boolean animationAvailable, ArrayList<Animator> container) {
        super.onAmbientModeChanged(inAmbientMode, animationAvailable, container);
        WFLog.i(TAG, "onAmbientModeChanged: inAmbientMode = [" + inAmbientMode + "], animationAvailable = [" + animationAvailable + "]");

    }

    @Override
    public void onCreate() {

        // base must be assigned before initWidgets, which adds to it without a null check.
        base = getBaseWidget();
        base.setGeometry(0, 0, FlowerGardenConstants.NATURAL_WIDTH, FlowerGardenConstants.NATURAL_HEIGHT);
        initWidgets();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPreviewModeChanged(boolean isInPreviewMode) {
        super.onPreviewModeChanged(isInPreviewMode);

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    /**
     * Takes effect only on the next widget build; the watch face calls create() right after each
     * call.
     */
    public void setImage(String image) {
        bgSelected = image;
    }
}
