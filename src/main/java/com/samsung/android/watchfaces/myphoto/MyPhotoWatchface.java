/*
 * Runs a photo watch face: it lays a black fill, a photo background, a tinted cover, four corner
 * edge complications, one clock item and a line complication onto the root widget, in that order.
 * All of it is set up from the stylize result XML, which is loaded in onCreate. Stylize calls and
 * XML updates come back through setStylizeSelectionCandidate, which swaps or recolours only the
 * affected items. ColorStorage is shared by the clock, the line complication and the edge
 * complications, so its indices are written before their colours are read. On the normal target,
 * gallery observers and a display listener replace the background photos at run time.
 */
package com.samsung.android.watchfaces.myphoto;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.RectF;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.os.UserManagerCompat;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.ComplicationSlotBounds;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryContract;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryImageInfo;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationStyle;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.FaceItemManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeAnalog;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeDigitalItem;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationBaseItem;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.RectHolder;
import com.samsung.android.watch.watchface.util.SlotManager;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Watch face that keeps its layout in a 360x360 space and reacts to stylize selections through
 * SelectionListener; onCreate must run before any other callback, because nearly every method uses
 * myPhotoResultXmlData, edgeComplication or backgroundItem, and those are created there.
 */
public class MyPhotoWatchface extends RealTimeInfo implements SelectionListener {
    public static final String CLASS_NAME = "com.samsung.android.watch.watchface.myphoto.MyPhotoWatchFaceService";
    public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.myphoto";
    /**
     * Size of the layout space; the layout geometry and the complication slot bounds are both
     * scaled against these values.
     */
    public static final int NATURAL_WIDTH = 360;
    public static final int NATURAL_HEIGHT = 360;
    /**
     * Selection names in the result XML for the four corner complications; onCreate and
     * setStylizeSelectionCandidate match incoming selections against them.
     */
    public static final String TOP_LEFT_COMP_SETTING_NAME = "complication-tl";
    public static final String TOP_RIGHT_COMP_SETTING_NAME = "complication-tr";
    public static final String BOTTOM_LEFT_COMP_SETTING_NAME = "complication-bl";
    public static final String BOTTOM_RIGHT_COMP_SETTING_NAME = "complication-br";
    public static final String LINE_COMP_SETTING_NAME = "complication-line";
    /**
     * Base rectangle of the line complication; updateComplicationSlotBounds moves it to the
     * computed line position before normalising it.
     */
    public static final RectHolder LINE_COMP_GEOMETRY = new RectHolder(90, 278, 270, 310);
    private static final String TAG = "MyPhotoWatchface";
    /**
     * Colour string handed to WatchUtils.parseHexColor for the full-screen FillColorCoverItem
     * placed above the photo.
     */
    private static final String AMBIENT_MIDDLE_COLOR = "#00000025%";
    /**
     * Maps selection names to complication slot ids, filled by the static block; in this class
     * only the line entry (501) is read, in updateComplicationSlotBounds.
     */
    private static final HashMap<String, Integer> MY_PHOTO_COMPLICATION_ID_MAP = new HashMap<>();

    /**
     * Holds the clock colour index, the complication colour index and the ambient flag, and
     * derives the ColorSet from them; the setters must run before getColorSet or
     * getComplicationColorSet is read.
     */
    private ColorStorage colorStorage = new ColorStorage();
    private EdgeComplicationManager edgeComplication;
    private DisplayManager displayManager;
    private MyPhotoResultXmlData myPhotoResultXmlData;
    private String backgroundDirectoryPath = "";
    private LineComplicationColorMap colorMap;
    /**
     * Created in onCreate and referenced by the observers, the display listener and the stylize
     * setters, so those must not fire before onCreate has run.
     */
    MyPhotoBackgroundItem backgroundItem = null;
    private FaceItem timeFaceItem;
    /**
     * Callback through which EdgeComplicationManager inserts and removes its face items on this
     * watch face.
     */
    private FaceItemManager faceItemAddRemoveRequest = new FaceItemManager() {
        @Override
        public void addFaceItem(Position position, FaceItem item) {
            MyPhotoWatchface.this.addFaceItem(item);
            // Each newly added complication item is pushed below the clock widget. During onCreate
            // the edge manager is initialised before the clock exists, so timeFaceItem is still
            // null then and no reordering happens.
            if (timeFaceItem != null) {
                item.getBaseWidget().moveBelow(timeFaceItem.getBaseWidget());
            }
        }

        @Override
        public void removeFaceItem(Position position, FaceItem item) {
            MyPhotoWatchface.this.removeFaceItem(item);
        }
    };

    /**
     * Handler on the main looper, so onChange and its background replacement run on the UI thread.
     */
    private final ContentObserver albumObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            Log.i(TAG, "onChange called " + Integer.toHexString(this.hashCode()));
            // Ignores gallery changes unless the face is in watch-set album mode, so an album edit
            // does not disturb other modes.
            if (getMode() == MyPhotoResultXmlData.ResultXmlType.ALBUM_SET_BY_WATCH) {
                ArrayList<MyPhotoBackgroundItem.IBackgroundData> datas = new ArrayList<>();
                // The result of D is cast to a list of GalleryImageInfo. The selection string
                // takes two bound arguments, the current album id and the external flag, both read
                // from the result XML as strings.
                for (GalleryImageInfo image : (ArrayList<GalleryImageInfo>) kotlin.reflect.full.a_2.D(context,
                        "is_deleted=0 and (bucket_id=3 or bucket_id=5) and group_id=? and is_external=?",
                        new String[]{String.valueOf(getAlbumId()), String.valueOf(getAlbumIsExternal())})) {
                    datas.add(new MyPhotoBackgroundItem.UriTypeBackgroundData(context, image.id, WatchUtils.getImageTypeFromMimeType(image.mimeType)));
                }
                // The whole background list is replaced, not merged; an empty list of images
                // passes an empty list.
                backgroundItem.replaceBackgroundData(datas);
            }
        }
    };
    /**
     * Same flow as albumObserver, but for story mode: a different selection string bound only to
     * the story id.
     */
    private final ContentObserver storyObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, @Nullable Uri uri) {
            Log.i(TAG, "onChange called " + Integer.toHexString(this.hashCode()));
            // Runs only in watch-set story mode.
            if (getMode() == MyPhotoResultXmlData.ResultXmlType.STORY_SET_BY_WATCH) {
                ArrayList<MyPhotoBackgroundItem.IBackgroundData> datas = new ArrayList<>();
                for (GalleryImageInfo image : (ArrayList<GalleryImageInfo>) kotlin.reflect.full.a_2.D(context,
                        "is_deleted=0 and (bucket_id=2 or bucket_id=4) and group_id=?",
                        new String[]{String.valueOf(getStoryId())})) {
                    datas.add(new MyPhotoBackgroundItem.UriTypeBackgroundData(context, image.id, WatchUtils.getImageTypeFromMimeType(image.mimeType)));
                }
                backgroundItem.replaceBackgroundData(datas);
            }
        }
    };
    /**
     * Handed to the edge manager in onCreate, so any change of corner content re-derives the clock
     * hints and the line position.
     */
    private ContentChangeListener contentChangedListener = this::refreshTimeComplications;

    /**
     * Registered only for the normal target; it advances the photo whenever the display turns off
     * or enters doze, so the next photo is already shown when the screen wakes.
     */
    private final DisplayManager.DisplayListener displayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // Looks up the display by the id from the callback; added and removed events are
            // ignored.
            Display display = displayManager.getDisplay(displayId);
            int displayState = display.getState();
            // Only the OFF and DOZE states trigger a swap; ON and other states leave the current
            // photo.
            if (displayState == Display.STATE_OFF || displayState == Display.STATE_DOZE) {
                Log.d(TAG, "onDisplayChanged : replace background");
                backgroundItem.replaceNextBackground();
            }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }
    };

    private LineComplicationItem lineComplicationItem = null;
    /**
     * Candidate key of the line complication, read from the result XML in onCreate; "none",
     * "line_none", empty or null all mean no line content.
     */
    private String selectedLineComplication = "none";
    /**
     * Maps complication ids to slot labels for getPublicComplicationName; it is initialised in
     * onCreate, saved in saveStylizeResult and cleared in onDestroy.
     */
    private final SlotManager publicComplicationNameHandler = new SlotManager(context);

    static {
        // Slot ids 101 to 104 belong to the corners, 501 to the line.
        MY_PHOTO_COMPLICATION_ID_MAP.put(TOP_LEFT_COMP_SETTING_NAME, 101);
        MY_PHOTO_COMPLICATION_ID_MAP.put(TOP_RIGHT_COMP_SETTING_NAME, 102);
        MY_PHOTO_COMPLICATION_ID_MAP.put(BOTTOM_LEFT_COMP_SETTING_NAME, 103);
        MY_PHOTO_COMPLICATION_ID_MAP.put(BOTTOM_RIGHT_COMP_SETTING_NAME, 104);
        MY_PHOTO_COMPLICATION_ID_MAP.put(LINE_COMP_SETTING_NAME, 501);
    }

    /**
     * Index 0 always yields candidate 0 without asking the result data; any other index is passed
     * through.
     */
    public int getSelectedCandidateFromSetting(int index) {
        if (index == 0) {
            return 0;
        }
        return myPhotoResultXmlData.getSelectedCandidate(index);
    }

    @Override
    public String getSelectedCandidateFromSetting(String type) {
        return myPhotoResultXmlData.getSelectedCandidate(type);
    }

    /**
     * Only stores the arguments; no item or XML data exists until onCreate runs.
     */
    public MyPhotoWatchface(InstanceContext context, Target target, WatchfaceUpdateListener listener, String resultXmlPath, int version, String backgroundDirectoryPath) {
        super(context, new Size(NATURAL_WIDTH, NATURAL_HEIGHT), target, listener, resultXmlPath, PACKAGE_NAME, CLASS_NAME, version);
        this.backgroundDirectoryPath = backgroundDirectoryPath;
    }

    /**
     * Builds the line complication with the clock colour used for both of its first two colours
     * and white for the third. It then places the item, adds it to the face and sets its
     * visibility. Position is set before addFaceItem so the slot bounds are correct from the
     * start.
     */
    private void createLineComplication() {
        ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
        colorMap = new LineComplicationColorMap(colorSet.color, colorSet.color, Color.WHITE);
        lineComplicationItem = new LineComplicationItem(context, target, selectedLineComplication, LINE_COMP_GEOMETRY, LineComplicationItem.LineComplicationType.LINE_TYPE_TINTABLE_WITH_SHADOW, colorMap);
        lineComplicationItem.create();
        updateLineComplicationPosition();
        addFaceItem(lineComplicationItem);
        updateLineComplicationItemVisibility();
    }

    /**
     * Builds the corner style from the complication colour set: main colour, 80% alpha text, 35%
     * alpha decoration text used twice, main colour again, and a highlight chosen by colour type.
     */
    private EdgeComplicationStyle getEdgeComplicationColor() {
        ColorStorage.ColorSet colorSet = colorStorage.getComplicationColorSet();

        int textColor = ColorUtils.setAlphaComponent(colorSet.color, 204); //80% alpha (0.8*255)
        int decoTextColor = ColorUtils.setAlphaComponent(colorSet.color, 89); //35% alpha (0.35*255)
        // The highlight is half-transparent white on a DARK colour type and half-transparent black
        // otherwise, so it contrasts with the photo colouring.
        int highlightColor = (colorSet.colorType == ColorStorage.ColorType.DARK) ? 0x7fffffff : 0x7f000000;

        return new EdgeComplicationStyle(
                colorSet.color,
                textColor,
                decoTextColor,
                decoTextColor,
                colorSet.color,
                highlightColor);
    }

    /**
     * Returns (0,0) unless the clock is a digital item of type TOP or BOTTOM. Otherwise it picks
     * the preset that goes with or without quart edge data on that side and shifts it down by the
     * clock's vertical inset. For example, a BOTTOM clock with a bottom-left complication set uses
     * DIGITAL_CLOCK_BOTTOM_WITH_QUART_EDGE.
     */
    private Point getLineComplicationPosition() {
        Point result = new Point(0, 0);
        if (timeFaceItem != null && timeFaceItem instanceof FreshWiseTimeDigitalItem) {
            FreshWiseTimeDigitalItem digitalTimeItem = ((FreshWiseTimeDigitalItem) timeFaceItem);
            DigitalClockStyle config = digitalTimeItem.config;
            DigitalClockType.Type type = config.getType();

            // In customisation the quart slots are treated as filled on both sides, so the preview
            // always shows the layout that leaves room for them.
            boolean isCustomizationTarget = (target == Target.CUSTOMIZATION);
            boolean isBottomQuartSet = isCustomizationTarget || isQuartComplicationBottomSet();
            boolean isTopQuartSet = isCustomizationTarget || isQuartComplicationTopSet();
            Log.d(TAG, "type:" + type + " quart complication b/t[" + isBottomQuartSet + "/" + isTopQuartSet + "]");
            if (type == DigitalClockType.Type.BOTTOM) {
                if (isBottomQuartSet) {
                    result = LineComplicationItem.Position.DIGITAL_CLOCK_BOTTOM_WITH_QUART_EDGE.getPosition();
                } else {
                    result = LineComplicationItem.Position.DIGITAL_CLOCK_BOTTOM.getPosition();
                }
                result.offset(0, config.getVerticalInset());
            } else if (type == DigitalClockType.Type.TOP) {
                if (isTopQuartSet) {
                    result = LineComplicationItem.Position.DIGITAL_CLOCK_TOP_WITH_QUART_EDGE.getPosition();
                } else {
                    result = LineComplicationItem.Position.DIGITAL_CLOCK_TOP.getPosition();
                }
                result.offset(0, config.getVerticalInset());
            }
        }
        Log.i(TAG, "position:" + result);
        return result;
    }

    /**
     * Treats null, empty, "none" and "line_none" as unset; any other key counts as set.
     */
    private boolean isLineComplicationSet() {
        return !(selectedLineComplication == null || selectedLineComplication.isEmpty() || selectedLineComplication.equals("none") || selectedLineComplication.equals("line_none"));
    }

    /**
     * True when either bottom corner holds complication data; the top check below works the same
     * way for the top corners.
     */
    private boolean isQuartComplicationBottomSet() {
        return edgeComplication.hasComplicationData(Position.BOTTOM_LEFT) || edgeComplication.hasComplicationData(Position.BOTTOM_RIGHT);
    }

    private boolean isQuartComplicationTopSet() {
        return edgeComplication.hasComplicationData(Position.TOP_LEFT) || edgeComplication.hasComplicationData(Position.TOP_RIGHT);
    }

    /**
     * Re-derives the digital clock hints and then the line position; called by the edge content
     * listener and by handleContentChanged.
     */
    private void refreshTimeComplications() {
        updateDigitalTimeComplicationHint();
        updateLineComplicationPosition();
    }

    private void onPublicComplicationChanged() {
        Log.i(TAG, "onPublicComplicationChanged");
    }

    /**
     * Static entry points that forward to the private handlers for code that only holds a watch
     * face reference.
     */
    public static void handleDataChanged(MyPhotoWatchface watchface) {
        watchface.onPublicComplicationChanged();
    }

    public static void handleContentChanged(MyPhotoWatchface watchface) {
        watchface.refreshTimeComplications();
    }

    /**
     * Swaps the line content to the current key; it logs and returns if createLineComplication has
     * not run yet.
     */
    private void reloadLineComplication() {
        if (lineComplicationItem == null) {
            Log.e(TAG, "no line complication exist");
            return;
        }
        lineComplicationItem.changeType(selectedLineComplication);
    }

    /**
     * Turns the line rectangle at the given position into slot bounds in the 0 to 1 range and
     * pushes them to slot 501.
     */
    private void updateComplicationSlotBounds(Point linePosition) {
        RectF bounds = LINE_COMP_GEOMETRY.toRectF();
        // offsetTo moves the top-left corner and keeps width and height, so only the position
        // changes.
        bounds.offsetTo(linePosition.x, linePosition.y);
        // Divides by the layout size to normalise; a left edge at x=90 becomes 90/360 = 0.25.
        bounds.left /= NATURAL_WIDTH;
        bounds.right /= NATURAL_WIDTH;
        bounds.top /= NATURAL_HEIGHT;
        bounds.bottom /= NATURAL_HEIGHT;
        ComplicationSlotBounds complicationSlotBounds = new ComplicationSlotBounds(bounds);
        updateComplicationSlotBounds(MY_PHOTO_COMPLICATION_ID_MAP.get(LINE_COMP_SETTING_NAME), complicationSlotBounds);
    }

    /**
     * Only a digital clock gets hints. Each quart hint is added when its side has data, or when in
     * customisation, and removed otherwise, so repeated calls keep the hint set in step with the
     * current state.
     */
    private void updateDigitalTimeComplicationHint() {
        if (timeFaceItem instanceof FreshWiseTimeDigitalItem) {
            FreshWiseTimeDigitalItem digitalTimeItem = ((FreshWiseTimeDigitalItem) timeFaceItem);
            boolean isCustomizationTarget = (target == Target.CUSTOMIZATION);
            boolean isBottomQuartSet = isCustomizationTarget || isQuartComplicationBottomSet();
            boolean useBottomQuartHint = isBottomQuartSet;
            if (useBottomQuartHint) {
                digitalTimeItem.addComplication(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM);
            } else {
                digitalTimeItem.removeComplication(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM);
            }
            boolean isTopQuartSet = isCustomizationTarget || isQuartComplicationTopSet();
            boolean useTopQuartHint = isTopQuartSet;
            if (useTopQuartHint) {
                digitalTimeItem.addComplication(DigitalClockType.ComplicationHint.QUART_EDGE_TOP);
            } else {
                digitalTimeItem.removeComplication(DigitalClockType.ComplicationHint.QUART_EDGE_TOP);
            }
            // The LINE hint follows the same rule, using isLineComplicationSet in place of corner
            // data.
            if (isCustomizationTarget || isLineComplicationSet()) {
                digitalTimeItem.addComplication(DigitalClockType.ComplicationHint.LINE);
            } else {
                digitalTimeItem.removeComplication(DigitalClockType.ComplicationHint.LINE);
            }
            // The line position depends on the clock layout these hints affect, so it is
            // recomputed after them.
            updateLineComplicationPosition();
        }
    }

    /**
     * Reapplies position, clock colour and visibility to the line complication after a clock or
     * colour change; it returns early if no line item exists.
     */
    private void updateLineComplication() {
        if (lineComplicationItem == null) {
            Log.e(TAG, "no line complication exist");
            return;
        }
        updateLineComplicationPosition();
        ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
        // The shared colorMap is updated in place and reassigned as the item state, so the item
        // and this class refer to the same map.
        colorMap.iconColor = colorSet.color;
        lineComplicationItem.state = colorMap;
        LineComplicationBaseItem activeItem = lineComplicationItem.activeItem;
        // The colour map reaches the content only through activeItem; while it is null the colours
        // are not applied and n0 is called with a tag and message.
        if (activeItem == null) {
            com.hadoopz.MyDroidLib.orm.core.c.n0("LineComplicationItem", "no complication item has created yet");
        } else {
            activeItem.applyColorMap(colorMap);
        }
        updateLineComplicationItemVisibility();
    }

    /**
     * The line complication is visible only while the clock is a digital item; analog and My_photo
     * clocks hide it.
     */
    private void updateLineComplicationItemVisibility() {
        boolean visible = (timeFaceItem != null && timeFaceItem instanceof FreshWiseTimeDigitalItem);
        lineComplicationItem.updateVisibility(visible);
    }

    /**
     * Does nothing before the line item exists; otherwise it moves the item and updates its slot
     * bounds to the same point.
     */
    private void updateLineComplicationPosition() {
        if (lineComplicationItem != null) {
            Point pos = getLineComplicationPosition();
            lineComplicationItem.setPosition(pos.x, pos.y);
            updateComplicationSlotBounds(pos);
        }
    }

    public long getAlbumCoverId() {
        return myPhotoResultXmlData.getAlbumCoverId();
    }

    public long getAlbumId() {
        return myPhotoResultXmlData.getAlbumId();
    }

    public boolean getAlbumIsExternal() {
        return myPhotoResultXmlData.getAlbumIsExternal();
    }

    public MyPhotoResultXmlData.ResultXmlType getMode() {
        return myPhotoResultXmlData.getResultXmlType();
    }

    @Override
    public String getPublicComplicationName(int complicationId) {
        return publicComplicationNameHandler.getSlotLabel(complicationId);
    }

    /**
     * Collects the image names of the file-type backgrounds, in their order; the list is empty
     * when there are none.
     */
    public ArrayList<String> getResultXmlImagePathList() {
        ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> backgrounds = myPhotoResultXmlData.getFileBackgrounds();
        ArrayList<String> imageList = new ArrayList<>();
        for (MyPhotoBackgroundItem.FileTypeBackgroundData background : backgrounds) {
            imageList.add(background.getImageName());
        }
        return imageList;
    }

    public String getSelectedImage() {
        return myPhotoResultXmlData.getSelectedImage();
    }

    @Override
    public int getSelectionId(String type) {
        return myPhotoResultXmlData.getSelectionId(type);
    }

    @Override
    public SettingsXmlData getSettingsXmlData() {
        return SettingsXmlData.getInstance(settingXmlFilePath);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return myPhotoResultXmlData;
    }

    public long getStoryCoverId() {
        return myPhotoResultXmlData.getStoryCoverId();
    }

    public long getStoryId() {
        return myPhotoResultXmlData.getStoryId();
    }

    /**
     * Stores the new ambient flag first, because the ColorSet read afterwards depends on it. It
     * then recolours whichever clock type is shown and restyles all four corners.
     */
    @Override
    public void onAmbientModeChanged(boolean changed) {
        super.onAmbientModeChanged(changed);
        colorStorage.isAmbientMode().setValue(isInAmbientMode());
        // The edge manager receives the raw callback argument, not isInAmbientMode().
        edgeComplication.setActive(changed);
        ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
        // Only the digital branch touches the line complication, since it is hidden for the other
        // clock types.
        if (timeFaceItem instanceof FreshWiseTimeDigitalItem) {
            FreshWiseTimeDigitalItem analogTimeItem = ((FreshWiseTimeDigitalItem) timeFaceItem);
            analogTimeItem.setFontColor(colorSet.color, colorSet.color, colorSet.colorType == ColorStorage.ColorType.DARK);
            updateLineComplication();
        } else if (timeFaceItem instanceof FreshWiseTimeAnalog) {
            FreshWiseTimeAnalog analogTimeItem = ((FreshWiseTimeAnalog) timeFaceItem);
            analogTimeItem.setHandColors(colorSet.handsColor, colorSet.secondHandColor);
        } else if (timeFaceItem instanceof MyPhotoTypeTimeItem) {
            ((MyPhotoTypeTimeItem) timeFaceItem).setFontColor(colorSet.color);
        }
        EdgeComplicationStyle complicationColor = getEdgeComplicationColor();
        edgeComplication.setItemSource(Position.TOP_LEFT, complicationColor);
        edgeComplication.setItemSource(Position.TOP_RIGHT, complicationColor);
        edgeComplication.setItemSource(Position.BOTTOM_LEFT, complicationColor);
        edgeComplication.setItemSource(Position.BOTTOM_RIGHT, complicationColor);
    }

    /**
     * The setup order matters. The XML data comes first because everything reads it, colour
     * indices come before any item reads a ColorSet, and the items are added from back to front.
     * The clock comes after the corners, and the line complication comes last because its position
     * needs the clock type and corner data.
     */
    @Override
    public void onCreate() {
        try {
            // A buffered stream is parsed without change monitoring. Only the file-backed path
            // watches the XML and registers this face as an update listener.
            if (resultXmlBufferStream != null) {
                myPhotoResultXmlData = new MyPhotoResultXmlData(context, getSettingsXmlData(), resultXmlBufferStream, backgroundDirectoryPath);
            } else {
                myPhotoResultXmlData = new MyPhotoResultXmlData(context, getSettingsXmlData(),
                        new MyPhotoResultXmlFileStream(context, resultXmlFullPath, backgroundDirectoryPath), backgroundDirectoryPath);
                myPhotoResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                myPhotoResultXmlData.addResultXmlUpdateListener(this);
            }
            myPhotoResultXmlData.setPostVersionUpdater(new MyPhotoResultXmlPostVersionUpdater());
            myPhotoResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        // Runs even if loading threw, since the exception above is only logged.
        publicComplicationNameHandler.initialize(target, this::onPublicComplicationChanged);
        // Only the normal target listens to display state and gallery changes; customisation and
        // other targets keep a fixed background.
        if (target == Target.NORMAL) {
            displayManager = context.getSystemService(DisplayManager.class);
            displayManager.registerDisplayListener(this.displayListener, null);

            // register contentObserver
            this.context.getContentResolver().registerContentObserver(GalleryContract.GALLERY_URI, true, albumObserver);
            this.context.getContentResolver().registerContentObserver(GalleryContract.GALLERY_STORY_URI, true, storyObserver);
        }
        /* init color */
        int clockColorIndex = myPhotoResultXmlData.getSelectionId("clock_color");
        // Colour selections are stored by index: the selection id is looked up by name, then its
        // candidate is read as a number.
        int watchColor = myPhotoResultXmlData.getSelectedCandidate(clockColorIndex);
        colorStorage.getIndex().setValue(watchColor);

        int compColorIndex = myPhotoResultXmlData.getSelectionId("complication_color");
        int compColor = myPhotoResultXmlData.getSelectedCandidate(compColorIndex);
        colorStorage.getComplicationIndex().setValue(compColor);
        /* watch background color is black */
        FillColorWidget backgroundColorWidget = new FillColorWidget();
        // Opaque black fill covering the whole layout, added directly to the root widget beneath
        // every face item.
        backgroundColorWidget.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT);
        backgroundColorWidget.setColor(Color.BLACK);
        getRootWidget().add(backgroundColorWidget);

        /* create background */
        backgroundItem = new MyPhotoBackgroundItem(context, target, backgroundDirectoryPath);
        // Background data is set before create so the item starts with the XML's photo list.
        backgroundItem.setBackgroundData(myPhotoResultXmlData.getBackgrounds());
        backgroundItem.create();
        addFaceItem(backgroundItem);

        /* create screen cover */
        FaceItem coverItem = new FillColorCoverItem(context, target, NATURAL_WIDTH, NATURAL_HEIGHT, WatchUtils.parseHexColor(AMBIENT_MIDDLE_COLOR));
        // Cover item in the colour parsed from AMBIENT_MIDDLE_COLOR, added after the background so
        // it sits over the photo.
        coverItem.create();
        addFaceItem(coverItem);

        /* create edge complications */
        edgeComplication = new EdgeComplicationManager(context, target, faceItemAddRemoveRequest);
        // Each corner's content comes from its candidate key in the XML, converted by
        // contentFromKey.
        edgeComplication.setContent(Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(myPhotoResultXmlData.getSelectedCandidate(TOP_LEFT_COMP_SETTING_NAME)));
        edgeComplication.setContent(Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(myPhotoResultXmlData.getSelectedCandidate(TOP_RIGHT_COMP_SETTING_NAME)));
        edgeComplication.setContent(Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(myPhotoResultXmlData.getSelectedCandidate(BOTTOM_LEFT_COMP_SETTING_NAME)));
        edgeComplication.setContent(Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(myPhotoResultXmlData.getSelectedCandidate(BOTTOM_RIGHT_COMP_SETTING_NAME)));
        // The listener is set before initialize, so content reported during initialisation already
        // refreshes the clock hints.
        edgeComplication.contentListener = contentChangedListener;
        edgeComplication.initialize();
        EdgeComplicationStyle complicationColor = getEdgeComplicationColor();
        edgeComplication.setItemSource(Position.TOP_LEFT, complicationColor);
        edgeComplication.setItemSource(Position.TOP_RIGHT, complicationColor);
        edgeComplication.setItemSource(Position.BOTTOM_LEFT, complicationColor);
        edgeComplication.setItemSource(Position.BOTTOM_RIGHT, complicationColor);

        // initialize for line complication item
        selectedLineComplication = myPhotoResultXmlData.getSelectedCandidate(LINE_COMP_SETTING_NAME);

        // The colour set is read here, after both indices were stored above.
        ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
        String clockType = myPhotoResultXmlData.getSelectedCandidate("clocktype");
        String typeFace = myPhotoResultXmlData.getSelectedCandidate("clockfont");
        Log.i(TAG, "clockType:" + clockType + " clockFont:" + typeFace);
        // The clock type "My_photo" takes priority; otherwise a null digiStyle selects the analog
        // clock and a non-null one a digital clock built from it.
        DigitalClockStyle digiStyle = com.google.android.gms.dynamite.d.P(clockType, typeFace);
        if (clockType.equals("My_photo")) {
            MyPhotoTypeTimeItem timeItem = new MyPhotoTypeTimeItem(context, target);
            timeItem.create();
            timeItem.setFontColor(colorSet.color);
            addFaceItem(timeItem);
            timeFaceItem = timeItem;
        } else if (digiStyle == null) {
            FreshWiseTimeAnalog timeItem = new FreshWiseTimeAnalog(context, target);
            timeItem.create();
            timeItem.setHandColors(colorSet.handsColor, colorSet.secondHandColor);
            addFaceItem(timeItem);
            timeFaceItem = timeItem;
        } else {
            FreshWiseTimeDigitalItem timeItem = new FreshWiseTimeDigitalItem(context, target, digiStyle);
            timeItem.create();
            timeItem.setFontColor(colorSet.color, colorSet.color, colorSet.colorType == ColorStorage.ColorType.DARK);
            addFaceItem(timeItem);
            timeFaceItem = timeItem;
            // Only a digital clock needs hints; they depend on corner data, which is loaded by
            // this point.
            updateDigitalTimeComplicationHint();
        }
        // Created after the clock, so the initial position and visibility match the chosen clock
        // type.
        createLineComplication();
    }

    /**
     * Undoes onCreate: clears the slots, unregisters the observers and display listener, stops XML
     * monitoring and cleans up ModelManager.
     */
    @Override
    public void onDestroy() {
        if (publicComplicationNameHandler != null) {
            publicComplicationNameHandler.clearSlots();
        }
        // Mirrors onCreate, where the observers are registered only for the normal target.
        if (target == Target.NORMAL) {
            this.context.getContentResolver().unregisterContentObserver(albumObserver);
            this.context.getContentResolver().unregisterContentObserver(storyObserver);
        }
        if (displayManager != null) {
            displayManager.unregisterDisplayListener(displayListener);
        }
        ComplicationBase.terminateScreenReader(target);
        // remove xml listener and monitoring
        myPhotoResultXmlData.delResultXmlUpdateListener(this);
        // The listener removal and monitor stop are called even when the data came from a buffered
        // stream and neither was set up.
        myPhotoResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
        ModelManager.instance.cleanUp();
    }

    /**
     * Lock state and locale changes only ask the edge manager to refresh its corners.
     */
    @Override
    public void onDeviceLockedChanged() {
        edgeComplication.refresh();
    }

    @Override
    public void onLocaleChanged() {
        edgeComplication.refresh();
    }

    /**
     * Forwards preview mode to the edge complications after the base class has handled it.
     */
    @Override
    public void onPreviewModeChanged(boolean changed) {
        super.onPreviewModeChanged(changed);
        edgeComplication.setPreview(changed);
    }

    /**
     * Reloads the XML data; the listener path (updatedSelections) then applies the changes.
     */
    @Override
    public void onReloadRequested() {
        myPhotoResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public void onStateChanged() {
    }

    /**
     * Does nothing more before the user has unlocked since boot. When hidden, it logs any images
     * listed as not received.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (!UserManagerCompat.isUserUnlocked(context)) return;

        // print out non-existing files when the watch face gets hidden
        NonExistenImageListManager nonexistenManager = new NonExistenImageListManager(context);
        if (nonexistenManager.hasImageInfo() && !visible) {
            Log.e(TAG, "This watch did not receive some files from gw");
            nonexistenManager.print();
        }
    }

    /**
     * Saves the result XML first, then the slot labels.
     */
    public void saveStylizeResult() {
        myPhotoResultXmlData.save();
        publicComplicationNameHandler.saveSlots();
    }

    @Override
    public void setCanvasComplication(CanvasComplication complication) {
        this.edgeComplication.setComplication(complication);
    }

    @Override
    public void setPublicComplicationComponentName(int complicationId, String componentName) {
        super.setPublicComplicationComponentName(complicationId, componentName);
        publicComplicationNameHandler.setSlotComponent(complicationId, componentName);
    }

    /**
     * Stores the album and its background list, rebuilds the backgrounds from the XML data and
     * hands them to the background item; groupCoverId and albumIsExternal are not passed on.
     */
    public void setStylizeAlbum(long albumId, long groupCoverId, boolean albumIsExternal, ArrayList<String> backgroundList) {
        myPhotoResultXmlData.setAlbum(albumId, backgroundList);
        myPhotoResultXmlData.reloadBackgrounds();
        backgroundItem.replaceBackgroundData(myPhotoResultXmlData.getBackgrounds());
    }

    /**
     * Same rebuild as setStylizeAlbum, for an explicit list of selected backgrounds.
     */
    public void setStylizeBackground(ArrayList<String> backgroundList) {
        myPhotoResultXmlData.setSelectedBackgrounds(backgroundList);
        myPhotoResultXmlData.reloadBackgrounds();
        backgroundItem.replaceBackgroundData(myPhotoResultXmlData.getBackgrounds());
    }

    /**
     * Stores the choice, then updates only the items that depend on that selection; an unknown
     * selection is stored but changes nothing on screen.
     */
    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
        Log.i(TAG, "selection:" + selection + " candidate:" + candidate);
        // A failed store is only logged, and the branch below still runs with whatever the data
        // holds.
        try {
            myPhotoResultXmlData.setSelectedCandidate(selection, candidate);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        if (selection.equals("background")) {
            backgroundItem.replaceBackgroundData(myPhotoResultXmlData.getBackgrounds());
        } else if (selection.compareTo("clocktype") == 0 || selection.compareTo("clockfont") == 0) {
            // Saves the clock's sibling position before destroying it, so the new clock can be put
            // back at the same depth, above the corner items pushed below the old one.
            int index = timeFaceItem.getBaseWidget().getSiblingOrder();
            timeFaceItem.destroy();
            removeFaceItem(timeFaceItem);
            ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
            String clockType = myPhotoResultXmlData.getSelectedCandidate("clocktype");
            String typeFace = myPhotoResultXmlData.getSelectedCandidate("clockfont");
            DigitalClockStyle digiStyle = com.google.android.gms.dynamite.d.P(clockType, typeFace);
            if (clockType.equals("My_photo")) {
                MyPhotoTypeTimeItem timeItem = new MyPhotoTypeTimeItem(context, target);
                timeItem.create();
                timeItem.setFontColor(colorSet.color);
                addFaceItem(timeItem);
                timeFaceItem = timeItem;
            } else if (digiStyle == null) {
                FreshWiseTimeAnalog timeItem = new FreshWiseTimeAnalog(context, target);
                timeItem.create();
                timeItem.setHandColors(colorSet.handsColor, colorSet.secondHandColor);
                addFaceItem(timeItem);
                timeFaceItem = timeItem;
            } else {
                FreshWiseTimeDigitalItem timeItem = new FreshWiseTimeDigitalItem(context, target, digiStyle);
                timeItem.create();
                timeItem.setFontColor(colorSet.color, colorSet.color, colorSet.colorType == ColorStorage.ColorType.DARK);

                addFaceItem(timeItem);
                timeFaceItem = timeItem;
                updateDigitalTimeComplicationHint();
            }
            // Restores the saved sibling order after addFaceItem has appended the new clock.
            timeFaceItem.getBaseWidget().setSiblingOrder(index);
            // Re-places and shows or hides the line complication to suit the new clock type.
            updateLineComplication();
        } else if (selection.equals(TOP_LEFT_COMP_SETTING_NAME)) {
            edgeComplication.setContent(Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(candidate));
        } else if (selection.equals(TOP_RIGHT_COMP_SETTING_NAME)) {
            edgeComplication.setContent(Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(candidate));
        } else if (selection.equals(BOTTOM_LEFT_COMP_SETTING_NAME)) {
            edgeComplication.setContent(Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(candidate));
        } else if (selection.equals(BOTTOM_RIGHT_COMP_SETTING_NAME)) {
            edgeComplication.setContent(Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(candidate));
        } else if (LINE_COMP_SETTING_NAME.equals(selection)) {
            // The key is updated before updateDigitalTimeComplicationHint, which reads it through
            // isLineComplicationSet to decide the LINE hint.
            selectedLineComplication = candidate;
            reloadLineComplication();
            updateDigitalTimeComplicationHint();
        } else if (selection.equals("clock_color")) {
            // The colour index is read back from the stored data, not parsed from the candidate,
            // so it matches what was saved.
            int id = myPhotoResultXmlData.getSelectionId(selection);
            int clockColor = myPhotoResultXmlData.getSelectedCandidate(id);
            colorStorage.getIndex().setValue(clockColor);

            ColorStorage.ColorSet colorSet = colorStorage.getColorSet();
            if (timeFaceItem instanceof FreshWiseTimeDigitalItem) {
                FreshWiseTimeDigitalItem analogTimeItem = ((FreshWiseTimeDigitalItem) timeFaceItem);
                analogTimeItem.setFontColor(colorSet.color, colorSet.color, colorSet.colorType == ColorStorage.ColorType.DARK);
                updateLineComplication();
            } else if (timeFaceItem instanceof FreshWiseTimeAnalog) {
                FreshWiseTimeAnalog analogTimeItem = ((FreshWiseTimeAnalog) timeFaceItem);
                analogTimeItem.setHandColors(colorSet.handsColor, colorSet.secondHandColor);
            } else if (timeFaceItem instanceof MyPhotoTypeTimeItem) {
                ((MyPhotoTypeTimeItem) timeFaceItem).setFontColor(colorSet.color);
            }
        } else if (selection.equals("complication_color")) {
            // The new complication colour index is stored before getEdgeComplicationColor, which
            // reads it, and then all four corners are restyled alike.
            int id = myPhotoResultXmlData.getSelectionId(selection);
            int compColor = myPhotoResultXmlData.getSelectedCandidate(id);
            colorStorage.getComplicationIndex().setValue(compColor);

            EdgeComplicationStyle complicationColor = getEdgeComplicationColor();
            edgeComplication.setItemSource(Position.TOP_LEFT, complicationColor);
            edgeComplication.setItemSource(Position.TOP_RIGHT, complicationColor);
            edgeComplication.setItemSource(Position.BOTTOM_LEFT, complicationColor);
            edgeComplication.setItemSource(Position.BOTTOM_RIGHT, complicationColor);
        }
    }

    /**
     * Stores the story and its backgrounds, then rebuilds the background list the same way as for
     * an album.
     */
    public void setStylizeStory(long albumId, long groupCoverId, ArrayList<String> backgroundList) {
        myPhotoResultXmlData.setStory(albumId, backgroundList);
        myPhotoResultXmlData.reloadBackgrounds();
        backgroundItem.replaceBackgroundData(myPhotoResultXmlData.getBackgrounds());
    }

    /**
     * Forwards complication data by id to the edge manager, which decides which corner it belongs
     * to.
     */
    @Override
    public void updatePublicComplicationData(int complicationId, ComplicationData complicationData) {
        this.edgeComplication.loadComplicationData(complicationId, complicationData);
    }

    /**
     * Replays each changed selection with the candidate now stored in the XML, so an XML update
     * goes through the same path as a stylize call.
     */
    @Override
    public void updatedSelections(List<String> selections) {
        for (String selection : selections) {
            setStylizeSelectionCandidate(selection, myPhotoResultXmlData.getSelectedCandidate(selection));
        }
    }

}
