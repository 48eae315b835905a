/*
 * Runs an analog watch face on a 360 by 360 canvas. Its dial, background color, hand style, hand
 * colors and bottom complication all come from stylize selections stored in a ResultXmlData.
 * onCreate must run first: it builds simpleResultXmlData, copies each selection into the dial
 * options, the two color storages and the hands config, then adds a black fill, the background
 * item, the complication item on some targets, and the analog hands, in that order. Later edits
 * arrive through setStylizeSelectionCandidate or updatedSelections, which write into the same
 * shared storages and recompute the hands palette. Public complication content and data are cached
 * in fields so a complication item created or reloaded later can pick them up.
 */
package com.samsung.android.watchfaces.simpleclassic

import android.graphics.Color
import android.graphics.Rect
import android.util.Size
import androidx.wear.watchface.CanvasComplication
import androidx.wear.watchface.complications.data.ComplicationData
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.RealTimeInfo
import com.samsung.android.watch.watchface.WatchfaceUpdateListener
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.context.InstanceContext
import com.samsung.android.watch.watchface.data.ModelManager
import com.samsung.android.watch.watchface.freshwiseanaloghands.AnalogHandsItem
import com.samsung.android.watch.watchface.freshwiseanaloghands.ColorIdProvider
import com.samsung.android.watch.watchface.freshwiseanaloghands.ColorSlot
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsColorStorage
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfig
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfigBuilder
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication
import com.samsung.android.watch.watchface.stylize.ResultXmlData
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream
import com.samsung.android.watch.watchface.stylize.SelectionListener
import com.samsung.android.watch.watchface.stylize.SettingsXmlData
import com.samsung.android.watch.watchface.util.SlotManager
import com.samsung.android.watch.watchface.widget.FillColorWidget
import com.samsung.android.watchfaces.util.WFLog

class SimpleClassicWatchface(
  service: InstanceContext, target: Target, listener: WatchfaceUpdateListener, simpleClassic_settingFile: String, userIntParam: Int?
) : RealTimeInfo(service, NATURAL_SIZE, target, listener, simpleClassic_settingFile, PACKAGE_NAME, CLASS_NAME, userIntParam), SelectionListener {
  /**
   * Assigned only in onCreate, and every selection read goes through it, so any method that
   * touches it before onCreate throws UninitializedPropertyAccessException.
   */
  private lateinit var simpleResultXmlData: ResultXmlData
  /**
   * Shared with backgroundItem; its dial option index is set from the "dial" selection in onCreate
   * and setStylizeSelectionCandidate.
   */
  private var simpleClassicDialOptions = SimpleClassicDialOptions(service)
  /**
   * Null until createComplicationItem runs; on NORMAL and ANDROIDX_HEADLESS targets it stays null
   * until a changed complication-bottom selection calls reloadComplicationItem.
   */
  private var complicationItem: CircleComplicationItem? = null

  /**
   * Hand colors keyed through SimpleClassicColorId; handed to AnalogHandsItem, and its second-hand
   * color index is copied into simpleClassicColorStorage.
   */
  private val handsColorStorage = HandsColorStorage(service, SimpleClassicColorId())

  /**
   * Built once during construction. hourPalette holds the hand style, minutePalette holds the 0 to
   * 3 variant from updateHandsIndex, and drawAdditionalHole is toggled at runtime.
   */
  private val handsStyleOption: HandsConfig = createHandsStyleOption()
  private var backgroundItem: SimpleClassicBackgroundItem? = null
  private lateinit var handsItem: AnalogHandsItem
  /**
   * Holds background, complication background and second-hand colors; the same instance is shared
   * by the background item, the complication item and the public complication.
   */
  private var simpleClassicColorStorage = SimpleClassicColorStorage(service)
  /**
   * Tracks public complication slot labels and components; initialized in onCreate and persisted
   * by saveStylizeResult.
   */
  private val publicComplicationNameHandler = SlotManager(context)
  /**
   * Last CirclePublicComplication given to setCanvasComplication; attached to a complication item
   * only when reloadComplicationItem has to create one.
   */
  private var publicComplicationContent: CirclePublicComplication? = null
  /**
   * Candidate of the complication-bottom selection, "none" until onCreate reads it; compared
   * before reloading so an unchanged value does no work.
   */
  private var selectedComplication: String = "none"
  /**
   * Latest public data; reloadComplicationItem replays it into the item once and then clears it.
   */
  private var publicComplicationData: ComplicationData? = null

  companion object {
    private const val TAG = "SimpleClassicWatchface"
    internal const val SIMPLE_CLASSIC_WATCHFACE_COMPLICATION_ID = 101
    /**
     * Together with PACKAGE_NAME, identifies this face to ResultXmlData for load, reload and
     * change monitoring.
     */
    const val CLASS_NAME = "${SimpleClassicWatchface.PACKAGE_NAME}.SimpleClassicWatchFaceService"
    const val PACKAGE_NAME = "com.samsung.android.watch.watchface.simpleclassic"
    const val NATURAL_WIDTH = 360
    const val NATURAL_HEIGHT = 360
    /**
     * Passed to RealTimeInfo and used for the full-canvas black fill in onCreate.
     */
    val NATURAL_SIZE = Size(NATURAL_WIDTH, NATURAL_HEIGHT)

    /**
     * Bottom complication bounds: a 96 by 96 square from x 132 to 228, centered on x 180 (half of
     * the 360 width), and y 208 to 304; used by both the complication item and the public
     * complication.
     */
    val COMP_GEOMETRY = Rect(132, 208, 228, 304)

    const val HR_HAND_SHADOW_PATH = "Simple_classic/Hands/simple_classic_hands_hr_shadow.png"
    private const val HR_HAND_HOLE_PATH = "Simple_classic/Hands/simple_classic_hands_hr_hole.png"
    private const val MIN_HAND_HOLE_PATH = "Simple_classic/Hands/simple_classic_hands_min_hole.png"

    const val MIN_HAND_SHADOW_PATH = "Simple_classic/Hands/simple_classic_hands_min_shadow.png"
    const val SEC_HAND_SHADOW_PATH = "Simple_classic/Hands/simple_classic_hands_sec_shadow.png"
    const val SEC_HAND_PATH = "Simple_classic/Hands/simple_classic_hands_sec.png"
    const val PIVOT_PATH = "Simple_classic/Hands/simple_classic_hands_sec_pivot.png"

    /**
     * Each hand list has four entries, and updateHandsIndex writes values 0 to 3 to minutePalette;
     * the ...1Paths lists are style 0 and the ...2Paths lists style 1, by their order in
     * createHandsStyleOption.
     */
    private val imgHrHand1Paths = listOf(
      "Simple_classic/Hands/simple_classic_hands_hr_1_dark_bg.png",
      "Simple_classic/Hands/simple_classic_hands_hr_1_light_bg.png",
      "Simple_classic/Hands/simple_classic_hands_hr_1_dark_bg.png",
      "Simple_classic/Hands/simple_classic_hands_hr_1_dark_bg.png"
    )
    private val imgHrHand2Paths = listOf(
      "Simple_classic/Hands/simple_classic_hands_hr_dark_bg.png",
      "Simple_classic/Hands/simple_classic_hands_hr_light_bg.png",
      "Simple_classic/Hands/simple_classic_hands_hr_1_dark_bg.png",
      "Simple_classic/Hands/simple_classic_hands_hr_light_bg.png"
    )
    private val imgMinHand1Paths = listOf(
      "Simple_classic/Hands/simple_classic_hands_min_1_dark_bg.png",
      "Simple_classic/Hands/simple_classic_hands_min_1_light_bg.png",
      "Simple_classic/Hands/simple_classic_hands_min_1_dark_bg.png",
      "Simple_classic/Hands/simple_classic_hands_min_1_dark_bg.png"
    )
    private val imgMinHand2Paths = listOf(
      "Simple_classic/Hands/simple_classic_hands_min_dark_bg.png",
      "Simple_classic/Hands/simple_classic_hands_min_light_bg.png",
      "Simple_classic/Hands/simple_classic_hands_min_1_dark_bg.png",
      "Simple_classic/Hands/simple_classic_hands_min_light_bg.png"
    )
    @JvmStatic
    fun notifyPublicComplicationChanged(simpleClassicWatchface: SimpleClassicWatchface) {
      simpleClassicWatchface.onPublicComplicationChanged()
    }
  }

  // Maps a color index to its "color_N" resource id
  class SimpleClassicColorId : ColorIdProvider {
    /**
     * Traced: 0 gives color_1 and 45 gives color_46 (shift by one); 46 gives color_48 and 54 gives
     * color_56 (shift by two); 55 to 59 are remapped one by one, and color_47 is reached only from
     * 57. The special cases are tested before the >= 46 branch, so that order decides the result.
     * A negative index such as -1 gives color_0.
     */
    override fun getColorId(colorIndex: Int): String {
      val colorIdIndex = if (colorIndex == 55) {
        59
      } else if (colorIndex == 56) {
        60
      } else if (colorIndex == 57) {
        47
      } else if (colorIndex == 58) {
        57
      } else if (colorIndex == 59) {
        58
      } else if (colorIndex >= 46) {
        colorIndex + 2
      } else {
        colorIndex + 1
      }

      return "color_$colorIdIndex"
    }
  }

  /**
   * Labels come from the SlotManager, which setPublicComplicationComponentName keeps up to date.
   */
  override fun getPublicComplicationName(index: Int): String {
    return publicComplicationNameHandler.getSlotLabel(index)
  }

  fun getSelectedCandidateFromSetting(selectionId: Int): Int {
    return simpleResultXmlData.getSelectedCandidate(selectionId)
  }

  /**
   * Saves the candidate, then re-reads the stored value instead of using candidateId, so the
   * applied value is whatever simpleResultXmlData holds, even if saving threw and result stayed
   * false. bg_color, hand_color, second_hand_color and hands also call updateHandsIndex, because
   * the hands variant depends on both background darkness and hand color selection. Unrecognised
   * ids are only saved and logged.
   */
  override fun setStylizeSelectionCandidate(selectionId: String, candidateId: String) {
    var result = false
    try {
      result = simpleResultXmlData.setSelectedCandidate(selectionId, candidateId)
    } catch (e: Exception) {
      WFLog.e(TAG, e.message)
    }
    WFLog.i(TAG, "selection:$selectionId candidate:$candidateId result : $result")
    if (selectionId == "dial") {
      val sel = simpleResultXmlData.getSelectionId("dial")
      val selectedCandidate = simpleResultXmlData.getSelectedCandidate(sel)
      simpleClassicDialOptions.getDialOptionIndex().setValue(selectedCandidate)
    } else if (selectionId == "complication-bottom") {
      val selectedCandidate = simpleResultXmlData.getSelectedCandidate(selectionId)
      WFLog.i(TAG, "selectedCandidate = $selectedCandidate target = $target")
      // An unchanged candidate skips reloadComplicationItem, so repeated updates with the same
      // complication do not rebuild or re-feed the item.
      if (this.selectedComplication != selectedCandidate) {
        this.selectedComplication = selectedCandidate
        reloadComplicationItem()
      }

    } else if (selectionId == "complication_bg_color") {
      val colorSelection = simpleResultXmlData.getSelectionId(selectionId)
      val candidateNo = simpleResultXmlData.getSelectedCandidate(colorSelection)
      simpleClassicColorStorage.getComplicationBgColorIndex().setValue(candidateNo)
    } else if (selectionId == "bg_color") {
      val colorSelection = simpleResultXmlData.getSelectionId(selectionId)
      val candidateNo = simpleResultXmlData.getSelectedCandidate(colorSelection)
      simpleClassicColorStorage.getBgColorIndex().setValue(candidateNo)
      updateHandsIndex()
    } else if (selectionId == "hand_color") {
      val colorSelection = simpleResultXmlData.getSelectionId(selectionId)
      val candidateNo = simpleResultXmlData.getSelectedCandidate(colorSelection)
      handsColorStorage.minHourHandsColorIndex.setValue(candidateNo)
      updateHandsIndex()
    } else if (selectionId == "second_hand_color") {
      // The hands storage index must be updated first, so that secondHandsColorSet.colorIndex reflects
      // the new choice before it is copied into simpleClassicColorStorage.
      val colorSelection = simpleResultXmlData.getSelectionId(selectionId)
      val candidateNo = simpleResultXmlData.getSelectedCandidate(colorSelection)
      handsColorStorage.secondHandsColorIndex.setValue(candidateNo)
      simpleClassicColorStorage.setSecondHandsColor(handsColorStorage.secondHandsColorSet.colorIndex)
      simpleClassicColorStorage.secondHandsColorIndex.setValue(candidateNo)
      updateHandsIndex()
    } else if (selectionId == "hands") {
      val colorSelection = simpleResultXmlData.getSelectionId(selectionId)
      val candidateNo = simpleResultXmlData.getSelectedCandidate(colorSelection)
      handsStyleOption.hourPalette.setValue(candidateNo)
      updateHandsIndex()
    }
  }
  /**
   * Index-based variant: it only saves and logs, and touches none of the storages or hands state
   * that the String variant updates.
   */
  override fun setStylizeSelectionCandidate(
    type: Int, selectionIndex: Int, candidateIndex: Int
  ) {
    var result = false
    try {
      result = simpleResultXmlData.setSelectedCandidate(selectionIndex, candidateIndex)
    } catch (e: Exception) {
      WFLog.e(TAG, e.message)
    }
    WFLog.i(
      TAG,
      "groupSelection: ${type} selection: ${selectionIndex} candidate: $candidateIndex result: $result"
    )
  }
  override fun getSelectionId(selectionId: String): Int {
    return simpleResultXmlData.getSelectionId(selectionId)
  }

  override fun getSelectedCandidateFromSetting(selectionId: String): String {
    return simpleResultXmlData.getSelectedCandidate(selectionId)
  }

  /**
   * Returns the shared instance for settingXmlFilePath, the same one onCreate passes into
   * ResultXmlData.
   */
  override fun getSettingsXmlData(): SettingsXmlData {

    return SettingsXmlData.getInstance(settingXmlFilePath)
  }

  override fun getSimpleResultXmlData(): ResultXmlData {
    return simpleResultXmlData
  }

  override fun onAmbientModeChanged(ambientMode: Boolean) {
    super.onAmbientModeChanged(ambientMode)
  }

  override fun onCreate() {
    try {
      // A buffered stream is read as is; only the file-backed case watches for changes and
      // registers this object as update listener, which onDestroy undoes.
      if (resultXmlBufferStream != null) {
        simpleResultXmlData =
          ResultXmlData(
            context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream
          )
      } else {
        WFLog.d(TAG, "onCreate() ")
        simpleResultXmlData =
          ResultXmlData(
            context, SettingsXmlData.getInstance(settingXmlFilePath), ResultXmlFileStream(context, resultXmlFullPath))

        simpleResultXmlData.monitorResultXmlChanges(
          true, PACKAGE_NAME, CLASS_NAME
        )
        simpleResultXmlData.addResultXmlUpdateListener(this)
      }
      // Set before load so the updater is in place when load runs; any exception in this block is
      // logged and creation continues.
      simpleResultXmlData.setPostVersionUpdater(SimpleClassicResultXmlPostVersionUpdater())
      simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME)
    } catch (e: Exception) {
      WFLog.e(TAG, e.message)
    }

    // The SlotManager calls back into onPublicComplicationChanged, which only logs.
    publicComplicationNameHandler.initialize(target, ::onPublicComplicationChanged)

    // Selections are applied as in setStylizeSelectionCandidate, but updateHandsIndex runs only
    // once, after both hand and background colors are set, so the variant is computed from final
    // values.
    val selDial = simpleResultXmlData.getSelectionId("dial")
    val selectedCandidate = simpleResultXmlData.getSelectedCandidate(selDial)
    WatchFaceUtils.logInfo(selectedCandidate, "dialSelected:", TAG)
    simpleClassicDialOptions.getDialOptionIndex().setValue(selectedCandidate)
    WFLog.i(TAG, "dial: ${simpleClassicDialOptions.dialOptionSet.name}")


    val selHands = simpleResultXmlData.getSelectionId("hands")
    val handsSelected = simpleResultXmlData.getSelectedCandidate(selHands)
    WatchFaceUtils.logInfo(handsSelected, "handsSelected:", TAG)
    handsStyleOption.hourPalette.setValue(handsSelected)

    val handsColorSelect = simpleResultXmlData.getSelectionId("hand_color")
    val handsColorSelected = simpleResultXmlData.getSelectedCandidate(handsColorSelect)
    WatchFaceUtils.logInfo(handsColorSelected, "min hour handsColorSelected:", TAG)
    this.handsColorStorage.minHourHandsColorIndex.setValue(handsColorSelected)

    val secondHandsColorSelect = simpleResultXmlData.getSelectionId("second_hand_color")
    val secondHandsColorSelected = simpleResultXmlData.getSelectedCandidate(secondHandsColorSelect)
    WatchFaceUtils.logInfo(secondHandsColorSelected, "second handsColorSelected:", TAG)
    this.handsColorStorage.secondHandsColorIndex.setValue(secondHandsColorSelected)
    // Must follow the index update above so secondHandsColorSet already reflects the stored
    // choice.
    this.simpleClassicColorStorage.setSecondHandsColor(handsColorStorage.secondHandsColorSet.colorIndex)

    val bgComplicationSelect = simpleResultXmlData.getSelectionId("complication_bg_color")
    val bgComplicationSelected = simpleResultXmlData.getSelectedCandidate(bgComplicationSelect)
    simpleClassicColorStorage.getComplicationBgColorIndex().setValue(bgComplicationSelected)
    WFLog.i(
      TAG, "compBgColor:" + Color.valueOf(
      simpleClassicColorStorage.complicationBgColorSet.color).toString()
    )
    val bgSelect = simpleResultXmlData.getSelectionId("bg_color")
    val bgSelected = simpleResultXmlData.getSelectedCandidate(bgSelect)
    simpleClassicColorStorage.getBgColorIndex().setValue(bgSelected)
    updateHandsIndex()
    WFLog.i(TAG, "bgColor:" + Color.valueOf(simpleClassicColorStorage.bgColorSet.color).toString())

    // Uses the String lookup, unlike the Int-id lookups above; this value feeds
    // createComplicationItem.
    selectedComplication = simpleResultXmlData.getSelectedCandidate(
      "complication-bottom")
    WFLog.i(TAG, "selectedComplication: $selectedComplication")


    // Covers the whole natural size and is added to rootWidget before any face item.
    val background = FillColorWidget()
    background.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT)
    background.setColor(Color.BLACK)
    rootWidget.add(background)

    backgroundItem =
      SimpleClassicBackgroundItem(
        context,
        target,
        this.simpleClassicDialOptions,
        this.simpleClassicColorStorage
      )

    backgroundItem?.let {
      it.create()
      addFaceItem(it)
    }

    // The complication item is not created here for the NORMAL and headless targets
    if (target != Target.NORMAL && target != Target.ANDROIDX_HEADLESS) {
      WFLog.i(TAG, "create complicationItem: target = " + target)
      // false: no cached public content is attached at first creation.
      createComplicationItem(false)
    }

    // Added last, after the background and complication items.
    handsItem =
        AnalogHandsItem(context, target, handsColorStorage, handsStyleOption)
    handsItem.create()
    addFaceItem(handsItem)
  }


  /**
   * Stops monitoring and removes the listener in both the file and buffered cases, then cleans up
   * the shared ModelManager instance.
   */
  override fun onDestroy() {
    simpleResultXmlData.monitorResultXmlChanges(
      false, PACKAGE_NAME, CLASS_NAME
    )
    simpleResultXmlData.delResultXmlUpdateListener(this)

    ModelManager.instance.cleanUp()

  }

  /**
   * Re-reads the stored selections under the same package and class names used at load.
   */
  override fun onReloadRequested() {
    simpleResultXmlData.reload(PACKAGE_NAME,
      CLASS_NAME)
  }

  override fun onStateChanged() {
  }

  override fun onUpdateAmbientOffloadLayout() {
    super.onUpdateAmbientOffloadLayout()
  }

  /**
   * Persists the selection result and the public complication slots together.
   */
  fun saveStylizeResult() {
    simpleResultXmlData.save()
    publicComplicationNameHandler.saveSlots()
  }

  /**
   * Only CirclePublicComplication is accepted; it is kept for later reloads and given the same
   * geometry, size and color storage as the complication item so both match.
   */
  override fun setCanvasComplication(canvasComplication: CanvasComplication) {
    if (canvasComplication !is CirclePublicComplication) {
      WFLog.i(TAG, "not supported CanvasComplication!! canvasComplication:${canvasComplication}")
      return
    }
    WFLog.i(TAG, "[PUBLIC] setCanvasComplication - target: " + target)
    publicComplicationContent = canvasComplication as CirclePublicComplication
    canvasComplication.setInstanceContext(context)
    canvasComplication.setTarget(target)
    canvasComplication.setProperties(COMP_GEOMETRY, CircleComplicationItem.SIZE_96, simpleClassicColorStorage)
  }

  /**
   * After the base class handles it, the component is recorded in the SlotManager that supplies
   * getPublicComplicationName.
   */
  override fun setPublicComplicationComponentName(complicationIndex: Int, componentName: String) {
    super.setPublicComplicationComponentName(complicationIndex, componentName)

    publicComplicationNameHandler.setSlotComponent(complicationIndex, componentName)
  }

  /**
   * Always cached; loaded right away only when a complication item exists, otherwise
   * reloadComplicationItem replays it later.
   */
  override fun updatePublicComplicationData(
    complicationIndex: Int, complicationData: ComplicationData
  ) {
    WFLog.i(TAG, "[PUBLIC]updatePublicComplicationData: target: " + target)
    this.publicComplicationData = complicationData
    complicationItem?.loadPublicData(complicationData, true)
  }

  /**
   * Re-applies each listed selection through the String setter using the stored candidate, which
   * also saves that same candidate again.
   */
  override fun updatedSelections(selections: List<String>) {
    WFLog.i(TAG, "updatedSelections - target: " + target)
     selections.forEach {
       val candidate = simpleResultXmlData.getSelectedCandidate(it)
       setStylizeSelectionCandidate(it, candidate)
     }
  }

  /**
   * hasPreviousItems is true only from reloadComplicationItem; then any cached public content is
   * attached before create() so the new item starts with it.
   */
  private fun createComplicationItem(hasPreviousItems: Boolean) {
    complicationItem = CircleComplicationItem(
      context,
      target,
      SIMPLE_CLASSIC_WATCHFACE_COMPLICATION_ID,
      "complication-bottom",
      selectedComplication,
      CircleComplicationItem.SIZE_96,
      COMP_GEOMETRY,
      simpleClassicColorStorage
    )
    this.complicationItem?.let {

      if (hasPreviousItems && publicComplicationContent != null) {
        WFLog.i(TAG, "[PUBLIC] publicComplicationContents not null: target: " + target)
        it.setPublicContents(publicComplicationContent!!)
      }

      it.create()
      addFaceItem(it)
    }
  }

  /**
   * drawAdditionalHole becomes true only when no min/hour hand color is selected, the background
   * is dark, and the slot for the current hour style has index 1; every other case sets it false.
   * A style outside 0..1 is logged and treated as 0, so a value of 3 reads slots[0].
   */
  private fun decideShowAdditionalHandsResource() {
    if (!handsColorStorage.minHourHandsColorSet.selected && simpleClassicColorStorage.bgColorSet.isDarkMode) {
      var styleIndex = handsStyleOption.hourPalette.value!! as Int
      if (styleIndex < 0 || styleIndex > 1) {
        AppLog.error("HandsStyleOption", "wrong hands style option index: $styleIndex")
        styleIndex = 0
      }
      if ((handsStyleOption.slots[styleIndex] as ColorSlot).index == 1) {
        WFLog.i(TAG, "set dark mode hands with additional hole")
        AppLog.info("HandsStyleOption", "show additional image : true")
        handsStyleOption.drawAdditionalHole = true
        return
      }
    }

    AppLog.info("HandsStyleOption", "show additional image : false")
    handsStyleOption.drawAdditionalHole = false
  }

  private fun onPublicComplicationChanged() {
    WFLog.i(TAG, "onPublicComplicationChanged")
  }

  /**
   * Creates the item if absent (for example on NORMAL targets), otherwise switches its
   * complication id; then replays cached public data once and clears it so it is not loaded twice.
   */
  private fun reloadComplicationItem() {
    if (this.complicationItem == null) {
      createComplicationItem(true)
    } else {
      complicationItem!!.setComplicationId(selectedComplication)
    }

    if (this.publicComplicationData != null) {
      WFLog.i(TAG, "set public data")
      complicationItem!!.loadPublicData(this.publicComplicationData!!, true)
      this.publicComplicationData = null
    }
  }

  /**
   * Runs decideShowAdditionalHandsResource first, then sets minutePalette: selected hand color
   * with dark background gives 0, selected with light gives 1, unselected with dark gives 2,
   * unselected with light gives 3.
   */
  private fun updateHandsIndex() {
    decideShowAdditionalHandsResource()
    if (handsColorStorage.minHourHandsColorSet.selected) {
      if (simpleClassicColorStorage.bgColorSet.isDarkMode) {
        WFLog.i(TAG, "set dark mode hands")
        handsStyleOption.minutePalette.setValue(0)
      } else {
        WFLog.i(TAG, "set light mode hands")
        handsStyleOption.minutePalette.setValue(1)
      }
    } else {
      if (simpleClassicColorStorage.bgColorSet.isDarkMode) {
        WFLog.i(TAG, "set dark mode hands")
        handsStyleOption.minutePalette.setValue(2)
      } else {
        WFLog.i(TAG, "set light mode hands")
        handsStyleOption.minutePalette.setValue(3)
      }
    }
  }

  /**
   * Both hand path fields take the two style lists in order, so list position 0 and 1 match
   * hourPalette values 0 and 1.
   */
  private fun createHandsStyleOption() = HandsConfigBuilder(true).apply {
    hourPaths = listOf(imgHrHand1Paths, imgHrHand2Paths)
    minutePaths = listOf(imgMinHand1Paths, imgMinHand2Paths)

    hourTailPath = HR_HAND_SHADOW_PATH
    minuteTailPath = MIN_HAND_SHADOW_PATH
    secondTailPath = SEC_HAND_SHADOW_PATH
    secondHandPath = SEC_HAND_PATH

    centerPath = PIVOT_PATH

    hourHolePath = HR_HAND_HOLE_PATH
    minuteHolePath = MIN_HAND_HOLE_PATH

  }.build()
}
