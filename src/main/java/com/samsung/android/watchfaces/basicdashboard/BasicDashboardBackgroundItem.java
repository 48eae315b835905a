/*
 * Paints a watch-face background as three horizontal bands, coloured from ColorStorage's
 * background colour set, plus a black overlay for ambient mode. The bands are created in onCreate,
 * which also subscribes this item to the storage's background index. Each index change then
 * re-reads the colour set and recolours all three bands. The overlay's alpha is toggled on ambient
 * changes, so it hides or reveals the bands underneath.
 */
package com.samsung.android.watchfaces.basicdashboard;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import java.util.ArrayList;

public class BasicDashboardBackgroundItem extends FaceItem implements Observer<Integer> {
    private static final String ID = "BasicDashboardBackgroundItem";
    private static final String TAG = "BasicDashboardBackgroundItem";


    private FillColorWidget topBackground;
    private FillColorWidget middleBackground;
    private FillColorWidget bottomBackground;
    private FillColorWidget ambientBackgroundWidget;
    private ColorStorage colorStorage;

    /**
     * The new index value is ignored. updateColor reads the current set from colorStorage instead.
     */
    @Override
    public void onChanged(@NonNull Integer integer) {
        updateColor();
    }

    public BasicDashboardBackgroundItem(@NonNull InstanceContext
                                              context, Target target, ColorStorage colorStorage) {
        super(context, ID, target);
        this.colorStorage = colorStorage;
    }

    /**
     * A trio set gives each band its own colour. Any other set paints all three bands with color1,
     * which reads as a single solid background.
     */
    private void updateColor() {
        if (colorStorage.getBackgroundColorSet().isTrioColor) {
            topBackground.setColor(colorStorage.getBackgroundColorSet().color1);
            middleBackground.setColor(colorStorage.getBackgroundColorSet().color2);
            bottomBackground.setColor(colorStorage.getBackgroundColorSet().color3);
        } else {
            topBackground.setColor(colorStorage.getBackgroundColorSet().color1);
            middleBackground.setColor(colorStorage.getBackgroundColorSet().color1);
            bottomBackground.setColor(colorStorage.getBackgroundColorSet().color1);
        }
    }

    @Override
    public void onAmbientModeChanged(boolean ambient, boolean instant,
                                     ArrayList<Animator> animationList) {
        super.onAmbientModeChanged(ambient, instant, animationList);
        // Alpha 1 in ambient mode lets the opaque black overlay fully cover the bands, and alpha 0
        // makes it invisible.
        float alpha = ambient ? 1 : 0;
        ambientBackgroundWidget.setAlpha(alpha);
    }

    @Override
    public void onCreate() {
        topBackground = new FillColorWidget();
        // The bands sit at fixed offsets 0, 120 and 240. With a 360 height, the top and middle
        // bands are 360/3+3 = 123 tall, so each overlaps the next by 3 px. The bottom band is
        // exactly 120.
        topBackground.setSize
                (BasicDashboardWatchFace.NATURAL_WIDTH, BasicDashboardWatchFace.NATURAL_HEIGHT / 3 + 3);
        topBackground.setPosition(0, 0);
        getBaseWidget().add(topBackground);

        middleBackground = new FillColorWidget();
        middleBackground.setSize
                (BasicDashboardWatchFace.NATURAL_WIDTH, BasicDashboardWatchFace.NATURAL_HEIGHT / 3 + 3);
        middleBackground.setPosition(0, 120);
        getBaseWidget().add(middleBackground);

        bottomBackground = new FillColorWidget();
        bottomBackground.setSize(BasicDashboardWatchFace.NATURAL_WIDTH, BasicDashboardWatchFace.NATURAL_HEIGHT / 3);
        bottomBackground.setPosition(0, 240);
        getBaseWidget().add(bottomBackground);

        // Added last, so it sits above the three bands. It starts fully transparent until the
        // first ambient change.
        ambientBackgroundWidget = new FillColorWidget();
        ambientBackgroundWidget.setGeometry(0, 0,
                BasicDashboardWatchFace.NATURAL_WIDTH, BasicDashboardWatchFace.NATURAL_HEIGHT);
        ambientBackgroundWidget.setColor(0xFF000000);
        ambientBackgroundWidget.setAlpha(0F);
        getBaseWidget().add(ambientBackgroundWidget);

        // Observe background index changes
        colorStorage.getBackgroundIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        // Removes the observer added in onCreate, so index changes no longer reach this item after
        // it is destroyed.
        super.onDestroy();
        colorStorage.getBackgroundIndex().removeObserver(this);
    }
}
