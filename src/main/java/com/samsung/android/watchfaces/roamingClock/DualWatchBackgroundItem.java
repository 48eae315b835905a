/*
 * Paints the face background as two stacked rectangles, each full width and half the face height,
 * colored from the background selection in the shared ColorStorage. onCreate builds both widgets
 * and then subscribes to the background index. Each index change, and each ambient mode switch,
 * recolors both halves from the storage's current color set. onDestroy removes the subscription.
 */
package com.samsung.android.watchfaces.roamingClock;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import java.util.ArrayList;

public class DualWatchBackgroundItem extends FaceItem implements Observer<Integer> {
    private static final String ID = "DualWatchBackgroundItem";
    private FillColorWidget upperBackground;
    private FillColorWidget lowerBackground;
    private ColorStorage colorStorage;

    public DualWatchBackgroundItem(@NonNull InstanceContext context,
                                   @NonNull ColorStorage colorStorage, Target target) {
        super(context, ID, target);
        this.colorStorage = colorStorage;
    }

    @Override
    public void onCreate() {
        upperBackground = new FillColorWidget();
        // Upper half: with the 360 default height it covers rows 0 to 179.
        upperBackground.setSize(DualWatchWatchface.NATURAL_WIDTH, DualWatchWatchface.NATURAL_HEIGHT / 2);
        upperBackground.setPosition(0, 0);
        getBaseWidget().add(upperBackground);

        lowerBackground = new FillColorWidget();
        lowerBackground.setSize(DualWatchWatchface.NATURAL_WIDTH, DualWatchWatchface.NATURAL_HEIGHT / 2);
        // Lower half starts at NATURAL_HEIGHT/2, which is 180 with the default, so the two halves
        // meet without overlapping.
        lowerBackground.setPosition(0, DualWatchWatchface.NATURAL_HEIGHT/2);
        getBaseWidget().add(lowerBackground);
        // Subscribing comes after both widgets exist because updateColor dereferences both of
        // them.
        colorStorage.getBgIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer stops the shared storage from calling updateColor on this item
        // after it is destroyed.
        colorStorage.getBgIndex().removeObserver(this);
    }

    @Override
    public void onChanged(@NonNull Integer integer) {
        updateColor();
    }

    /**
     * A duo color set gives the halves color1 and color2; otherwise both halves take color1.
     */
    private void updateColor() {
        upperBackground.setColor(colorStorage.getBgColorSet().color1);
        if (colorStorage.getBgColorSet().isDuoColor) {
            lowerBackground.setColor(colorStorage.getBgColorSet().color2);
        } else {
            lowerBackground.setColor(colorStorage.getBgColorSet().color1);
        }
    }

    @Override
    public void onAmbientModeChanged(boolean isAmbient, boolean doBurnInProtection,
                                     ArrayList<Animator> animatorList) {
        super.onAmbientModeChanged(isAmbient, doBurnInProtection, animatorList);
        // Reapplies the storage colors once the base class has handled the mode switch.
        updateColor();
    }
}
