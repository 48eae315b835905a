/*
 * Builds a 360x360 face and keeps it in step with the stored stylize selections. The face has a
 * background item built from the character options, two full-size fill-colour covers, four edge
 * complications, a digital clock and a line complication. onCreate loads the selection data and
 * creates these layers. Later changes arrive one key at a time through
 * setStylizeSelectionCandidate, and updatedSelections replays a list of keys through it. The parts
 * depend on each other: the clock's complication hints follow which edge and line slots are
 * filled, and the line item's position follows the clock's type and vertical inset. The listener
 * set on the edge manager routes content changes back to refreshComplicationPositions, which
 * recomputes both.
 */
package com.samsung.android.watchfaces.superfiction;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.ComplicationSlotBounds;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.EdgeComplicationManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.FaceItemManager;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeDigitalItem;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType;
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle;
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.RectHolder;
import com.samsung.android.watch.watchface.util.SlotManager;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.PunchAreaWidget;
import com.samsung.android.watchfaces.util.WFLog;

import unnamed.StringFormatter;

import java.util.List;

public class SuperfictionWatchface
  extends RealTimeInfo
  implements SelectionListener
{
  public static final String BOTTOM_LEFT_COMP_SETTING_NAME = "complication-bl-edge";
  public static final String BOTTOM_RIGHT_COMP_SETTING_NAME = "complication-br-edge";
  private static final String CLASS_NAME = "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService";
  public static final String LINE_COMP_SETTING_NAME = "complication-line";
  public static final RectHolder LINE_COMP_GEOMETRY = new RectHolder(90, 278, 270, 310);
  /**
   * Widget sizes and the slot-bound scaling below hard-code 360 rather than reading these fields,
   * so changing these alone does not resize those parts.
   */
  public static int NATURAL_WIDTH = 360;
  public static int NATURAL_HEIGHT = 360;
  public static Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);
  private static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.superfiction";
  private static final String TAG = "SuperfictionWatchface";
  public static final String TOP_LEFT_COMP_SETTING_NAME = "complication-tl-edge";
  public static final String TOP_RIGHT_COMP_SETTING_NAME = "complication-tr-edge";
  /**
   * One options object is passed to whichever background item is built, and character changes
   * update its index in place.
   */
  private final SuperfictionCharacterOptions characterOptions = new SuperfictionCharacterOptions();
  private EdgeComplicationManager edgeComplication;
  /**
   * Receives add and remove requests from the edge complication manager and adds or removes the
   * item on this face.
   */
  private final FaceItemManager faceItemAddRemoveRequest = new FaceItemManager()
  {
    @Override
    public void addFaceItem(Position paramAnonymousPosition, FaceItem paramAnonymousFaceItem)
    {
      SuperfictionWatchface.this.addFaceItem(paramAnonymousFaceItem);
      // Edge complications are kept below the clock
      if (SuperfictionWatchface.getTimeItem(SuperfictionWatchface.this) != null) {
        paramAnonymousFaceItem.getBaseWidget().moveBelow(SuperfictionWatchface.getTimeItem(SuperfictionWatchface.this).getBaseWidget());
      }
    }
    
    @Override
    public void removeFaceItem(Position paramAnonymousPosition, FaceItem paramAnonymousFaceItem)
    {
      SuperfictionWatchface.this.removeFaceItem(paramAnonymousFaceItem);
    }
  };
  /**
   * Set as the edge manager's content listener in onCreate. The slot manager is given a separate
   * instance.
   */
  private com.samsung.android.watch.watchface.freshwiseedgecomplication.type.ContentChangeListener contentChangedListener = new SuperfictionWatchfaceListener(this);
  private LineComplicationItem lineComplicationItem = null;
  private final SlotManager publicComplicationNameHandler = new SlotManager(context);
  /**
   * Holds "none" until onCreate reads the stored line selection.
   */
  private String selectedLineComplication = "none";
  private ResultXmlData simpleResultXmlData;
  /**
   * Replaced whenever clocktype or clockfont changes. It is read by the edge callback, the line
   * position and visibility, and the hint logic.
   */
  private FaceItem timeItem;
  
  public SuperfictionWatchface(InstanceContext paramInstanceContext, Target paramTarget, WatchfaceUpdateListener paramWatchfaceUpdateListener, String paramString, Integer paramInteger)
  {
    super(paramInstanceContext, NATURAL_SIZE, paramTarget, paramWatchfaceUpdateListener, paramString, "com.samsung.android.watch.watchface.superfiction", "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService", paramInteger);
  }
  
  /**
   * Positions the item and its slot bounds from the current clock before adding it. If timeItem is
   * null, the position falls back to (0,0) and the item is hidden.
   */
  private void createLineComplicationItem()
  {
    WFLog.i("SuperfictionWatchface", "createLineComplication : start");
    lineComplicationItem = new LineComplicationItem(context, target, selectedLineComplication, LINE_COMP_GEOMETRY, LineComplicationItem.LineComplicationType.LINE_TYPE_TINTABLE);
    lineComplicationItem.create();
    updateLineComplicationPosition();
    addFaceItem(lineComplicationItem);
    updateLineComplicationItemVisibility();
  }
  
  public static FaceItem getTimeItem(SuperfictionWatchface paramSuperfictionWatchface)
  {
    return paramSuperfictionWatchface.timeItem;
  }
  
  /**
   * Maps a key in two steps. Traced: character_1 gives 0, character_2 gives 1, and character_4
   * gives 2, then 3. character_3 gives 3, which the second switch sends to 2, the same as any
   * unknown key. A null key throws NullPointerException from the string switch.
   */
  private int getCharacterIndex(String paramString)
  {
    int i;
    switch (paramString)
    {
    case "character_1": 
      i = 0;
      break;
    case "character_2": 
      i = 1;
      break;
    case "character_3": 
      i = 3;
      break;
    case "character_4": 
      i = 2;
      break;
    default: 
      i = -1;
      break;
    }
    // Unknown characters fall back to index 2
    switch (i)
    {
    case 0: 
      return 0;
    case 1: 
      return 1;
    case 2: 
      return 3;
    default: 
      return 2;
    }
  }
  
  /**
   * BOTTOM and TOP clocks each pick a quart-edge variant when the matching edge pair has data, or
   * always under CUSTOMIZATION. The chosen point's y is then increased by the clock's vertical
   * inset. Any other clock type, or no clock, yields (0,0).
   */
  private Point getLineComplicationPosition()
  {
    Point localPoint = new Point(0, 0);
    if (timeItem != null)
    {
      // The cast holds because every clock built in this class is a FreshWiseTimeDigitalItem.
      DigitalClockStyle localDigitalClockStyle = ((FreshWiseTimeDigitalItem)timeItem).config;
      DigitalClockType.Type localType = localDigitalClockStyle.getType();
      int i;
      if (target == Target.CUSTOMIZATION) {
        i = 1;
      } else {
        i = 0;
      }
      boolean bool1;
      // Under CUSTOMIZATION both flags are forced true, so the layout assumes the quart edges are
      // filled.
      if ((i == 0) && (!isQuartComplicationBottomSet())) {
        bool1 = false;
      } else {
        bool1 = true;
      }
      boolean bool2;
      if ((i == 0) && (!isQuartComplicationTopSet())) {
        bool2 = false;
      } else {
        bool2 = true;
      }
      WFLog.i("SuperfictionWatchface", "type: " + localType + " quart complication b/t[" + bool1 + "/" + bool2 + "]");
      if (localType == DigitalClockType.Type.BOTTOM)
      {
        if (bool1) {
          localPoint = LineComplicationItem.Position.DIGITAL_CLOCK_BOTTOM_WITH_QUART_EDGE.getPosition();
        } else {
          localPoint = LineComplicationItem.Position.DIGITAL_CLOCK_BOTTOM.getPosition();
        }
        localPoint.offset(0, localDigitalClockStyle.getVerticalInset());
      }
      else if (localType == DigitalClockType.Type.TOP)
      {
        if (bool2) {
          localPoint = LineComplicationItem.Position.DIGITAL_CLOCK_TOP_WITH_QUART_EDGE.getPosition();
        } else {
          localPoint = LineComplicationItem.Position.DIGITAL_CLOCK_TOP.getPosition();
        }
        localPoint.offset(0, localDigitalClockStyle.getVerticalInset());
      }
    }
    WFLog.i("SuperfictionWatchface", "position:" + localPoint);
    return localPoint;
  }
  
  /**
   * Null, empty, "none" and "line_none" all count as no line complication.
   */
  private boolean isLineComplicationSet()
  {
    return (selectedLineComplication != null) && (!selectedLineComplication.isEmpty()) && (!selectedLineComplication.equals("none")) && (!selectedLineComplication.equals("line_none"));
  }
  
  private boolean isQuartComplicationBottomSet()
  {
    // True when either bottom slot has data; edgeComplication must already exist.
    return (edgeComplication.hasComplicationData(Position.BOTTOM_LEFT)) || (edgeComplication.hasComplicationData(Position.BOTTOM_RIGHT));
  }
  
  private boolean isQuartComplicationTopSet()
  {
    // True when either top slot has data; edgeComplication must already exist.
    return (edgeComplication.hasComplicationData(Position.TOP_LEFT)) || (edgeComplication.hasComplicationData(Position.TOP_RIGHT));
  }
  
  /**
   * Reached from the edge manager's content listener through refreshComplicationState.
   */
  private void refreshComplicationPositions()
  {
    updateDigitalTimeComplicationHint();
    updateLineComplicationPosition();
  }
  
  private void updateComplicationSlotBounds(Point paramPoint)
  {
    // Slot bounds are given as fractions of the 360px face
    RectF localRectF = LINE_COMP_GEOMETRY.toRectF();
    // The rectangle keeps its size and only its origin moves. Each edge is then divided by 360:
    // for an origin of (90, 278), left becomes 0.25 and top about 0.772, and slot 501 receives
    // these fractions.
    localRectF.offsetTo(paramPoint.x, paramPoint.y);
    localRectF.left /= 360.0F;
    localRectF.right /= 360.0F;
    localRectF.top /= 360.0F;
    localRectF.bottom /= 360.0F;
    updateComplicationSlotBounds(501, new ComplicationSlotBounds(localRectF));
  }
  
  /**
   * Adds or removes three hints on the clock: quart bottom, quart top and line. Outside
   * CUSTOMIZATION each hint follows whether its slots are set; under CUSTOMIZATION all three are
   * added. Does nothing when timeItem is null, since instanceof is false for null.
   */
  private void updateDigitalTimeComplicationHint()
  {
    FaceItem localFaceItem = timeItem;
    if ((localFaceItem instanceof FreshWiseTimeDigitalItem))
    {
      FreshWiseTimeDigitalItem localFreshWiseTimeDigitalItem = (FreshWiseTimeDigitalItem)localFaceItem;
      int i;
      if (target == Target.CUSTOMIZATION) {
        i = 1;
      } else {
        i = 0;
      }
      if ((i == 0) && (!isQuartComplicationBottomSet())) {
        localFreshWiseTimeDigitalItem.removeComplication(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM);
      } else {
        localFreshWiseTimeDigitalItem.addComplication(DigitalClockType.ComplicationHint.QUART_EDGE_BOTTOM);
      }
      if ((i == 0) && (!isQuartComplicationTopSet())) {
        localFreshWiseTimeDigitalItem.removeComplication(DigitalClockType.ComplicationHint.QUART_EDGE_TOP);
      } else {
        localFreshWiseTimeDigitalItem.addComplication(DigitalClockType.ComplicationHint.QUART_EDGE_TOP);
      }
      if ((i == 0) && (!isLineComplicationSet())) {
        localFreshWiseTimeDigitalItem.removeComplication(DigitalClockType.ComplicationHint.LINE);
      } else {
        localFreshWiseTimeDigitalItem.addComplication(DigitalClockType.ComplicationHint.LINE);
      }
    }
  }
  
  /**
   * lineComplicationItem must be non-null when this is called.
   */
  private void updateLineComplicationItemVisibility()
  {
    boolean bool;
    if (timeItem != null) {
      bool = true;
    } else {
      bool = false;
    }
    lineComplicationItem.updateVisibility(bool);
  }
  
  /**
   * Keeps the drawn item and its complication slot bounds at the same point. Skipped before the
   * line item exists.
   */
  private void updateLineComplicationPosition()
  {
    if (lineComplicationItem != null)
    {
      Point localPoint = getLineComplicationPosition();
      lineComplicationItem.setPosition(localPoint.x, localPoint.y);
      updateComplicationSlotBounds(localPoint);
    }
  }
  
  /**
   * When the lookup for the clocktype and clockfont pair returns null, the Clock_bottom and
   * OneUIWatch pair is used instead. Hints are applied only after timeItem is set, because
   * updateDigitalTimeComplicationHint reads that field.
   */
  private void updateTimeItem()
  {
    Object localObject2 = simpleResultXmlData.getSelectedCandidate("clocktype");
    String str = simpleResultXmlData.getSelectedCandidate("clockfont");
    WFLog.e("SuperfictionWatchface", "clockType:" + (String)localObject2 + " clockFont:" + str);
    Object localObject1 = com.google.android.gms.dynamite.d.P((String)localObject2, str);
    localObject2 = localObject1;
    if (localObject1 == null) {
      localObject2 = com.google.android.gms.dynamite.d.P("Clock_bottom", "OneUIWatch");
    }
    localObject1 = new FreshWiseTimeDigitalItem(context, target, (DigitalClockStyle)localObject2);
    ((FaceItem)localObject1).create();
    addFaceItem((FaceItem)localObject1);
    timeItem = ((FaceItem)localObject1);
    updateDigitalTimeComplicationHint();
  }
  
  /**
   * Static bridges like this one let SuperfictionWatchfaceListener reach the private handlers.
   */
  public static void dispatchPublicComplicationChanged(SuperfictionWatchface paramSuperfictionWatchface)
  {
    paramSuperfictionWatchface.onPublicComplicationChanged();
  }
  
  public static void refreshComplicationState(SuperfictionWatchface paramSuperfictionWatchface)
  {
    paramSuperfictionWatchface.refreshComplicationPositions();
  }
  
  @Override
  public String getPublicComplicationName(int paramInt)
  {
    return publicComplicationNameHandler.getSlotLabel(paramInt);
  }
  
  public int getSelectedCandidateFromSetting(int paramInt)
  {
    return simpleResultXmlData.getSelectedCandidate(paramInt);
  }
  
  @Override
  public String getSelectedCandidateFromSetting(String paramString)
  {
    return simpleResultXmlData.getSelectedCandidate(paramString);
  }
  
  @Override
  public int getSelectionId(String paramString)
  {
    return simpleResultXmlData.getSelectionId(paramString);
  }
  
  @Override
  public ResultXmlData getSimpleResultXmlData()
  {
    return simpleResultXmlData;
  }
  
  @Override
  public void onAmbientModeChanged(boolean paramBoolean)
  {
    super.onAmbientModeChanged(paramBoolean);
  }
  
  /**
   * The edge manager must exist before updateTimeItem, whose hint update queries it. The clock
   * must exist before createLineComplicationItem, which positions and shows the line from it.
   */
  @Override
  public void onCreate()
  {
    try
    {
      // With a supplied buffer stream, the data is neither monitored for file changes nor
      // registered for update callbacks. Otherwise it reads the result file and reports changes to
      // this object.
      if (resultXmlBufferStream != null)
      {
        simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
      }
      else
      {
        simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
        simpleResultXmlData.monitorResultXmlChanges(true, "com.samsung.android.watch.watchface.superfiction", "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService");
        simpleResultXmlData.addResultXmlUpdateListener(this);
      }
      simpleResultXmlData.setPostVersionUpdater(new SuperfictionResultXmlPostVersionUpdater());
      simpleResultXmlData.load("com.samsung.android.watch.watchface.superfiction", "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService");
    }
    catch (Exception localException)
    {
      // Any failure while building or loading is only printed, and creation continues.
      localException.printStackTrace();
    }
    String str = simpleResultXmlData.getSelectedCandidate("character");
    WFLog.i("SuperfictionWatchface", "characterId:" + str);
    // The character index is set before either background item is created with the same options
    // object.
    characterOptions.getCharacterOptionIndex().setValue(getCharacterIndex(str));
    publicComplicationNameHandler.initialize(target, new SuperfictionWatchfaceListener(this));
    // The NORMAL target uses a punch-area widget under the background; other targets paint a solid
    // full-face fill instead.
    if (target == Target.NORMAL)
    {
      FaceWidget localFaceWidget = new PunchAreaWidget();
      localFaceWidget.setPosition(0, 0);
      localFaceWidget.setSize(360, 360);
      getRootWidget().add(localFaceWidget);
      FaceItem localFaceItem = new SuperfictionBackgroundVideoItem(context, target, characterOptions);
      localFaceItem.create();
      addFaceItem(localFaceItem);
    }
    else
    {
      FillColorWidget localFillColorWidget = new FillColorWidget();
      localFillColorWidget.setGeometry(0, 0, 360, 360);
      localFillColorWidget.setColor(-16777216);
      getRootWidget().add(localFillColorWidget);
      FaceItem localFaceItem = new SuperfictionBackgroundVideoItem(context, target, characterOptions);
      localFaceItem.create();
      addFaceItem(localFaceItem);
    }
    FaceItem localObject1 = new FillColorCoverItem(context, target, NATURAL_WIDTH, NATURAL_HEIGHT, WatchUtils.parseHexColor("#00000050%"));
    localObject1.create();
    addFaceItem(localObject1);
    // Edge items come back through faceItemAddRemoveRequest to be added to this face.
    edgeComplication = new EdgeComplicationManager(context, target, faceItemAddRemoveRequest);
    edgeComplication.setContent(Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-tl-edge")));
    edgeComplication.setContent(Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-tr-edge")));
    edgeComplication.setContent(Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-bl-edge")));
    edgeComplication.setContent(Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-br-edge")));
    // Set before initialize, so the listener is in place for any content change raised there.
    edgeComplication.contentListener = contentChangedListener;
    edgeComplication.initialize();
    // Read before the clock is built, so the LINE hint applied in updateTimeItem sees the stored
    // selection.
    selectedLineComplication = simpleResultXmlData.getSelectedCandidate("complication-line");
    lineComplicationItem = new LineComplicationItem(context, target, selectedLineComplication, LINE_COMP_GEOMETRY, LineComplicationItem.LineComplicationType.LINE_TYPE_TINTABLE);
    updateTimeItem();
    createLineComplicationItem();
    FaceItem localObject3 = new FillColorCoverItem(context, target, NATURAL_WIDTH, NATURAL_HEIGHT, WatchUtils.parseHexColor("#00000017%"));
    localObject3.create();
    addFaceItem(localObject3);
  }
  
  /**
   * Removes the listener and stops monitoring even when onCreate used a buffer stream and set up
   * neither.
   */
  @Override
  public void onDestroy()
  {
    simpleResultXmlData.delResultXmlUpdateListener(this);
    simpleResultXmlData.monitorResultXmlChanges(false, "com.samsung.android.watch.watchface.superfiction", "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService");
    ModelManager.instance.cleanUp();
  }
  
  @Override
  public void onDeviceLockedChanged()
  {
    // Edge complications are refreshed on lock-state and locale changes.
    edgeComplication.refresh();
  }
  
  @Override
  public void onLocaleChanged()
  {
    edgeComplication.refresh();
  }
  
  @Override
  public void onPreviewModeChanged(boolean paramBoolean)
  {
    super.onPreviewModeChanged(paramBoolean);
    // Forwards the preview flag to the edge manager after the base class handles it.
    edgeComplication.setPreview(paramBoolean);
  }
  
  private void onPublicComplicationChanged()
  {
    WFLog.i("SuperfictionWatchface", "onPublicComplicationChanged");
  }
  
  @Override
  public void onReloadRequested()
  {
    simpleResultXmlData.reload("com.samsung.android.watch.watchface.superfiction", "com.samsung.android.watch.watchface.superfiction.SuperfictionWatchFaceService");
  }
  
  @Override
  public void onStateChanged() {}
  
  @Override
  public void onUpdateAmbientOffloadLayout()
  {
    super.onUpdateAmbientOffloadLayout();
  }
  
  @Override
  public void onVisibilityChanged(boolean paramBoolean)
  {
    super.onVisibilityChanged(paramBoolean);
  }
  
  /**
   * Persists both the stylize selections and the public complication slot assignments.
   */
  public void saveStylizeResult()
  {
    simpleResultXmlData.save();
    publicComplicationNameHandler.saveSlots();
  }
  
  @Override
  public void setCanvasComplication(CanvasComplication paramCanvasComplication)
  {
    edgeComplication.setComplication(paramCanvasComplication);
  }
  
  @Override
  public void setPublicComplicationComponentName(int paramInt, String paramString)
  {
    // Records the component both in the base class and in the slot manager that
    // getPublicComplicationName reads labels from.
    super.setPublicComplicationComponentName(paramInt, paramString);
    publicComplicationNameHandler.setSlotComponent(paramInt, paramString);
  }
  
  /**
   * A failure in setSelectedCandidate is swallowed, leaving the result false. The face update
   * below still runs with the given candidate.
   */
  @Override
  public void setStylizeSelectionCandidate(@NonNull String paramString1, @NonNull String paramString2)
  {
    boolean bool = false;
    try
    {
      bool = simpleResultXmlData.setSelectedCandidate(paramString1, paramString2);
    }
    catch (Exception localException) {}
    WFLog.i("SuperfictionWatchface", StringFormatter.concat("selection: ", paramString1, " candidate: ", paramString2, " result: ", bool));
    if (paramString1.equals("character"))
    {
      // Reads back the stored value rather than the argument, so the index follows what the data
      // holds.
      String str = simpleResultXmlData.getSelectedCandidate(paramString1);
      characterOptions.getCharacterOptionIndex().setValue(getCharacterIndex(str));
    }
    // clocktype and clockfont rebuild the clock. Other keys are matched against the four edge
    // slots and the line slot, and unmatched keys change nothing.
    if ((paramString1.compareTo("clocktype") != 0) && (paramString1.compareTo("clockfont") != 0)) {
      if (paramString1.equals("complication-tl-edge")) {
        edgeComplication.setContent(Position.TOP_LEFT, EdgeComplicationManager.contentFromKey(paramString2));
      } else if (paramString1.equals("complication-tr-edge")) {
        edgeComplication.setContent(Position.TOP_RIGHT, EdgeComplicationManager.contentFromKey(paramString2));
      } else if (paramString1.equals("complication-bl-edge")) {
        edgeComplication.setContent(Position.BOTTOM_LEFT, EdgeComplicationManager.contentFromKey(paramString2));
      } else if (paramString1.equals("complication-br-edge")) {
        edgeComplication.setContent(Position.BOTTOM_RIGHT, EdgeComplicationManager.contentFromKey(paramString2));
      } else if ("complication-line".equals(paramString1)) {
        // Only the hints are refreshed here; the line position is not recomputed.
        selectedLineComplication = paramString2;
        if (lineComplicationItem != null) {
          lineComplicationItem.changeType(paramString2);
        }
        updateDigitalTimeComplicationHint();
      }
    }
    else
    {
      // Rebuild the clock in place of the old one
      int siblingOrder = timeItem.getBaseWidget().getSiblingOrder();
      timeItem.destroy();
      removeFaceItem(timeItem);
      // Both values are read back from the data, so a change to either key rebuilds with the
      // current pair. A null result falls back to the bottom_clock_date style, unlike the fallback
      // in updateTimeItem.
      DigitalClockStyle localDigitalClockStyle = com.google.android.gms.dynamite.d.P(simpleResultXmlData.getSelectedCandidate("clocktype"), simpleResultXmlData.getSelectedCandidate("clockfont"));
      if (localDigitalClockStyle == null) {
        localDigitalClockStyle = com.google.android.gms.dynamite.d.O("bottom_clock_date");
      }
      FaceItem localFaceItem = new FreshWiseTimeDigitalItem(context, target, localDigitalClockStyle);
      localFaceItem.create();
      addFaceItem(localFaceItem);
      timeItem = localFaceItem;
      // Hints go on before the line item's visibility and position are recomputed from the new
      // clock's type and inset.
      updateDigitalTimeComplicationHint();
      timeItem.getBaseWidget().setSiblingOrder(siblingOrder);
      updateLineComplicationItemVisibility();
      updateLineComplicationPosition();
    }
  }
  
  @Override
  public void updatePublicComplicationData(int paramInt, ComplicationData paramComplicationData)
  {
    // Complication data is handed to the edge manager by slot id.
    edgeComplication.loadComplicationData(paramInt, paramComplicationData);
  }
  
  @Override
  public void updatedSelections(List<String> paramList)
  {
    // Replays each key with its stored candidate through setStylizeSelectionCandidate, so reloaded
    // data takes the same update paths.
    for (String str : paramList)
    {
      setStylizeSelectionCandidate(str, simpleResultXmlData.getSelectedCandidate(str));
    }
  }
}
