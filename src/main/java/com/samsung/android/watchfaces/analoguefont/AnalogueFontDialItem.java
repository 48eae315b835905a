/*
 * Draws the 12, 9 and 6 numerals of a 360 by 360 analogue dial as three image widgets on the
 * item's base widget. The constructor only records the dial style string. onCreate passes that
 * string to createLayout, which picks one of three styles. The style's index then selects each
 * numeral's image path and top-left position from parallel arrays. createLayout can be called
 * again with another style, because it takes out the previous numerals before adding new ones.
 */
package com.samsung.android.watchfaces.analoguefont;

import android.graphics.Color;
import android.graphics.Point;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.util.WFLog;

public class AnalogueFontDialItem extends FaceItem {
    private static final String ID = "AnalogueFontDialItem";
    private static final String TAG = "AnalogueFontDialItem";

    private final FaceWidget base;
    private final BitmapLoader imageLoader;

    /**
     * Parallel per-style tables: each image and position array is indexed by the style's getInt()
     * value, so all six arrays must keep the same three-entry order.
     */
    private static final String number12Image[] = new String[]{
            "Type_1/type_1_clock_12.png",
            "Type_2/type_2_clock_12.png",
            "Type_3/type_3_clock_12.png"
    };

    private static final String number9Image[] = new String[]{
            "Type_1/type_1_clock_9.png",
            "Type_2/type_2_clock_9.png",
            "Type_3/type_3_clock_9.png"
    };

    private static final String number6Image[] = new String[]{
            "Type_1/type_1_clock_6.png",
            "Type_2/type_2_clock_6.png",
            "Type_3/type_3_clock_6.png"
    };

    /**
     * Top-left corners in base-widget pixels; the width and height of each numeral come from the
     * setGeometry calls in createLayout.
     */
    private static final Point number12Position[] = new Point[]{
            new Point(85,7),
            new Point(85,4),
            new Point(84,10)
    };

    private static final Point number9Position[] = new Point[]{
            new Point(27,146),
            new Point(25,126),
            new Point(26,131)
    };

    private static final Point number6Position[] = new Point[]{
            new Point(125,213),
            new Point(125,210),
            new Point(125,215)
    };

    /**
     * Style key such as "dial_2", set in the constructor and read only by onCreate.
     */
    String type = "";

    private ImageWidget number12;
    private ImageWidget number9;
    private ImageWidget number6;

    public AnalogueFontDialItem(InstanceContext instanceContext, Target target, String type) {
        super(instanceContext, ID, target);
        base = getBaseWidget();
        base.setGeometry(0, 0, 360,360);

        imageLoader = new BitmapLoader(context);

        this.type = type;
    }

    /**
     * Works from the argument, not the type field, so a caller can switch styles after creation.
     * Any string other than the three accepted keys is logged and returns before anything is
     * removed, leaving the current numerals as they are.
     */
    public void createLayout(String type) {
        AnalogueFontWatchfaceConstants.DialType dialType;

        if(type.equals("dial_1")){
            dialType = AnalogueFontWatchfaceConstants.DialType.TYPE_1;
        }else if (type.equals("dial_2")){
            dialType = AnalogueFontWatchfaceConstants.DialType.TYPE_2;
        }else if (type.equals("dial_3")){
            dialType = AnalogueFontWatchfaceConstants.DialType.TYPE_3;
        }else{
            WFLog.e(TAG, "wrong type[" + type + "]");
            return;
        }

        // Removing the old widgets first keeps a repeated call from stacking a second set of
        // numerals on the base; on the first call all three are still null and nothing is removed.
        if(number12 != null){
            base.remove(number12);
        }

        if(number9 != null){
            base.remove(number9);
        }

        if(number6 != null){
            base.remove(number6);
        }
        number12 = new ImageWidget();
        number9 = new ImageWidget();
        number6 = new ImageWidget();

        // With getInt() returning 1, the 12 is placed at (85, 4) in a 190 by 140 box, wider than
        // the 110 by 140 boxes used for the 9 and the 6.
        number12.setGeometry(number12Position[dialType.getInt()].x,
                number12Position[dialType.getInt()].y, 190,140);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, number12Image[dialType.getInt()], number12);
        number12.setColor(Color.WHITE);
        base.add(number12);

        number9.setGeometry(number9Position[dialType.getInt()].x,
                number9Position[dialType.getInt()].y, 110,140);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, number9Image[dialType.getInt()], number9);
        // Unlike the 12 and the 6, which are tinted with Color.WHITE, the 9 is tinted through the
        // string overload of setColor.
        number9.setColor("#3A4048100%");
        base.add(number9);

        number6.setGeometry(number6Position[dialType.getInt()].x,
                number6Position[dialType.getInt()].y, 110, 140);
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, number6Image[dialType.getInt()], number6);
        number6.setColor(Color.WHITE);
        base.add(number6);
    }

    @Override
    public void onCreate() {
        // Builds the numerals from the style stored at construction; an unrecognised style leaves
        // the dial without numerals.
        createLayout(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
