/*
 * Builds and drives a 360 by 360 avatar watch face. onCreate loads the stored style selections,
 * then stacks a punch area or black fill, an avatar preview and ambient cover, four edge
 * complications, a top ambient fill, an analog or digital clock and a line complication. Style
 * edits arrive at setStylizeSelectionCandidate, directly or replayed by updatedSelections; it
 * stores the candidate and rebuilds only the items it affects. The digital clock and the line
 * complication depend on each other: the filled edge slots and the line choice set the clock's
 * hints, and the clock type sets the line complication's position and slot bounds.
 */
package com.samsung.android.watchfaces.aremoji;

import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.ComplicationSlotBounds;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.contextual.ContextualState;
import com.samsung.android.watch.watchface.contextual.ContextualStateManager;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.FaceItemManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeAnalog;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeDigitalItem;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.item.AmbientCoverItem;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.RectHolder;
import com.samsung.android.watch.watchface.util.SlotManager;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.PunchAreaWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Registers itself as the result data's update listener and as the owner of the lifecycle that
 * tracks whether the face is live on screen.
 */
public class AREmojiWatchface extends RealTimeInfo
    implements SelectionListener, LifecycleOwner {
  /**
   * Assigned only in onCreate, so getLifecycle returns null before that call.
   */
  private LifecycleRegistry mLifecycleRegistry;

  /** Natural width of the watch face. */
  public static final int NATURAL_WIDTH = 360;

  /** Natural height of the watch face. */
  public static final int NATURAL_HEIGHT = 360;

  /** Natural size of the watch face. */
  public static final Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

  /**
   * PACKAGE_NAME and CLASS_NAME go to the superclass and are the keys for load, reload and change
   * monitoring of the result data.
   */
  private static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.aremoji";

  private static final String CLASS_NAME =
      "com.samsung.android.watch.watchface.aremoji.AREmojiWatchFaceService";

  private static final String COMPANION_HELPER_PACKAGE_NAME =
      "com.samsung.android.watch.watchface.companionhelper";
  private static final String COMPANION_HELPER_COMMON_BR_CLASS_NAME =
      "com.samsung.android.watch.watchface.companionhelper.CommonDataBroadcastReceiver";

  private static final ComponentName COMPANION_HELPER_COMMON_BR =
      new ComponentName(
          COMPANION_HELPER_PACKAGE_NAME,
          COMPANION_HELPER_COMMON_BR_CLASS_NAME);

  public static final String ACTION_CHECK_AREMOJI_AVATAR_EDITABLE_REQUEST =
      "com.samsung.android.watch.watchface.companionhelper.ACTION_CHECK_AREMOJI_AVATAR_EDITABLE_REQUEST";

  private static final String RESULT_XML_FILE =
      CLASS_NAME + "_result.xml";

  /**
   * Read by getSettingsXmlData; onCreate instead uses the settingXmlFilePath supplied by the
   * superclass.
   */
  private static final String SETTINGS_XML_FILE =
      CLASS_NAME + "_settings.xml";

  /**
   * These five names are both keys into the result data and the selection strings that
   * setStylizeSelectionCandidate dispatches on.
   */
  public static final String TOP_LEFT_COMP_SETTING_NAME = "complication-tl-edge";

  public static final String TOP_RIGHT_COMP_SETTING_NAME = "complication-tr-edge";

  public static final String BOTTOM_LEFT_COMP_SETTING_NAME = "complication-bl-edge";

  public static final String BOTTOM_RIGHT_COMP_SETTING_NAME = "complication-br-edge";

  public static final String LINE_COMP_SETTING_NAME = "complication-line";

  /** Background candidate that stands for adding a new character. */
  public static final String BACKGROUND_ADD_CHARACTER = "add_character";

  private static final String TAG = "AREmojiWatchface";

  private static final String AMBIENT_TOP_COLOR = "#00000020%";
  private static final String AMBIENT_MIDDLE_COLOR = "#00000025%";

  /**
   * Only the size of this rectangle matters for the slot: updateComplicationSlotBounds moves it so
   * its top-left corner sits at the computed line position.
   */
  public static final RectHolder LINE_COMP_GEOMETRY = new RectHolder(90, 278, 270, 310);

  /**
   * Source of every selection read here; it is built in onCreate, and every method that reads it
   * assumes onCreate has already run.
   */
  private AREmojiResultXmlData arEmojiResultXmlData;
  /**
   * Created on the first add-character selection and then only shown or hidden, never rebuilt.
   */
  private FaceWidget addBackgroundCoverWidget;
  private AREmojiAvatar arEmojiAvatar;
  private AmbientCoverItem ambientCoverItem;
  private AREmojiPreviewItem arEmojiPreviewItem;
  private FaceItem timeItem;
  private FillColorCoverItem fillColorTopAmbientCover;
  private EdgeComplicationManager edgeComplication;
  private ContextualStateManager contextualState;
  private boolean helloAnimationDone = false;
  private boolean contextualStateApplied = false;
  private String currentAnimation = "Hello";
  private final Random rand = new Random();
  private boolean avatarReady = false;
  private boolean playAfterAmbientAnimation = false;
  private boolean isTakingScreenshot = false;
  private boolean playAfterTakingScreenshot = false;

  /**
   * Adds edge complication items to the face and moves each one below the clock's widget, so the
   * clock keeps its place above them; before the clock exists, items are only added.
   */
  private final FaceItemManager faceItemAddRemoveRequest = new FaceItemManager() {
    @Override
    public void addFaceItem(Position position, FaceItem item) {
      AREmojiWatchface.this.addFaceItem(item);
      if (timeItem != null) {
        item.getBaseWidget().moveBelow(timeItem.getBaseWidget());
      }
    }

    @Override
    public void removeFaceItem(Position position, FaceItem item) {
      AREmojiWatchface.this.removeFaceItem(item);
    }
  };


  /**
   * Slot ids per setting name; 501, the line slot, is also the id whose bounds
   * updateComplicationSlotBounds rewrites.
   */
  private static final HashMap<String, Integer> AR_EMOJI_COMPLICATION_ID_MAP = new HashMap<>();

  static {
    AR_EMOJI_COMPLICATION_ID_MAP.put(TOP_LEFT_COMP_SETTING_NAME, 101);
    AR_EMOJI_COMPLICATION_ID_MAP.put(TOP_RIGHT_COMP_SETTING_NAME, 102);
    AR_EMOJI_COMPLICATION_ID_MAP.put(BOTTOM_LEFT_COMP_SETTING_NAME, 103);
    AR_EMOJI_COMPLICATION_ID_MAP.put(BOTTOM_RIGHT_COMP_SETTING_NAME, 104);
    AR_EMOJI_COMPLICATION_ID_MAP.put(LINE_COMP_SETTING_NAME, 501);
  }

  /**
   * Attached to the edge complication manager in onCreate as its content listener.
   */
  private final ContentChangeListener contentChangedListener = new AREmojiWatchfaceCallback(this);

  private LineComplicationItem lineComplicationItem = null;

  /**
   * Holds "none" until onCreate reads the stored value; isLineComplicationSet treats null, empty,
   * "none" and "line_none" as no line complication.
   */
  private String selectedLineComplication = "none";

  /**
   * Built during field initialization from the inherited context; it is initialized with the
   * target in onCreate and its slots are saved or cleared by saveStylizeResult and onDestroy.
   */
  private final SlotManager publicComplicationNameHandler = new SlotManager(context);

  private static final EnumMap<ContextualState.State, List<String>>
      CONTEXTUAL_STATE_ANIMATION_LIST_MAP;

  static {
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP = new EnumMap<>(ContextualState.State.class);
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.UNREAD_NOTI,
        Arrays.asList("Notice_A", "Notice_B", "Notice_C"));
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.DAILY_ACTIVITY_ACHIEVEMENT,
        Arrays.asList("Daily_Activity"));
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.WALKING, Arrays.asList("Walk"));
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.RUNNING, Arrays.asList("Run_A", "Run_B"));
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.EXERCISE_DONE, Arrays.asList("Finish_Exercise"));
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.PLAYING_MUSIC, Arrays.asList("Music", "All_Ears"));
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.INACTIVE, Arrays.asList("Inactive_A", "Inactive_B"));
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.LOW_BATTERY, Arrays.asList("Low_Battery"));
    CONTEXTUAL_STATE_ANIMATION_LIST_MAP.put(ContextualState.State.NORMAL,
        Arrays.asList("Hello", "Cheering", "Face_B", "Wink", "Sneak", "Eye_Contact"));
  }

  public int getSelectedCandidateFromSetting(int i) {
    return arEmojiResultXmlData.getSelectedCandidate(i);
  }

  @Override
  public String getSelectedCandidateFromSetting(String selection) {
    return arEmojiResultXmlData.getSelectedCandidate(selection);
  }

  /**
   * Only forwards to the superclass with the fixed natural size and names; no item exists until
   * onCreate.
   */
  public AREmojiWatchface(InstanceContext instanceContext, Target target,
      WatchfaceUpdateListener watchfaceUpdateListener,
      String resourceFolderPath, Integer upgradeId) {
    super(instanceContext, NATURAL_SIZE, target, watchfaceUpdateListener,
        resourceFolderPath, PACKAGE_NAME, CLASS_NAME, upgradeId);
  }

  private void applyAmbientBackground() {
    ambientCoverItem.imageWidget.setImage(
        arEmojiAvatar.getAmbientBackgroundImage(currentAnimation));
  }

  /**
   * Needs timeItem and fillColorTopAmbientCover set first. It positions the item and its slot
   * before adding it, then lifts the top ambient fill above it so ambient dimming also covers the
   * line.
   */
  private void createLineComplication() {
    lineComplicationItem = new LineComplicationItem(context, target,
        selectedLineComplication,
        LINE_COMP_GEOMETRY,
        LineComplicationItem.LineComplicationType.LINE_TYPE_TINTABLE);
    lineComplicationItem.create();
    updateLineComplicationPosition();
    addFaceItem(lineComplicationItem);
    fillColorTopAmbientCover.getBaseWidget().raiseAbove(lineComplicationItem.getBaseWidget());
    updateLineComplicationItemVisibility();
  }

  private String getComplicationNameSaValue(String name) {
    String candidate = arEmojiResultXmlData.getSelectedCandidate(name);
    String publicComplicationName = null;
    if (AR_EMOJI_COMPLICATION_ID_MAP.get(name) != null) {
      publicComplicationName = publicComplicationNameHandler
          .getSlotDisplayInfo(AR_EMOJI_COMPLICATION_ID_MAP.get(name))
          .getName();
    }
    WFLog.d(TAG, "getComplicationNameSaValue: complicationPosition = [" + name +
        "], publicComplicationName = [" + publicComplicationName + "], candidate = [" + candidate + "]");

    if (publicComplicationName != null && !publicComplicationName.isEmpty()) {
      return publicComplicationName;
    }
    return candidate;
  }

  /**
   * Stays at (0, 0) for an analog clock or a digital type other than TOP or BOTTOM. For a BOTTOM
   * digital clock with data in either bottom edge slot, or any slot in customization mode, the
   * quart-edge bottom preset is used, then shifted down by the clock's vertical inset.
   */
  private Point getLineComplicationPosition() {
    Point point = new Point(0, 0);
    if (timeItem != null && timeItem instanceof FreshWiseTimeDigitalItem) {
      DigitalClockStyle config = ((FreshWiseTimeDigitalItem) timeItem).config;
      DigitalClockType.Type type = config.getType();
      boolean quartTop = false;
      boolean quartBottom = false;
      boolean isCustomMode = target == Target.CUSTOMIZATION;
      if (isCustomMode || isQuartComplicationBottomSet()) {
        quartBottom = true;
      }

      if (isCustomMode || isQuartComplicationTopSet()) {
        quartTop = true;
      }
      WFLog.d(TAG, "type:" + type + " quart complication b/t[" + quartBottom + "/" + quartTop + "]");

      if (type == DigitalClockType.Type.BOTTOM) {
        point = quartBottom ? LineComplicationItem.Position.DIGITAL_CLOCK_BOTTOM_WITH_QUART_EDGE.getPosition()
            : LineComplicationItem.Position.DIGITAL_CLOCK_BOTTOM.getPosition();
        point.offset(0, config.getVerticalInset());
      } else if (type == DigitalClockType.Type.TOP) {
        point = quartTop ? LineComplicationItem.Position.DIGITAL_CLOCK_TOP_WITH_QUART_EDGE.getPosition()
            : LineComplicationItem.Position.DIGITAL_CLOCK_TOP.getPosition();
        point.offset(0, config.getVerticalInset());
      }
    }
    WFLog.i(TAG, "position:" + point);
    return point;
  }

  /**
   * For example "line_none" returns false, while any other non-empty name returns true.
   */
  private boolean isLineComplicationSet() {
    return selectedLineComplication != null
        && !selectedLineComplication.isEmpty()
        && !selectedLineComplication.equals("none")
        && !selectedLineComplication.equals("line_none");
  }

  /**
   * True when either bottom edge slot currently has complication data.
   */
  private boolean isQuartComplicationBottomSet() {
    return edgeComplication.hasComplicationData(Position.BOTTOM_LEFT)
        || edgeComplication.hasComplicationData(Position.BOTTOM_RIGHT);
  }

  private boolean isQuartComplicationTopSet() {
    return edgeComplication.hasComplicationData(Position.TOP_LEFT)
        || edgeComplication.hasComplicationData(Position.TOP_RIGHT);
  }

  /**
   * These static methods let a holder of a watch face instance reach its private handlers and
   * clock item.
   */
  public static void forwardPublicComplicationChanged(AREmojiWatchface watchface) {
    watchface.onPublicComplicationChanged();
  }

  public static void forwardDigitalTimeComplicationHint(AREmojiWatchface watchface) {
    watchface.updateDigitalTimeComplicationHintRequest();
  }

  public static FaceItem getTimeItem(AREmojiWatchface watchface) {
    return watchface.timeItem;
  }

  private void updateDigitalTimeComplicationHintRequest() {
    updateDigitalTimeComplicationHint();
  }

  private void onPublicComplicationChanged() {
    WFLog.i(TAG, "onPublicComplicationChanged");
  }

  /**
   * Only switches the existing item to the newly selected type; callers must reposition and update
   * hints separately.
   */
  private void reloadLineComplication() {
    if (lineComplicationItem == null) {
      WFLog.e(TAG, "no line complication exist");
      return;
    }
    lineComplicationItem.changeType(selectedLineComplication);
  }


  /**
   * Resumed only while visible and in neither ambient nor preview mode; otherwise the registry
   * drops back to STARTED, not STOPPED.
   */
  private boolean shouldAnimationBeRunning() {
    return this.isVisible() && !this.isInAmbientMode() && !this.isInPreviewMode();
  }

  private void updateAnimationLifeCycleState() {
    if (shouldAnimationBeRunning()) {
      mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    } else {
      mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }
  }

  /**
   * Converts the line slot rectangle from natural pixels to fractions of the face. For a position
   * of (90, 180), left becomes 90 / 360 = 0.25 and top 180 / 360 = 0.5; right and bottom scale the
   * same way, and offsetTo keeps the rectangle's width and height.
   */
  private void updateComplicationSlotBounds(Point position) {
    RectF geometry = LINE_COMP_GEOMETRY.toRectF();
    geometry.offsetTo(position.x, position.y);
    geometry.left /= NATURAL_WIDTH;
    geometry.right /= NATURAL_WIDTH;
    geometry.top /= NATURAL_HEIGHT;
    geometry.bottom /= NATURAL_HEIGHT;
    updateComplicationSlotBounds(501, new ComplicationSlotBounds(geometry));
  }

  /**
   * Does nothing for an analog clock. In customization mode all three hints are added so the clock
   * leaves room whatever the slots hold; otherwise each hint follows the current slot data or line
   * choice. It ends by repositioning the line item, which has no effect while that item is still
   * null, as during onCreate.
   */
  private void updateDigitalTimeComplicationHint() {
    if (timeItem instanceof FreshWiseTimeDigitalItem) {
      FreshWiseTimeDigitalItem digitalTimeItem = (FreshWiseTimeDigitalItem) timeItem;
      boolean isCustomMode = target == Target.CUSTOMIZATION;

      if (isCustomMode || isQuartComplicationBottomSet()) {
        digitalTimeItem.addComplication(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM);
      } else {
        digitalTimeItem.removeComplication(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM);
      }

      if (isCustomMode || isQuartComplicationTopSet()) {
        digitalTimeItem.addComplication(DigitalClockType.ComplicationHint.QUART_EDGE_TOP);
      } else {
        digitalTimeItem.removeComplication(DigitalClockType.ComplicationHint.QUART_EDGE_TOP);
      }

      if (isCustomMode || isLineComplicationSet()) {
        digitalTimeItem.addComplication(DigitalClockType.ComplicationHint.LINE);
      } else {
        digitalTimeItem.removeComplication(DigitalClockType.ComplicationHint.LINE);
      }

      updateLineComplicationPosition();
    }
  }

  /**
   * Used after the clock is replaced, because the line's position and visibility both depend on
   * the clock type.
   */
  private void updateLineComplication() {
    if (lineComplicationItem == null) {
      WFLog.e(TAG, "no line complication exist");
      return;
    }
    updateLineComplicationPosition();
    updateLineComplicationItemVisibility();
  }

  /**
   * The line complication is told to show only when the clock is digital.
   */
  private void updateLineComplicationItemVisibility() {
    boolean isDigitalTimeItem = timeItem != null && timeItem instanceof FreshWiseTimeDigitalItem;
    lineComplicationItem.updateVisibility(isDigitalTimeItem);
  }

  /**
   * Moves the drawn item and the slot's tap bounds together so they stay aligned.
   */
  private void updateLineComplicationPosition() {
    if (lineComplicationItem != null) {
      Point pos = getLineComplicationPosition();
      lineComplicationItem.setPosition(pos.x, pos.y);
      updateComplicationSlotBounds(pos);
    }
  }

  public ArrayList<String> getAvatars() {
    return arEmojiResultXmlData.getAvatars();
  }

  @NonNull
  @Override
  public Lifecycle getLifecycle() {
    return mLifecycleRegistry;
  }

  /**
   * Returns the label the slot manager keeps for this slot id.
   */
  @Override
  public String getPublicComplicationName(int id) {
    return publicComplicationNameHandler.getSlotLabel(id);
  }

  @Override
  public int getSelectionId(String category) {
    return arEmojiResultXmlData.getSelectionId(category);
  }

  @Override
  public SettingsXmlData getSettingsXmlData() {
    return SettingsXmlData.getInstance(SETTINGS_XML_FILE);
  }

  @Override
  public ResultXmlData getSimpleResultXmlData() {
    return arEmojiResultXmlData;
  }

  /**
   * Order matters: selections are loaded first because every later step reads them, and the line
   * choice is read before the clock is built because the digital clock's hints depend on it.
   */
  @Override
  public void onCreate() {
    mLifecycleRegistry = new LifecycleRegistry(this);
    // Starts at STARTED; visibility and preview callbacks later move it to RESUMED.
    mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);

    try {
      // A supplied buffer is read as is. Only the file-backed path watches for changes and
      // registers this face as its update listener.
      if (resultXmlBufferStream != null) {
        arEmojiResultXmlData = new AREmojiResultXmlData(context,
            SettingsXmlData.getInstance(settingXmlFilePath),
            resultXmlBufferStream);
      } else {
        arEmojiResultXmlData = new AREmojiResultXmlData(context,
            SettingsXmlData.getInstance(settingXmlFilePath),
            new AREmojiResultXmlFileStream(
                context, resultXmlFullPath));
        arEmojiResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
        arEmojiResultXmlData.addResultXmlUpdateListener(this);
      }
      // The updaters are set before load so they apply while the stored data is read.
      arEmojiResultXmlData
          .setResultXmlVersionUpdaters(
              new AREmojiResultXmlPreVersionUpdater(),
              new AREmojiResultXmlPostVersionUpdater());
      arEmojiResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The avatar is chosen by the stored "background" selection.
    String selection = arEmojiResultXmlData.getSelectedCandidate("background");
    arEmojiAvatar = new AREmojiAvatar(context, selection, resourceFolderPath);

    publicComplicationNameHandler
        .initialize(target, new AREmojiWatchfaceCallback(this));

    // The normal face gets a full-size punch area and enables two contextual states; other targets
    // get an opaque full-size fill instead.
    if (target == Target.NORMAL) {
      FaceWidget punchArea = new PunchAreaWidget();
      punchArea.setPosition(0, 0);
      punchArea.setSize(NATURAL_WIDTH, NATURAL_HEIGHT);
      getRootWidget().add(punchArea);

      ContextualState.State.DAILY_ACTIVITY_ACHIEVEMENT.enable();
      ContextualState.State.EXERCISE_DONE.enable();
    } else {
      FillColorWidget fillColor = new FillColorWidget();
      fillColor.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT);
      fillColor.setColor(0xff000000);
      getRootWidget().add(fillColor);
    }

    // The same cover image feeds both the preview item and the ambient cover.
    Bitmap coverImage = arEmojiAvatar.getCoverImage();
    arEmojiPreviewItem = new AREmojiPreviewItem(context, target, coverImage);
    arEmojiPreviewItem.create();
    addFaceItem(arEmojiPreviewItem);
    ambientCoverItem = new AmbientCoverItem(context, target, coverImage,
        WatchUtils.parseHexColorWithAlpha(AMBIENT_MIDDLE_COLOR));
    ambientCoverItem.create();
    addFaceItem(ambientCoverItem);

    // Each of the four edge positions gets content from its stored key before the listener is
    // attached and initialize runs.
    edgeComplication = new EdgeComplicationManager(context, target, faceItemAddRemoveRequest);
    edgeComplication.setContent(
        Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(
            arEmojiResultXmlData.getSelectedCandidate(TOP_LEFT_COMP_SETTING_NAME)));
    edgeComplication.setContent(
        Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(
            arEmojiResultXmlData.getSelectedCandidate(TOP_RIGHT_COMP_SETTING_NAME)));
    edgeComplication.setContent(
        Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(
            arEmojiResultXmlData.getSelectedCandidate(BOTTOM_LEFT_COMP_SETTING_NAME)));
    edgeComplication.setContent(
        Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(
            arEmojiResultXmlData.getSelectedCandidate(BOTTOM_RIGHT_COMP_SETTING_NAME)));
    edgeComplication.contentListener = contentChangedListener;
    edgeComplication.initialize();

    selectedLineComplication = arEmojiResultXmlData.getSelectedCandidate(LINE_COMP_SETTING_NAME);

    String clockType = arEmojiResultXmlData.getSelectedCandidate("clocktype");
    String clockFont = arEmojiResultXmlData.getSelectedCandidate("clockfont");
    WFLog.e(TAG, "clockType:" + clockType + " clockFont:" + clockFont);
    // Added before the clock so that a digital clock can then be placed below this fill by raising
    // the fill above it.
    fillColorTopAmbientCover =
        new FillColorCoverItem(
            context, target, NATURAL_WIDTH, NATURAL_HEIGHT,
            WatchUtils.parseHexColorWithAlpha(AMBIENT_TOP_COLOR));
    fillColorTopAmbientCover.create();
    addFaceItem(fillColorTopAmbientCover);

    // A null style selects the analog clock; any other value builds a digital clock with that
    // style, raises the ambient fill above it and sets its hints.
    DigitalClockStyle dst = com.google.android.gms.dynamite.d.P(clockType, clockFont);
    if (dst == null) {
      FaceItem item = new FreshWiseTimeAnalog(context, target);
      item.create();
      addFaceItem(item);
      timeItem = item;
    } else {
      FaceItem item = new FreshWiseTimeDigitalItem(context, target, dst);
      item.create();
      addFaceItem(item);
      timeItem = item;

      fillColorTopAmbientCover.getBaseWidget().raiseAbove(item.getBaseWidget());
      updateDigitalTimeComplicationHint();
    }
    // Created last because it needs the clock type and the top ambient fill.
    createLineComplication();
  }

  /**
   * Stops watching the result file and unregisters this face, then marks the lifecycle DESTROYED
   * so observers stop last.
   */
  @Override
  public void onDestroy() {
    publicComplicationNameHandler.clearSlots();
    ComplicationBase.terminateScreenReader(target);

    arEmojiResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);
    arEmojiResultXmlData.delResultXmlUpdateListener(this);
    ModelManager.instance.cleanUp();
    mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
  }

  /**
   * Lock and locale changes only make the edge complications redraw their current content.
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
   * The superclass updates the preview flag first, so the lifecycle check reads the new value.
   */
  @Override
  public void onPreviewModeChanged(boolean isPreviewMode) {
    super.onPreviewModeChanged(isPreviewMode);
    updateAnimationLifeCycleState();
    edgeComplication.setPreview(isPreviewMode);
  }

  @Override
  public void onReloadRequested() {
    arEmojiResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
  }

  @Override
  public void onStateChanged() {

  }

  @Override
  public void onVisibilityChanged(boolean isVisible) {
    super.onVisibilityChanged(isVisible);
    updateAnimationLifeCycleState();
  }

  /**
   * Persists both the style selections and the slot assignments.
   */
  public void saveStylizeResult() {
    arEmojiResultXmlData.save();
    publicComplicationNameHandler.saveSlots();
  }

  @Override
  public void setCanvasComplication(CanvasComplication canvasComplication) {
    edgeComplication.setComplication(canvasComplication);
  }

  /**
   * Keeps the slot manager's component for each slot in step with the superclass.
   */
  @Override
  public void setPublicComplicationComponentName(int slotId,
      String dstComponentName) {
    super.setPublicComplicationComponentName(slotId, dstComponentName);
    publicComplicationNameHandler.setSlotComponent(slotId, dstComponentName);
  }


  /**
   * The candidate is stored before any branch, so an add-character background is saved even though
   * no avatar is loaded for it. An unmatched selection is only stored.
   */
  @Override
  public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
    WFLog.i(TAG, "selection:" + selection + " candidate:" + candidate);

    try {
      arEmojiResultXmlData.setSelectedCandidate(selection, candidate);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (selection.equals("background")) {
      // Covers the face with a plain full-size fill and returns, leaving the previous avatar and
      // cover images in place underneath.
      if (BACKGROUND_ADD_CHARACTER.equals(candidate)) {
        WFLog.d(TAG, "ignored dummy add background!!");
        if (addBackgroundCoverWidget == null) {
          addBackgroundCoverWidget = new FillColorWidget();
          addBackgroundCoverWidget.setPosition(0, 0);
          addBackgroundCoverWidget.setSize(NATURAL_SIZE);
          addBackgroundCoverWidget.setColor(0xff434343);
          getRootWidget().add(addBackgroundCoverWidget);
        }
        addBackgroundCoverWidget.setVisible(true);
        return;
      }
      // Any real background hides the add-character cover, then resets the avatar state and loads
      // a new avatar whose cover image replaces both the ambient and preview images.
      if (addBackgroundCoverWidget != null) {
        addBackgroundCoverWidget.setVisible(false);
      }
      avatarReady = false;
      helloAnimationDone = false;
      currentAnimation = "Hello";
      arEmojiAvatar = new AREmojiAvatar(context, candidate, resourceFolderPath);
      Bitmap coverImage = arEmojiAvatar.getCoverImage();
      ambientCoverItem.imageWidget.setImage(coverImage);
      arEmojiPreviewItem.setImage(coverImage);
      arEmojiPreviewItem.show();
    } else if (selection.compareTo("clocktype") == 0 || selection.compareTo("clockfont") == 0) {

      // The old clock's sibling order is taken before it is destroyed and given to the new one, so
      // edge items stay below it and the layering holds.
      int order = timeItem.getBaseWidget().getSiblingOrder();

      timeItem.destroy();
      removeFaceItem(timeItem);

      String clockType = arEmojiResultXmlData.getSelectedCandidate("clocktype");
      String clockFont = arEmojiResultXmlData.getSelectedCandidate("clockfont");
      DigitalClockStyle dst = com.google.android.gms.dynamite.d.P(clockType, clockFont);
      if (dst == null) {
        FaceItem item = new FreshWiseTimeAnalog(context, target);
        item.create();
        addFaceItem(item);
        timeItem = item;
      } else {
        FaceItem item = new FreshWiseTimeDigitalItem(context, target, dst);
        item.create();
        addFaceItem(item);
        timeItem = item;
        fillColorTopAmbientCover.getBaseWidget().raiseAbove(item.getBaseWidget());
        updateDigitalTimeComplicationHint();
      }
      timeItem.getBaseWidget().setSiblingOrder(order);

      // Repositions and re-shows the line complication for the new clock type.
      updateLineComplication();

    } else if (selection.equals(TOP_LEFT_COMP_SETTING_NAME)) {
      edgeComplication.setContent(Position.TOP_LEFT,
          EdgeComplicationManager.contentFromKey(candidate));
    } else if (selection.equals(TOP_RIGHT_COMP_SETTING_NAME)) {
      edgeComplication.setContent(Position.TOP_RIGHT,
          EdgeComplicationManager.contentFromKey(candidate));
    } else if (selection.equals(BOTTOM_LEFT_COMP_SETTING_NAME)) {
      edgeComplication.setContent(Position.BOTTOM_LEFT,
          EdgeComplicationManager.contentFromKey(candidate));
    } else if (selection.equals(BOTTOM_RIGHT_COMP_SETTING_NAME)) {
      edgeComplication.setContent(Position.BOTTOM_RIGHT,
          EdgeComplicationManager.contentFromKey(candidate));
    } else if (LINE_COMP_SETTING_NAME.equals(selection)) {
      // The new line choice changes the digital clock's LINE hint, so hints and position are
      // recomputed after the item switches type.
      selectedLineComplication = candidate;
      reloadLineComplication();
      updateDigitalTimeComplicationHint();
      updateLineComplicationItemVisibility();
    }
  }

  /**
   * Complication data for any slot id goes to the edge complication manager.
   */
  @Override
  public void updatePublicComplicationData(int id,
      ComplicationData complicationData) {
    edgeComplication.loadComplicationData(id, complicationData);
  }

  /**
   * Replays each listed selection with its currently stored candidate; this also writes the same
   * value back before applying it.
   */
  @Override
  public void updatedSelections(List<String> selections) {
    for (String selection : selections) {
      String candidate = arEmojiResultXmlData.getSelectedCandidate(selection);
      setStylizeSelectionCandidate(selection, candidate);
    }
  }
}
