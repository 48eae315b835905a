/*
 * Draws a 360x360 watch background: a solid fill colour with a dial image on top, where the image
 * depends on the dial id and on whether the colour set is dark. The constructor takes the colour,
 * dark flag and dial id from the colour storage and dial options. onCreate builds both widgets,
 * draws once, and then observes the background colour index and the dial option index. Either
 * change calls onChanged, which reads all three values again and redraws. onDestroy stops
 * observing and drops both sources.
 */
package com.samsung.android.watchfaces.simpleclassic;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.HashMap;

public class SimpleClassicBackgroundItem extends FaceItem implements Observer<Integer> {
    private static final String ID = "SimpleClassicBackgroundItem";
    private static final String TAG = ID;

    private FaceWidget baseWidget;
    private FillColorWidget backgroundBase = null;
    private ImageWidget backgroundDial;
    private Bitmap imgBackgroundDial;
    private BitmapLoader imageLoader;

    private SimpleClassicDialOptions simpleClassicDialOptions;
    private SimpleClassicColorStorage simpleClassicColorStorage;
    private int selectedBgColor;
    private Boolean isDarkMode;
    private int dialId;

    /**
     * Dial ids 0 to 7 map to image files numbered 1 to 8; an id outside that range yields a null
     * path.
     */
    private HashMap<Integer, String> imgDialLightMap = new HashMap<Integer, String>() {
        {
            put(0, "Simple_classic/dial_light_1.png");
            put(1, "Simple_classic/dial_light_2.png");
            put(2, "Simple_classic/dial_light_3.png");
            put(3, "Simple_classic/dial_light_4.png");
            put(4, "Simple_classic/dial_light_5.png");
            put(5, "Simple_classic/dial_light_6.png");
            put(6, "Simple_classic/dial_light_7.png");
            put(7, "Simple_classic/dial_light_8.png");
        }
    };

    private HashMap<Integer, String> imgDialDarkMap = new HashMap<Integer, String>() {
        {
            put(0, "Simple_classic/dial_dark_1.png");
            put(1, "Simple_classic/dial_dark_2.png");
            put(2, "Simple_classic/dial_dark_3.png");
            put(3, "Simple_classic/dial_dark_4.png");
            put(4, "Simple_classic/dial_dark_5.png");
            put(5, "Simple_classic/dial_dark_6.png");
            put(6, "Simple_classic/dial_dark_7.png");
            put(7, "Simple_classic/dial_dark_8.png");
        }
    };

    public SimpleClassicBackgroundItem(@NonNull InstanceContext instanceContext,
                                                Target target,
                                                SimpleClassicDialOptions simpleClassicDialOptions,
                                                SimpleClassicColorStorage simpleClassicColorStorage) {
        super(instanceContext, ID, target);
        this.simpleClassicDialOptions = simpleClassicDialOptions;
        // These starting values are what the first draw in onCreate uses, before any change has
        // been observed.
        this.dialId = simpleClassicDialOptions.getDialOptionSet().id;

        this.simpleClassicColorStorage = simpleClassicColorStorage;
        this.selectedBgColor = simpleClassicColorStorage.getBgColorSet().color;
        this.isDarkMode = simpleClassicColorStorage.getBgColorSet().isDarkMode;
    }

    private void createNotificationListener() {
        Target target = Target.NORMAL;
    }

    /**
     * Depends on backgroundBase, backgroundDial and imageLoader, which onCreate creates, so it
     * must not run before onCreate.
     */
    private void updateBackground() {
        String imgPath;

        // For example, dark mode with dial id 2 picks "Simple_classic/dial_dark_3.png", and light
        // mode with the same id picks "dial_light_3.png".
        if(isDarkMode)
            imgPath = imgDialDarkMap.get(dialId);
        else
            imgPath = imgDialLightMap.get(dialId);

        backgroundBase.setColor(selectedBgColor);
        // The bitmap is loaded again on every update, even when only the fill colour changed.
        imgBackgroundDial = imageLoader.loadBitmap(imgPath);
        backgroundDial.setImage(imgBackgroundDial);
    }


    @Override
    public void onCreate() {
        createNotificationListener();
        baseWidget = getBaseWidget();
        // Every layer uses the same fixed 360x360 bounds starting at the origin, so the dial image
        // sits exactly over the fill.
        baseWidget.setGeometry(0, 0, 360, 360);

        imageLoader = new BitmapLoader(context);

        backgroundBase = new FillColorWidget();
        backgroundBase.setGeometry(0, 0, 360, 360);
        backgroundBase.setColor(selectedBgColor);
        baseWidget.add(backgroundBase);

        // Added after the fill widget, so the dial image is layered above the colour.
        backgroundDial = new ImageWidget();
        backgroundDial.setGeometry(0, 0, 360, 360);
        baseWidget.add(backgroundDial);

        // Update The Background First
        updateBackground();

        // Observers are registered only after the widgets and loader exist, because onChanged goes
        // straight to updateBackground.
        simpleClassicColorStorage.getBgColorIndex().addObserver(this);
        simpleClassicDialOptions.getDialOptionIndex().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers are removed before the references are cleared; a callback arriving after
        // clearing would have no storage to read.
        simpleClassicColorStorage.getBgColorIndex().removeObserver(this);
        simpleClassicColorStorage = null;
        simpleClassicDialOptions.getDialOptionIndex().removeObserver(this);
        simpleClassicDialOptions = null;
    }

    @Override
    public void onChanged(@NonNull Integer integer) {
        selectedBgColor = simpleClassicColorStorage.getBgColorSet().color;
        isDarkMode = simpleClassicColorStorage.getBgColorSet().isDarkMode;
        dialId = simpleClassicDialOptions.getDialOptionSet().id;
        updateBackground();
    }
}
