/*
 * Drives an analogue watch face by turning the stored user choices into layered face items.
 * onCreate loads the stored choices, sets the key on each SimpleAnalogueNotification from them,
 * then builds and adds the background, dial, optional complications and hands, which all receive
 * those same notification objects. Later choice changes come through setStylizeSelectionCandidate,
 * directly or through updatedSelections. That method re-keys only the notifications tied to the
 * changed selection, so the items that share them can follow. Public complication contents and
 * data arrive through setCanvasComplication and updatePublicComplicationData and are held per slot
 * index until a complication item exists to take them.
 */
package com.samsung.android.watchfaces.simpleanalogue;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.graphics.Rect;
import android.util.Pair;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.SlotManager;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SimpleAnalogueWatchface extends RealTimeInfo implements SelectionListener {
   private static final String TAG = "SimpleAnalogueWatchface";
   /**
    * Passed to the superclass constructor as the face's natural size, and matching NATURAL_WIDTH
    * and NATURAL_HEIGHT; the 360 by 360 frame is the space that COMP_GEOMETRY and the hands and
    * pivot geometry below are laid out in.
    */
   public static final Size NATURAL_SIZE = new Size(360, 360);
   public static final int NATURAL_WIDTH = 360;
   public static final int NATURAL_HEIGHT = 360;
   public static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.simpleanalogue";
   public static final String CLASS_NAME = "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService";
   private SimpleAnalogueBackgroundItem bgItem = null;
   private SimpleAnalogueDialItem bgDialItem = null;
   SimpleAnalogueHandsItem handsItem = null;
   private String compTopType;
   private String compBottomType;
   /**
    * Position in this array is the slot index used by every per-slot array in this class: index 0
    * is the top slot (102) and index 1 the bottom slot (103), matching
    * SIMPLE_ANALOGUE_SELECTION_IDS and COMP_GEOMETRY.
    */
   static final int[] SIMPLE_ANALOGUE_COMPLICATION_IDS = {102, 103};
   public static final int COMPLICATION_ID_TOP = 102;
   public static final int COMPLICATION_ID_BOTTOM = 103;
   private static final String[] SIMPLE_ANALOGUE_SELECTION_IDS = {"complication-top", "complication-bottom"};
   /**
    * Maps a complication selection name to its slot index; filled in the static block with only
    * the two complication names.
    */
   private static final HashMap<String, Integer> COMPLICATION_INDEX_MAP = new HashMap();
   /**
    * Maps a complication id (102 or 103) to its slot index; ids outside these two keys have no
    * entry, so the unboxing callers must only pass these ids.
    */
   private static final HashMap<Integer, Integer> COMPLICATION_ID_INDEX_MAP = new HashMap();
   /**
    * Per-slot public complication renderers handed in by setCanvasComplication;
    * createComplicationItem attaches them only when asked to and when the slot entry is non-null.
    */
   private final CirclePublicComplication[] publicComplicationContents;
   /**
    * Per-slot public data waiting for a complication item; reloadComplicationItem loads and clears
    * a pending entry once the item exists.
    */
   private final ComplicationData[] publicComplicationData;
   /**
    * Per-slot complication items; a null entry means the slot has no item yet, which
    * reloadComplicationItem treats as the cue to create one.
    */
   private final CircleComplicationItem[] complicationItems;
   /**
    * Last candidate applied to each slot, starting as "none"; compared against the stored
    * candidate to decide whether a complication selection needs a reload.
    */
   private final String[] complicationSelections;
   public static final String COMPLICATION_TOP = "complication-top";
   public static final String COMPLICATION_BOTTOM = "complication-bottom";
   /**
    * Two 96 by 96 rectangles, top then bottom, both spanning x 132 to 228, so each is centred on x
    * 180 of the 360 wide face; their vertical centres, 99 and 261, sit 81 above and below the face
    * centre.
    */
   public static final Rect[] COMP_GEOMETRY;
   /**
    * Created in onCreate only when the target is Target.NORMAL, so it stays null for every other
    * target.
    */
   SimpleAnalogueTapEventNotifier tapNotifer;
   /**
    * Created in onCreate and read by nearly every method afterwards, so those methods depend on
    * onCreate having run first.
    */
   private ResultXmlData simpleResultXmlData;
   /**
    * These type fields cache the stored candidate for each selection; onCreate and the string
    * setStylizeSelectionCandidate re-read all of them from simpleResultXmlData after each change.
    */
   private String dialType;
   private String bgColorType;
   private String handsType;
   private String handsColorType;
   private String handsSecColorType;
   public static final String DIAL = "dial";
   public static final String BG_COLOR = "bg_color";
   public static final String HANDS = "hands";
   public static final String HAND_COLOR = "hand_color";
   public static final String SECOND_HANDS_COLOR = "second_hands_color";
   public static final String DUO_COLOR = "duo_color";
   private String duoColorType;
   /**
    * Each notification is built with a default key, a default key/value pair and a list of further
    * pairs, and is re-keyed by setKey when its selection changes; the same objects are passed to
    * the face items built in onCreate.
    */
   private final SimpleAnalogueNotification duoLeftColorNoti;
   private final SimpleAnalogueNotification duoRightColorNoti;
   private final SimpleAnalogueNotification dayColorNoti;
   private final SimpleAnalogueNotification dialBlackBgNoti;
   private final SimpleAnalogueNotification dialWhiteBgNoti;
   private final SimpleAnalogueNotification bgColorNoti;
   private final SimpleAnalogueNotification hrBlackNoti;
   private final SimpleAnalogueNotification hrWhiteNoti;
   private final SimpleAnalogueNotification minBlackNoti;
   private final SimpleAnalogueNotification minWhiteNoti;
   private final SimpleAnalogueNotification handsNoti;
   private final SimpleAnalogueNotification secNoti;
   /**
    * One style object shared by every complication item and public complication, so all slots are
    * given the same style storage.
    */
   private final CircleComplicationStyle complicationColorStorage;
   /**
    * Tracks the component name set for each public complication slot; labels are read from it, it
    * is saved with the stylize result and cleared on destroy.
    */
   private final SlotManager publicComplicationNameHandler;

   /**
    * Returns the candidate id stored in simpleResultXmlData for a numeric owner id, with no local
    * caching.
    */
   public int getSelectedCandidateFromSetting(int ownerId) {
      int candiId = this.simpleResultXmlData.getSelectedCandidate(ownerId);
      return candiId;
   }

   /**
    * Stores the chosen candidate, re-reads every cached type field, then re-keys only the
    * notifications or complication slot tied to this selection. A selection name matching no
    * branch is still stored and refreshed, but nothing is re-keyed.
    */
   @Override
   public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
      boolean ret = false;

      // A failed store is logged and ret stays false, but the cached fields below are still
      // refreshed from whatever the result data now holds.
      try {
         ret = this.simpleResultXmlData.setSelectedCandidate(selection, candidate);
      } catch (Exception e) {
         WFLog.e("SimpleAnalogueWatchface", e.getMessage());
      }

      WFLog.i("SimpleAnalogueWatchface", "selection:" + selection + " candidate:" + candidate + " result : " + ret);
      // Every type field is refreshed here, not only the one for this selection, so the cache
      // matches the stored data even when it changed through another path.
      this.dialType = this.simpleResultXmlData.getSelectedCandidate("dial");
      this.bgColorType = this.simpleResultXmlData.getSelectedCandidate("bg_color");
      this.handsType = this.simpleResultXmlData.getSelectedCandidate("hands");
      this.handsColorType = this.simpleResultXmlData.getSelectedCandidate("hand_color");
      this.handsSecColorType = this.simpleResultXmlData.getSelectedCandidate("second_hands_color");
      this.duoColorType = this.simpleResultXmlData.getSelectedCandidate("duo_color");
      this.compTopType = this.simpleResultXmlData.getSelectedCandidate("complication-top");
      this.compBottomType = this.simpleResultXmlData.getSelectedCandidate("complication-bottom");
      // The dial candidate re-keys both the black and the white background notifications, so
      // whichever background is in use follows the same dial choice.
      if ("dial".equals(selection)) {
         this.dialBlackBgNoti.setKey(candidate);
         this.dialWhiteBgNoti.setKey(candidate);
      } else if ("duo_color".equals(selection)) {
         // Any swapped duo colours are cleared before the new duo choice is applied, for both the
         // tracker and the plain branch.
         this.bgItem.clearSwapDuoColors();
         // A tracker colour candidate does not key the notifications itself; both sides are keyed
         // with the helper's start key and the background is put in tracker mode. Any other
         // candidate is used as the key directly for both sides.
         if (SimpleAnalogueDuoColorHelper.isTrackerColor(candidate)) {
            this.bgItem.setTrackerColor(true);
            String duoColor = SimpleAnalogueDuoColorHelper.getTrackerColorStartKey();
            this.duoLeftColorNoti.setKey(duoColor);
            this.duoRightColorNoti.setKey(duoColor);
         } else {
            this.bgItem.setTrackerColor(false);
            this.duoLeftColorNoti.setKey(candidate);
            this.duoRightColorNoti.setKey(candidate);
         }
      } else if ("hand_color".equals(selection)) {
         this.handsNoti.setKey(candidate);
      } else if ("second_hands_color".equals(selection)) {
         this.secNoti.setKey(candidate);
      } else if ("bg_color".equals(selection)) {
         // The background colour drives both the background colour notification and the day colour
         // notification, which share the "black" and "white" keys.
         this.bgColorNoti.setKey(candidate);
         this.dayColorNoti.setKey(candidate);
      } else if ("hands".equals(selection)) {
         // A hands candidate re-keys all four hour and minute image notifications at once, so both
         // colour variants of each hand switch together.
         this.hrBlackNoti.setKey(candidate);
         this.hrWhiteNoti.setKey(candidate);
         this.minBlackNoti.setKey(candidate);
         this.minWhiteNoti.setKey(candidate);
      } else if (selection.equals("complication-top") || selection.equals("complication-bottom")) {
         // Compares the stored candidate, not the argument, with the slot's last selection.
         // Re-applying the same value does not rebuild or re-key an existing item.
         int index = (Integer)COMPLICATION_INDEX_MAP.get(selection);
         // For example, if the top slot last applied "none" and the stored candidate is now a real
         // id, the equals check fails, the selection is saved at index 0 and that slot is
         // reloaded.
         String cid = this.simpleResultXmlData.getSelectedCandidate(selection);
         WFLog.i("SimpleAnalogueWatchface", selection + ": selectedCandidate = " + cid);
         if (this.complicationItems[index] == null || !this.complicationSelections[index].equals(cid)) {
            this.complicationSelections[index] = cid;
            this.reloadComplicationItem(index);
         }
      }

   }

   /**
    * Reads straight from the result data rather than from the cached type fields, so it reflects
    * stores made by either setter.
    */
   @Override
   public String getSelectedCandidateFromSetting(String selectionID) {
      return this.simpleResultXmlData.getSelectedCandidate(selectionID);
   }

   /**
    * Numeric overload: it only stores and logs the choice. Unlike the string overload it refreshes
    * no cached type, notification or complication, so callers needing a visible change must use
    * the string form.
    */
   @Override
   public void setStylizeSelectionCandidate(int ownerId, int selection, int candidate) {
      boolean ret = false;

      try {
         ret = this.simpleResultXmlData.setSelectedCandidate(selection, candidate);
      } catch (Exception e) {
         WFLog.e("SimpleAnalogueWatchface", e.getMessage());
      }

      WFLog.i("SimpleAnalogueWatchface", "selection:" + selection + " candidate:" + candidate + " result : " + ret);
   }

   /**
    * Builds only the notifications, per-slot arrays and complication helpers; the result data and
    * all face items wait for onCreate, where the context and settings are available.
    */
   public SimpleAnalogueWatchface(InstanceContext iContext, Target target, WatchfaceUpdateListener delegatedListener, String xmlPath, Integer projectId) {
      // The literal package and service names passed here are the same strings as PACKAGE_NAME and
      // CLASS_NAME and as those used later in onCreate, onDestroy and onReloadRequested.
      super(iContext, NATURAL_SIZE, target, delegatedListener, xmlPath, "com.samsung.android.watch.watchface.simpleanalogue", "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService", projectId);
      this.tapNotifer = null;
      // Left and right duo notifications share the key list duo_color_1 to duo_color_41 with
      // different values per side, so one duo key picks a matching pair of colours, one for each
      // side.
      this.duoLeftColorNoti = (new SimpleAnalogueNotification.Builder(this.context, "duo_color_1", new Pair("duo_color_41", "#00000000"), new Pair[]{new Pair("duo_color_39", "#FFA7A7FF"), new Pair("duo_color_40", "#FFEB5858"), new Pair("duo_color_1", "#FF0F543E"), new Pair("duo_color_2", "#FF96B4C8"), new Pair("duo_color_3", "#FF0F543E"), new Pair("duo_color_4", "#FFEFC5BE"), new Pair("duo_color_5", "#FF5A2044"), new Pair("duo_color_6", "#FFD1C6E5"), new Pair("duo_color_7", "#FF064385"), new Pair("duo_color_8", "#FFD3C8EA"), new Pair("duo_color_9", "#FFADBF90"), new Pair("duo_color_10", "#FF018C93"), new Pair("duo_color_11", "#FFFFA352"), new Pair("duo_color_12", "#FF018C93"), new Pair("duo_color_13", "#FFFFD1B2"), new Pair("duo_color_14", "#FF4A74E0"), new Pair("duo_color_15", "#FFF2B6D1"), new Pair("duo_color_16", "#FFEFC5BE"), new Pair("duo_color_17", "#FFC1A5F9"), new Pair("duo_color_18", "#FFBEEF92"), new Pair("duo_color_19", "#FF9DD1F3"), new Pair("duo_color_20", "#FF3281E6"), new Pair("duo_color_21", "#FFD3D6D8"), new Pair("duo_color_22", "#FF18BC71"), new Pair("duo_color_23", "#FF603FD0"), new Pair("duo_color_24", "#FF9DD1F3"), new Pair("duo_color_25", "#FF023475"), new Pair("duo_color_26", "#FFF0A21E"), new Pair("duo_color_27", "#FFFFD84F"), new Pair("duo_color_28", "#FFC1A5F9"), new Pair("duo_color_29", "#FFBEEF92"), new Pair("duo_color_30", "#FF005490"), new Pair("duo_color_31", "#FFEE5E2C"), new Pair("duo_color_32", "#FFADBF90"), new Pair("duo_color_33", "#FFD7CA9C"), new Pair("duo_color_34", "#FFADBF90"), new Pair("duo_color_35", "#FFEFCB77"), new Pair("duo_color_36", "#FF8E5E4A"), new Pair("duo_color_37", "#FFBEEF92"), new Pair("duo_color_38", "#FF4A4A4A")})).build();
      this.duoRightColorNoti = (new SimpleAnalogueNotification.Builder(this.context, "duo_color_1", new Pair("duo_color_41", "#00000000"), new Pair[]{new Pair("duo_color_39", "#FFFFD07F"), new Pair("duo_color_40", "#FF84B3FF"), new Pair("duo_color_1", "#FFC3B7A7"), new Pair("duo_color_2", "#FF0F543E"), new Pair("duo_color_3", "#FFEFC5BE"), new Pair("duo_color_4", "#FF5A2044"), new Pair("duo_color_5", "#FF3E6A75"), new Pair("duo_color_6", "#FF6E0D3E"), new Pair("duo_color_7", "#FFD3C8EA"), new Pair("duo_color_8", "#FF2A687D"), new Pair("duo_color_9", "#FF018C93"), new Pair("duo_color_10", "#FFFFD84F"), new Pair("duo_color_11", "#FF018C93"), new Pair("duo_color_12", "#FFDB555B"), new Pair("duo_color_13", "#FFB53843"), new Pair("duo_color_14", "#FFFFD1B2"), new Pair("duo_color_15", "#FF4A74E0"), new Pair("duo_color_16", "#FFDB555B"), new Pair("duo_color_17", "#FF603FD0"), new Pair("duo_color_18", "#FF18BC71"), new Pair("duo_color_19", "#FF0066F9"), new Pair("duo_color_20", "#FFD3D6D8"), new Pair("duo_color_21", "#FF18BC71"), new Pair("duo_color_22", "#FF603FD0"), new Pair("duo_color_23", "#FF9DD1F3"), new Pair("duo_color_24", "#FF023475"), new Pair("duo_color_25", "#FFF0A21E"), new Pair("duo_color_26", "#FF18BC71"), new Pair("duo_color_27", "#FFC1A5F9"), new Pair("duo_color_28", "#FFBEEF92"), new Pair("duo_color_29", "#FF005490"), new Pair("duo_color_30", "#FFEE5E2C"), new Pair("duo_color_31", "#FF9DD1F3"), new Pair("duo_color_32", "#FFEE5E2C"), new Pair("duo_color_33", "#FF471178"), new Pair("duo_color_34", "#FFBBAD82"), new Pair("duo_color_35", "#FF693F23"), new Pair("duo_color_36", "#FFBEEF92"), new Pair("duo_color_37", "#FF603FD0"), new Pair("duo_color_38", "#FFD3D6D8")})).build();
      // Keyed by the background colour choice: the "black" key gives a lighter value and the
      // "white" key a darker one.
      this.dayColorNoti = (new SimpleAnalogueNotification.Builder(this.context, "black", new Pair("black", "#FFBFBFBF"), new Pair[]{new Pair("white", "#FF1E1F20")})).build();
      // The black and white dial notifications share the keys dial_1 to dial_4 and differ only in
      // the image folder variant they name.
      this.dialBlackBgNoti = (new SimpleAnalogueNotification.Builder(this.context, "dial_1", new Pair("dial_1", "Bg/simple_analogue_black_bg_1.png"), new Pair[]{new Pair("dial_2", "Bg/simple_analogue_black_bg_2.png"), new Pair("dial_3", "Bg/simple_analogue_black_bg_3.png"), new Pair("dial_4", "Bg/simple_analogue_black_bg_4.png")})).build();
      this.dialWhiteBgNoti = (new SimpleAnalogueNotification.Builder(this.context, "dial_1", new Pair("dial_1", "Bg/simple_analogue_white_bg_1.png"), new Pair[]{new Pair("dial_2", "Bg/simple_analogue_white_bg_2.png"), new Pair("dial_3", "Bg/simple_analogue_white_bg_3.png"), new Pair("dial_4", "Bg/simple_analogue_white_bg_4.png")})).build();
      this.bgColorNoti = (new SimpleAnalogueNotification.Builder(this.context, "black", new Pair("black", "#FF000000"), new Pair[]{new Pair("white", "#FFFFFFFF")})).build();
      // For hands_1 the black and white variants name the same image; they differ only for
      // hands_2.
      this.hrBlackNoti = (new SimpleAnalogueNotification.Builder(this.context, "hands_1", new Pair("hands_1", "Hands/simple_analogue_hands_hr_1.png"), new Pair[]{new Pair("hands_2", "Hands/simple_analogue_hands_hr.png")})).build();
      this.hrWhiteNoti = (new SimpleAnalogueNotification.Builder(this.context, "hands_1", new Pair("hands_1", "Hands/simple_analogue_hands_hr_1.png"), new Pair[]{new Pair("hands_2", "Hands/simple_analogue_hands_hr_dark.png")})).build();
      this.minBlackNoti = (new SimpleAnalogueNotification.Builder(this.context, "hands_1", new Pair("hands_1", "Hands/simple_analogue_hands_min_1.png"), new Pair[]{new Pair("hands_2", "Hands/simple_analogue_hands_min.png")})).build();
      this.minWhiteNoti = (new SimpleAnalogueNotification.Builder(this.context, "hands_1", new Pair("hands_1", "Hands/simple_analogue_hands_min_1.png"), new Pair[]{new Pair("hands_2", "Hands/simple_analogue_hands_min_dark.png")})).build();
      // Hand colour palette keyed color_1 to color_64; onCreate also passes the value for the
      // current key straight to the hands builder.
      this.handsNoti = (new SimpleAnalogueNotification.Builder(this.context, "color_1", new Pair("color_1", "#FFFFFFFF"), new Pair[]{new Pair("color_2", "#FFCC3429"), new Pair("color_3", "#FFB3261B"), new Pair("color_4", "#FFC93F02"), new Pair("color_5", "#FFDE561D"), new Pair("color_6", "#FFE66E00"), new Pair("color_7", "#FFCCC200"), new Pair("color_8", "#FFDBCD00"), new Pair("color_9", "#FF86BD13"), new Pair("color_10", "#FF56BD0C"), new Pair("color_11", "#FF30C76B"), new Pair("color_12", "#FF3371E6"), new Pair("color_13", "#FF8365E6"), new Pair("color_14", "#FFA634CC"), new Pair("color_15", "#FFCF2166"), new Pair("color_16", "#FFD91C87"), new Pair("color_17", "#FFE64545"), new Pair("color_18", "#FFE676B7"), new Pair("color_19", "#FFE37575"), new Pair("color_20", "#FFEB5858"), new Pair("color_21", "#FFE69575"), new Pair("color_22", "#FFE8AE74"), new Pair("color_23", "#FFDBBC65"), new Pair("color_24", "#FFFFD07F"), new Pair("color_25", "#FFD1C95C"), new Pair("color_26", "#FFBFD16D"), new Pair("color_27", "#FF97D18A"), new Pair("color_28", "#FFA5D7C4"), new Pair("color_29", "#FF72CDDB"), new Pair("color_30", "#FF8BADE0"), new Pair("color_31", "#FF84B3FF"), new Pair("color_32", "#FF9B85CC"), new Pair("color_33", "#FFA7A7FF"), new Pair("color_34", "#FFB880C2"), new Pair("color_35", "#FFE3B3D4"), new Pair("color_36", "#FFEBBCBF"), new Pair("color_37", "#FFE6BAAE"), new Pair("color_38", "#FFE0C3A8"), new Pair("color_39", "#FFE0CEA6"), new Pair("color_40", "#FFD6D496"), new Pair("color_41", "#FFCBDB99"), new Pair("color_42", "#FFB6E0AF"), new Pair("color_43", "#FFB3E6D0"), new Pair("color_44", "#FFB4D8E0"), new Pair("color_45", "#FFA7B6D6"), new Pair("color_46", "#FFC4B8E6"), new Pair("color_47", "#FFDDB8E6"), new Pair("color_48", "#FFE0C3C1"), new Pair("color_49", "#FF8F8F8F"), new Pair("color_50", "#FF707070"), new Pair("color_51", "#FFBFBFBF"), new Pair("color_52", "#FFA87418"), new Pair("color_53", "#FF78784A"), new Pair("color_54", "#FFB89793"), new Pair("color_55", "#FFC4B786"), new Pair("color_56", "#FF818F89"), new Pair("color_57", "#FF9A94B0"), new Pair("color_58", "#FF6E5052"), new Pair("color_59", "#FF757155"), new Pair("color_60", "#FFC2B095"), new Pair("color_61", "#FFBCD6CB"), new Pair("color_62", "#FF9F98B5"), new Pair("color_63", "#FF946961"), new Pair("color_64", "#FF5C8076")})).build();
      // Second hand palette; its keys are not in numeric order and run up to color_67, so its key
      // set differs from that of handsNoti.
      this.secNoti = (new SimpleAnalogueNotification.Builder(this.context, "color_1", new Pair("color_1", "#FFF02819"), new Pair[]{new Pair("color_2", "#FFCD0F00"), new Pair("color_3", "#FFE64600"), new Pair("color_4", "#FFFF5F1C"), new Pair("color_5", "#FFFF7A00"), new Pair("color_6", "#FFDAD01D"), new Pair("color_7", "#FFFFF100"), new Pair("color_8", "#FF91D500"), new Pair("color_9", "#FF61D50D"), new Pair("color_10", "#FF3DDB7B"), new Pair("color_65", "#FF009362"), new Pair("color_66", "#FF005BE1"), new Pair("color_11", "#FF397DFF"), new Pair("color_12", "#FF9270FF"), new Pair("color_13", "#FFBA3AE5"), new Pair("color_67", "#FF810DE6"), new Pair("color_14", "#FFF02A79"), new Pair("color_15", "#FFF51494"), new Pair("color_16", "#FFFF4E4E"), new Pair("color_17", "#FFF57EC3"), new Pair("color_18", "#FFF47E7E"), new Pair("color_60", "#FFF76868"), new Pair("color_19", "#FFF8A17E"), new Pair("color_20", "#FFFCBD7E"), new Pair("color_21", "#FFFDDB7D"), new Pair("color_61", "#FFFFD58C"), new Pair("color_22", "#FFFCF983"), new Pair("color_23", "#FFDEF08B"), new Pair("color_24", "#FFA4E196"), new Pair("color_25", "#FFA2EFD4"), new Pair("color_26", "#FF8BE2EF"), new Pair("color_27", "#FF9BBCEF"), new Pair("color_62", "#FF91BBFF"), new Pair("color_28", "#FFAB94DE"), new Pair("color_63", "#FFB3B3FF"), new Pair("color_29", "#FFC68ED0"), new Pair("color_30", "#FFFAD2E6"), new Pair("color_31", "#FFFBCACA"), new Pair("color_32", "#FFFBD7CC"), new Pair("color_33", "#FFFDE0CC"), new Pair("color_34", "#FFFDEDCC"), new Pair("color_35", "#FFFBF9C9"), new Pair("color_36", "#FFF1FAD3"), new Pair("color_37", "#FFDAFAD3"), new Pair("color_38", "#FFD4FAEA"), new Pair("color_39", "#FFDEF5FA"), new Pair("color_40", "#FFD7E2FA"), new Pair("color_41", "#FFE6DEFA"), new Pair("color_42", "#FFF4D8FA"), new Pair("color_43", "#FFEAD8D7"), new Pair("color_44", "#FFA8A8A8"), new Pair("color_45", "#FF909090"), new Pair("color_46", "#FFDADADA"), new Pair("color_64", "#FFF2A51F"), new Pair("color_47", "#FFBD821C"), new Pair("color_48", "#FF7D7D53"), new Pair("color_49", "#FFC8ABA7"), new Pair("color_50", "#FFD6C999"), new Pair("color_51", "#FF96A29D"), new Pair("color_52", "#FF8C92AC"), new Pair("color_53", "#FF543D3F"), new Pair("color_54", "#FF5B5842"), new Pair("color_55", "#FFDECAAF"), new Pair("color_56", "#FFD6E0DC"), new Pair("color_57", "#FFAFA9C3"), new Pair("color_58", "#FF7E5E58"), new Pair("color_59", "#FF495D58")})).build();
      // Both slots start empty; complication items are created either in onCreate, for targets
      // other than NORMAL and ANDROIDX_HEADLESS, or lazily in reloadComplicationItem.
      this.complicationItems = new CircleComplicationItem[]{null, null};
      this.complicationSelections = new String[]{"none", "none"};
      this.complicationColorStorage = new CircleComplicationStyle(iContext);
      this.publicComplicationNameHandler = new SlotManager(iContext);
      this.publicComplicationContents = new CirclePublicComplication[]{null, null};
      this.publicComplicationData = new ComplicationData[]{null, null};
   }

   /**
    * Builds the item for one slot from that slot's id, selection name, current selection and
    * geometry, with the shared style. Public contents are attached before create() so the item is
    * set up with them. It then adds the item to the face.
    */
   private void createComplicationItem(int index, boolean usePublicComplication) {
      this.complicationItems[index] = new CircleComplicationItem(this.context, this.target, SIMPLE_ANALOGUE_COMPLICATION_IDS[index], SIMPLE_ANALOGUE_SELECTION_IDS[index], this.complicationSelections[index], CircleComplicationItem.SIZE_96, COMP_GEOMETRY[index], this.complicationColorStorage);
      // Attaches public contents only when the caller asks for them and setCanvasComplication has
      // already filled this slot; onCreate passes false.
      if (usePublicComplication && this.publicComplicationContents[index] != null) {
         WFLog.i("SimpleAnalogueWatchface", "publicComplicationContents not null : target = " + this.target);
         this.complicationItems[index].setPublicContents(this.publicComplicationContents[index]);
      }

      this.complicationItems[index].create();
      this.addFaceItem(this.complicationItems[index]);
   }

   /**
    * Creates the slot's item if it is missing; otherwise it just switches the existing item to the
    * slot's current selection. In both cases it then flushes any public data that arrived before
    * the item existed.
    */
   private void reloadComplicationItem(int index) {
      if (this.complicationItems[index] == null) {
         this.createComplicationItem(index, true);
         // A lazily created item is added after the other face items, so its widget is moved above
         // the dial widget. Without the dial item only an error is logged and the item keeps its
         // added position.
         if (this.bgDialItem != null) {
            if (this.complicationItems[index] != null) {
               this.complicationItems[index].getBaseWidget().moveAbove(this.bgDialItem.getBaseWidget());
            } else {
               WatchFaceUtils.logError(index, "failed to locate : complication item ", "SimpleAnalogueWatchface");
            }
         } else {
            WatchFaceUtils.logError(index, "failed to locate : complication item ", "SimpleAnalogueWatchface");
         }
      } else {
         // The existing item is reused, so its geometry, style and public contents stay as they
         // were and only the selected complication id changes.
         this.complicationItems[index].setComplicationId(this.complicationSelections[index]);
      }

      ComplicationData publicData;
      // Data stored by updatePublicComplicationData while the slot had no item is loaded here and
      // then dropped, so it is applied only once by this path.
      if ((publicData = this.publicComplicationData[index]) != null && this.complicationItems[index] != null) {
         this.complicationItems[index].loadPublicData(publicData, true);
         this.publicComplicationData[index] = null;
      }

   }

   static {
      // Slot names and ids map to the same indexes, 0 for top and 1 for bottom, which keeps the
      // name lookups and the id lookups pointing at the same array entries.
      COMPLICATION_INDEX_MAP.put("complication-top", 0);
      COMPLICATION_INDEX_MAP.put("complication-bottom", 1);
      COMPLICATION_ID_INDEX_MAP.put(102, 0);
      COMPLICATION_ID_INDEX_MAP.put(103, 1);
      COMP_GEOMETRY = new Rect[]{new Rect(132, 51, 228, 147), new Rect(132, 213, 228, 309)};
   }

   /**
    * Returns the left duo notification's value map; the right duo, hand and second hand getters
    * work the same way on their own notifications.
    */
   public HashMap<String, String> getDuoLeftColorNoti() {
      return this.duoLeftColorNoti.getValueMap();
   }

   public HashMap<String, String> getDuoRightColorNoti() {
      return this.duoRightColorNoti.getValueMap();
   }

   public HashMap<String, String> getHandNoti() {
      return this.handsNoti.getValueMap();
   }

   /**
    * The label comes from the slot manager, which is fed by setPublicComplicationComponentName.
    */
   @Override
   public String getPublicComplicationName(int slotId) {
      return this.publicComplicationNameHandler.getSlotLabel(slotId);
   }

   public HashMap<String, String> getSecNoti() {
      return this.secNoti.getValueMap();
   }

   /**
    * Settings data is looked up by the settings file path each time rather than kept in a field.
    */
   @Override
   public SettingsXmlData getSettingsXmlData() {
      return SettingsXmlData.getInstance(this.settingXmlFilePath);
   }

   @Override
   public ResultXmlData getSimpleResultXmlData() {
      return this.simpleResultXmlData;
   }

   /**
    * Loads the stored choices, keys every notification from them, then adds the face items in the
    * order background, dial, complications (for some targets) and hands, with all of them sharing
    * the notification objects.
    */
   @Override
   public void onCreate() {
      try {
         // When a result buffer stream is supplied it is read directly, with no file monitoring
         // and no update listener, so updatedSelections is not wired up in that case.
         if (this.resultXmlBufferStream != null) {
            this.simpleResultXmlData = new ResultXmlData(this.context, this.getSettingsXmlData(), this.resultXmlBufferStream);
         } else {
            // With the file stream, changes to the result file are monitored and this object is
            // registered as the listener, which routes them to updatedSelections; onDestroy undoes
            // both steps.
            this.simpleResultXmlData = new ResultXmlData(this.context, this.getSettingsXmlData(), new ResultXmlFileStream(this.context, this.resultXmlFullPath));
            this.simpleResultXmlData.monitorResultXmlChanges(true, "com.samsung.android.watch.watchface.simpleanalogue", "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService");
            this.simpleResultXmlData.addResultXmlUpdateListener(this);
         }

         // Load runs for both stream kinds; any exception from construction or loading is only
         // printed.
         this.simpleResultXmlData.load("com.samsung.android.watch.watchface.simpleanalogue", "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService");
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The tap notifier exists only for the NORMAL target.
      if (this.target == Target.NORMAL) {
         this.tapNotifer = new SimpleAnalogueTapEventNotifier();
      }

      // Same cache refresh as in setStylizeSelectionCandidate, done here before any notification
      // is keyed.
      this.dialType = this.simpleResultXmlData.getSelectedCandidate("dial");
      this.bgColorType = this.simpleResultXmlData.getSelectedCandidate("bg_color");
      this.handsType = this.simpleResultXmlData.getSelectedCandidate("hands");
      this.handsColorType = this.simpleResultXmlData.getSelectedCandidate("hand_color");
      this.handsSecColorType = this.simpleResultXmlData.getSelectedCandidate("second_hands_color");
      this.duoColorType = this.simpleResultXmlData.getSelectedCandidate("duo_color");
      this.compTopType = this.simpleResultXmlData.getSelectedCandidate("complication-top");
      this.compBottomType = this.simpleResultXmlData.getSelectedCandidate("complication-bottom");
      // Seeds the slot selections from the stored data, so the later equals check in
      // setStylizeSelectionCandidate treats an unchanged complication choice as no change.
      this.complicationSelections[0] = this.compTopType;
      this.complicationSelections[1] = this.compBottomType;
      // Every notification gets its key before any face item is built, so each item starts with
      // the stored choice rather than the builder default.
      this.dialBlackBgNoti.setKey(this.dialType);
      this.dialWhiteBgNoti.setKey(this.dialType);
      this.bgColorNoti.setKey(this.bgColorType);
      this.hrBlackNoti.setKey(this.handsType);
      this.minBlackNoti.setKey(this.handsType);
      this.hrWhiteNoti.setKey(this.handsType);
      this.minWhiteNoti.setKey(this.handsType);
      this.handsNoti.setKey(this.handsColorType);
      this.secNoti.setKey(this.handsSecColorType);
      this.duoLeftColorNoti.setKey(this.duoColorType);
      this.duoRightColorNoti.setKey(this.duoColorType);
      WFLog.i("SimpleAnalogueWatchface", "Dial : " + this.dialType);
      // The background takes the background colour and both duo notifications, so later duo or
      // background colour changes reach it through them.
      this.bgItem = new SimpleAnalogueBackgroundItem(this.context, this.target, this.bgColorNoti, this.duoLeftColorNoti, this.duoRightColorNoti);
      this.bgItem.create();
      this.addFaceItem(this.bgItem);
      // The dial covers the full 360 by 360 frame at the origin and picks between the black and
      // white dial notifications using the shared background colour notification.
      this.bgDialItem = (new SimpleAnalogueDialItem.Builder(this.context, this.bgColorNoti, this.dialBlackBgNoti, this.dialWhiteBgNoti)).baseGeometry(0, 0, 360, 360).build();
      this.bgDialItem.create();
      this.addFaceItem(this.bgDialItem);
      // For NORMAL and ANDROIDX_HEADLESS no complication item is made here; those slots stay null
      // until a complication selection reaches reloadComplicationItem.
      if (this.target != Target.NORMAL && this.target != Target.ANDROIDX_HEADLESS) {
         WFLog.i("SimpleAnalogueWatchface", "create complicationItem: target = " + this.target);
         this.createComplicationItem(0, false);
         this.createComplicationItem(1, false);
      }

      // Hands are added last among the items made here. The hands strip at x 159, width 42, spans
      // x 159 to 201, centred on x 180. The pivot box at 159,159 size 42 is centred on 180,180.
      // The initial hand and second colours are looked up from the cached keys.
      this.handsItem = (new SimpleAnalogueHandsItem.Builder(this.context, this.target)).noti(this.bgColorNoti, this.hrBlackNoti, this.hrWhiteNoti, this.minBlackNoti, this.minWhiteNoti, this.handsNoti, this.secNoti).baseGeometry(0, 0, 360, 360).handsGeometry(159, 0, 42, 360).hourShadow("Hands/simple_analogue_hands_hr_shadow.png").minShadow("Hands/simple_analogue_hands_min_shadow.png").sec("Hands/simple_analogue_hands_sec.png").secShadow("Hands/simple_analogue_hands_sec_shadow.png").pivotGeometry(159, 159, 42, 42).secPivot("Hands/simple_analogue_hands_sec_pivot.png").handColor(this.handsNoti.getKeyValue(this.handsColorType)).secColor(this.secNoti.getKeyValue(this.handsSecColorType)).build();
      this.handsItem.create();
      this.addFaceItem(this.handsItem);
      WFLog.i("SimpleAnalogueWatchface", "duoColor : " + this.duoColorType);
   }

   /**
    * Undoes what onCreate and the slot setup registered: slot names, the result listener and file
    * monitoring, then the shared model manager cleanup.
    */
   @Override
   public void onDestroy() {
      this.publicComplicationNameHandler.clearSlots();
      // The listener is removed and monitoring stopped even when onCreate used the buffer stream
      // path and never started them.
      this.simpleResultXmlData.delResultXmlUpdateListener(this);
      this.simpleResultXmlData.monitorResultXmlChanges(false, "com.samsung.android.watch.watchface.simpleanalogue", "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService");
      ModelManager.instance.cleanUp();
   }

   /**
    * Reloads the stored result data; no notification or face item is re-keyed here.
    */
   @Override
   public void onReloadRequested() {
      this.simpleResultXmlData.reload("com.samsung.android.watch.watchface.simpleanalogue", "com.samsung.android.watch.watchface.simpleanalogue.SimpleAnalogueWatchFaceService");
   }

   @Override
   public void onStateChanged() {
   }

   /**
    * Saves the choices and the public complication slot names together.
    */
   public void saveStylizeResult() {
      this.simpleResultXmlData.save();
      this.publicComplicationNameHandler.saveSlots();
   }

   /**
    * Accepts only CirclePublicComplication renderers. Each is given this face's context, target,
    * slot geometry, size and shared style, then stored per slot for createComplicationItem to
    * attach.
    */
   @Override
   public void setCanvasComplication(CanvasComplication canvasComplication) {
      if (!(canvasComplication instanceof CirclePublicComplication)) {
         WFLog.i("SimpleAnalogueWatchface", "not supported CanvasComplication!! canvasComplication:" + canvasComplication);
      } else {
         CirclePublicComplication circleComplication;
         (circleComplication = (CirclePublicComplication)canvasComplication).setInstanceContext(this.context);
         circleComplication.setTarget(this.target);
         // The renderer's slotIndex holds the complication id (102 or 103), which is mapped to the
         // array index; any other id has no map entry.
         int slotId = circleComplication.slotIndex;
         int index = (Integer)COMPLICATION_ID_INDEX_MAP.get(slotId);
         WFLog.i("SimpleAnalogueWatchface", "setCanvasComplication : slotId = " + slotId + ", index = " + index);
         // Gives the public renderer the same rectangle, size and style as the slot's own item, so
         // both draw in the same place.
         circleComplication.setProperties(COMP_GEOMETRY[index], CircleComplicationItem.SIZE_96, this.complicationColorStorage);
         this.publicComplicationContents[index] = circleComplication;
      }
   }

   /**
    * Passes the name up to the superclass and also records it in the slot manager used for labels
    * and saving.
    */
   @Override
   public void setPublicComplicationComponentName(int slotId, String componentName) {
      super.setPublicComplicationComponentName(slotId, componentName);
      this.publicComplicationNameHandler.setSlotComponent(slotId, componentName);
   }

   /**
    * Stores the data per slot and loads it at once if the slot already has an item. The stored
    * copy is kept until reloadComplicationItem loads and clears it.
    */
   @Override
   public void updatePublicComplicationData(int slotId, ComplicationData stubData) {
      // slotId must be 102 or 103; these are the only ids mapped to an index.
      int index = (Integer)COMPLICATION_ID_INDEX_MAP.get(slotId);
      this.publicComplicationData[index] = stubData;
      if (this.complicationItems[index] != null) {
         this.complicationItems[index].loadPublicData(stubData, true);
      }
   }

   /**
    * Called for the result data's selection updates. For each listed selection it reads the stored
    * candidate and routes it through the string setter, which stores it again and runs the
    * matching re-keying or complication reload.
    */
   @Override
   public void updatedSelections(List<String> candiSelections) {
      Iterator iterator = candiSelections.iterator();

      while(iterator.hasNext()) {
         String selection = (String)iterator.next();
         String candi = this.simpleResultXmlData.getSelectedCandidate(selection);
         // Because the candidate passed is the stored one, a complication slot whose selection did
         // not change is skipped by the equals check in the setter.
         this.setStylizeSelectionCandidate(selection, candi);
      }

   }
}
