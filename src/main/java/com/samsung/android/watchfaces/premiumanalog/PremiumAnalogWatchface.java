/*
 * Builds and maintains an analog watch face on a 360 by 360 canvas. It draws a patterned or
 * colored background, a dial, three configurable complication slots (left, right and bottom) each
 * with its own background item, a monogram initial, a day item and the hands. Selections come from
 * a result-XML store opened in onCreate, and the current dial, hands and slot candidate ids are
 * cached in fields and re-read after each stylize change. Lookup tables keyed by slot name or dial
 * id supply geometry, asset paths and colors, and createComplicationItem turns a candidate id's
 * suffix into a concrete complication builder. Changes go through setStylizeSelectionCandidate,
 * which rebuilds only the affected items, or through updateDial, which a main-thread Handler
 * defers in customization mode.
 */
package com.samsung.android.watchfaces.premiumanalog;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.MessageAppLaunchHelper;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationAlarm;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationBackgroundItem;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationBattery;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationBixby;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationCallHistory;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationCompass;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationFeelLikeTemp;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationFood;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationHour;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationHr;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationInitial;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationItem;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationMediaController;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationMedication;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationMin;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationNone;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationOxygenSaturation;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationSec;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationShortcut;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationSteps;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationStopWatch;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationSunRiseSunSet;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationTimer;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationVitalityScore;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationWater;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationWeather;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogComplicationWind;
import com.samsung.android.watchfaces.premiumanalog.complication.PremiumAnalogFixedComplicationDay;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.HashMap;
import java.util.List;

/**
 * Extends RealTimeInfo, whose context and target fields and addFaceItem/removeFaceItem methods it
 * uses, and implements SelectionListener. When the store is read from a file, onCreate registers
 * this instance with addResultXmlUpdateListener and onDestroy removes it. All mutable state sits
 * in instance fields touched by onCreate, the stylize callbacks and the Handler callback.
 */
public class PremiumAnalogWatchface extends RealTimeInfo implements SelectionListener {
    /**
     * Both identifiers go to the superclass constructor and again to the store's load, reload and
     * monitorResultXmlChanges calls, so renaming one means changing it for all of them together.
     */
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.premiumanalog.PremiumAnalogWatchFaceService";
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.premiumanalog";
    private static final String TAG = "PremiumAnalogWatchface";
    /**
     * Reference face size handed to the superclass. The hard-coded rectangles in this class use
     * this 360 by 360 space; for example the hands box starts at x 159 and is 42 wide, so its
     * centre is 159 + 21 = 180, the middle of 360.
     */
    public static final Size NATURAL_SIZE = new Size(360, 360);
    public static final int NATURAL_WIDTH = 360;
    public static final int NATURAL_HEIGHT = 360;
    public static final int COMPLICATION_ID_BOTTOM = 102;
    public static final int COMPLICATION_ID_LEFT = 103;
    public static final int COMPLICATION_ID_RIGHT = 104;
    private static final Rect initialItemRect = new Rect(130, 60, 100, 70);

    /**
     * Created in onCreate only when target is Target.NORMAL. In any other target it stays null,
     * and that null is what the seconds, minutes and hours builders receive through tapNofier.
     */
    PremiumAnalogueTapEventNotifier tapNotifer = null;    //complication only

    /**
     * Candidate ids cached from resultXmlData. dialType keys every per-dial map below ("dial_1" to
     * "dial_16"), handsType keys the four hand-image tables, and the three comp*Type values choose
     * each slot's complication. All five are set in onCreate and re-read after every string
     * setStylizeSelectionCandidate call.
     */
    String dialType = null;
    String handsType = null;
    String compBottomType = null;
    String compLeftType = null;
    String compRightType = null;

    /**
     * Holds the saved selections and the monogram. onCreate builds it from either an in-memory
     * buffer stream or a file stream, and the stylize callbacks, updateDial and onDestroy read it
     * afterwards.
     */
    private PremiumAnalogResultXmlData resultXmlData;
    /**
     * Holds the background settings for the current dial. Its index is set to the dial's numeric
     * candidate id in onCreate and updateDial, and getBackgroundSet() is then read for the
     * background, the dial image, the pattern and the complication backgrounds.
     */
    private BackgroundStorage bgStorage = new BackgroundStorage();
    /**
     * Per-dial colors looked up from handsColorMap and initialColorMap whenever dialType is
     * refreshed. complicationHandColor is given to every complication builder that takes a hands
     * color, and initialTextcolor goes to the initial item.
     */
    private String complicationHandColor;
    private String initialTextcolor;
    /**
     * Monogram text from resultXmlData.getMonogram() or setStylizeMonogram. Its first character
     * chooses the letter image in getMatchedInitialiImagePath.
     */
    private String initialStr;
    /**
     * Last selection and candidate passed to the string setStylizeSelectionCandidate. onCreate
     * seeds them with "dial" and the current dial, so setStylizeSelectionCandidateEnd sees "dial"
     * until some other selection arrives.
     */
    private String selectedSelection;
    private String selectedCandidate;

    //handler for the delayed dial update
    private Handler updateHandler;
    /**
     * Message code for the deferred dial rebuild. The Handler callback built in onCreate acts only
     * on this code and returns false for any other.
     */
    private static final int MESSAGE_UPDATE_DIAL = 1;
    /**
     * Delay in milliseconds used when target is Target.CUSTOMIZATION.
     * setStylizeSelectionCandidateEnd posts the same message code with a delay of zero instead.
     */
    private static final int UPDATE_TIMER_DELAY = 120;

    //default dial
    PremiumAnalogBackgroundItem colorBackgroundItem;
    /**
     * Kept so that updateDial can change the dial image in place through setBackground, without
     * rebuilding the item.
     */
    PremiumAnalogDialItem dialItem;
    /**
     * Rebuilt from scratch in onCreate, in updateDial and after each slot change, with the same
     * builder chain each time. Any change to its geometry, shadows or tables must therefore be
     * made in all three places.
     */
    PremiumAnalogHandsItem handsItem;

    //complications
    PremiumAnalogComplicationItem compLeftItem;
    /**
     * Current complication item for each slot, replaced as a whole when the slot's candidate or
     * the dial changes. Each is given its slot name as selection id and its slot rectangle as tap
     * area after being added.
     */
    PremiumAnalogComplicationItem compRightItem;
    PremiumAnalogComplicationItem compBottomItem;
    /**
     * Typed as FaceItem because the two background factories return either a
     * PremiumAnalogComplicationNone or a PremiumAnalogComplicationBackgroundItem. Only the latter
     * receives pattern settings in updateComplicationPatternBackground.
     */
    FaceItem compLeftBgItem;
    FaceItem compRightBgItem;
    FaceItem compBottomBgItem;

    //initialItem
    PremiumAnalogComplicationInitial initialItem;

    //dayItem
    PremiumAnalogFixedComplicationDay dayItem;

    /**
     * Slot names, used both as selection names in resultXmlData and as keys of every per-slot map
     * below, so the two uses must stay identical.
     */
    private static final String LEFT_COMP_SETTING_NAME = "complication-left";
    private static final String RIGHT_COMP_SETTING_NAME = "complication-right";
    private static final String BOTTOM_COMP_SETTING_NAME = "complication-bottom";

    /**
     * Created lazily by the first "messages" candidate in createComplicationItem. Later rebuilds
     * reuse it, so every message shortcut gets its launch handler from this one helper.
     */
    private MessageAppLaunchHelper messageAppLaunchHelper;

    /**
     * Slot rectangles in face coordinates, as Rect(left, top, right, bottom). Bottom is 226 - 134
     * = 92 square, and left and right are 160 - 48 = 112 square. Builders receive them as left,
     * top, width and height, and the same Rect becomes the slot's tap area.
     */
    private final HashMap<String, Rect> compGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(134, 215, 226, 307));
        put(LEFT_COMP_SETTING_NAME, new Rect(48, 124, 160, 236));
        put(RIGHT_COMP_SETTING_NAME, new Rect(200, 124, 312, 236));
    }};

    /**
     * Hands boxes sized to the slot. The bottom box is 14 wide starting at 39, so its centre is 39
     * + 7 = 46, half of 92. The side boxes are 18 wide from 47, centred at 56, half of 112. Their
     * heights equal the slot heights.
     */
    private final HashMap<String, Rect> compClocktypeHandsGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(39, 0, 53, 92));
        put(LEFT_COMP_SETTING_NAME, new Rect(47, 0, 65, 112));
        put(RIGHT_COMP_SETTING_NAME, new Rect(47, 0, 65, 112));
    }};

    /**
     * Top label boxes for the seconds, minutes and hours items. They span the full slot width of
     * 92 or 112, so the label is placed across the whole slot.
     */
    private final HashMap<String, Rect> compClockTypeTopTextGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(0, 17, 92, 39));
        put(LEFT_COMP_SETTING_NAME, new Rect(0, 20, 112, 42));
        put(RIGHT_COMP_SETTING_NAME, new Rect(0, 20, 112, 42));
    }};

    /**
     * Lower label boxes for the same three items. They start 37 pixels below the top box on the
     * bottom slot (54 - 17) and 51 pixels below it on the sides (71 - 20).
     */
    private final HashMap<String, Rect> compClockTypeBottomTextGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(0, 54, 92, 81));
        put(LEFT_COMP_SETTING_NAME, new Rect(0, 71, 112, 98));
        put(RIGHT_COMP_SETTING_NAME, new Rect(0, 71, 112, 98));
    }};

    /**
     * Reading box for the compass, used in place of the lower label box. It sits 2 pixels higher
     * on the bottom slot (52 against 54) and 7 pixels higher on the sides (64 against 71).
     */
    private final HashMap<String, Rect> compClockTypeCompassTextGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(0, 52, 92, 79));
        put(LEFT_COMP_SETTING_NAME, new Rect(0, 64, 112, 91));
        put(RIGHT_COMP_SETTING_NAME, new Rect(0, 64, 112, 91));
    }};

    /**
     * Compass font sizes per slot. createComplicationItem unboxes them to int, so a missing slot
     * key would throw at that point instead of returning a default.
     */
    private final HashMap<String, Integer> compClockTypeCompassTextSize = new HashMap<String, Integer>() {{
        put(BOTTOM_COMP_SETTING_NAME, 19);
        put(LEFT_COMP_SETTING_NAME, 23);
        put(RIGHT_COMP_SETTING_NAME, 23);
    }};

    /**
     * Main font sizes shared by the steps, blood_oxygen, stopwatch and timer items. Steps takes
     * only this size, while the other three also take the matching small size.
     */
    private final HashMap<String, Integer> compTimerStyleTextSize = new HashMap<String, Integer>() {{
        put(BOTTOM_COMP_SETTING_NAME, 21);
        put(LEFT_COMP_SETTING_NAME, 23);
        put(RIGHT_COMP_SETTING_NAME, 23);
    }};

    /**
     * Small companion sizes: 4 below the main size on the bottom slot (21 to 17) and 3 below it on
     * the sides (23 to 20).
     */
    private final HashMap<String, Integer> compTimerStyleTextSmallSize = new HashMap<String, Integer>() {{
        put(BOTTOM_COMP_SETTING_NAME, 17);
        put(LEFT_COMP_SETTING_NAME, 20);
        put(RIGHT_COMP_SETTING_NAME, 20);
    }};

    /**
     * Three values per slot, passed in order to the compass builder's dot(...) call.
     */
    private final HashMap<String, Integer[]> compClockTypeCompassTextDotInfo = new HashMap<String, Integer[]>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Integer[]{6, 23, 17});
        put(LEFT_COMP_SETTING_NAME, new Integer[]{7, 27, 21});
        put(RIGHT_COMP_SETTING_NAME, new Integer[]{7, 27, 21});
    }};

    /**
     * Default clock-type icon boxes: 26 square on the bottom slot and 32 square on the sides, each
     * centred horizontally (33 + 13 = 46, 40 + 16 = 56).
     */
    private final HashMap<String, Rect> compClocktypeIconGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(33, 17, 59, 43));
        put(LEFT_COMP_SETTING_NAME, new Rect(40, 23, 72, 55));
        put(RIGHT_COMP_SETTING_NAME, new Rect(40, 23, 72, 55));
    }};

    /**
     * Larger icon boxes used when a clock-type item hides its data; among the clock-type items
     * only the compass reads them. They are 36 and 44 square and centred both ways in their slot
     * (28 + 18 = 46, 34 + 22 = 56).
     */
    private final HashMap<String, Rect> compClockTypeIconForHideDataGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(28, 28, 64, 64));
        put(LEFT_COMP_SETTING_NAME, new Rect(34, 34, 78, 78));
        put(RIGHT_COMP_SETTING_NAME, new Rect(34, 34, 78, 78));
    }};

    /**
     * Sunrise icon boxes: the default clock-type boxes moved up 3 pixels on the bottom slot and 6
     * pixels on the sides. createComplicationItem swaps them in before it dispatches on the
     * candidate.
     */
    private final HashMap<String, Rect> compClocktypeSunriseIconGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(33, 14, 59, 40));
        put(LEFT_COMP_SETTING_NAME, new Rect(40, 17, 72, 49));
        put(RIGHT_COMP_SETTING_NAME, new Rect(40, 17, 72, 49));
    }};

    /**
     * Oxygen icon boxes, swapped in for blood_oxygen. Compared with compProgressTypeIconGeometry
     * they sit 3 pixels higher on the bottom slot and 8 pixels higher on the sides.
     */
    private final HashMap<String, Rect> compProgressTypeOxygenIconGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(33, 14, 59, 40));
        put(LEFT_COMP_SETTING_NAME, new Rect(40, 15, 72, 47));
        put(RIGHT_COMP_SETTING_NAME, new Rect(40, 15, 72, 47));
    }};

    /**
     * Default icon boxes for progress-style items such as battery, call history, steps and timer.
     */
    private final HashMap<String, Rect> compProgressTypeIconGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(33, 17, 59, 43));
        put(LEFT_COMP_SETTING_NAME, new Rect(40, 23, 72, 54));
        put(RIGHT_COMP_SETTING_NAME, new Rect(40, 23, 72, 54));
    }};

    /**
     * Icon boxes for the no-data state of progress-style items. They hold the same rectangles as
     * the clock-type hide-data boxes.
     */
    private final HashMap<String, Rect> compProgressTypeIconForHideDataGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(28, 28, 64, 64));
        put(LEFT_COMP_SETTING_NAME, new Rect(34, 34, 78, 78));
        put(RIGHT_COMP_SETTING_NAME, new Rect(34, 34, 78, 78));
    }};

    /**
     * Value text boxes for progress-style items, placed under the icon. On the bottom slot the
     * icon ends at 43 and the text starts at 45.
     */
    private final HashMap<String, Rect> compProgressTypeTextGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(0, 45, 92, 72));
        put(LEFT_COMP_SETTING_NAME, new Rect(0, 58, 112, 85));
        put(RIGHT_COMP_SETTING_NAME, new Rect(0, 58, 112, 85));
    }};

    /**
     * Lower text boxes used only for blood_oxygen: 6 pixels below the default on the bottom slot
     * (51 against 45) and 9 pixels below on the sides (67 against 58).
     */
    private final HashMap<String, Rect> compProgressTypeOxygenTextGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(0, 51, 92, 78));
        put(LEFT_COMP_SETTING_NAME, new Rect(0, 67, 112, 94));
        put(RIGHT_COMP_SETTING_NAME, new Rect(0, 67, 112, 94));
    }};

    /**
     * Icon boxes for shortcut-style items, including the media controller. They equal the
     * hide-data boxes, so a shortcut icon fills the same centred square.
     */
    private final HashMap<String, Rect> compShortcutTypeIconGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(28, 28, 64, 64));
        put(LEFT_COMP_SETTING_NAME, new Rect(34, 34, 78, 78));
        put(RIGHT_COMP_SETTING_NAME, new Rect(34, 34, 78, 78));
    }};

    /**
     * Asset-name suffix per slot. With "_small" the bottom slot's hands image becomes
     * "Complications/premium_analogue_complication_hands_min_small.png", while the side slots use
     * the name without a suffix.
     */
    private final HashMap<String, String> compSuffixPath = new HashMap<String, String>() {{
        put(BOTTOM_COMP_SETTING_NAME, "_small");
        put(LEFT_COMP_SETTING_NAME, "");
        put(RIGHT_COMP_SETTING_NAME, "");
    }};

    /**
     * Compass-pin boxes for the wind item, 30 and 36 square at the slot's top edge, centred at 46
     * and 56.
     */
    private final HashMap<String, Rect> compWindHandsGeometry = new HashMap<String, Rect>() {{
        put(BOTTOM_COMP_SETTING_NAME, new Rect(31, 0, 61, 30));
        put(LEFT_COMP_SETTING_NAME, new Rect(38, 0, 74, 36));
        put(RIGHT_COMP_SETTING_NAME, new Rect(38, 0, 74, 36));
    }};

    /**
     * Left-slot background per dial: first is an ARGB hex fill, second an image path. Dials 5 to
     * 16 have alpha 00, a fully transparent fill. The same image is used for every dial.
     */
    private final HashMap<String, Pair<String, String>> compLeftBgMap = new HashMap<String, Pair<String, String>>() {{
        put("dial_1", new Pair<>("#FF000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_2", new Pair<>("#FF202122", "Complications/premium_analogue_complication_bg.png"));
        put("dial_3", new Pair<>("#FF33312D", "Complications/premium_analogue_complication_bg.png"));
        put("dial_4", new Pair<>("#FF202122", "Complications/premium_analogue_complication_bg.png"));
        put("dial_5", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_6", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_7", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_8", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_9", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_10", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_11", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_12", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_13", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_14", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_15", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_16", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
    }};

    /**
     * Bottom-slot counterpart of compLeftBgMap, using the "_small" image. Its fills differ from
     * the left map only for dial_4.
     */
    private final HashMap<String, Pair<String, String>> compBottomBgMap = new HashMap<String, Pair<String, String>>() {{
        put("dial_1", new Pair<>("#FF000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_2", new Pair<>("#FF202122", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_3", new Pair<>("#FF33312D", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_4", new Pair<>("#FF502300", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_5", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_6", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_7", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_8", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_9", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_10", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_11", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_12", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_13", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_14", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_15", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_16", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
    }};

    /**
     * Bottom-slot backgrounds used instead of compBottomBgMap when the bottom candidate ends with
     * "blood_oxygen". dial_2 and dial_3 switch to an opaque white fill with their own images.
     */
    private final HashMap<String, Pair<String, String>> compBottomTypeOxygenBgMap = new HashMap<String, Pair<String, String>>() {{
        put("dial_1", new Pair<>("#FF000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_2", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bia_bg_1_small.png"));
        put("dial_3", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bia_bg_2_small.png"));
        put("dial_4", new Pair<>("#FF502300", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_5", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_6", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_7", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_8", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_9", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_10", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_11", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_12", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_13", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_14", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_15", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
        put("dial_16", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg_small.png"));
    }};

    /**
     * Right-slot backgrounds for clock-type candidates, read by createPatternComplicationBgItem.
     * dial_1 and dial_4 get white fills and their own images, unlike the left map.
     */
    private final HashMap<String, Pair<String, String>> clockTypeBgMap = new HashMap<String, Pair<String, String>>() {{
        put("dial_1", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bg_1.png"));
        put("dial_2", new Pair<>("#FF202122", "Complications/premium_analogue_complication_bg.png"));
        put("dial_3", new Pair<>("#FF33312D", "Complications/premium_analogue_complication_bg.png"));
        put("dial_4", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bg_2.png"));
        put("dial_5", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_6", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_7", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_8", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_9", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_10", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_11", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_12", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_13", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_14", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_15", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_16", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
    }};

    /**
     * Right-slot backgrounds for fixed progress candidates. Its entries are the same as
     * clockTypeBgMap's.
     */
    private final HashMap<String, Pair<String, String>> fixedProgressTypeBgMap = new HashMap<String, Pair<String, String>>() {{
        put("dial_1", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bg_1.png"));
        put("dial_2", new Pair<>("#FF202122", "Complications/premium_analogue_complication_bg.png"));
        put("dial_3", new Pair<>("#FF33312D", "Complications/premium_analogue_complication_bg.png"));
        put("dial_4", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bg_2.png"));
        put("dial_5", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_6", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_7", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_8", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_9", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_10", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_11", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_12", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_13", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_14", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_15", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_16", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
    }};

    /**
     * Right-slot backgrounds for blood_oxygen. Dials 2 to 4 get white fills with their own images,
     * and dial_1 matches the other right-slot maps.
     */
    private final HashMap<String, Pair<String, String>> fixedProgressTypeOxygenBgMap = new HashMap<String, Pair<String, String>>() {{
        put("dial_1", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bg_1.png"));
        put("dial_2", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bia_bg_1.png"));
        put("dial_3", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bia_bg_2.png"));
        put("dial_4", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bia_bg.png"));
        put("dial_5", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_6", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_7", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_8", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_9", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_10", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_11", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_12", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_13", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_14", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_15", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_16", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
    }};

    /**
     * Right-slot backgrounds for every candidate not caught by the other categories. Its entries
     * match clockTypeBgMap.
     */
    private final HashMap<String, Pair<String, String>> shortcutTypeBgMap = new HashMap<String, Pair<String, String>>() {{
        put("dial_1", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bg_1.png"));
        put("dial_2", new Pair<>("#FF202122", "Complications/premium_analogue_complication_bg.png"));
        put("dial_3", new Pair<>("#FF33312D", "Complications/premium_analogue_complication_bg.png"));
        put("dial_4", new Pair<>("#FFFFFFFF", "Complications/premium_analogue_complication_bg_2.png"));
        put("dial_5", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_6", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_7", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_8", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_9", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_10", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_11", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_12", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_13", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_14", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_15", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
        put("dial_16", new Pair<>("#00000000", "Complications/premium_analogue_complication_bg.png"));
    }};

    /**
     * Clock face image per slot for the seconds, minutes, hours and sunrise items. The bottom slot
     * takes the small variant.
     */
    private final HashMap<String, String> clockTypeDialMap = new HashMap<String, String>() {{
        put(BOTTOM_COMP_SETTING_NAME, "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put(LEFT_COMP_SETTING_NAME, "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put(RIGHT_COMP_SETTING_NAME, "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
    }};

    /**
     * Background image per slot for progress-style items. The paths are the same as in
     * clockTypeDialMap.
     */
    private final HashMap<String, String> progressTypeDialMap = new HashMap<String, String>() {{
        put(BOTTOM_COMP_SETTING_NAME, "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put(LEFT_COMP_SETTING_NAME, "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put(RIGHT_COMP_SETTING_NAME, "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
    }};

    /**
     * Shortcut background per dial for the bottom slot. All 16 entries hold the same small image,
     * so the dial choice does not change it.
     */
    private final HashMap<String, String> shortcutDialCompBottomMap = new HashMap<String, String>() {{
        put("dial_1", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_2", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_3", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_4", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_5", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_6", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_7", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_8", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_9", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_10", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_11", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_12", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_13", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_14", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_15", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
        put("dial_16", "Complications/BG/Clock_type_small/premium_analogue_clock_type_bg_small.png");
    }};

    /**
     * Left-slot shortcut backgrounds: a single image for all 16 dials.
     */
    private final HashMap<String, String> shortcutDialCompLeftMap = new HashMap<String, String>() {{
        put("dial_1", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_2", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_3", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_4", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_5", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_6", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_7", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_8", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_9", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_10", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_11", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_12", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_13", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_14", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_15", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_16", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
    }};

    /**
     * Right-slot shortcut backgrounds, identical to the left map.
     */
    private final HashMap<String, String> shortcutDialCompRightMap = new HashMap<String, String>() {{
        put("dial_1", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_2", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_3", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_4", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_5", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_6", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_7", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_8", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_9", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_10", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_11", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_12", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_13", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_14", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_15", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
        put("dial_16", "Complications/BG/Clock_type/premium_analogue_clock_type_bg.png");
    }};

    /**
     * Maps each slot to its shortcut background table. Instance initializers run in textual order,
     * so this field must stay declared after the three maps it stores; placed earlier, it would
     * store nulls.
     */
    private final HashMap<String, HashMap<String, String>> shortcutDialMap = new HashMap<String, HashMap<String, String>>() {{
        put(BOTTOM_COMP_SETTING_NAME, shortcutDialCompBottomMap);
        put(LEFT_COMP_SETTING_NAME, shortcutDialCompLeftMap);
        put(RIGHT_COMP_SETTING_NAME, shortcutDialCompRightMap);
    }};

    /**
     * Hands color for slot complications per dial: white for every dial except dial_4.
     */
    private final HashMap<String, String> handsColorMap = new HashMap<String, String>() {{
        put("dial_1", "#FFFFFFFF");
        put("dial_2", "#FFFFFFFF");
        put("dial_3", "#FFFFFFFF");
        put("dial_4", "#FFCD0F00");
        put("dial_5", "#FFFFFFFF");
        put("dial_6", "#FFFFFFFF");
        put("dial_7", "#FFFFFFFF");
        put("dial_8", "#FFFFFFFF");
        put("dial_9", "#FFFFFFFF");
        put("dial_10", "#FFFFFFFF");
        put("dial_11", "#FFFFFFFF");
        put("dial_12", "#FFFFFFFF");
        put("dial_13", "#FFFFFFFF");
        put("dial_14", "#FFFFFFFF");
        put("dial_15", "#FFFFFFFF");
        put("dial_16", "#FFFFFFFF");
    }};

    /**
     * Monogram text color per dial. The dials with "#FF202122" (2, 4, 11, 12 and 13) are exactly
     * the ones isDark leaves out, so the light letter images always go with this darker text
     * color.
     */
    private final HashMap<String, String> initialColorMap = new HashMap<String, String>() {{
        put("dial_1", "#FFE6E6E6");
        put("dial_2", "#FF202122");
        put("dial_3", "#FFE6E6E6");
        put("dial_4", "#FF202122");
        put("dial_5", "#FFE6E6E6");
        put("dial_6", "#FFE6E6E6");
        put("dial_7", "#FFE6E6E6");
        put("dial_8", "#FFE6E6E6");
        put("dial_9", "#FFE6E6E6");
        put("dial_10", "#FFE6E6E6");
        put("dial_11", "#FF202122");
        put("dial_12", "#FF202122");
        put("dial_13", "#FF202122");
        put("dial_14", "#FFE6E6E6");
        put("dial_15", "#FFE6E6E6");
        put("dial_16", "#FFE6E6E6");
    }};

    /**
     * Looks up a candidate by numeric selection id. Unlike the string overload below, it is not an
     * override.
     */
    public int getSelectedCandidateFromSetting(int selectionId) {
        return resultXmlData.getSelectedCandidate(selectionId);
    }

    /**
     * Returns the current candidate id for a selection name directly from resultXmlData, not from
     * the cached fields, so it reflects the store even between refreshes.
     */
    @Override
    public String getSelectedCandidateFromSetting(String selection) {
        return resultXmlData.getSelectedCandidate(selection);
    }

    /**
     * Returns the live store object itself, so callers share its state with this face.
     */
    @Override
    public PremiumAnalogResultXmlData getSimpleResultXmlData() {
        return resultXmlData;
    }
    /**
     * Numeric variant. It records the choice in resultXmlData and logs the outcome, but unlike the
     * string variant it neither refreshes the cached ids nor rebuilds any item.
     */
    @Override
    public void setStylizeSelectionCandidate(int stylizeChooseType, int selection, int candidate) {
        boolean result = false;

        try {
            // Any exception from the store is logged and leaves result false, so the log line
            // below still runs.
            result = resultXmlData.setSelectedCandidate(selection, candidate);
        } catch (Exception e) {
            WFLog.e(TAG, e.getMessage());
        }
        WFLog.i(TAG, "selection:" + selection + " candidate:" + candidate + " result : " + result);
    }

    /**
     * Dial-keyed table of reflected complication background images, built with the key argument
     * "dial_1". onCreate and updateDial call setKey(dialType) on it. Field initializers like this
     * one run after the superclass constructor, so context here is the inherited field as that
     * constructor left it.
     */
    private final PremiumAnalogueNotification complicationBgPathNoti = new PremiumAnalogueNotification.Builder(context, "dial_1",
            new Pair<>("dial_1", ""),
            new Pair<>("dial_2", ""),
            new Pair<>("dial_3", ""),
            new Pair<>("dial_4", ""),
            new Pair<>("dial_5", "Complications/premium_analog_complication_reflected_bg_black.png"),
            new Pair<>("dial_6", "Complications/premium_analog_complication_reflected_bg_black.png"),
            new Pair<>("dial_7", "Complications/premium_analog_complication_reflected_bg_black.png"),
            new Pair<>("dial_8", "Complications/premium_analog_complication_reflected_bg_blue.png"),
            new Pair<>("dial_9", "Complications/premium_analog_complication_reflected_bg_blue.png"),
            new Pair<>("dial_10", "Complications/premium_analog_complication_reflected_bg_blue.png"),
            new Pair<>("dial_11", "Complications/premium_analog_complication_reflected_bg_black.png"),
            new Pair<>("dial_12", "Complications/premium_analog_complication_reflected_bg_black.png"),
            new Pair<>("dial_13", "Complications/premium_analog_complication_reflected_bg_black.png"),
            new Pair<>("dial_14", "Complications/premium_analog_complication_reflected_bg_green.png"),
            new Pair<>("dial_15", "Complications/premium_analog_complication_reflected_bg_green.png"),
            new Pair<>("dial_16", "Complications/premium_analog_complication_reflected_bg_green.png")).build();


    /**
     * Background color per dial, passed as the first table to every hands item built here. Its key
     * follows dialType through onCreate and updateDial.
     */
    private final PremiumAnalogueNotification bgColorNoti = new PremiumAnalogueNotification.Builder(context, "dial_1", new Pair<>("dial_1", "#FF000000"),
            new Pair<>("dial_2", "#FFF5F7F6"),
            new Pair<>("dial_3", "#FF33312D"),
            new Pair<>("dial_4", "#FFF5F7F6"),
            new Pair<>("dial_5", "#FF000000"),
            new Pair<>("dial_5", "#FF000000"),
            new Pair<>("dial_6", "#FF000000"),
            new Pair<>("dial_7", "#FF000000"),
            new Pair<>("dial_8", "#FF000000"),
            new Pair<>("dial_9", "#FF000000"),
            new Pair<>("dial_10", "#FF000000"),
            new Pair<>("dial_11", "#FF000000"),
            new Pair<>("dial_12", "#FF000000"),
            new Pair<>("dial_13", "#FF000000"),
            new Pair<>("dial_14", "#FF000000"),
            new Pair<>("dial_15", "#FF000000"),
            new Pair<>("dial_16", "#FF000000")).build();

    /**
     * Hour-hand image per hands candidate ("hands_1" or "hands_2"). This table and its three
     * siblings are keyed by handsType, which is set in onCreate and whenever the "clockhands"
     * selection changes.
     */
    private final PremiumAnalogueNotification handsHourDarkNoti = new PremiumAnalogueNotification.Builder(context, "hands_1",
            new Pair<>("hands_1", "Hands/premium_analogue_hands_hr_1.png"),

            new Pair<>("hands_2", "Hands/premium_analogue_hands_hr.png")).build();

    /**
     * Second hour-hand table, pointing at the images whose names end in "_dark". Both hour tables
     * are passed to the hands item.
     */
    private final PremiumAnalogueNotification handsHourWhiteNoti = new PremiumAnalogueNotification.Builder(context, "hands_1",
            new Pair<>("hands_1", "Hands/premium_analogue_hands_hr_dark_1.png"),
            new Pair<>("hands_2", "Hands/premium_analogue_hands_hr_dark.png")).build();

    /**
     * Minute-hand images per hands candidate, the minute counterpart of handsHourDarkNoti.
     */
    private final PremiumAnalogueNotification handsMinDarkNoti = new PremiumAnalogueNotification.Builder(context, "hands_1",
            new Pair<>("hands_1", "Hands/premium_analogue_hands_min_1.png"),
            new Pair<>("hands_2", "Hands/premium_analogue_hands_min.png")).build();

    /**
     * Minute-hand images ending in "_dark", the minute counterpart of handsHourWhiteNoti.
     */
    private final PremiumAnalogueNotification handsMinWhiteNoti = new PremiumAnalogueNotification.Builder(context, "hands_1",
            new Pair<>("hands_1", "Hands/premium_analogue_hands_min_dark_1.png"),
            new Pair<>("hands_2", "Hands/premium_analogue_hands_min_dark.png")).build();

    /**
     * Second-hand image per dial rather than per hands candidate, so updateDial re-keys it and a
     * "clockhands" change does not. dial_1 and dials 5 to 16 use sec_2, dial_2 and dial_4 use
     * sec_1, and dial_3 uses sec_3.
     */
    private final PremiumAnalogueNotification handsSecNoti = new PremiumAnalogueNotification.Builder(context, "dial_1",
            new Pair<>("dial_1", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_2", "Hands/premium_analogue_hands_sec_1.png"),
            new Pair<>("dial_3", "Hands/premium_analogue_hands_sec_3.png"),
            /* dial_4 -> white */
            new Pair<>("dial_4", "Hands/premium_analogue_hands_sec_1.png"),
            new Pair<>("dial_5", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_6", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_7", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_8", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_9", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_10", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_11", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_12", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_13", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_14", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_15", "Hands/premium_analogue_hands_sec_2.png"),
            new Pair<>("dial_16", "Hands/premium_analogue_hands_sec_2.png")).build();

    /**
     * Progress color per dial, given to the battery, call history, steps, hr, stopwatch, timer and
     * vitality builders. The dial_3 entry has alpha 00, so it is fully transparent.
     */
    private final PremiumAnalogueNotification progressCurrentColorNoti = new PremiumAnalogueNotification.Builder(context, "dial_1",
            new Pair<>("dial_1", "#FF005032"),
            new Pair<>("dial_2", "#FF000000"),
            new Pair<>("dial_3", "#00FFFFFF"),
            /* dial_4 -> white */
            new Pair<>("dial_4", "#FFF08700"),
            new Pair<>("dial_5", "#FF005032"),
            new Pair<>("dial_6", "#FF005032"),
            new Pair<>("dial_7", "#FF005032"),
            new Pair<>("dial_8", "#FF005032"),
            new Pair<>("dial_9", "#FF005032"),
            new Pair<>("dial_10", "#FF005032"),
            new Pair<>("dial_11", "#FF005032"),
            new Pair<>("dial_12", "#FF005032"),
            new Pair<>("dial_13", "#FF005032"),
            new Pair<>("dial_14", "#FF005032"),
            new Pair<>("dial_15", "#FF005032"),
            new Pair<>("dial_16", "#FF005032")).build();

    /**
     * Second progress color table, passed next to progressCurrentColorNoti to the same builders
     * and re-keyed at the same points. It has the same transparent entry for dial_3.
     */
    private final PremiumAnalogueNotification progressRemainColorNoti = new PremiumAnalogueNotification.Builder(context, "dial_1",
            new Pair<>("dial_1", "#FF002759"),
            new Pair<>("dial_2", "#FF000000"),
            new Pair<>("dial_3", "#00FFFFFF"),
            /* dial_4 -> white */
            new Pair<>("dial_4", "#FF9F4509"),
            new Pair<>("dial_5", "#FF002759"),
            new Pair<>("dial_6", "#FF002759"),
            new Pair<>("dial_7", "#FF002759"),
            new Pair<>("dial_8", "#FF002759"),
            new Pair<>("dial_9", "#FF002759"),
            new Pair<>("dial_10", "#FF002759"),
            new Pair<>("dial_11", "#FF002759"),
            new Pair<>("dial_12", "#FF002759"),
            new Pair<>("dial_13", "#FF002759"),
            new Pair<>("dial_14", "#FF002759"),
            new Pair<>("dial_15", "#FF002759"),
            new Pair<>("dial_16", "#FF002759")).build();

    /**
     * Letter images keyed by character code. setupInitialMap fills 26 entries in each map, for 'a'
     * to 'z', in onCreate before any lookup.
     */
    private HashMap<Integer, String> initialDarkMap = new HashMap<>();
    private HashMap<Integer, String> initialWhiteMap = new HashMap<>();

    /**
     * Only forwards to RealTimeInfo with the fixed size, target, listener, settings file, this
     * face's package and class names and the user id. All items are built later, in onCreate.
     */
    public PremiumAnalogWatchface(InstanceContext context, Target target, WatchfaceUpdateListener watchfaceUpdateListener, String settingFile, int userId) {
        super(context, NATURAL_SIZE, target, watchfaceUpdateListener, settingFile, PACKAGE_NAME, CLASS_NAME, userId);
    }

    /**
     * Builds the complication item for one slot. selection must be one of the three slot names;
     * otherwise each geometry lookup returns null and the first field access throws. candidate is
     * matched by suffix, and dialType chooses only the shortcut background. Candidates that match
     * no suffix get an empty item covering the slot.
     */
    private PremiumAnalogComplicationItem createComplicationItem(@NonNull String selection,
                                                                 @NonNull String candidate,
                                                                 @NonNull String dialType) {
        Rect compGeometry = this.compGeometry.get(selection);
        Rect handsGeometry = this.compClocktypeHandsGeometry.get(selection);
        Rect topTextGeometry = this.compClockTypeTopTextGeometry.get(selection);
        Rect bottomTextGeometry = this.compClockTypeBottomTextGeometry.get(selection);
        Rect iconGeometry = this.compClocktypeIconGeometry.get(selection);
        Rect iconForHideDataGeometry = this.compClockTypeIconForHideDataGeometry.get(selection);
        Rect progressIconGeometry = this.compProgressTypeIconGeometry.get(selection);
        Rect progressIconForHideDataGeometry = this.compProgressTypeIconForHideDataGeometry.get(selection);
        Rect progressTextGeometry = this.compProgressTypeTextGeometry.get(selection);
        Rect shortcutIconGeometry = this.compShortcutTypeIconGeometry.get(selection);
        Rect windHandsGeometry = this.compWindHandsGeometry.get(selection);

        String suffixPath = this.compSuffixPath.get(selection);
        // Resolved for every candidate, though only shortcut-style branches use it. A dialType
        // outside dial_1 to dial_16 just leaves it null, because only the outer per-slot lookup is
        // dereferenced.
        String dialCompBgPath = this.shortcutDialMap.get(selection).get(dialType);
        String compClockBgPath = this.clockTypeDialMap.get(selection);
        String compProgressBgPath = this.progressTypeDialMap.get(selection);

        // These overrides run before the dispatch below. As a result, only the sunrise branch sees
        // the shifted icon box, and only the blood_oxygen branch sees the oxygen icon and text
        // boxes.
        if (candidate.endsWith("sunrise")) {
            iconGeometry = this.compClocktypeSunriseIconGeometry.get(selection);
        } else if (candidate.endsWith("blood_oxygen")) {
            progressIconGeometry = this.compProgressTypeOxygenIconGeometry.get(selection);
            progressTextGeometry = this.compProgressTypeOxygenTextGeometry.get(selection);
        }

        // The chain is tested from top to bottom and the first matching suffix wins. A new
        // candidate whose id ends with an earlier suffix would be captured by that earlier branch;
        // "other_workout", for example, also ends with "workout" and depends on its branch coming
        // first.
        if (candidate.endsWith("sec")) {
            return new PremiumAnalogComplicationSec.Builder(context, target)
                    .bgPath(compClockBgPath)
                    .handsPath("Complications/premium_analogue_complication_hands_min" + suffixPath + ".png")
                    .handsShadowPath("Complications/premium_analogue_complication_hands_min_shadow" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .handsGeometry(handsGeometry.left, handsGeometry.top, handsGeometry.width(), handsGeometry.height())
                    .handsColor(complicationHandColor)
                    //top vertical text (second)
                    .secTopText("60")
                    .secTopTextGeometry(topTextGeometry.left, topTextGeometry.top, topTextGeometry.width(), topTextGeometry.height())
                    //bottom vertical text (second)
                    .secBottomText("30")
                    .secBottomTextGeometry(bottomTextGeometry.left, bottomTextGeometry.top, bottomTextGeometry.width(), bottomTextGeometry.height())
                    //TapNoti
                    .tapNofier(tapNotifer)
                    .build();
        } else if (candidate.endsWith("min")) {
            // Uses the same assets and boxes as the seconds item; only the builder type and the
            // two scale labels differ.
            return new PremiumAnalogComplicationMin.Builder(context, target)
                    .bgPath(compClockBgPath)
                    .handsPath("Complications/premium_analogue_complication_hands_min" + suffixPath + ".png")
                    .handsShadowPath("Complications/premium_analogue_complication_hands_min_shadow" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .handsGeometry(handsGeometry.left, handsGeometry.top, handsGeometry.width(), handsGeometry.height())
                    .handsColor(complicationHandColor)
                    //top vertical text (minute)
                    .minTopText("30")
                    .minTopTextGeometry(topTextGeometry.left, topTextGeometry.top, topTextGeometry.width(), topTextGeometry.height())
                    //bottom vertical text (minute)
                    .minBottomText("15")
                    .minBottomTextGeometry(bottomTextGeometry.left, bottomTextGeometry.top, bottomTextGeometry.width(), bottomTextGeometry.height())
                    //TapNoti
                    .tapNofier(tapNotifer)
                    .build();
        } else if (candidate.endsWith("hour")) {
            // Hour variant of the clock-type item. It still uses the minute-hand image and shadow
            // from the suffixed path.
            return new PremiumAnalogComplicationHour.Builder(context, target)
                    .bgPath(compClockBgPath)
                    .handsPath("Complications/premium_analogue_complication_hands_min" + suffixPath + ".png")
                    .handsShadowPath("Complications/premium_analogue_complication_hands_min_shadow" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .handsGeometry(handsGeometry.left, handsGeometry.top, handsGeometry.width(), handsGeometry.height())
                    .handsColor(complicationHandColor)
                    //top vertical text (hour)
                    .hourTopText("12")
                    .hourTopTextGeometry(topTextGeometry.left, topTextGeometry.top, topTextGeometry.width(), topTextGeometry.height())
                    //bottom vertical text (hour)
                    .hourBottomText("6")
                    .hourBottomTextGeometry(bottomTextGeometry.left, bottomTextGeometry.top, bottomTextGeometry.width(), bottomTextGeometry.height())
                    //TapNoti
                    .tapNofier(tapNotifer)
                    .build();
        } else if (candidate.endsWith("compass")) {
            // The compass gets its own background, a lower reading box, a font size, the dot
            // values and the hide-data icon. It has no top label and no tap notifier.
            Rect bottomTextGeometry2 = this.compClockTypeCompassTextGeometry.get(selection);
            int textSize = this.compClockTypeCompassTextSize.get(selection);
            Integer[] dotData = this.compClockTypeCompassTextDotInfo.get(selection);
            return new PremiumAnalogComplicationCompass.Builder(context, target)
                    .bgPath("Complications/BG/Clock_type" + suffixPath + "/premium_analog_compass_bg" + suffixPath + ".png")
                    .handsPath("Complications/premium_analogue_complication_hands_min" + suffixPath + ".png")
                    .handsShadowPath("Complications/premium_analogue_complication_hands_min_shadow" + suffixPath + ".png")
                    .iconForHideDataGeometry(iconForHideDataGeometry.left, iconForHideDataGeometry.top, iconForHideDataGeometry.width(), iconForHideDataGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_compass_no_data" +  suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .handsGeometry(handsGeometry.left, handsGeometry.top, handsGeometry.width(), handsGeometry.height())
                    .bottomTextGeometry(bottomTextGeometry2.left, bottomTextGeometry2.top, bottomTextGeometry2.width(), bottomTextGeometry2.height())
                    .fontSize(textSize)
                    .dot(dotData[0], dotData[1], dotData[2])
                    .handsColor(complicationHandColor)
                    .build();
        } else if (candidate.endsWith("sunrise")) {
            // Both hands share handsGeometry. The hour hand takes the hr images and the minute
            // hand the min images, both tinted with complicationHandColor. The icon box is the
            // sunrise-shifted one swapped in earlier.
            return new PremiumAnalogComplicationSunRiseSunSet.Builder(context, target)
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .bgPath(compClockBgPath)
                    .iconGeometry(iconGeometry.left, iconGeometry.top, iconGeometry.width(), iconGeometry.height())
                    .sunriseIconPath("Complications icon/premium_analog_ic_sunrise.png")
                    .sunsetIconPath("Complications icon/premium_analog_ic_sunset.png")
                    //top vertical text (hour hands)
                    .hourHandsGeometry(handsGeometry.left, handsGeometry.top, handsGeometry.width(), handsGeometry.height())
                    .hourHandsPath(  "Complications/premium_analogue_complication_hands_hr" + suffixPath + ".png")
                    .hourHandsShadowPath(  "Complications/premium_analogue_complication_hands_hr_shadow" + suffixPath + ".png")
                    .hourHandsColor(complicationHandColor)
                    //bottom vertical text (min hands)
                    .minHandsGeometry(handsGeometry.left, handsGeometry.top, handsGeometry.width(), handsGeometry.height())
                    .minHandsPath(  "Complications/premium_analogue_complication_hands_min" + suffixPath + ".png")
                    .minHandsShadowPath(  "Complications/premium_analogue_complication_hands_min_shadow" + suffixPath + ".png")
                    .minHandsColor(complicationHandColor)
                    .build();
        } else if (candidate.endsWith("battery")) {
            // Progress-style item: icon and text boxes come from the progress maps, and drawing of
            // progress is turned off with progressShow(false) while both color tables are still
            // passed.
            return new PremiumAnalogComplicationBattery.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_battery" +  suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    //ProgressInfo
                    .progressShow(false)
                    .progressCurrentColorNoti(progressCurrentColorNoti)
                    .progressRemainColorNoti(progressRemainColorNoti)
                    .build();
        } else if (candidate.endsWith("reminder")) {
            // Shortcut launched by an action, a package and three task flags added one call at a
            // time. The same string resource supplies both the visible name and the store label.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_reminder" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_MAIN)
                    .launchPackage("com.samsung.android.app.reminder")
                    .launchAddFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // For Samsung GalaxyStore
                    .setShortcutType(Complication.REMINDER)
                    .setShortcutName(context.getString(R.string.app_name_reminder))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_reminder)
                    .galaxyStorePackageName("com.samsung.android.app.reminder")
                    .build();
        } else if (candidate.endsWith("messages")) {
            // The helper is created once and kept in a field, so rebuilding this slot, or picking
            // messages for another slot, reuses it instead of constructing another.
            if (messageAppLaunchHelper == null) {
                this.messageAppLaunchHelper = new MessageAppLaunchHelper(context);
            }
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_message" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .setLaunchCallable(messageAppLaunchHelper.getLaunchHandler())
                    // For Samsung GalaxyStore
                    .setShortcutType(Complication.MESSAGE)
                    .galaxyStoreAppLabelResourceId(R.string.app_name_message)
                    .galaxyStorePackageName(context.getString(R.string.app_name_message))
                    .setShortcutName(context.getString(R.string.app_name_message))
                    .build();
        } else if (candidate.endsWith("call_history")) {
            // Call history uses the progress layout and adds a separate no-data icon in the
            // hide-data box.
            return new PremiumAnalogComplicationCallHistory.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_call" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_call_no_data" + suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    //ProgressInfo
                    .progressShow(false)
                    .progressCurrentColorNoti(progressCurrentColorNoti)
                    .progressRemainColorNoti(progressRemainColorNoti)
                    .build();
        } else if (candidate.endsWith("food")) {
            // Food takes only icon, text and hide-data settings, with no progress colors and no
            // font sizes.
            return new PremiumAnalogComplicationFood.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_food" +  suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_food_no_data" +  suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .build();
        } else if (candidate.endsWith("water")) {
            // Same shape as the food item, using the water images.
            return new PremiumAnalogComplicationWater.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_water" +  suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_water_no_data" +  suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .build();
        } else if (candidate.endsWith("steps")) {
            // Steps takes the main timer-style font size but not the small one.
            int textSize = this.compTimerStyleTextSize.get(selection);
            return new PremiumAnalogComplicationSteps.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_step" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_step_no_data" +  suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    //ProgressInfo
                    .progressShow(false)
                    .progressCurrentColorNoti(progressCurrentColorNoti)
                    .progressRemainColorNoti(progressRemainColorNoti)
                    .fontSize(textSize)
                    .build();
        } else if (candidate.endsWith("hr")) {
            // Reached only after "steps" and every earlier suffix have failed to match, so any
            // candidate id ending with "hr" lands here.
            return new PremiumAnalogComplicationHr.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_hr" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_hr_no_data" +  suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    //ProgressInfo
                    .progressShow(false)
                    .progressCurrentColorNoti(progressCurrentColorNoti)
                    .progressRemainColorNoti(progressRemainColorNoti)
                    .build();
        } else if (candidate.endsWith("weather")) {
            // Weather passes no iconPath, only the icon box, plus a no-data icon and its box.
            return new PremiumAnalogComplicationWeather.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_weather_no_data" +  suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .build();
        } else if (candidate.endsWith("feel_like_temp")) {
            // Feels-like temperature uses the standard progress layout with its own images.
            return new PremiumAnalogComplicationFeelLikeTemp.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_feels_like" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_feels_like_no_data" +  suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .build();
        } else if (candidate.endsWith("wind")) {
            // Wind combines the compass background, built from suffixPath just as for the compass,
            // with a pin image placed in compWindHandsGeometry.
            return new PremiumAnalogComplicationWind.Builder(context, target)
                    .bgPath("Complications/BG/Clock_type" + suffixPath + "/premium_analog_compass_bg" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconPath("Complications icon/premium_analog_ic_windy" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .handsPath("Complications/premium_analog_compass_pin" + suffixPath + ".png")
                    .handsGeometry(windHandsGeometry.left, windHandsGeometry.top, windHandsGeometry.width(), windHandsGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_windy_no_data" +  suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .build();
        } else if (candidate.endsWith("blood_oxygen")) {
            // Reads both font sizes and, through the override applied earlier, the oxygen icon and
            // text boxes. It is the only progress-style item also given hands images and a hands
            // color.
            int textSize = this.compTimerStyleTextSize.get(selection);
            int smallTextSize = this.compTimerStyleTextSmallSize.get(selection);
            return new PremiumAnalogComplicationOxygenSaturation.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_oxygen_saturation" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .handsPath("Complications/premium_analogue_complication_hands_min" + suffixPath + ".png")
                    .handsShadowPath("Complications/premium_analogue_complication_hands_min_shadow" + suffixPath + ".png")
                    .handsGeometry(handsGeometry.left, handsGeometry.top, handsGeometry.width(), handsGeometry.height())
                    .handsColor(complicationHandColor)
                    .fontSize(textSize)
                    .fontSmallSize(smallTextSize)
                    .iconForHideDataPath("Complications icon/premium_analog_ic_oxygen_saturation_no_data" + suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .build();
        } else if (candidate.endsWith("body_composition")) {
            // Body composition opens the health app through an ACTION_VIEW data URI with only
            // FLAG_ACTIVITY_NEW_TASK added.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_bia" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.weight&destination=main"))
                    // For Samsung GalaxyStore
                    .setShortcutType(Complication.BODY_COMPOSITION)
                    .setShortcutName(context.getString(R.string.compl_name_body_composition))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("stopwatch")) {
            // Stopwatch uses one icon file for both the data and no-data states, with no slot
            // suffix, so the bottom slot gets the same file as the sides.
            int textSize = this.compTimerStyleTextSize.get(selection);
            int smallTextSize = this.compTimerStyleTextSmallSize.get(selection);
            return new PremiumAnalogComplicationStopWatch.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_stopwatch.png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_stopwatch.png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .fontSize(textSize)
                    .fontSmallSize(smallTextSize)
                    //ProgressInfo
                    .progressShow(false)
                    .progressCurrentColorNoti(progressCurrentColorNoti)
                    .progressRemainColorNoti(progressRemainColorNoti)
                    .build();
        } else if (candidate.endsWith("recentApp")) {
            // Recent apps is started through an explicit ComponentName with two flags passed in a
            // single call. No store package is set.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_recent" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK, Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .launchAction(Intent.ACTION_MAIN)
                    .launchComponent(new ComponentName("com.samsung.android.apps.wearable.recent",
                            "com.samsung.android.clockwork.recent.activity.RecentActivity"))
                    // For Samsung GalaxyStore
                    .setShortcutType(Complication.RECENT_ACTIVITY)
                    .setShortcutName(context.getString(R.string.app_name_recentapps))
                    .build();
        } else if (candidate.endsWith("bixby")) {
            // Builds a dedicated item type from background, icon path and boxes only; this branch
            // configures no launch target.
            return new PremiumAnalogComplicationBixby.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_bixby" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .build();
        } else if (candidate.endsWith("media_controller")) {
            // The media controller gets a background and an icon box but no icon path.
            return new PremiumAnalogComplicationMediaController.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .build();
        } else if (candidate.endsWith("sleep")) {
            // Sleep and the health shortcuts that follow share one launch pattern: ACTION_VIEW,
            // FLAG_ACTIVITY_NEW_TASK and a data URI. They differ only in icon, URI, shortcut type
            // and name resource.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_sleep" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.sleep&destination=main"))
                    .setShortcutType(Complication.SLEEP)
                    .setShortcutName(context.getString(R.string.compl_name_sleep))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("breathe")) {
            // Breathe opens a different destination within the same app, using the same flags.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_breathe" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.stress&destination=breathe"))
                    .setShortcutType(Complication.BREATHE)
                    .setShortcutName(context.getString(R.string.compl_name_breathe))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("women_health")) {
            // Women's health shortcut; only the icon, URI, type and name differ from the sleep
            // branch.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_womens_health" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.cycle&destination=main"))
                    .setShortcutType(Complication.WOMENS_HEALTH)
                    .setShortcutName(context.getString(R.string.compl_name_womens_health))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("together")) {
            // Together shortcut, with the same launch pattern and its own icon and name.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_steps_challenge" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=social.together&destination=main"))
                    .setShortcutType(Complication.TOGETHER)
                    .setShortcutName(context.getString(R.string.compl_name_together))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("other_workout")) {
            // Must stay above the "workout" branch: "other_workout" also ends with "workout", so
            // moving it lower would send it to the generic workout shortcut.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_other_workout" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=other_workout"))
                    .setShortcutType(Complication.OTHER_WORKOUT)
                    .setShortcutName(context.getString(R.string.compl_name_other_workout))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("circuit_training")) {
            // Circuit training shortcut. Its icon file and name resource follow the same naming
            // scheme as the other exercise types.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_circuit_training" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=circuit_training"))
                    .setShortcutType(Complication.EXERCISE_CIRCUIT_TRAINING)
                    .setShortcutName(context.getString(R.string.compl_name_circuit_training))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("weight_machine")) {
            // Weight machine shortcut, using the same health-app launch pattern.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_weight_machines" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=weight_machine"))
                    .setShortcutType(Complication.WEIGHT_MACHINES)
                    .setShortcutName(context.getString(R.string.compl_name_weight_machine))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("running")) {
            // "running_coach" does not end with "running", so this branch cannot capture it and
            // the order of the two branches does not matter.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_running" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=running"))
                    .setShortcutType(Complication.EXERCISE_RUNNING)
                    .setShortcutName(context.getString(R.string.compl_name_running))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("running_coach")) {
            // Running coach passes a different exercise type in its URI from plain running.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_running_coach" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=pace_running"))
                    .setShortcutType(Complication.EXERCISE_RUNNING_COACH)
                    .setShortcutName(context.getString(R.string.compl_name_running_coach))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("walking")) {
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_walking" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=walking"))
                    .setShortcutType(Complication.EXERCISE_WALKING)
                    .setShortcutName(context.getString(R.string.compl_name_walking))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("cycling")) {
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_cycling" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=cycling"))
                    .setShortcutType(Complication.EXERCISE_CYCLING)
                    .setShortcutName(context.getString(R.string.compl_name_cycling))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("hiking")) {
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_hiking" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=hiking"))
                    .setShortcutType(Complication.EXERCISE_HIKING)
                    .setShortcutName(context.getString(R.string.compl_name_hiking))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("swimming_outside")) {
            // "swimming_outside" does not end with "swimming", so it cannot reach the pool branch
            // below whatever the order.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_swimming_outside" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=swimming_outside"))
                    .setShortcutType(Complication.EXERCISE_SWIMMING_OUTDOOR)
                    .setShortcutName(context.getString(R.string.compl_name_swimming_outdoor))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("swimming")) {
            // Pool swimming; its URI names the indoor exercise type while the name resource is the
            // pool one.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_swimming" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=swimming_inside"))
                    .setShortcutType(Complication.EXERCISE_SWIMMING)
                    .setShortcutName(context.getString(R.string.compl_name_swimming_pool))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("track_run")) {
            // "track_run" ends in "run", not "running", which keeps it out of the running branch
            // above.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_track_running" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=track_running"))
                    .setShortcutType(Complication.EXERCISE_TRACK_RUN)
                    .setShortcutName(context.getString(R.string.compl_name_track_run))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("treadmill")) {
            // Treadmill shortcut with the standard exercise launch pattern.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_treadmill" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=treadmill"))
                    .setShortcutType(Complication.EXERCISE_TREADMILL)
                    .setShortcutName(context.getString(R.string.compl_name_treadmill))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("elliptical")) {
            // Elliptical shortcut; its name resource differs from the candidate suffix.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_elliptical" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=elliptical"))
                    .setShortcutType(Complication.EXERCISE_ELLIPTICAL)
                    .setShortcutName(context.getString(R.string.compl_name_elliptical_trainer))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("ecg")) {
            // ECG is launched by explicit package and class name with a "from" extra of
            // "complication", not by a data URI. The store label comes from the monitor app's
            // resource.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_ecg" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchPackage("com.samsung.android.shealthmonitor")
                    .launchClassName("com.samsung.android.shealthmonitor.ecg.ui.activity.EcgMainActivity")
                    .launchPutExtra("from", "complication")
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setShortcutType(Complication.ECG)
                    .setShortcutName(context.getString(R.string.compl_name_ecg))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health_monitor)
                    .galaxyStorePackageName("com.samsung.android.shealthmonitor")
                    .build();
        } else if (candidate.endsWith("blood_pressure")) {
            // Blood pressure uses the same package, extra and flag as ECG, with a different
            // activity class.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_blood_presure" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchPackage("com.samsung.android.shealthmonitor")
                    .launchClassName("com.samsung.android.shealthmonitor.bp.ui.activity.BpMainActivity")
                    .launchPutExtra("from", "complication")
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setShortcutType(Complication.BLOOD_PRESSURE)
                    .setShortcutName(context.getString(R.string.compl_name_blood_pressure))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health_monitor)
                    .galaxyStorePackageName("com.samsung.android.shealthmonitor")
                    .build();
        } else if (candidate.endsWith("bike")) {
            // Exercise bike; no earlier branch ends with the same suffix.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_bike" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=workout&exercise.type=exercise_bike"))
                    .setShortcutType(Complication.EXERCISE_BIKE)
                    .setShortcutName(context.getString(R.string.compl_name_exercise_bike))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("workout")) {
            // Generic workout entry. It is reached for ids ending in "workout" other than
            // "other_workout", which the earlier branch has already taken.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_workout" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=type"))
                    .setShortcutType(Complication.EXERCISE_WORKOUT)
                    .setShortcutName(context.getString(R.string.app_name_workout))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("daily")) {
            // Daily activity shortcut, using the standard health-app launch pattern.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_daily_activity" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.daily_activity&destination=main"))
                    .setShortcutType(Complication.DAILY_ACTIVITY)
                    .setShortcutName(context.getString(R.string.compl_name_daily_activity))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("timer")) {
            // Timer uses both timer-style font sizes and both progress color tables, with progress
            // drawing turned off.
            int textSize = this.compTimerStyleTextSize.get(selection);
            int smallTextSize = this.compTimerStyleTextSmallSize.get(selection);
            return new PremiumAnalogComplicationTimer.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_timer" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_timer_no_data" + suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .fontSize(textSize)
                    .fontSmallSize(smallTextSize)
                    .progressShow(false)
                    .progressCurrentColorNoti(progressCurrentColorNoti)
                    .progressRemainColorNoti(progressRemainColorNoti)
                    .build();
        } else if (candidate.endsWith("alarm")) {
            // Alarm has icon, text and no-data icon, but no progress colors or font sizes.
            return new PremiumAnalogComplicationAlarm.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_alarm" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_alarm_no_data" + suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .build();
        } else if (candidate.endsWith("medication")) {
            // Medication matches the alarm layout with its own images.
            return new PremiumAnalogComplicationMedication.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_medication" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_medication_no_data" + suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    .build();
        } else if (candidate.endsWith("vitality")) {
            // Vitality score is the last branch that receives both progress color tables.
            return new PremiumAnalogComplicationVitalityScore.Builder(context, target)
                    .bgPath(compProgressBgPath)
                    .iconPath("Complications icon/premium_analog_ic_vitality_score" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(progressIconGeometry.left, progressIconGeometry.top, progressIconGeometry.width(), progressIconGeometry.height())
                    .textGeometry(progressTextGeometry.left, progressTextGeometry.top, progressTextGeometry.width(), progressTextGeometry.height())
                    .iconForHideDataPath("Complications icon/premium_analog_ic_vitality_score_no_data" + suffixPath + ".png")
                    .iconForHideDataGeometry(progressIconForHideDataGeometry.left, progressIconForHideDataGeometry.top, progressIconForHideDataGeometry.width(), progressIconForHideDataGeometry.height())
                    //ProgressInfo
                    .progressShow(false)
                    .progressCurrentColorNoti(progressCurrentColorNoti)
                    .progressRemainColorNoti(progressRemainColorNoti)
                    .build();
        } else if (candidate.endsWith("multisports_this_week")) {
            // Multi-sports shortcut, with the same launch pattern as the exercise shortcuts.
            return new PremiumAnalogComplicationShortcut.Builder(context, target)
                    .bgPath(dialCompBgPath)
                    .iconPath("Complications icon/Shortcut_type" + suffixPath + "/premium_analog_ic_multisports" + suffixPath + ".png")
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .iconGeometry(shortcutIconGeometry.left, shortcutIconGeometry.top, shortcutIconGeometry.width(), shortcutIconGeometry.height())
                    .launchAction(Intent.ACTION_VIEW)
                    .launchAddFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .launchData(Uri.parse("samsunghealth://shealth.samsung.com/wear/deepLink?sc_id=tracker.exercise&destination=multi_sports&entry.point=watch.face"))
                    .setShortcutType(Complication.MULTI_SPORT)
                    .setShortcutName(context.getString(R.string.compl_name_multi_sports_this_week))
                    .galaxyStoreAppLabelResourceId(R.string.app_name_samsung_health)
                    .galaxyStorePackageName("com.samsung.android.wear.shealth")
                    .build();
        } else if (candidate.endsWith("none")) {
            // An explicit "none" gives an item that only covers the slot rectangle.
            return new PremiumAnalogComplicationNone.Builder(context, target)
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .build();
        }
        // A candidate that matched no suffix above gets the same empty item as "none", so an
        // unknown id leaves the slot blank instead of throwing.
        return new PremiumAnalogComplicationNone.Builder(context, target)
                .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                .build();
    }

    /**
     * Background for the left and bottom slots. The caller has already picked the fill and image
     * from a per-dial map, and this method only chooses between that background and an empty item.
     * The background item takes the current pattern type from bgStorage, so bgStorage's index must
     * already match the dial.
     */
    private FaceItem createNoPatternComplicationBgItem(@NonNull String selection, @NonNull String candidate,
                                                       @NonNull String bgPath, @NonNull String bgColor, @NonNull String dialType) {
        Rect compGeometry = this.compGeometry.get(selection);
        // Only "none" yields the empty item; any other candidate gets the dial's background
        // whatever its category.
        if (candidate.endsWith("none")) {
            return new PremiumAnalogComplicationNone.Builder(context, target)
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .build();
        } else {
            return new PremiumAnalogComplicationBackgroundItem.Builder(context, target, bgStorage.getBackgroundSet().type)
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .bgColor(bgColor)
                    .bg(bgPath)
                    .build();
        }
    }

    /**
     * Background for the right slot, where the fill and image depend on the candidate's category
     * as well as on the dial.
     */
    private FaceItem createPatternComplicationBgItem(@NonNull String candidate, @NonNull String dialType) {
        // Always uses the right slot's rectangle, so this method fits only that slot.
        Rect compGeometry = this.compGeometry.get("complication-right");
        if (candidate.endsWith("none")) {
            return new PremiumAnalogComplicationNone.Builder(context, target)
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .build();
        } else {
            String bgColor;
            String bgPath;

            // Categories are tested in order: clock type, fixed progress, blood_oxygen, then
            // everything else. With dial_2, "blood_oxygen" gives a white fill and the bia_bg_1
            // image, while "steps" gives "#FF202122" and the plain image.
            if (candidate.endsWith("sec") || candidate.endsWith("min") || candidate.endsWith("hour") || candidate.endsWith("sunrise") || candidate.endsWith("calendar")) {
                bgColor = this.clockTypeBgMap.get(dialType).first;
                bgPath = this.clockTypeBgMap.get(dialType).second;
            } else if (candidate.endsWith("battery") || candidate.endsWith("steps") || candidate.endsWith("hr") || candidate.endsWith("body_composition") || candidate.endsWith("vitality")) {
                bgColor = this.fixedProgressTypeBgMap.get(dialType).first;
                bgPath = this.fixedProgressTypeBgMap.get(dialType).second;
            } else if (candidate.endsWith("blood_oxygen")) {
                bgColor = this.fixedProgressTypeOxygenBgMap.get(dialType).first;
                bgPath = this.fixedProgressTypeOxygenBgMap.get(dialType).second;
            } else {
                bgColor = this.shortcutTypeBgMap.get(dialType).first;
                bgPath = this.shortcutTypeBgMap.get(dialType).second;
            }

            return new PremiumAnalogComplicationBackgroundItem.Builder(context, target, bgStorage.getBackgroundSet().type)
                    .baseGeometry(compGeometry.left, compGeometry.top, compGeometry.width(), compGeometry.height())
                    .bgColor(bgColor)
                    .bg(bgPath)
                    .build();
        }
    }

    /**
     * Order matters here. The letter maps, the tap notifier and resultXmlData must exist before
     * selections are read, and bgStorage's index must be set before any getBackgroundSet() read.
     * Items are then created and added one at a time, and pattern settings come last, once every
     * background item exists.
     */
    @Override
    public void onCreate() {
        // Fills the letter maps first, because getMatchedInitialiImagePath is called further down
        // for the initial item.
        setupInitialMap();
        // The seconds, minutes and hours items read tapNotifer when they are built below, so it
        // must be set before createComplicationItem runs.
        if (target == Target.NORMAL) {
            tapNotifer = new PremiumAnalogueTapEventNotifier();
        }
        try {
            // With an in-memory buffer the store is only loaded. With a file stream it also
            // watches the file and registers this face for updates, which onDestroy undoes.
            if (resultXmlBufferStream != null) {
                resultXmlData = new PremiumAnalogResultXmlData(this.context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            } else {
                ResultXmlFileStream resultXmlFileStream = new ResultXmlFileStream(this.context, resultXmlFullPath);
                resultXmlData = new PremiumAnalogResultXmlData(this.context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlFileStream);
                resultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                resultXmlData.addResultXmlUpdateListener(this);
            }
            // load runs for both stream kinds. A failure anywhere in this block is only logged,
            // and the method carries on.
            resultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            WFLog.e(TAG, e.getMessage());
        }

        // The callback runs on the main looper and acts only on MESSAGE_UPDATE_DIAL. For other
        // codes it returns false, which leaves them to the Handler's own handleMessage.
        updateHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message message) {
                if (message.what == MESSAGE_UPDATE_DIAL) {
                    WFLog.i(TAG, "run delayed task");
                    // Passes the dialType field as it stands when the message runs, so a change
                    // made between posting and delivery is the one that gets applied.
                    updateDial(dialType);
                    return true;
                }
                return false;
            }
        });

        // The numeric id of the selected dial becomes bgStorage's index before any
        // getBackgroundSet() read below.
        int selectId = resultXmlData.getSelectionId("dial");
        int candidateId = resultXmlData.getSelectedCandidate(selectId);
        bgStorage.getIndex().setValue(candidateId);

        // String ids cached for the lookups below. dialType keys the per-dial maps, so it must be
        // one of dial_1 to dial_16 for those lookups to find an entry.
        dialType = resultXmlData.getSelectedCandidate("dial");
        handsType = resultXmlData.getSelectedCandidate("clockhands");
        compBottomType = resultXmlData.getSelectedCandidate(BOTTOM_COMP_SETTING_NAME);
        compLeftType = resultXmlData.getSelectedCandidate(LEFT_COMP_SETTING_NAME);
        compRightType = resultXmlData.getSelectedCandidate(RIGHT_COMP_SETTING_NAME);
        // Seeds the last-selection fields so setStylizeSelectionCandidateEnd has a value before
        // any stylize call arrives.
        selectedSelection = "dial";
        selectedCandidate = dialType;
        initialStr = resultXmlData.getMonogram();

        // The four hand-image tables follow handsType; the other five tables follow dialType.
        handsHourDarkNoti.setKey(handsType);
        handsHourWhiteNoti.setKey(handsType);
        handsMinDarkNoti.setKey(handsType);
        handsMinWhiteNoti.setKey(handsType);
        handsSecNoti.setKey(dialType);
        complicationBgPathNoti.setKey(dialType);
        bgColorNoti.setKey(dialType);
        progressCurrentColorNoti.setKey(dialType);
        progressRemainColorNoti.setKey(dialType);
        // Colors for complication hands and monogram text, which must be known before the
        // complication and initial items are built.
        complicationHandColor = handsColorMap.get(dialType);
        initialTextcolor = initialColorMap.get(dialType);

        //default item start

        //set background ( color + pattern )
        colorBackgroundItem = new PremiumAnalogBackgroundItem(context, target, bgStorage.getBackgroundSet().type);
        // The background item takes its pattern type from the background set when it is
        // constructed, and its fill color after create().
        colorBackgroundItem.create();
        colorBackgroundItem.setBgFillColor(bgStorage.getBackgroundSet().color);
        addFaceItem(colorBackgroundItem);

        //set dial
        dialItem = new PremiumAnalogDialItem(context, target);
        dialItem.create();
        // The dial image, its variant and the darkness flag all come from the same background set.
        dialItem.setBackground(bgStorage.getBackgroundSet().dial,
                bgStorage.getBackgroundSet().notiDial,
                bgStorage.getBackgroundSet().isDarkDial);
        addFaceItem(dialItem);

        //set complication background
        compLeftBgItem = createNoPatternComplicationBgItem(LEFT_COMP_SETTING_NAME, compLeftType, compLeftBgMap.get(dialType).second, compLeftBgMap.get(dialType).first, dialType);
        // The left background takes its fill and image from compLeftBgMap for the current dial.
        // Its candidate matters only when it is "none".
        compLeftBgItem.create();
        addFaceItem(compLeftBgItem);

        // Each complication item is added after its background item. Its selection id and tap area
        // are set after it is added, using the same slot rectangle as its geometry.
        compLeftItem = createComplicationItem(LEFT_COMP_SETTING_NAME, compLeftType, dialType);
        compLeftItem.create();
        addFaceItem(compLeftItem);

        compLeftItem.setSelectionId(LEFT_COMP_SETTING_NAME);
        compLeftItem.setTapAreaRectangle(this.compGeometry.get(LEFT_COMP_SETTING_NAME), false);

        // The right background depends on the candidate's category, not only on the dial.
        compRightBgItem = createPatternComplicationBgItem(compRightType, dialType);
        compRightBgItem.create();
        addFaceItem(compRightBgItem);

        compRightItem = createComplicationItem(RIGHT_COMP_SETTING_NAME, compRightType, dialType);
        compRightItem.create();
        addFaceItem(compRightItem);

        compRightItem.setSelectionId(RIGHT_COMP_SETTING_NAME);
        compRightItem.setTapAreaRectangle(this.compGeometry.get(RIGHT_COMP_SETTING_NAME), false);

        String bgColor;
        String bgPath;

        // The bottom slot switches tables for blood_oxygen. The same test appears in updateDial
        // and setStylizeSelectionCandidate, and all copies must stay in step.
        if (compBottomType.endsWith("blood_oxygen")) {
            bgColor = this.compBottomTypeOxygenBgMap.get(dialType).first;
            bgPath = this.compBottomTypeOxygenBgMap.get(dialType).second;
        } else {
            bgColor = this.compBottomBgMap.get(dialType).first;
            bgPath = this.compBottomBgMap.get(dialType).second;
        }

        compBottomBgItem = createNoPatternComplicationBgItem(BOTTOM_COMP_SETTING_NAME, compBottomType, bgPath, bgColor, dialType);
        compBottomBgItem.create();
        addFaceItem(compBottomBgItem);

        compBottomItem = createComplicationItem(BOTTOM_COMP_SETTING_NAME, compBottomType, dialType);
        compBottomItem.create();
        addFaceItem(compBottomItem);
        compBottomItem.setSelectionId(BOTTOM_COMP_SETTING_NAME);
        compBottomItem.setTapAreaRectangle(this.compGeometry.get(BOTTOM_COMP_SETTING_NAME), false);

        // An empty monogram gives an empty path; otherwise the first letter picks a dark or light
        // image according to the dial.
        String initialPath = getMatchedInitialiImagePath(initialStr, dialType);

        // The initial box starts at x 130 and is 100 wide, so it is centred at 180.
        initialItem = new PremiumAnalogComplicationInitial.Builder(context, target)
                .initialGeometry(130, 60, 100, 70)
                .initialPath(initialPath)
                .initialColor(initialTextcolor)
                .initialText(initialStr)
                .build();
        initialItem.create();
        addFaceItem(initialItem);

        // Day item, 32 wide from x 164, so centred at 180. It sits near the bottom edge (329 + 25
        // = 354 of 360) and uses a fixed white color.
        dayItem = new PremiumAnalogFixedComplicationDay.Builder(context, target)
                .baseGeometry(164, 329, 32, 25).color("#FFFFFFFF").build();
        dayItem.create();
        addFaceItem(dayItem);

        // Hands item, given the background colors plus the five hand-image tables that follow the
        // dial and hands selections. In onCreate it is added after every other item.
        handsItem = new PremiumAnalogHandsItem.Builder(context, target)
                .handsGeometry(
                        159,  //weight : 42, height : 360 , shadow overlay..;
                        0,
                        42,
                        360
                )
                .hourShadow("Hands/premium_analogue_hands_hr_shadow.png")
                .minShadow("Hands/premium_analogue_hands_min_shadow.png")
                .secondShadow("Hands/premium_analogue_hands_sec_shadow.png")
                .noti(bgColorNoti,
                        handsHourDarkNoti,
                        handsHourWhiteNoti,
                        handsMinDarkNoti,
                        handsMinWhiteNoti,
                        handsSecNoti
                )
                .build();
        handsItem.create();
        addFaceItem(handsItem);

        // Pattern settings are applied once all background items exist; with PATTERN_NONE these
        // calls change nothing.
        updatePatternBackground();
        updateComplicationPatternBackground(compLeftBgItem, BackgroundStorage.CompPosition.COMP_LEFT);
        updateComplicationPatternBackground(compRightBgItem, BackgroundStorage.CompPosition.COMP_RIGHT);
        updateComplicationPatternBackground(compBottomBgItem, BackgroundStorage.CompPosition.COMP_BOTTOM);
    }

    /**
     * Copies the pattern image, the pattern, three reflection layers and the pattern type from the
     * current background set onto the background item. With PATTERN_NONE it does nothing and
     * leaves the fill color set elsewhere.
     */
    private void updatePatternBackground() {
        if (bgStorage.getBackgroundSet().type != BackgroundStorage.PatternType.PATTERN_NONE) {
            colorBackgroundItem.setBgPath(bgStorage.getBackgroundSet().bg);
            colorBackgroundItem.setBgPattern(bgStorage.getBackgroundSet().pattern);
            // From Android Q the ...Mode values are passed; on earlier versions the
            // ...PorterDuffMode values are passed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                colorBackgroundItem.setReflectTop(bgStorage.getBackgroundSet().reflectTop, bgStorage.getBackgroundSet().reflectTopMode);
                colorBackgroundItem.setReflectMiddle(bgStorage.getBackgroundSet().reflectMiddle, bgStorage.getBackgroundSet().reflectMiddleMode);
                colorBackgroundItem.setReflectBottom(bgStorage.getBackgroundSet().reflectBottom, bgStorage.getBackgroundSet().reflectBottomMode);
            } else {
                colorBackgroundItem.setReflectTop(bgStorage.getBackgroundSet().reflectTop, bgStorage.getBackgroundSet().reflectTopPorterDuffMode);
                colorBackgroundItem.setReflectMiddle(bgStorage.getBackgroundSet().reflectMiddle, bgStorage.getBackgroundSet().reflectMiddlePorterDuffMode);
                colorBackgroundItem.setReflectBottom(bgStorage.getBackgroundSet().reflectBottom, bgStorage.getBackgroundSet().reflectBottomPorterDuffMode);
            }
            colorBackgroundItem.setPatternType(bgStorage.getBackgroundSet().type);
        }
    }

    /**
     * Applies the slot's own pattern image, reflection image and reflection mode from bgStorage.
     * It skips every item when the pattern type is PATTERN_NONE, and any item that is not a
     * PremiumAnalogComplicationBackgroundItem.
     */
    private void updateComplicationPatternBackground(FaceItem faceItem, @NonNull BackgroundStorage.CompPosition position) {
        if (bgStorage.getBackgroundSet().type != BackgroundStorage.PatternType.PATTERN_NONE &&
                faceItem instanceof PremiumAnalogComplicationBackgroundItem) {
            PremiumAnalogComplicationBackgroundItem bgItem = (PremiumAnalogComplicationBackgroundItem) faceItem;
            bgItem.setPatternType(bgStorage.getBackgroundSet().type);
            bgItem.setBgPath(bgStorage.getCompBgPath(position));
            bgItem.setReflect(bgStorage.getCompReflectPath(position));
            // Uses the same API-level split as updatePatternBackground, choosing between
            // compReflectMode and compReflectPorterDuffMode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bgItem.setReflectMode(bgStorage.getBackgroundSet().compReflectMode);
            } else {
                bgItem.setReflectMode(bgStorage.getBackgroundSet().compReflectPorterDuffMode);
            }
        }
    }

    /**
     * Reapplies every dial-dependent part after a dial change: table keys, background set, dial
     * image, all three slot pairs, the initial item, the patterns and the hands. The cached
     * fields, including dialType and the colors, must already hold the new values; candidate is
     * used only for the initial image path.
     */
    private void updateDial(String candidate) {
        // Only dial-keyed tables are re-keyed here; the hand-image tables keep following
        // handsType.
        complicationBgPathNoti.setKey(dialType);
        bgColorNoti.setKey(dialType);
        handsSecNoti.setKey(dialType);
        progressCurrentColorNoti.setKey(dialType);
        progressRemainColorNoti.setKey(dialType);
        // bgStorage's index is updated before the background and dial reads below.
        int selectId = resultXmlData.getSelectionId("dial");
        int candidateId = resultXmlData.getSelectedCandidate(selectId);
        bgStorage.getIndex().setValue(candidateId);
        //set background pattern
        colorBackgroundItem.setPatternType(bgStorage.getBackgroundSet().type);
        //set background color
        colorBackgroundItem.setBgFillColor(bgStorage.getBackgroundSet().color);
        //set dial
        dialItem.setBackground(bgStorage.getBackgroundSet().dial,
                bgStorage.getBackgroundSet().notiDial,
                bgStorage.getBackgroundSet().isDarkDial);

        // Every slot is rebuilt, because its background fill, its images and its hands color all
        // depend on the dial.
        String leftBgPath = compLeftBgMap.get(dialType).second;
        String leftBgColor = compLeftBgMap.get(dialType).first;
        // The item is removed from the face before destroy() and then replaced by a fresh one
        // built for the new dial, so the face never holds a destroyed item.
        removeFaceItem(compLeftBgItem);
        compLeftBgItem.destroy();
        compLeftBgItem = createNoPatternComplicationBgItem(LEFT_COMP_SETTING_NAME, compLeftType, leftBgPath, leftBgColor, dialType);
        compLeftBgItem.create();
        addFaceItem(compLeftBgItem);

        // The left complication is rebuilt so it picks up the new complicationHandColor and
        // shortcut background, then gets its selection id and tap area again.
        removeFaceItem(compLeftItem);
        compLeftItem.destroy();
        compLeftItem = createComplicationItem(LEFT_COMP_SETTING_NAME, compLeftType, dialType);
        compLeftItem.create();
        addFaceItem(compLeftItem);
        compLeftItem.setSelectionId(LEFT_COMP_SETTING_NAME);
        compLeftItem.setTapAreaRectangle(this.compGeometry.get(LEFT_COMP_SETTING_NAME), false);

        // The right slot goes through the category-based factory again, with the unchanged
        // candidate and the new dial.
        removeFaceItem(compRightBgItem);
        compRightBgItem.destroy();
        compRightBgItem = createPatternComplicationBgItem(compRightType, dialType);
        compRightBgItem.create();
        addFaceItem(compRightBgItem);

        removeFaceItem(compRightItem);
        compRightItem.destroy();
        compRightItem = createComplicationItem(RIGHT_COMP_SETTING_NAME, compRightType, dialType);
        compRightItem.create();
        addFaceItem(compRightItem);
        compRightItem.setSelectionId(RIGHT_COMP_SETTING_NAME);
        compRightItem.setTapAreaRectangle(this.compGeometry.get(RIGHT_COMP_SETTING_NAME), false);

        String bgColor;
        String bgPath;

        // Same blood_oxygen choice as in onCreate.
        if (compBottomType.endsWith("blood_oxygen")) {
            bgColor = this.compBottomTypeOxygenBgMap.get(dialType).first;
            bgPath = this.compBottomTypeOxygenBgMap.get(dialType).second;
        } else {
            bgColor = this.compBottomBgMap.get(dialType).first;
            bgPath = this.compBottomBgMap.get(dialType).second;
        }

        // Bottom background rebuilt with the pair chosen above.
        removeFaceItem(compBottomBgItem);
        compBottomBgItem.destroy();
        compBottomBgItem = createNoPatternComplicationBgItem(BOTTOM_COMP_SETTING_NAME, compBottomType, bgPath, bgColor, dialType);
        compBottomBgItem.create();
        addFaceItem(compBottomBgItem);

        // Bottom complication rebuilt with the new dial and given its selection id and tap area
        // again.
        removeFaceItem(compBottomItem);
        compBottomItem.destroy();
        compBottomItem = createComplicationItem(BOTTOM_COMP_SETTING_NAME, compBottomType, dialType);
        compBottomItem.create();
        addFaceItem(compBottomItem);
        compBottomItem.setSelectionId(BOTTOM_COMP_SETTING_NAME);
        compBottomItem.setTapAreaRectangle(this.compGeometry.get(BOTTOM_COMP_SETTING_NAME), false);

        // Uses the parameter, not dialType. When updateDial is called from the Handler, the two
        // are the same value.
        String initialPath = getMatchedInitialiImagePath(initialStr, candidate);

        // The initial item is rebuilt so the builder receives the current initialTextcolor and the
        // new letter image.
        removeFaceItem(initialItem);
        initialItem.destroy();
        initialItem = new PremiumAnalogComplicationInitial.Builder(context, target)
                .initialGeometry(130, 60, 100, 70)
                .initialPath(initialPath)
                .initialColor(initialTextcolor)
                .initialText(initialStr)
                .build();
        initialItem.create();
        addFaceItem(initialItem);

        // Pattern settings run after the new background items exist, since the earlier ones were
        // just destroyed.
        updatePatternBackground();
        updateComplicationPatternBackground(compLeftBgItem, BackgroundStorage.CompPosition.COMP_LEFT);
        updateComplicationPatternBackground(compRightBgItem, BackgroundStorage.CompPosition.COMP_RIGHT);
        updateComplicationPatternBackground(compBottomBgItem, BackgroundStorage.CompPosition.COMP_BOTTOM);

        // The hands are rebuilt last, so they are again the most recently added item, after the
        // new complication and initial items.
        removeFaceItem(handsItem);
        handsItem.destroy();
        handsItem = new PremiumAnalogHandsItem.Builder(context, target)
                .handsGeometry(
                        159,  //weight : 42, height : 360 , shadow overlay..;
                        0,
                        42,
                        360
                )
                .hourShadow("Hands/premium_analogue_hands_hr_shadow.png")
                .minShadow("Hands/premium_analogue_hands_min_shadow.png")
                .secondShadow("Hands/premium_analogue_hands_sec_shadow.png")
                .noti(bgColorNoti,
                        handsHourDarkNoti,
                        handsHourWhiteNoti,
                        handsMinDarkNoti,
                        handsMinWhiteNoti,
                        handsSecNoti
                )
                .build();
        handsItem.create();
        addFaceItem(handsItem);
    }

    /**
     * Drops any pending dial update, then unregisters from the result store and stops it watching
     * the file.
     */
    @Override
    public void onDestroy() {
        if (updateHandler != null) {
            // Removing every pending message discards a debounced dial change that has not run
            // yet, so nothing is rebuilt after teardown.
            updateHandler.removeCallbacksAndMessages(null);
            updateHandler = null;
        }
        resultXmlData.delResultXmlUpdateListener(this);
        resultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
    }

    /**
     * Asks the store to read its saved selections again; this method rebuilds no item itself.
     */
    @Override
    public void onReloadRequested() {
        resultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    /**
     * Nothing to do on state changes.
     */
    @Override
    public void onStateChanged() {

    }
    /**
     * Records the selection, re-reads every cached id and color from resultXmlData, then updates
     * only what the selection affects. That is the dial (possibly deferred), the hand-image keys,
     * or one slot's background and item followed by a hands rebuild. Unknown selections return
     * after the cached values are refreshed.
     */
    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
        boolean isSetSelectedCandidate = false;
        // Saved before the store call, so setStylizeSelectionCandidateEnd sees this selection even
        // if the store rejects it.
        selectedSelection = selection;
        selectedCandidate = candidate;
        try {
            // A store exception is logged and the re-reads below still run, so the cached fields
            // reflect whatever the store holds.
            isSetSelectedCandidate = resultXmlData.setSelectedCandidate(selection, candidate);
        } catch (Exception e) {
            WFLog.e(TAG, e.getMessage());
        }
        // Every cached id is refreshed, not only the changed one, so the fields match the store
        // even when setSelectedCandidate returns false.
        dialType = resultXmlData.getSelectedCandidate("dial");
        handsType = resultXmlData.getSelectedCandidate("clockhands");
        compBottomType = resultXmlData.getSelectedCandidate("complication-bottom");
        compLeftType = resultXmlData.getSelectedCandidate("complication-left");
        compRightType = resultXmlData.getSelectedCandidate("complication-right");
        initialStr = resultXmlData.getMonogram();
        // Colors follow the refreshed dialType before any item is rebuilt below.
        complicationHandColor = handsColorMap.get(dialType);
        initialTextcolor = initialColorMap.get(dialType);

        WFLog.i(TAG, "selection:" + selection + " candidate:" + candidate + " result : " + isSetSelectedCandidate);

        // Dial changes rebuild almost the whole face, so they are handled apart from the smaller
        // per-slot updates.
        if(selection.equals("dial")) {
            if(this.target == Target.CUSTOMIZATION) {
                // In customization mode, dial changes are debounced. Any pending update is dropped
                // and a new one is posted for 120 ms later, so a burst of dial changes inside that
                // window produces a single updateDial for the last one. That run reads
                // dialType when it fires, not when it was posted.
                updateHandler.removeMessages(MESSAGE_UPDATE_DIAL);
                Message msg = updateHandler.obtainMessage(MESSAGE_UPDATE_DIAL);
                updateHandler.sendMessageDelayed(msg, UPDATE_TIMER_DELAY);
            } else {
                // Outside customization mode the dial is rebuilt at once, with the new candidate
                // used for the initial image.
                updateDial(selectedCandidate);
            }
        } else if(selection.equals("clockhands")) {
            // A hands change only re-keys the four hand-image tables; no item is recreated.
            handsHourDarkNoti.setKey(handsType);
            handsHourWhiteNoti.setKey(handsType);
            handsMinDarkNoti.setKey(handsType);
            handsMinWhiteNoti.setKey(handsType);
        } else {
            // The bottom branch uses compBottomBgMap, or compBottomTypeOxygenBgMap for blood_oxygen, for the fill and image.
            if (selection.equals(BOTTOM_COMP_SETTING_NAME)) {
                HashMap<String, Pair<String, String>> bottomBgMap = compBottomType.endsWith("blood_oxygen") ? this.compBottomTypeOxygenBgMap : this.compBottomBgMap;
                // dialType must be a key of the chosen map, or get returns null and reading .first
                // throws.
                String bgColor = bottomBgMap.get(dialType).first;
                String bgPath = bottomBgMap.get(dialType).second;

                //compBottomBgItem reset - pattern
                removeFaceItem(this.compBottomBgItem);
                // Same remove, destroy, create and add order as in updateDial, limited to the
                // bottom slot.
                compBottomBgItem.destroy();
                this.compBottomBgItem = createNoPatternComplicationBgItem(BOTTOM_COMP_SETTING_NAME, this.compBottomType, bgPath, bgColor, dialType);
                //compBottomBgItem create - pattern
                this.compBottomBgItem.create();
                addFaceItem(this.compBottomBgItem);

                //compBottomItem reset - clockBg - clockhands - clockTextValue
                removeFaceItem(this.compBottomItem);
                compBottomItem.destroy();
                // Rebuilt with the refreshed compBottomType and dialType, so the new candidate's
                // builder branch is chosen.
                this.compBottomItem = createComplicationItem(BOTTOM_COMP_SETTING_NAME, compBottomType, dialType);
                //compBottomItem create - clockBg - clockhands - clockTextValue
                compBottomItem.create();
                addFaceItem(compBottomItem);

                compBottomItem.setSelectionId(BOTTOM_COMP_SETTING_NAME);
                compBottomItem.setTapAreaRectangle(this.compGeometry.get(BOTTOM_COMP_SETTING_NAME), false);

                // Pattern settings are reapplied only to the new bottom background.
                updateComplicationPatternBackground(compBottomBgItem, BackgroundStorage.CompPosition.COMP_BOTTOM);
            } else if (selection.equals(LEFT_COMP_SETTING_NAME)) {
                // The left slot always reads compLeftBgMap; it has no candidate-specific table.
                String bgColor = this.compLeftBgMap.get(dialType).first;
                String bgPath = this.compLeftBgMap.get(dialType).second;

                //compLeftBgItem reset - pattern
                removeFaceItem(this.compLeftBgItem);
                compLeftBgItem.destroy();
                // Only "none" changes the kind of background produced here; other candidates keep
                // the dial's background.
                compLeftBgItem = createNoPatternComplicationBgItem(LEFT_COMP_SETTING_NAME, compLeftType, bgPath, bgColor, dialType);
                //compLeftBgItem create - pattern
                compLeftBgItem.create();
                addFaceItem(compLeftBgItem);

                //compLeftItem reset - clockBg - clockhands - clockTextValue
                removeFaceItem(compLeftItem);
                compLeftItem.destroy();
                // dialType is passed so a shortcut candidate gets the current dial's background
                // entry.
                compLeftItem = createComplicationItem(LEFT_COMP_SETTING_NAME, compLeftType, dialType);
                //compLeftItem create - clockBg - clockhands - clockTextValue
                compLeftItem.create();
                addFaceItem(compLeftItem);

                compLeftItem.setSelectionId(LEFT_COMP_SETTING_NAME);
                compLeftItem.setTapAreaRectangle(this.compGeometry.get(LEFT_COMP_SETTING_NAME), false);
                updateComplicationPatternBackground(compLeftBgItem, BackgroundStorage.CompPosition.COMP_LEFT);
            } else if (selection.equals(RIGHT_COMP_SETTING_NAME)) {
                //compRightBgItem reset - pattern
                removeFaceItem(compRightBgItem);
                compRightBgItem.destroy();
                // The right slot may change background when the candidate moves to another
                // category, for example from a clock type to blood_oxygen.
                compRightBgItem = createPatternComplicationBgItem(compRightType, dialType);
                //compRightBgItem create - pattern
                compRightBgItem.create();
                addFaceItem(compRightBgItem);

                //compRightItem reset - clockBg - clockhands - clockTextValue
                removeFaceItem(compRightItem);
                compRightItem.destroy();
                compRightItem = createComplicationItem(RIGHT_COMP_SETTING_NAME, compRightType, dialType);
                //compRightItem create - clockBg - clockhands - clockTextValue
                compRightItem.create();
                addFaceItem(compRightItem);

                compRightItem.setSelectionId(RIGHT_COMP_SETTING_NAME);
                compRightItem.setTapAreaRectangle(this.compGeometry.get(RIGHT_COMP_SETTING_NAME), false);
                updateComplicationPatternBackground(compRightBgItem, BackgroundStorage.CompPosition.COMP_RIGHT);
            } else {
                // A selection that is not the dial, the hands or a slot ends here after the cached
                // fields are refreshed, and the hands item is not rebuilt.
                return;
            }

            //default handsItem reSet
            removeFaceItem(handsItem);
            // After any slot change the hands are rebuilt, so they are added after the new
            // complication item.
            handsItem.destroy();
            handsItem = new PremiumAnalogHandsItem.Builder(context, target)
                    .handsGeometry(
                            159,  //weight : 42, height : 360 , shadow overlay..;
                            0,
                            42,
                            360
                    )
                    .hourShadow("Hands/premium_analogue_hands_hr_shadow.png")
                    .minShadow("Hands/premium_analogue_hands_min_shadow.png")
                    .secondShadow("Hands/premium_analogue_hands_sec_shadow.png")
                    .noti(bgColorNoti,
                            handsHourDarkNoti,
                            handsHourWhiteNoti,
                            handsMinDarkNoti,
                            handsMinWhiteNoti,
                            handsSecNoti
                    )
                    .build();
            handsItem.create();
            addFaceItem(handsItem);
        }
    }
    /**
     * When the last selection was the dial, runs a dial update at once. It posts in every target,
     * not only in customization mode, and does nothing for other selections.
     */
    @Override
    public void setStylizeSelectionCandidateEnd() {
        if(selectedSelection.equals("dial")) {
            updateHandler.removeMessages(MESSAGE_UPDATE_DIAL);
            Message msg = updateHandler.obtainMessage(MESSAGE_UPDATE_DIAL);
            // A zero delay still queues the message on the main looper, so updateDial runs after
            // this call returns. removeMessages above makes sure only one such run is pending.
            updateHandler.sendMessageDelayed(msg, 0);
        }
    }

    /**
     * Only the "complication-top" sub-item with data "monogram" is handled; its third argument is
     * forwarded as the monogram string.
     */
    @Override
    public void setStylizeSubItemData(@NonNull String subItem, @NonNull String data, @NonNull String color) {
        if (subItem.equals("complication-top") && data.equals("monogram")) {
            setStylizeMonogram(color);
        }
    }

    /**
     * Replays each changed selection. The monogram selection updates the initial item in place,
     * and every other id goes through setStylizeSelectionCandidate with its stored candidate, so
     * in customization mode a "dial" entry is deferred like a user change. A duplicated id is
     * processed twice.
     */
    @Override
    public void updatedSelections(@NonNull List<String> updatedSelections) {
        for (String selectionId : updatedSelections) {
            if (selectionId.equals("complication-top")) {
                // Re-read from the store, then the item's text and image are replaced in place
                // without rebuilding it.
                initialStr = resultXmlData.getMonogram();
                String initialPath = getMatchedInitialiImagePath(initialStr, dialType);
                initialItem.replaceInitialText(initialStr);
                initialItem.replaceInitialPath(initialPath);
            } else {
                String selectCandidate = resultXmlData.getSelectedCandidate(selectionId);
                // Feeds the stored candidate back through the normal stylize path, which also
                // refreshes all cached fields.
                setStylizeSelectionCandidate(selectionId, selectCandidate);
            }
        }
    }

    /**
     * Loops over character codes from 'a' to 'z', giving 26 keys per map. For 'm', the key is its
     * code and the dark value is "Initail/Dark/premium_analogue_initial_m_dark.png".
     */
    private void setupInitialMap() {
        for (int i = 'a'; i <= 'z'; i++) {
            initialDarkMap.put(i, "Initail/Dark/premium_analogue_initial_" + (char) i + "_dark.png");
            initialWhiteMap.put(i, "Initail/Light/premium_analogue_initial_" + (char) i + "_light.png");
        }
    }

    /**
     * Saves the new monogram in the cached field and in the store, then swaps the initial item's
     * text and image in place. The text color stays as it was.
     */
    public void setStylizeMonogram(String monogram) {
        initialStr = monogram;
        resultXmlData.setMonogram(initialStr);
        String initialPath = getMatchedInitialiImagePath(initialStr, dialType);
        getMatchedInitialiImagePath(initialStr, "dial_1");
        initialItem.replaceInitialText(initialStr);
        initialItem.replaceInitialPath(initialPath);
    }

    /**
     * Returns the cached monogram, which may be older than the store's value until a refresh
     * happens.
     */
    public String getInitialString() {
        return initialStr;
    }

    /**
     * Picks the dark or light letter map from the dial, then maps the monogram's first character.
     * Lowercase letters are used directly, uppercase ones by adding 32 to the code, and anything
     * else goes to a fixed entry of the same map. initialString must be non-null; an empty string
     * gives "".
     */
    private String getMatchedInitialiImagePath(String initialString, String dial) {
        HashMap<Integer, String> initialMap;
        String initialImagePath;
        if (isDark(dial)) {
            initialMap = initialDarkMap;
        } else {
            initialMap = initialWhiteMap;
        }

        if (!initialString.isEmpty()) {
            if (initialString.charAt(0) >= 'a' && initialString.charAt(0) <= 'z') {
                initialImagePath = initialMap.get((int) initialString.charAt(0));
            } else if (initialString.charAt(0) >= 'A' && initialString.charAt(0) <= 'Z') {
                // 'M' has code 77, and 77 + 32 = 109, the code of 'm', so uppercase and lowercase
                // letters share one image.
                initialImagePath = initialMap.get((int) initialString.charAt(0) + 32);
            } else {
                WFLog.i(TAG, "Not alphabet");
                // A fixed key inside the 'a' to 'z' range, so a non-letter still resolves to an
                // existing image path.
                initialImagePath = initialMap.get(105);
            }
        } else {
            // An empty monogram gives an empty path, which is passed on to the initial item as is.
            initialImagePath = "";
        }
        WFLog.i(TAG, "PATH : " + initialImagePath);
        return initialImagePath;
    }

    /**
     * Lists the dials that use the dark letter images. Any other id, including an unknown one,
     * selects the light set. dial must be non-null.
     */
    private boolean isDark(String dial) {
        return dial.equals("dial_1") ||
                dial.equals("dial_3") ||
                dial.equals("dial_5") ||
                dial.equals("dial_6") ||
                dial.equals("dial_7") ||
                dial.equals("dial_8") ||
                dial.equals("dial_9") ||
                dial.equals("dial_10") ||
                dial.equals("dial_14") ||
                dial.equals("dial_15") ||
                dial.equals("dial_16");
    }

    /**
     * Writes the store's current selections through its save() method.
     */
    public void saveStylizeResult() {
        resultXmlData.save();
    }
    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
    }

    /**
     * Only delegates to the superclass; this face does no ambient-specific work.
     */
    @Override
    public void onAmbientModeChanged(boolean ambient) {
        super.onAmbientModeChanged(ambient);
    }
}
