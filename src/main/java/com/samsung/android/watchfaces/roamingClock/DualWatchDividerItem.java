/*
 * Draws a thin horizontal line across the middle of the face. The line is visible only when the
 * background set is a single color, and it is tinted with the current font color. onCreate loads
 * the line image from a file and subscribes one observer to both the font color index and the
 * background index. A change to either index, and each ambient switch, re-evaluates the line's
 * visibility and tint. onDestroy removes both subscriptions.
 */
package com.samsung.android.watchfaces.roamingClock;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.io.File;
import java.util.ArrayList;

public class DualWatchDividerItem extends FaceItem {
    private static final String ID = "DualWatchDividerItem";
    private ImageWidget divider;
    private ColorStorage colorStorage;

    /**
     * One observer instance is registered on both indices, so onDestroy can remove that same
     * instance from each.
     */
    private Observer<Integer> colorObserver = new Observer<Integer>() {
        @Override
        public void onChanged(@NonNull Integer integer) {
            refreshColor(DualWatchDividerItem.this);
        }
    };

    /**
     * A static forwarder that lets the anonymous observer reach the private updateColor of the
     * given item.
     */
    public static void refreshColor(com.samsung.android.watchfaces.roamingClock.DualWatchDividerItem DualWatchDividerItem) {
        DualWatchDividerItem.updateColor();
    }

    private void updateColor(){
        // Hidden when the background set is duo color and visible otherwise.
        divider.setVisible(!colorStorage.getBgColorSet().isDuoColor);
        divider.setColor(colorStorage.getFontColor());
    }

    @Override
    public void onAmbientModeChanged(boolean isAmbient, boolean doBurnInProtection, ArrayList<Animator> animatorList) {
        super.onAmbientModeChanged(isAmbient, doBurnInProtection, animatorList);

        updateColor();
    }

    public DualWatchDividerItem(@NonNull InstanceContext context, Target target, @NonNull ColorStorage colorStorage) {
        super(context, ID, target);
        this.colorStorage = colorStorage;
    }

    @Override
    public void onCreate() {
        divider = new ImageWidget();
        // A 306-wide line starting at x 27 ends at 333, leaving 27 px on each side of the 360
        // width; rows 179 and 180 straddle the point where the background halves meet.
        divider.setPosition(27, 179);
        divider.setSize(306, 2);

        // Load the divider line image from the watch base directory
        String path = c.f(WatchUtils.baseDirectory, DualWatchConstant.DIVIDER_LINE_PATH);
        File file = new File(path);
        Bitmap bitmap;
        // When the file is missing, a message is logged and a null bitmap is set, so creation
        // carries on without a line image.
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            androidx.constraintlayout.widget.a_2.y("loadImageFromFile(): File not exist", path, "ImageLoader ");
            bitmap = null;
        }
        divider.setImage(bitmap);
        getBaseWidget().add(divider);
        // Subscriptions come after the divider is built because updateColor uses it.
        colorStorage.getIndex().addObserver(colorObserver);
        colorStorage.getBgIndex().addObserver(colorObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        colorStorage.getIndex().removeObserver(colorObserver);
        colorStorage.getBgIndex().removeObserver(colorObserver);
    }
}
