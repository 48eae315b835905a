/*
 * Builds and runs a 450 by 450 digital watch face whose look comes from two saved selections: a
 * color key and the right-hand complication. onCreate loads the saved result data, reads both
 * selections and points five lookup tables (keyed color_1 to color_65) at the color key. It then
 * adds a color item, a full-screen background fill, the four-digit time item and one complication
 * made by createComplicationItem. The time item and complications hold these same table objects
 * and one shared ColorStorage, so a later color change only re-keys the tables, while a
 * complication change rebuilds the complication. onCreate must run before the ambient, reload,
 * destroy and selection methods, since they use the fields it fills.
 */
package com.samsung.android.watchfaces.digitalfont;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watchfaces.R;

import java.util.List;

/**
 * Extends RealTimeInfo, which supplies context, target and the file paths used here, and
 * implements SelectionListener so stylize settings can push selection changes in. When the result
 * data is read from a file path, onCreate also passes this object to addResultXmlUpdateListener,
 * so saved-file updates come back through updatedSelections.
 */
public class DigitalFontWatchface extends RealTimeInfo implements SelectionListener {
    /**
     * Log tag for the value check and selection logs below.
     */
    private static final String TAG = "DigitalFontWatchface";
    /**
     * Passed to the superclass constructor and to every load, reload and monitorResultXmlChanges
     * call, so turning monitoring on in onCreate and off in onDestroy uses the same name.
     */
    private static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.digitalfont";
    /**
     * Paired with PACKAGE_NAME in the same calls; both must stay unchanged between onCreate and
     * onDestroy for the monitoring to be switched off again.
     */
    private static final String CLASS_NAME = "com.samsung.android.watch.watchface.digitalfont.DigitalFontWatchFaceService";
    /**
     * Current color key in the form color_N used by all five tables; null until onCreate reads the
     * "color" selection, and re-read from the result data after each string-based selection
     * change.
     */
    private String colorType;
    /**
     * Candidate name of the right complication, passed to createComplicationItem; a name that no
     * branch matches there produces the colon item.
     */
    private String compType;
    /**
     * Holds the loaded result data and is the only route for reading or writing selections; it is
     * null until onCreate assigns it, so any method that calls into it needs onCreate to have run.
     */
    private ResultXmlData simpleResultXmlData;
    /**
     * Face width in pixels; the constructor passes the same 450 as a literal size.
     */
    public static final int NATURAL_WIDTH = 450;
    /**
     * Face height in pixels, matching the 450 used for the background geometry in onCreate.
     */
    public static final int NATURAL_HEIGHT = 450;
    /**
     * Bounds of every shortcut complication in face pixels: left 313, top 155, right 414, bottom
     * 293. The builders take left, top, width(), height(), so they receive 313, 155, 101 and 138.
     */
    public static final Rect RECT_COMP = new Rect(313, 155, 414, 293);
    /**
     * 450 by 450, the same size the constructor builds from literals.
     */
    public static final Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

    /**
     * Selection name of the right complication in the result data; it is also the selection id
     * given to each complication item and the value the string setter compares against to decide
     * whether to rebuild it.
     */
    public static final String RIGHT_COMP_SETTING_NAME = "complication-right";
    public static final String DIGITAL_FONT_KEY = "color_65";
    public static final int COMPLICATION_ID_RIGHT = 104;
    public static final String TWO_DOTS_CANDIDATE_NAME = "circle_2dots";

    /**
     * Image path for the shortcut go label per color key: color_1 to color_35 map to the black
     * image and color_36 to color_65 to the bold one. Like the other four tables, it is an
     * instance field initializer, so Java runs it after the superclass constructor returns and it
     * sees whatever context that constructor set. Each table gets color_1 ahead of its pairs and
     * is re-keyed with setKey in onCreate.
     */
    private final DigitalFontNotification goPathNoti = new DigitalFontNotification.Builder(context, "color_1",
            new Pair<>("color_1", "Go/active_text_img_go_black.png"),
            new Pair<>("color_2", "Go/active_text_img_go_black.png"),
            new Pair<>("color_3", "Go/active_text_img_go_black.png"),
            new Pair<>("color_4", "Go/active_text_img_go_black.png"),
            new Pair<>("color_5", "Go/active_text_img_go_black.png"),
            new Pair<>("color_6", "Go/active_text_img_go_black.png"),
            new Pair<>("color_7", "Go/active_text_img_go_black.png"),
            new Pair<>("color_8", "Go/active_text_img_go_black.png"),
            new Pair<>("color_9", "Go/active_text_img_go_black.png"),
            new Pair<>("color_10", "Go/active_text_img_go_black.png"),
            new Pair<>("color_11", "Go/active_text_img_go_black.png"),
            new Pair<>("color_12", "Go/active_text_img_go_black.png"),
            new Pair<>("color_13", "Go/active_text_img_go_black.png"),
            new Pair<>("color_14", "Go/active_text_img_go_black.png"),
            new Pair<>("color_15", "Go/active_text_img_go_black.png"),
            new Pair<>("color_16", "Go/active_text_img_go_black.png"),
            new Pair<>("color_17", "Go/active_text_img_go_black.png"),
            new Pair<>("color_18", "Go/active_text_img_go_black.png"),
            new Pair<>("color_19", "Go/active_text_img_go_black.png"),
            new Pair<>("color_20", "Go/active_text_img_go_black.png"),
            new Pair<>("color_21", "Go/active_text_img_go_black.png"),
            new Pair<>("color_22", "Go/active_text_img_go_black.png"),
            new Pair<>("color_23", "Go/active_text_img_go_black.png"),
            new Pair<>("color_24", "Go/active_text_img_go_black.png"),
            new Pair<>("color_25", "Go/active_text_img_go_black.png"),
            new Pair<>("color_26", "Go/active_text_img_go_black.png"),
            new Pair<>("color_27", "Go/active_text_img_go_black.png"),
            new Pair<>("color_28", "Go/active_text_img_go_black.png"),
            new Pair<>("color_29", "Go/active_text_img_go_black.png"),
            new Pair<>("color_30", "Go/active_text_img_go_black.png"),
            new Pair<>("color_31", "Go/active_text_img_go_black.png"),
            new Pair<>("color_32", "Go/active_text_img_go_black.png"),
            new Pair<>("color_33", "Go/active_text_img_go_black.png"),
            new Pair<>("color_34", "Go/active_text_img_go_black.png"),
            new Pair<>("color_35", "Go/active_text_img_go_black.png"),
            new Pair<>("color_36", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_37", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_38", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_39", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_40", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_41", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_42", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_43", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_44", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_45", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_46", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_47", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_48", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_49", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_50", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_51", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_52", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_53", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_54", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_55", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_56", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_57", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_58", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_59", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_60", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_61", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_62", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_63", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_64", "Go/active_text_img_go_bold.png"),
            new Pair<>("color_65", "Go/active_text_img_go_bold.png")).build();

    /**
     * Background color per key as ARGB hex strings. color_1 to color_35 are 35 opaque colors, and
     * color_36 to color_65 are all opaque black. So keys up to 35 give a colored face with dark
     * digits, and keys from 36 give a black face whose digits take their colors from the next two
     * tables.
     */
    private final DigitalFontNotification bgColorNoti = new DigitalFontNotification.Builder(context, "color_1",
            new Pair<>("color_1", "#FFFFFFFF"),
            new Pair<>("color_2", "#FFECECEC"),
            new Pair<>("color_3", "#FFD3D6D8"),
            new Pair<>("color_4", "#FFFFF5D9"),
            new Pair<>("color_5", "#FFD6C6B0"),
            new Pair<>("color_6", "#FFFFD1B2"),
            new Pair<>("color_7", "#FFEBBEA7"),
            new Pair<>("color_8", "#FFEFC5BE"),
            new Pair<>("color_9", "#FFE1A9A9"),
            new Pair<>("color_10", "#FFF2B6D1"),
            new Pair<>("color_11", "#FFDB555B"),
            new Pair<>("color_12", "#FFCD5551"),
            new Pair<>("color_13", "#FFF66155"),
            new Pair<>("color_14", "#FFEE5E2C"),
            new Pair<>("color_15", "#FFFFA352"),
            new Pair<>("color_16", "#FFF0A21D"),
            new Pair<>("color_17", "#FFF1B212"),
            new Pair<>("color_18", "#FFFFD84F"),
            new Pair<>("color_19", "#FFBD821C"),
            new Pair<>("color_20", "#FFAE652D"),
            new Pair<>("color_21", "#FF8E5E4A"),
            new Pair<>("color_22", "#FF9E9282"),
            new Pair<>("color_23", "#FFABB49C"),
            new Pair<>("color_24", "#FFADBF90"),
            new Pair<>("color_25", "#FFBEEF92"),
            new Pair<>("color_26", "#FFB5E141"),
            new Pair<>("color_27", "#FF00997C"),
            new Pair<>("color_28", "#FF18BC71"),
            new Pair<>("color_29", "#FF018C93"),
            new Pair<>("color_30", "#FF9DD1F3"),
            new Pair<>("color_31", "#FF0066F9"),
            new Pair<>("color_32", "#FF3281E6"),
            new Pair<>("color_33", "#FF6DE5F4"),
            new Pair<>("color_34", "#FFBFB1D2"),
            new Pair<>("color_35", "#FFC1A5F9"),
            new Pair<>("color_36", "#FF000000"),
            new Pair<>("color_37", "#FF000000"),
            new Pair<>("color_38", "#FF000000"),
            new Pair<>("color_39", "#FF000000"),
            new Pair<>("color_40", "#FF000000"),
            new Pair<>("color_41", "#FF000000"),
            new Pair<>("color_42", "#FF000000"),
            new Pair<>("color_43", "#FF000000"),
            new Pair<>("color_44", "#FF000000"),
            new Pair<>("color_45", "#FF000000"),
            new Pair<>("color_46", "#FF000000"),
            new Pair<>("color_47", "#FF000000"),
            new Pair<>("color_48", "#FF000000"),
            new Pair<>("color_49", "#FF000000"),
            new Pair<>("color_50", "#FF000000"),
            new Pair<>("color_51", "#FF000000"),
            new Pair<>("color_52", "#FF000000"),
            new Pair<>("color_53", "#FF000000"),
            new Pair<>("color_54", "#FF000000"),
            new Pair<>("color_55", "#FF000000"),
            new Pair<>("color_56", "#FF000000"),
            new Pair<>("color_57", "#FF000000"),
            new Pair<>("color_58", "#FF000000"),
            new Pair<>("color_59", "#FF000000"),
            new Pair<>("color_60", "#FF000000"),
            new Pair<>("color_61", "#FF000000"),
            new Pair<>("color_62", "#FF000000"),
            new Pair<>("color_63", "#FF000000"),
            new Pair<>("color_64", "#FF000000"),
            new Pair<>("color_65", "#FF000000")).build();

    /**
     * Minute digit and complication icon color per key: opaque black for color_1 to color_35, over
     * the colored backgrounds, and for color_36 to color_64 a color drawn from the same hex values
     * as bgColorNoti, with color_65 white. Example: color_40 gives #FFE1A9A9, the value
     * bgColorNoti holds for color_9, shown on a black background.
     */
    private final DigitalFontNotification compTextColorNoti = new DigitalFontNotification.Builder(context, "color_1",
            new Pair<>("color_1", "#FF000000"),
            new Pair<>("color_2", "#FF000000"),
            new Pair<>("color_3", "#FF000000"),
            new Pair<>("color_4", "#FF000000"),
            new Pair<>("color_5", "#FF000000"),
            new Pair<>("color_6", "#FF000000"),
            new Pair<>("color_7", "#FF000000"),
            new Pair<>("color_8", "#FF000000"),
            new Pair<>("color_9", "#FF000000"),
            new Pair<>("color_10", "#FF000000"),
            new Pair<>("color_11", "#FF000000"),
            new Pair<>("color_12", "#FF000000"),
            new Pair<>("color_13", "#FF000000"),
            new Pair<>("color_14", "#FF000000"),
            new Pair<>("color_15", "#FF000000"),
            new Pair<>("color_16", "#FF000000"),
            new Pair<>("color_17", "#FF000000"),
            new Pair<>("color_18", "#FF000000"),
            new Pair<>("color_19", "#FF000000"),
            new Pair<>("color_20", "#FF000000"),
            new Pair<>("color_21", "#FF000000"),
            new Pair<>("color_22", "#FF000000"),
            new Pair<>("color_23", "#FF000000"),
            new Pair<>("color_24", "#FF000000"),
            new Pair<>("color_25", "#FF000000"),
            new Pair<>("color_26", "#FF000000"),
            new Pair<>("color_27", "#FF000000"),
            new Pair<>("color_28", "#FF000000"),
            new Pair<>("color_29", "#FF000000"),
            new Pair<>("color_30", "#FF000000"),
            new Pair<>("color_31", "#FF000000"),
            new Pair<>("color_32", "#FF000000"),
            new Pair<>("color_33", "#FF000000"),
            new Pair<>("color_34", "#FF000000"),
            new Pair<>("color_35", "#FF000000"),
            new Pair<>("color_36", "#FFFFFFFF"),
            new Pair<>("color_37", "#FFD3D6D8"),
            new Pair<>("color_38", "#FFFFF5D9"),
            new Pair<>("color_39", "#FFD6C6B0"),
            new Pair<>("color_40", "#FFE1A9A9"),
            new Pair<>("color_41", "#FFF2B6D1"),
            new Pair<>("color_42", "#FFDB555B"),
            new Pair<>("color_43", "#FFF66155"),
            new Pair<>("color_44", "#FFEE5E2C"),
            new Pair<>("color_45", "#FFFFA352"),
            new Pair<>("color_46", "#FFF0A21D"),
            new Pair<>("color_47", "#FFFFD84F"),
            new Pair<>("color_48", "#FFBD821C"),
            new Pair<>("color_49", "#FFAE652D"),
            new Pair<>("color_50", "#FF8E5E4A"),
            new Pair<>("color_51", "#FF9E9282"),
            new Pair<>("color_52", "#FFABB49C"),
            new Pair<>("color_53", "#FFADBF90"),
            new Pair<>("color_54", "#FFBEEF92"),
            new Pair<>("color_55", "#FFB5E141"),
            new Pair<>("color_56", "#FF00997C"),
            new Pair<>("color_57", "#FF18BC71"),
            new Pair<>("color_58", "#FF018C93"),
            new Pair<>("color_59", "#FF9DD1F3"),
            new Pair<>("color_60", "#FF0066F9"),
            new Pair<>("color_61", "#FF3281E6"),
            new Pair<>("color_62", "#FF6DE5F4"),
            new Pair<>("color_63", "#FFBFB1D2"),
            new Pair<>("color_64", "#FFC1A5F9"),
            new Pair<>("color_65", "#FFFFFFFF")).build();

    /**
     * Hour digit, go label and top colon color per key: black for color_1 to color_35, over the
     * colored backgrounds, and white for color_36 to color_65, over black. The split point is the
     * same 35/36 boundary used by every other table here.
     */
    private final DigitalFontNotification topColorNoti = new DigitalFontNotification.Builder(context, "color_1",
            new Pair<>("color_1", "#FF000000"),
            new Pair<>("color_2", "#FF000000"),
            new Pair<>("color_3", "#FF000000"),
            new Pair<>("color_4", "#FF000000"),
            new Pair<>("color_5", "#FF000000"),
            new Pair<>("color_6", "#FF000000"),
            new Pair<>("color_7", "#FF000000"),
            new Pair<>("color_8", "#FF000000"),
            new Pair<>("color_9", "#FF000000"),
            new Pair<>("color_10", "#FF000000"),
            new Pair<>("color_11", "#FF000000"),
            new Pair<>("color_12", "#FF000000"),
            new Pair<>("color_13", "#FF000000"),
            new Pair<>("color_14", "#FF000000"),
            new Pair<>("color_15", "#FF000000"),
            new Pair<>("color_16", "#FF000000"),
            new Pair<>("color_17", "#FF000000"),
            new Pair<>("color_18", "#FF000000"),
            new Pair<>("color_19", "#FF000000"),
            new Pair<>("color_20", "#FF000000"),
            new Pair<>("color_21", "#FF000000"),
            new Pair<>("color_22", "#FF000000"),
            new Pair<>("color_23", "#FF000000"),
            new Pair<>("color_24", "#FF000000"),
            new Pair<>("color_25", "#FF000000"),
            new Pair<>("color_26", "#FF000000"),
            new Pair<>("color_27", "#FF000000"),
            new Pair<>("color_28", "#FF000000"),
            new Pair<>("color_29", "#FF000000"),
            new Pair<>("color_30", "#FF000000"),
            new Pair<>("color_31", "#FF000000"),
            new Pair<>("color_32", "#FF000000"),
            new Pair<>("color_33", "#FF000000"),
            new Pair<>("color_34", "#FF000000"),
            new Pair<>("color_35", "#FF000000"),
            new Pair<>("color_36", "#FFFFFFFF"),
            new Pair<>("color_37", "#FFFFFFFF"),
            new Pair<>("color_38", "#FFFFFFFF"),
            new Pair<>("color_39", "#FFFFFFFF"),
            new Pair<>("color_40", "#FFFFFFFF"),
            new Pair<>("color_41", "#FFFFFFFF"),
            new Pair<>("color_42", "#FFFFFFFF"),
            new Pair<>("color_43", "#FFFFFFFF"),
            new Pair<>("color_44", "#FFFFFFFF"),
            new Pair<>("color_45", "#FFFFFFFF"),
            new Pair<>("color_46", "#FFFFFFFF"),
            new Pair<>("color_47", "#FFFFFFFF"),
            new Pair<>("color_48", "#FFFFFFFF"),
            new Pair<>("color_49", "#FFFFFFFF"),
            new Pair<>("color_50", "#FFFFFFFF"),
            new Pair<>("color_51", "#FFFFFFFF"),
            new Pair<>("color_52", "#FFFFFFFF"),
            new Pair<>("color_53", "#FFFFFFFF"),
            new Pair<>("color_54", "#FFFFFFFF"),
            new Pair<>("color_55", "#FFFFFFFF"),
            new Pair<>("color_56", "#FFFFFFFF"),
            new Pair<>("color_57", "#FFFFFFFF"),
            new Pair<>("color_58", "#FFFFFFFF"),
            new Pair<>("color_59", "#FFFFFFFF"),
            new Pair<>("color_60", "#FFFFFFFF"),
            new Pair<>("color_61", "#FFFFFFFF"),
            new Pair<>("color_62", "#FFFFFFFF"),
            new Pair<>("color_63", "#FFFFFFFF"),
            new Pair<>("color_64", "#FFFFFFFF"),
            new Pair<>("color_65", "#FFFFFFFF")).build();

    /**
     * Image for the lower colon dot in the fallback colon item: active_colon_1.png for color_1 to
     * color_35 and active_colon.png for color_36 to color_65. The upper dot is fixed to
     * active_colon.png, so only the lower one changes between the two halves of the palette.
     */
    private final DigitalFontNotification bottomColonImgNoti = new DigitalFontNotification.Builder(context, "color_1",
            new Pair<>("color_1", "Num/active_colon_1.png"),
            new Pair<>("color_2", "Num/active_colon_1.png"),
            new Pair<>("color_3", "Num/active_colon_1.png"),
            new Pair<>("color_4", "Num/active_colon_1.png"),
            new Pair<>("color_5", "Num/active_colon_1.png"),
            new Pair<>("color_6", "Num/active_colon_1.png"),
            new Pair<>("color_7", "Num/active_colon_1.png"),
            new Pair<>("color_8", "Num/active_colon_1.png"),
            new Pair<>("color_9", "Num/active_colon_1.png"),
            new Pair<>("color_10", "Num/active_colon_1.png"),
            new Pair<>("color_11", "Num/active_colon_1.png"),
            new Pair<>("color_12", "Num/active_colon_1.png"),
            new Pair<>("color_13", "Num/active_colon_1.png"),
            new Pair<>("color_14", "Num/active_colon_1.png"),
            new Pair<>("color_15", "Num/active_colon_1.png"),
            new Pair<>("color_16", "Num/active_colon_1.png"),
            new Pair<>("color_17", "Num/active_colon_1.png"),
            new Pair<>("color_18", "Num/active_colon_1.png"),
            new Pair<>("color_19", "Num/active_colon_1.png"),
            new Pair<>("color_20", "Num/active_colon_1.png"),
            new Pair<>("color_21", "Num/active_colon_1.png"),
            new Pair<>("color_22", "Num/active_colon_1.png"),
            new Pair<>("color_23", "Num/active_colon_1.png"),
            new Pair<>("color_24", "Num/active_colon_1.png"),
            new Pair<>("color_25", "Num/active_colon_1.png"),
            new Pair<>("color_26", "Num/active_colon_1.png"),
            new Pair<>("color_27", "Num/active_colon_1.png"),
            new Pair<>("color_28", "Num/active_colon_1.png"),
            new Pair<>("color_29", "Num/active_colon_1.png"),
            new Pair<>("color_30", "Num/active_colon_1.png"),
            new Pair<>("color_31", "Num/active_colon_1.png"),
            new Pair<>("color_32", "Num/active_colon_1.png"),
            new Pair<>("color_33", "Num/active_colon_1.png"),
            new Pair<>("color_34", "Num/active_colon_1.png"),
            new Pair<>("color_35", "Num/active_colon_1.png"),
            new Pair<>("color_36", "Num/active_colon.png"),
            new Pair<>("color_37", "Num/active_colon.png"),
            new Pair<>("color_38", "Num/active_colon.png"),
            new Pair<>("color_39", "Num/active_colon.png"),
            new Pair<>("color_40", "Num/active_colon.png"),
            new Pair<>("color_41", "Num/active_colon.png"),
            new Pair<>("color_42", "Num/active_colon.png"),
            new Pair<>("color_43", "Num/active_colon.png"),
            new Pair<>("color_44", "Num/active_colon.png"),
            new Pair<>("color_45", "Num/active_colon.png"),
            new Pair<>("color_46", "Num/active_colon.png"),
            new Pair<>("color_47", "Num/active_colon.png"),
            new Pair<>("color_48", "Num/active_colon.png"),
            new Pair<>("color_49", "Num/active_colon.png"),
            new Pair<>("color_50", "Num/active_colon.png"),
            new Pair<>("color_51", "Num/active_colon.png"),
            new Pair<>("color_52", "Num/active_colon.png"),
            new Pair<>("color_53", "Num/active_colon.png"),
            new Pair<>("color_54", "Num/active_colon.png"),
            new Pair<>("color_55", "Num/active_colon.png"),
            new Pair<>("color_56", "Num/active_colon.png"),
            new Pair<>("color_57", "Num/active_colon.png"),
            new Pair<>("color_58", "Num/active_colon.png"),
            new Pair<>("color_59", "Num/active_colon.png"),
            new Pair<>("color_60", "Num/active_colon.png"),
            new Pair<>("color_61", "Num/active_colon.png"),
            new Pair<>("color_62", "Num/active_colon.png"),
            new Pair<>("color_63", "Num/active_colon.png"),
            new Pair<>("color_64", "Num/active_colon.png"),
            new Pair<>("color_65", "Num/active_colon.png")).build();

    /**
     * Go label box as left 27, top 0, right 27+61 = 88, bottom 43, so the builders receive width
     * 61 and height 43.
     */
    private Rect rCompGo = new Rect(27, 0, 27+61, 43);
    /**
     * Icon box from 0,36 to 111,147, giving a 111 by 111 square that starts 36 px down.
     */
    private Rect rCompIcon = new Rect(0, 36, 111, 147);
    /**
     * Colon complication bounds: left 345, top 152, width 55, height 146, ending at 400 and 298.
     */
    private Rect rColon = new Rect(345, 152, 345 + 55, 152 + 146);
    /**
     * Upper colon dot: a 55 by 55 square at 0,0, the full width of rColon.
     */
    private Rect rTopColon = new Rect(0, 0, 55, 55);
    /**
     * Lower colon dot: 55 by 55 starting at y 91, so 91 + 55 = 146 matches rColon's height, and
     * the gap to the upper dot is 91 - 55 = 36 px.
     */
    private Rect rBottomColon = new Rect(0, 91, 55, 146);
    /**
     * Touch feedback area from 309,139 to 432,309, width 123 and height 170. It encloses RECT_COMP
     * with margins of 4 px left, 18 px right and 16 px top and bottom; all shortcut builders and
     * the daily activity builder share it.
     */
    private Rect rTouchFeedback = new Rect(309, 139, 432, 309);

    /**
     * Full-face fill; assigned in onCreate and recolored by onAmbientModeChanged, which relies on
     * it being set, so ambient changes must follow onCreate.
     */
    private DigitalFontFillBackgroundItem bgColorItem = null;
    /**
     * Kept after onCreate so a replacement complication can be moved above its base widget in the
     * string setter.
     */
    private DigitalFontTimeItem timeItem = null;
    /**
     * The single live right-hand complication; on a complication change it is destroyed and
     * removed before the new one from createComplicationItem takes its place.
     */
    private ComplicationBase compItem = null;
    /**
     * One ColorStorage object passed to the color item, the time item and every complication
     * builder, so they all share its state; the field is never reassigned.
     */
    private ColorStorage mColorStorage = new ColorStorage();

    /**
     * Index-based lookup that delegates to the result data; it needs onCreate to have assigned
     * simpleResultXmlData.
     */
    public int getSelectedCandidateFromSetting(int selection) {
        // The int is passed straight through, with no range check here.
        return simpleResultXmlData.getSelectedCandidate(selection);
    }

    /**
     * Maps a candidate name to a newly built complication that has not yet been created; callers
     * call create(), addFaceItem and setSelectionId themselves. Each branch returns at once, so
     * the first equals match wins, and any unmatched name, including an empty string, reaches the
     * colon item at the end. candidate must be non-null since equals is called on it, and
     * colorType must already be set because every builder reads table values for it.
     */
    private ComplicationBase createComplicationItem(@NonNull String candidate) {
        // Local that shadows the field; only the callers assign the field from the returned value.
        ComplicationBase compItem = null;

        // Breathe shortcut: uses json/breathe.json and, unlike most exercise shortcuts below, does
        // not call lottieTintWithAlpha.
        if (candidate.equals("circle_breathe")) {
            // Shortcut builders all take RECT_COMP, rCompGo, rCompIcon and rTouchFeedback as left,
            // top, width and height. They receive both the current-key values (go path, go color,
            // icon color, background) and the four table objects themselves, plus the shared
            // ColorStorage. FLAG_ACTIVITY_NEW_TASK is the Android flag needed when an activity is
            // started from outside an activity context; the action, flag and URI are only handed
            // to the builder here.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .lottie("json/breathe.json")
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_breathe))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.BREATHE)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.stress&destination=breathe"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Breathe item is returned unchanged; creating and adding it is left to the caller.
            return compItem;
        }

        // Daily activity uses a different builder and its own base geometry rather than RECT_COMP.
        if (candidate.equals("circle_daily_activity")) {
            // Base box is 323,179 with width 106 and height 93. This builder gets no go label,
            // action or URI, and the background comes only as the table object, not as a current
            // value.
            compItem = new DigitalFontComplicationDailyActivity.Builder(this.context, target)
                    .baseGeometry(323, 179, 106, 93)
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .build();

            // Returned without create(); the caller performs that step.
            return compItem;
        }

        // Circuit training shortcut; calls lottieTintWithAlpha after setting its animation.
        if (candidate.equals("circle_circuit_training")) {
            // Same geometry and color wiring as breathe, with the circuit training animation,
            // screen-reader string, complication constant and URI.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_circuit_training.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_circuit_training))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_CIRCUIT_TRAINING)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=circuit_training"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated, like every branch.
            return compItem;
        }

        // Weight machine shortcut; tinted animation, with WEIGHT_MACHINES as the complication
        // constant.
        if (candidate.equals("circle_weight_machine")) {
            // Differs from circuit training only in animation file, description string,
            // complication constant and the exercise type in the URI.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_weight_machine.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_weight_machine))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.WEIGHT_MACHINES)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=weight_machine"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned to the caller, which creates it.
            return compItem;
        }

        // Running shortcut: like breathe and multi sports, it does not call lottieTintWithAlpha.
        if (candidate.equals("circle_exercise_running")) {
            // Animation json/b_exercise_running.json with EXERCISE_RUNNING; other parameters match
            // the shared shortcut setup.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_running.json")
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_running))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_RUNNING)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=running"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Running coach shortcut; tinted, using the pace setter animation and
        // EXERCISE_RUNNING_COACH.
        if (candidate.equals("circle_running_coach")) {
            // Its URI carries the pace running exercise type, while the candidate name says
            // running coach; the two names differ but refer to the same branch.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_pace_setter.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_running_coach))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_RUNNING_COACH)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=pace_running"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Walking shortcut; tinted animation and EXERCISE_WALKING.
        if (candidate.equals("circle_walking")) {
            // Same shared geometry, tables and ColorStorage as the other shortcuts.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_walking.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_walking))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_WALKING)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=walking"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Cycling shortcut; tinted animation and EXERCISE_CYCLING.
        if (candidate.equals("circle_cycling")) {
            // Only the animation file, description, constant and URI exercise type differ from the
            // walking branch.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_cycling.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_cycling))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_CYCLING)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=cycling"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Hiking shortcut; tinted animation and EXERCISE_HIKING.
        if (candidate.equals("circle_hiking")) {
            // Shares every geometry and color input with the other shortcuts.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_hiking.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_hiking))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_HIKING)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=hiking"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Outdoor swimming shortcut, matched by circle_swimming_outside; tinted open water
        // animation and EXERCISE_SWIMMING_OUTDOOR.
        if (candidate.equals("circle_swimming_outside")) {
            // Its screen-reader string is the outdoor swimming one, while the branch below uses
            // the pool string.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_open_water_swimming.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_swimming_outdoor))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_SWIMMING_OUTDOOR)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=swimming_outside"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Pool swimming shortcut, matched only by the exact name circle_swimming, since equals
        // compares whole strings and the outdoor name is a different string.
        if (candidate.equals("circle_swimming")) {
            // Uses the swimming animation, the pool description and EXERCISE_SWIMMING, with an
            // inside swimming exercise type in its URI.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_swimming.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_swimming_pool))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_SWIMMING)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=swimming_inside"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Track run shortcut; tinted animation and EXERCISE_TRACK_RUN.
        if (candidate.equals("circle_track_run")) {
            // Same shared setup as the other exercise shortcuts.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_track_running.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_track_run))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_TRACK_RUN)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=track_running"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Treadmill shortcut; its animation file is named b_exercise_treadmil.json, which must
        // match the asset name as stored.
        if (candidate.equals("circle_treadmill")) {
            // Uses EXERCISE_TREADMILL and the treadmill description string.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_treadmil.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_treadmill))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_TREADMILL)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=treadmill"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Elliptical shortcut; tinted elliptical trainer animation and EXERCISE_ELLIPTICAL.
        if (candidate.equals("circle_elliptical")) {
            // Same shared geometry, tables and ColorStorage.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_elliptical_trainer.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_elliptical_trainer))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_ELLIPTICAL)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=elliptical"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Exercise bike shortcut; tinted animation and EXERCISE_BIKE.
        if (candidate.equals("circle_bike")) {
            // Only the animation, description, constant and URI exercise type differ from the
            // other shortcuts.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_exercise_bike.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_exercise_bike))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.EXERCISE_BIKE)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=exercise_bike"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Other workout shortcut; tinted animation and OTHER_WORKOUT.
        if (candidate.equals("circle_workout")) {
            // Same shared setup as the exercise shortcuts above.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_other.json")
                    .lottieTintWithAlpha()
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_other_workout))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.OTHER_WORKOUT)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=other_workout"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Multi sports shortcut: no lottieTintWithAlpha call, and its URI goes to a multi sports
        // destination rather than the workout one.
        if (candidate.equals("circle_multi_sports")) {
            // Uses MULTI_SPORT and the multisport animation.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .lottie("json/b_exercise_multisport.json")
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_multi_sports))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.MULTI_SPORT)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=multi_sports&entry.point=watch.face"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated.
            return compItem;
        }

        // Together shortcut: the only branch that shows a static image through iconPath instead of
        // a lottie animation.
        if (candidate.equals("circle_together")) {
            // Icon file icon/active_ic_steps_challenge.png, with the same go label, color tables
            // and touch area as the animated shortcuts.
            compItem = new DigitalFontComplicationShortcut.Builder(this.context, target)
                    .baseGeometry(RECT_COMP.left, RECT_COMP.top, RECT_COMP.width(), RECT_COMP.height())
                    .goGeometry(rCompGo.left, rCompGo.top, rCompGo.width(), rCompGo.height())
                    .iconGeometry(rCompIcon.left, rCompIcon.top, rCompIcon.width(), rCompIcon.height())
                    .iconPath("icon/active_ic_steps_challenge.png")
                    .goPath(goPathNoti.getKeyValue(colorType))
                    .showGo(true)
                    .screenReaderDesc(context.getString(R.string.compl_name_together))
                    .goColor(topColorNoti.getKeyValue(colorType))
                    .iconColor(compTextColorNoti.getKeyValue(colorType))
                    .iconColorNoti(compTextColorNoti)
                    .goColorNoti(topColorNoti)
                    .goPathNoti(goPathNoti)
                    .backgroundColor(bgColorNoti.getKeyValue(colorType))
                    .backgroundColorNoti(bgColorNoti)
                    .colorStorage(mColorStorage)
                    .touchFeedbackGeometry(rTouchFeedback.left, rTouchFeedback.top, rTouchFeedback.width(), rTouchFeedback.height())
                    .action("android.intent.action.VIEW").flags(Intent.FLAG_ACTIVITY_NEW_TASK).complication(ComplicationBaseData.Complication.OTHER_WORKOUT)
                    .uri(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=social.together&destination=main"))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();

            // Returned uncreated; this is the last named candidate before the fallback.
            return compItem;
        }

        // Fallback for any other candidate: the colon complication
        compItem = new DigitalFontComplicationColon.Builder(this.context, target)
                .baseGeometry(rColon.left, rColon.top, rColon.width(), rColon.height())
                .topColonGeometry(rTopColon.left, rTopColon.top, rTopColon.width(), rTopColon.height())
                .bottomColonGeometry(rBottomColon.left, rBottomColon.top, rBottomColon.width(), rBottomColon.height())
                .topColon("Num/active_colon.png")
                .bottomColon(bottomColonImgNoti.getKeyValue(colorType))
                .topColor(topColorNoti.getKeyValue(colorType))
                .bottomColor(compTextColorNoti.getKeyValue(colorType))
                .colorNoti(compTextColorNoti)
                .topColonNoti(topColorNoti)
                .bottomColonNoti(bottomColonImgNoti)
                .backgroundColor(bgColorNoti.getKeyValue(colorType))
                .backgroundColorNoti(bgColorNoti)
                .digitalFontColorStorage(mColorStorage)
                .build();

        // Every unmatched candidate ends here. The colon item spans rColon, 55 by 146 at 345,152,
        // with a fixed upper image and the lower image, both colors and the background taken from
        // the tables for colorType. Example: color_2 gives active_colon_1.png below, a black top
        // and bottom color and a #FFECECEC background.
        return compItem;
    }

    /**
     * Counts the entries in the background table's value map, the set of color keys that table was
     * built with.
     */
    public int getBgColorCount() {
        // Reads the map size on each call rather than caching it.
        return bgColorNoti.getValueMap().size();
    }

    /**
     * Looks up a background color for a key passed in by the caller, independent of the key the
     * table is currently set to.
     */
    public String getBgColorValue(String key) {
        // Uses the same getKeyValue call the builders use with colorType.
        return bgColorNoti.getKeyValue(key);
    }

    /**
     * Caller-keyed lookup in the minute and icon color table, for example color_40 gives
     * #FFE1A9A9.
     */
    public String getCompTextColorValue(String key) {
        // Does not change the table's current key.
        return compTextColorNoti.getKeyValue(key);
    }

    /**
     * Required by the interface; this face takes no action on a state change.
     */
    @Override
    public void onStateChanged() {

    }

    /**
     * Returns the settings data for the inherited settingXmlFilePath; onCreate passes it to each
     * ResultXmlData it builds.
     */
    @Override
    public SettingsXmlData getSettingsXmlData() {
        // Goes through SettingsXmlData.getInstance rather than a field of this class.
        return SettingsXmlData.getInstance(settingXmlFilePath);
    }

    /**
     * Returns null before onCreate has built the result data.
     */
    @Override
    public ResultXmlData getSimpleResultXmlData() {
        // Hands out the same object this class reads and writes, so changes made through it are
        // seen here.
        return simpleResultXmlData;
    }

    /**
     * Only forwards to RealTimeInfo; all items are built later in onCreate. The five table fields
     * are initialized after this super call returns, using the context it set.
     */
    public DigitalFontWatchface(InstanceContext instanceContext, Target target, WatchfaceUpdateListener listener, String settingsPath, Integer size) {
        // The literal 450 by 450 size equals NATURAL_SIZE; PACKAGE_NAME and CLASS_NAME are the
        // same pair used for loading and monitoring.
        super(instanceContext, new Size(450, 450), target, listener, settingsPath, PACKAGE_NAME, CLASS_NAME, size);
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onUpdateAmbientOffloadLayout() {
        // Kept as a plain delegation so the inherited handling still runs.
        super.onUpdateAmbientOffloadLayout();
    }

    /**
     * Switches the background to black in ambient mode and restores the current color on exit.
     * Example: with color_5, leaving ambient sets #FFD6C6B0 again. Only the background is changed
     * here; the other items are left as they are.
     */
    @Override
    public void onAmbientModeChanged(boolean inAmbientMode) {
        // The superclass handles the mode change first, then the background is recolored.
        super.onAmbientModeChanged(inAmbientMode);

        // True means entering ambient mode.
        if (inAmbientMode) {
            // Uses the int Color.BLACK, whereas the other branch and onCreate pass the table's hex
            // string.
            bgColorItem.setColor(Color.BLACK);
        } else {
            // Reads the background for the current colorType, so it reflects any color selection
            // made since onCreate.
            String value = bgColorNoti.getKeyValue(colorType);
            // Restores the string color read just above.
            bgColorItem.setColor(value);
        }
    }

    /**
     * Order matters: the result data must load before colorType and compType are read, the tables
     * must be keyed before the items read them, and the complication is built last because
     * createComplicationItem reads colorType and the tables.
     */
    @Override
    public void onCreate() {
        // Failures while building or loading the result data are caught below.
        try {
            // When a buffer stream is supplied, the data is read from it and no file monitoring or
            // update listener is set up.
            if (resultXmlBufferStream != null) {
                // Built from the shared settings data and the buffer stream.
                simpleResultXmlData = new ResultXmlData(this.context, getSettingsXmlData(), resultXmlBufferStream);
            } else {
                // Otherwise the result data is read from the inherited full path on disk.
                ResultXmlFileStream resultXmlFileStream = new ResultXmlFileStream(this.context, resultXmlFullPath);

                // Built the same way as in the buffer case, but from the file stream.
                simpleResultXmlData = new ResultXmlData(this.context, getSettingsXmlData(), resultXmlFileStream);
                // Turns on change monitoring for this package and class; onDestroy turns it off
                // with the same pair.
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                // Registers this face so file changes are delivered to updatedSelections.
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }
            // Loads the stored selections for both branches.
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            // The stack trace is printed; startup continues only if the data object exists.
            e.printStackTrace();
            // A null field here means construction itself failed, so there is nothing to read
            // selections from.
            if (simpleResultXmlData == null) {
                // Stops startup with the original exception as the cause; a failure inside load
                // after construction does not reach this line.
                throw new IllegalStateException("Result settings could not be loaded", e);
            }
        }

        // The stored color candidate, such as color_12.
        colorType = simpleResultXmlData.getSelectedCandidate("color");
        // The stored complication candidate, such as circle_hiking; any other value gives the
        // colon item later.
        compType = simpleResultXmlData.getSelectedCandidate(RIGHT_COMP_SETTING_NAME);

        // Put each table on the stored color before any item is built; the items get both the
        // values for colorType and the table objects.
        bgColorNoti.setKey(colorType);
        // The hour, go label and top colon table.
        topColorNoti.setKey(colorType);
        // The minute and icon color table.
        compTextColorNoti.setKey(colorType);
        // The lower colon image table.
        bottomColonImgNoti.setKey(colorType);
        // The go label image table.
        goPathNoti.setKey(colorType);

        // Logs the two stored selections once per creation.
        Log.i(TAG, "value check : " + colorType + " / " + compType);

        // The color item is built first with the shared ColorStorage.
        FaceItem colorItem = new ColorItem(this.context, target, mColorStorage);
        // Created before being added, the same create-then-add order used for every face item
        // here.
        colorItem.create();
        // Registered as a face item, unlike the background below.
        addFaceItem(colorItem);

        // Current background string for colorType, e.g. #FFFFFFFF for color_1 or #FF000000 for any
        // key from color_36.
        String value = bgColorNoti.getKeyValue(colorType);
        // Gets only the background table, no ColorStorage.
        bgColorItem = new DigitalFontFillBackgroundItem(bgColorNoti);
        // Covers the full 450 by 450 face.
        bgColorItem.setGeometry(0,0, 450, 450);
        // Starting color; onAmbientModeChanged replaces it later.
        bgColorItem.setColor(value);
        // Added to the root widget directly instead of through addFaceItem.
        getRootWidget().add(bgColorItem);

        // Digit boxes are 138 by 214. The tens and units columns start at x 11 and 169, 158 px
        // apart, and the minute row starts at y 218, 200 px below the hour row at 18. Each mask is
        // 156 by 232 and begins 9 px left of and above its minute digit, so it extends 9 px past
        // every edge (11 - 9 = 2, 218 - 9 = 209, 138 + 18 = 156, 214 + 18 = 232). Hours take
        // topColorNoti, minutes compTextColorNoti and masks the background color; for color_40
        // that is white hours, #FFE1A9A9 minutes and black masks.
        timeItem = new DigitalFontTimeItem.Builder(this.context, target)
                .hour10(11, 18, 138, 214)
                .hour01(169, 18, 138, 214)

                .min10(11, 218, 138, 214)
                .min01(169, 218, 138, 214)

                .minMask10(2, 209, 156, 232)
                .minMask01(160, 209, 156, 232)

                .hourColor(topColorNoti.getKeyValue(colorType))
                .minColor(compTextColorNoti.getKeyValue(colorType))
                .minMaskColor(bgColorNoti.getKeyValue(colorType))

                .bgColorNoti(bgColorNoti)
                .compColorNoti(compTextColorNoti)
                .hourColorNoti(topColorNoti)
                .colorStorage(mColorStorage)
                .build();
        // Created before being registered, like the other items.
        timeItem.create();
        // Added after the color item, ahead of the complication.
        addFaceItem(timeItem);

        // Built from the stored candidate; an unknown or unmatched name gives the colon item.
        compItem = createComplicationItem(compType);

        // The factory leaves creation to the caller, so create() must run here.
        compItem.create();
        // Registered after the time item.
        addFaceItem(compItem);
        // Tags the item with the selection name that the string setter uses to pick out
        // complication changes.
        compItem.setSelectionId(RIGHT_COMP_SETTING_NAME);
    }

    /**
     * Re-reads the stored selections for this package and class; no items are rebuilt here.
     */
    @Override
    public void onReloadRequested() {
        // Needs onCreate to have assigned the result data.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    /**
     * Undoes the registrations made in onCreate after ending the screen reader for this target.
     */
    @Override
    public void onDestroy() {
        // Static call scoped to this face's target.
        ComplicationBase.terminateScreenReader(target);

        // Removes this face as an update listener, matching the add in onCreate.
        simpleResultXmlData.delResultXmlUpdateListener(this);
        // Switches monitoring off with the same package and class used to switch it on.
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
    }


    /**
     * Writes one selection to the result data, then applies it. A color change only re-keys the
     * five tables, since the items already hold them; a complication change rebuilds the
     * complication. Any other selection name is stored and logged but changes nothing on screen.
     */
    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
        // Stays false if the write throws.
        boolean ret = false;
        // A failed write is logged and does not stop the rest of the method.
        try {
            // Returns whether the result data accepted the pair.
            ret = simpleResultXmlData.setSelectedCandidate(selection, candidate);
        } catch (Exception e) {
            // Only the exception message is logged; execution continues.
            Log.e(TAG, e.getMessage());
        }

        // Records the request, outcome and target.
        Log.i(TAG, "selection : " + selection + " candidate : " + candidate + " result : " + ret + " target : " + target.toString());

        // Both fields are re-read from the result data, not taken from the arguments, so they hold
        // what is stored after the write.
        colorType = simpleResultXmlData.getSelectedCandidate("color");
        // The rebuild below uses this stored value, not the raw candidate argument.
        compType = simpleResultXmlData.getSelectedCandidate(RIGHT_COMP_SETTING_NAME);

        // Color change: the five tables move to the new key.
        if (selection.equals("color")) {
            // Keyed with the candidate argument itself.
            bgColorNoti.setKey(candidate);
            // Same key for the hour and go label colors.
            topColorNoti.setKey(candidate);
            // Same key for minute and icon colors.
            compTextColorNoti.setKey(candidate);
            // Same key for the lower colon image.
            bottomColonImgNoti.setKey(candidate);
            // Same key for the go label image, so every table shows the same color.
            goPathNoti.setKey(candidate);
        } else if (selection.equals(RIGHT_COMP_SETTING_NAME)) {
            // The old complication is destroyed before removal so its resources are released
            // first.
            compItem.destroy();
            // Taken off the face before the new item is added.
            removeFaceItem(compItem);

            // Built from the stored compType, with the current colorType.
            compItem = createComplicationItem(compType);
            // Created before registration, as in onCreate.
            compItem.create();
            // Registered as the new live complication.
            addFaceItem(compItem);
            // Tagged with the incoming selection name, which equals RIGHT_COMP_SETTING_NAME in
            // this branch.
            compItem.setSelectionId(selection);
            // The new item is placed above the time digits' widget, giving the same stacking as
            // onCreate, where it is added after the time item.
            compItem.getBaseWidget().moveAbove(timeItem.getBaseWidget());
        }
    }

    /**
     * Index-based setter: it only writes to the result data and logs; no fields, tables or items
     * change here.
     */
    @Override
    public void setStylizeSelectionCandidate(int id, int selection, int candidate) {
        // Stays false if the write throws.
        boolean ret = false;
        // Errors are caught so a bad index only produces a log entry.
        try {
            // Passes the two ints straight through; id is not used.
            ret = simpleResultXmlData.setSelectedCandidate(selection, candidate);
        } catch (Exception e) {
            // Logs the message and returns normally.
            Log.e(TAG, e.getMessage());
        }

        // Reports the indexes and whether the write succeeded.
        Log.i(TAG, "selection : " + selection + " candidate : " + candidate + " result : " + ret);
    }

    /**
     * Name-based lookup in the result data, such as "color" or RIGHT_COMP_SETTING_NAME.
     */
    @Override
    public String getSelectedCandidateFromSetting(String name) {
        // Needs onCreate to have assigned the result data.
        return simpleResultXmlData.getSelectedCandidate(name);
    }

    /**
     * Re-applies each changed selection from the stored data. Example: a list ["color"] with
     * color_12 stored re-keys all five tables to color_12, while a list holding
     * RIGHT_COMP_SETTING_NAME rebuilds the complication.
     */
    @Override
    public void updatedSelections(List<String> list) {
        // Names are handled in list order; an empty list does nothing.
        for (String selection : list) {
            // Reads the value already stored for that name.
            String candidate = simpleResultXmlData.getSelectedCandidate(selection);
            // Writes the same value back through the string setter, which then applies it to the
            // face.
            setStylizeSelectionCandidate(selection, candidate);
        }
    }

    /**
     * Persists the current selections; neither setter calls save itself, so changes stay in memory
     * until this runs.
     */
    public void saveStylizeResult() {
        // Needs onCreate to have assigned the result data.
        simpleResultXmlData.save();
    }
}
