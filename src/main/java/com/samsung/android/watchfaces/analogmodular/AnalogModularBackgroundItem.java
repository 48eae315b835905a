/*
 * Builds a 360x360 background for the watch face from a solid fill and a dial image, with a second
 * black fill and dial pair for ambient mode that starts hidden. The background id picks dark or
 * light, and the dial id picks which of three dial images to load. After the widgets exist it
 * observes the editor's background and dial selections; on any change it reads both ids again and
 * swaps the colour and images on the existing widgets. Observers are removed in onDestroy.
 */
package com.samsung.android.watchfaces.analogmodular;

import android.graphics.Bitmap;
import android.graphics.Color;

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

public class AnalogModularBackgroundItem extends FaceItem implements Observer<Integer>  {
    private static final String TAG = "AnalogModularBackgroundItem";
    private static final String ID = "AnalogModularBackgroundItem";
    private BitmapLoader imageLoader;
    private AnalogModularEditorOptions editorOptions;
    /**
     * 0 selects the dark style and any other value the light style.
     */
    private int bgId;
    /**
     * Key into the dial image maps; only 0, 1 and 2 have entries.
     */
    private int dialId;

    // Base Background Instance
    private FillColorWidget backgroundBase;
    private ImageWidget backgroundDial;

    // Ambient Instance
    private FillColorWidget ambientBackground;

    private ImageWidget ambientBackgroundDial;

    /**
     * Root widget from the item; every layer is added to it and sized to the full 360x360 area.
     */
    private FaceWidget baseWidget;

    private Bitmap imgBackgroundDial;
    private Bitmap imgAmbientBackgroundDial;
    /**
     * Map from dial id to asset path for the light style; the black map below serves both dark
     * mode and ambient mode.
     */
    HashMap<Integer, String> imgDialWhiteMap = new HashMap<Integer, String>() {{
        put(0, "Bg/analog_dashboard_white_bg_1.png");
        put(1, "Bg/analog_dashboard_white_bg_2.png");
        put(2, "Bg/analog_dashboard_white_bg_3.png");
    }};
    HashMap<Integer, String> imgDialBlackMap = new HashMap<Integer, String>() {{
        put(0, "Bg/analog_dashboard_black_bg_1.png");
        put(1, "Bg/analog_dashboard_black_bg_2.png");
        put(2, "Bg/analog_dashboard_black_bg_3.png");
    }};

    HashMap<Integer, String> imgDialWhiteWithNotiMap = new HashMap<Integer, String>() {{
        put(0, "Bg/analog_dashboard_noti_white_bg_1.png");
        put(1, "Bg/analog_dashboard_noti_white_bg_2.png");
        put(2, "Bg/analog_dashboard_noti_white_bg_3.png");
    }};

    HashMap<Integer, String> imgDialBlackWithNotiMap = new HashMap<Integer, String>() {{
        put(0, "Bg/analog_dashboard_noti_black_bg_1.png");
        put(1, "Bg/analog_dashboard_noti_black_bg_2.png");
        put(2, "Bg/analog_dashboard_noti_black_bg_3.png");
    }};


    /**
     * Reads the starting ids here, so onCreate can build widgets for the current selection before
     * any change arrives.
     */
    public AnalogModularBackgroundItem(@NonNull InstanceContext context, Target target, AnalogModularEditorOptions options) {
        super(context, ID, target);
        editorOptions = options;
        bgId = editorOptions.getBackgroundOptionSet().backgroundId;
        dialId = editorOptions.getDialOptionSet().dialId;
    }

    private void createNotificationListener() {
        Target target = Target.NORMAL;
    }

    @Override
    public void onCreate() {
        createNotificationListener();

        baseWidget = getBaseWidget();
        baseWidget.setGeometry(0, 0, 360, 360);
        imageLoader = new BitmapLoader(
                context
        );
        backgroundBase = new FillColorWidget();
        backgroundBase.setGeometry(0, 0, 360, 360);
        // Dark pairs a black fill with the black dial image; light pairs a white fill with the
        // white dial image.
        if (bgId == 0) {    // Dark
            backgroundBase.setColor(Color.BLACK);
            imgBackgroundDial = imageLoader.loadBitmap(imgDialBlackMap.get(dialId));
        } else {    // Light
            backgroundBase.setColor(Color.WHITE);
            imgBackgroundDial = imageLoader.loadBitmap(imgDialWhiteMap.get(dialId));
        }
        baseWidget.add(backgroundBase);

        backgroundDial = new ImageWidget();
        backgroundDial.setGeometry(0, 0, 360, 360);
        backgroundDial.setImage(imgBackgroundDial);
        baseWidget.add(backgroundDial);

        // Base Background Ambient
        ambientBackground = new FillColorWidget();
        // Whichever style is chosen, ambient always uses a black fill and the black dial image.
        ambientBackground.setGeometry(0, 0, 360, 360);
        ambientBackground.setColor(Color.BLACK);

        baseWidget.add(ambientBackground);
        ambientBackground.setVisible(false);

        ambientBackgroundDial = new ImageWidget();
        ambientBackgroundDial.setGeometry(0, 0, 360, 360);
        imgAmbientBackgroundDial = imageLoader.loadBitmap(imgDialBlackMap.get(dialId));
        ambientBackgroundDial.setImage(imgAmbientBackgroundDial);

        baseWidget.add(ambientBackgroundDial);
        ambientBackgroundDial.setVisible(false);

        // Registered only after all widgets exist, because onChanged calls updateBg, which uses
        // them directly.
        editorOptions.getBackgroundOptionIndex().addObserver(this);
        editorOptions.getDialOptionIndex().addObserver(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes both registrations made in onCreate, so later option changes do not reach an
        // item that has been destroyed.
        editorOptions.getBackgroundOptionIndex().removeObserver(this);
        editorOptions.getDialOptionIndex().removeObserver(this);
    }

    /**
     * Repeats the selection from onCreate but updates the existing widgets instead of creating new
     * ones, and reloads the ambient dial in case the dial id changed.
     */
    public void updateBg() {
        if (bgId == 0) {    // Dark
            backgroundBase.setColor(Color.BLACK);
            imgBackgroundDial = imageLoader.loadBitmap(imgDialBlackMap.get(dialId));
        } else {    // Light
            backgroundBase.setColor(Color.WHITE);
            imgBackgroundDial = imageLoader.loadBitmap(imgDialWhiteMap.get(dialId));
        }
        imgAmbientBackgroundDial = imageLoader.loadBitmap(imgDialBlackMap.get(dialId));
        backgroundDial.setImage(imgBackgroundDial);
        ambientBackgroundDial.setImage(imgAmbientBackgroundDial);
    }

    @Override
    public void onChanged(@NonNull Integer integer) {
        // The value passed in is ignored. Both ids are read again from their option sets, so a
        // change to either selection refreshes both the fill and the dial.
        bgId = editorOptions.getBackgroundOptionSet().backgroundId;
        dialId = editorOptions.getDialOptionSet().dialId;
        updateBg();
    }
}
