/*
 * Builds a watch face that shows a gradient-font dial item, analog hands and left and right edge
 * complications, all set up from a stylize result XML. onCreate must run first: it loads that
 * result data and copies the "color", "font_color", "hand_color" and "second_hand_color" choices
 * into ColorStorage and HandsColorStorage. It then adds the root widgets and face items and wires
 * the edge complications. colorStorage is shared by the dial item and the complication styling.
 * Font-colour changes reach updateEdgeComplicationColors from stylize selections, from the
 * font-colour observer and from HOUR_1_12 ticks of the time model. onDestroy undoes the listener
 * and observer registrations made in onCreate.
 */
package com.samsung.android.watchfaces.gradientfont

import android.graphics.Color
import android.util.Size
import androidx.lifecycle.Observer
import androidx.wear.watchface.CanvasComplication
import androidx.wear.watchface.complications.data.ComplicationData
import com.samsung.android.watch.watchface.RealTimeInfo
import com.samsung.android.watch.watchface.WatchfaceUpdateListener
import com.samsung.android.watch.watchface.item.FaceItem
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.context.InstanceContext
import com.samsung.android.watch.watchface.context.StateOwner
import com.samsung.android.watch.watchface.data.DataChangeListener
import com.samsung.android.watch.watchface.data.DataModel2
import com.samsung.android.watch.watchface.data.DataSourceKey
import com.samsung.android.watch.watchface.data.DataSourceType
import com.samsung.android.watch.watchface.data.DataValue
import com.samsung.android.watch.watchface.data.ModelManager
import com.samsung.android.watch.watchface.data.ModelType
import com.samsung.android.watch.watchface.data.TimeModel2
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationManager
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStyle
import com.samsung.android.watch.watchface.edgecomplication.common.Position
import com.samsung.android.watch.watchface.freshwiseanaloghands.AnalogHandsItem
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsColorStorage
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfig
import com.samsung.android.watch.watchface.freshwiseanaloghands.HandsConfigBuilder
import com.samsung.android.watch.watchface.stylize.ResultXmlData
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream
import com.samsung.android.watch.watchface.stylize.SelectionListener
import com.samsung.android.watch.watchface.stylize.SettingsXmlData
import com.samsung.android.watch.watchface.util.SlotManager
import com.samsung.android.watch.watchface.widget.FillColorWidget
import com.samsung.android.watch.watchface.widget.PunchAreaWidget
import com.samsung.android.watchfaces.util.WFLog

/**
 * Passes the fixed 360x360 natural size and this face's package and service class names up to
 * RealTimeInfo. resultXmlFullPath is read in onCreate only when the base class offers no
 * resultXmlBufferStream.
 */
class GradientFontWatchface(
    context: InstanceContext,
    target: Target,
    wfuListener: WatchfaceUpdateListener,
    resultXmlFullPath: String?,
    windowId: Int
) : RealTimeInfo(
    context,
    NATURAL_SIZE,
    target,
    wfuListener,
    resultXmlFullPath,
    PACKAGE_NAME,
    CLASS_NAME,
    windowId
), SelectionListener {

    private val instanceLogger: StateOwner
    /**
     * Assigned in onCreate. Every reader except getSimpleResultXmlData assumes onCreate has
     * already assigned it.
     */
    private lateinit var simpleResultXmlData: ResultXmlData
    /**
     * Created in onCreate after the dial face item exists. Of the callbacks, only onDestroy checks
     * isInitialized before using it.
     */
    private lateinit var edgeComplication: EdgeComplicationManager
    // det 스킨 변경 색
    private val colorStorage = ColorStorage()
    // colorStorage.setRandomColorSetIndex() 실행시킬때 직접 종속시킴
    private var modelTime: TimeModel2? = null

    /**
     * Gives the label for a public complication slot and persists the slots when the stylize
     * result is saved.
     */
    private val publicComplicationNameHandler : SlotManager
    /**
     * Lets EdgeComplicationManager put its own face items onto this face or take them off. The
     * requesting Position is ignored, so both sides go through the same add and remove calls.
     */
    private val faceItemAddRemoveRequest = object : EdgeComplicationListener {
        override fun removeFaceItem(requester: Position, newFaceItem: FaceItem) {
            this@GradientFontWatchface.removeFaceItem(newFaceItem)
        }

        override fun addFaceItem(requester: Position, newFaceItem: FaceItem) {
            this@GradientFontWatchface.addFaceItem(newFaceItem)
        }
    }

    /**
     * The fontColor argument is unused. The recolour reads colorStorage directly, so the storage
     * must hold the new index before this runs.
     */
    private fun onFontColorChanged(fontColor: Int?){
        updateEdgeComplicationColors()
    }

    /**
     * Registered only at the end of onCreate, after edgeComplication exists, because
     * onFontColorChanged dereferences it. It is removed in onDestroy.
     */
    private val fontColorObserver = Observer<Int> { fontColor -> onFontColorChanged(fontColor) }

    /**
     * Reacts only when the font colour type is RANDOM_COLOR. Each time it draws a new random set
     * index, then writes the current fontColorIndex back unchanged so that its observers can
     * refresh. The !! throws if no index was ever set.
     */
    private fun onModelTimeChanged(source: DataSourceKey, value: DataValue) {
        if(colorStorage.fontColorSet.colorType == ColorStorage.ColorType.RANDOM_COLOR){
            colorStorage.setRandomColorSetIndex()
            colorStorage.fontColorIndex.value = colorStorage.fontColorIndex.value!!
        }
    }

    /**
     * Registered for HOUR_1_12 in onCreate; its changes reach onModelTimeChanged through the
     * companion's handleDataChanged.
     */
    private val modelTimeListener = DataChangeListener(this, 1)

    private val handsColorStorage: HandsColorStorage
    private val handsStyleOption: HandsConfig

    /**
     * Fills the vals that need the InstanceContext. The hand layout depends only on the asset-path
     * constants below, so it is identical for every target.
     */
    init {
        instanceLogger = context.session
        publicComplicationNameHandler = SlotManager(context)
        handsColorStorage = HandsColorStorage(context)
        // Minute and hour hands each get a one-element default path list. Second, minute and hour
        // hands each also get a separate shadow (tail) image.
        handsStyleOption = HandsConfigBuilder(false).apply {
            secondHandPath = SEC_HAND_PATH
            secondTailPath = SEC_HAND_SHADOW_PATH
            centerPath = PIVOT_PATH
            minutePathsDefault = listOf(MIN_HAND_PATH)
            minuteTailPath = MIN_HAND_SHADOW_PATH
            hourPathsDefault = listOf(HR_HAND_PATH)
            hourTailPath = HR_HAND_SHADOW_PATH
        }.build()
    }

    /**
     * Int-keyed lookup used alongside the String override. It throws the same way as any
     * simpleResultXmlData access if onCreate never assigned the data.
     */
    fun getSelectedCandidateFromSetting(selectionId: Int): Int {
        return simpleResultXmlData.getSelectedCandidate(selectionId)
    }

    override fun getSelectedCandidateFromSetting(selectionId: String): String {
        return simpleResultXmlData.getSelectedCandidate(selectionId)
    }

    /**
     * Picks one style for both edge slots. For a MONOCHROME background, the first two
     * secondaryColor entries become the two style colours and the whole array is passed as the
     * third argument. For any other background, primaryColor fills all three, for example colorId
     * 0xFF00FF00 gives (c, c, [c]). With RANDOM_COLOR font type, the set at randomColorSetIndex is
     * used instead of fontColorSet. The monochrome branch requires a non-null secondaryColor with
     * at least two entries.
     */
    private fun updateEdgeComplicationColors() {
        val backgroundColorSet = colorStorage.backgroundColorSet
        val fontColorSet = colorStorage.fontColorSet
        val complicationStyle = if (backgroundColorSet.colorType == ColorStorage.ColorType.MONOCHROME) {
            if (fontColorSet.colorType == ColorStorage.ColorType.RANDOM_COLOR){
                EdgeComplicationStyle(
                    colorStorage.getFontColorSet(colorStorage.randomColorSetIndex).secondaryColor!![0],
                    colorStorage.getFontColorSet(colorStorage.randomColorSetIndex).secondaryColor!![1],
                    colorStorage.getFontColorSet(colorStorage.randomColorSetIndex).secondaryColor
                )
            } else {
                EdgeComplicationStyle(fontColorSet.secondaryColor!![0], fontColorSet.secondaryColor!![1], fontColorSet.secondaryColor)
            }
        } else {
            if (fontColorSet.colorType == ColorStorage.ColorType.RANDOM_COLOR){
                val colorId = colorStorage.getFontColorSet(colorStorage.randomColorSetIndex).primaryColor
                EdgeComplicationStyle(colorId, colorId, intArrayOf(colorId))
            } else {
                val colorId = fontColorSet.primaryColor
                EdgeComplicationStyle(colorId, colorId, intArrayOf(colorId))
            }
        }

        // Left and right always receive the same style object.
        edgeComplication.setSlotConfig(Position.LEFT, complicationStyle)
        edgeComplication.setSlotConfig(Position.RIGHT, complicationStyle)
    }

    override fun getPublicComplicationName(position: Int): String? {
        return publicComplicationNameHandler.getSlotLabel(position)
    }

    override fun getSelectionId(selectionName: String): Int {
        return simpleResultXmlData.getSelectionId(selectionName)
    }

    /**
     * Looked up again on every call from settingXmlFilePath rather than cached.
     */
    override fun getSettingsXmlData(): SettingsXmlData {
        return SettingsXmlData.getInstance(settingXmlFilePath)
    }

    override fun getSimpleResultXmlData(): ResultXmlData? {
        // null until onCreate has created the result xml data
        return if (::simpleResultXmlData.isInitialized) simpleResultXmlData else null
    }

    /**
     * The base class handles ambient mode first; only then is the complications' ambient state
     * switched.
     */
    override fun onAmbientModeChanged(isAmbientMode: Boolean) {
        WFLog.d(TAG, "onAmbientModeChanged")
        super.onAmbientModeChanged(isAmbientMode)
            edgeComplication.setAmbientMode(isAmbientMode)
    }

    /**
     * Registers the time listener first, then loads the result data, then copies the selections
     * into storage. Widgets and face items come next and edge complications after them. The
     * font-colour observer is added last.
     */
    override fun onCreate() {
        // for TimeModel
        modelTime = ModelManager.instance.getOrCreateModel(ModelType.TIME, "default") as TimeModel2?
        DataModel2.beginChangeNotify(modelTime, target)
        // HOUR_1_12 changes drive the random font colour re-pick in onModelTimeChanged.
        modelTime!!.addListener(DataSourceType.HOUR_1_12, modelTimeListener)

        try {
            // Data read from the buffer stream is neither monitored nor given an update listener.
            // Only the file-backed branch registers this face for result XML changes, which later
            // arrive through updatedSelections.
            if (resultXmlBufferStream != null) {
                WFLog.d(TAG, "resultXmlBufferStream not null")
                simpleResultXmlData = ResultXmlData(
                    context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream)
            } else {
                val resultXmlFileStream = ResultXmlFileStream(context, resultXmlFullPath)
                simpleResultXmlData = ResultXmlData(
                    context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlFileStream)

                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME)
                simpleResultXmlData.addResultXmlUpdateListener(this)
                WFLog.d(TAG, "Result xml full path $resultXmlFullPath simpleResultXmlData $simpleResultXmlData")
            }
            // The post-version updater is set before load so that it can take part in that load.
            simpleResultXmlData.setPostVersionUpdater(GradientFontResultXmlPostVersionUpdater())
            // Any failure while building or loading is only logged. In that case
            // simpleResultXmlData may be unassigned, and the selection reads below will throw.
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME)
        } catch (exception: Exception) {
            WFLog.e(TAG, exception.message)
        }

        // Each selection is read in its own try block. A missing key therefore leaves only that
        // storage index at its default, and the remaining selections still load.
        try {
            val colorId = simpleResultXmlData.getSelectionId("color")
            val colorSelected = simpleResultXmlData.getSelectedCandidate(colorId)
            WFLog.e(TAG, "color : colorId = $colorId, colorSelected = $colorSelected")
            colorStorage.backgroundIndex.value = colorSelected
        } catch (exception: Exception) {
            // 키가 없으면 Result.xml 밸류 로드 안함
            WFLog.e(TAG, "onCreate: try block caught an exception => [" + exception.message + "]")
        }

        try {
            val fontColorId = simpleResultXmlData.getSelectionId("font_color")
            val fontColorSelected = simpleResultXmlData.getSelectedCandidate(fontColorId)
            WFLog.e(TAG, "font_color : colorId = $fontColorId, colorSelected = $fontColorSelected")
            colorStorage.fontColorIndex.value = fontColorSelected
        } catch (exception: Exception) {
            // 키가 없으면 Result.xml 밸류 로드 안함
            WFLog.e(TAG, "onCreate: try block caught an exception => [" + exception.message + "]")
        }

        try {
            val handsColorId = simpleResultXmlData.getSelectionId("hand_color")
            val handsColorSelected = simpleResultXmlData.getSelectedCandidate(handsColorId)
            WFLog.i(TAG, "handsColorSelected:$handsColorSelected")
            // The hour and minute hands share one colour index; the second hand has its own, set
            // in the next block.
            handsColorStorage.minHourHandsColorIndex.value = handsColorSelected
        } catch (exception: Exception) {
            // 키가 없으면 Result.xml 밸류 로드 안함
            WFLog.e(TAG, "onCreate: try block caught an exception => [" + exception.message + "]")
        }

        try {
            val secondHandsColorId = simpleResultXmlData.getSelectionId("second_hand_color")
            val secondHandsColorSelected = simpleResultXmlData.getSelectedCandidate(secondHandsColorId)
            WFLog.i(TAG, "second handsColorSelected:$secondHandsColorSelected")
            handsColorStorage.secondHandsColorIndex.value = secondHandsColorSelected
        } catch (exception: Exception) {
            // 키가 없으면 Result.xml 밸류 로드 안함
            WFLog.e(TAG, "onCreate: try block caught an exception => [" + exception.message + "]")
        }

        // For NORMAL targets, a punch-area widget spanning the natural size sits under the dial
        // item. Every other target instead gets a black fill of the full 360x360 area under the
        // same dial item.
        if (target == Target.NORMAL) {
            // ** make root widget
            // -------------------------------------------------------------------------------------
            /* 1. Create Widget */
            val punchAreaWidget = PunchAreaWidget()
            punchAreaWidget.setPosition(0, 0)
            punchAreaWidget.setSize(NATURAL_HEIGHT, NATURAL_WIDTH)
            rootWidget.add(punchAreaWidget)
            val gradientFontDialVideoItem: FaceItem = GradientFontDialVideoItem(
                context,
                target,
                colorStorage,
            )
            gradientFontDialVideoItem.create()
            addFaceItem(gradientFontDialVideoItem)
        } else {
            // default color will be black
            val fillColorWidget = FillColorWidget()
            fillColorWidget.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT)
            fillColorWidget.setColor(Color.BLACK)
            rootWidget.add(fillColorWidget)

            val gradientFontDialVideoItem: FaceItem = GradientFontDialVideoItem(
                context,
                target,
                colorStorage,
            )
            gradientFontDialVideoItem.create()
            addFaceItem(gradientFontDialVideoItem)
        }

        // Built after the dial item so the complication's own face items are added later. Each
        // side's content comes from the saved "complication-left-edge" or
        // "complication-right-edge" candidate.
        edgeComplication = EdgeComplicationManager(context, target, faceItemAddRemoveRequest)
        edgeComplication.setContent(
            EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-left-edge")),
            Position.LEFT
        )
        edgeComplication.setContent(
            EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate("complication-right-edge")),
            Position.RIGHT
        )
        // Sets the initial colours explicitly, because the font-colour observer is not registered
        // until the end of onCreate.
        updateEdgeComplicationColors()

        // Added after the dial item and after edgeComplication is set up. It uses the shared hands
        // colour storage and the layout built in init.
        val androidHandsItem: FaceItem = AnalogHandsItem(
            context,
            target,
            handsColorStorage,
            handsStyleOption
        )
        androidHandsItem.create()
        addFaceItem(androidHandsItem)

        colorStorage.fontColorIndex.addObserver(fontColorObserver)
    }

    /**
     * Undoes the onCreate registrations: time notification and listener, result XML monitoring and
     * update listener, complication resources and font-colour observer. ModelManager is cleaned up
     * last.
     */
    override fun onDestroy() {
        DataModel2.endChangeNotify(modelTime, target)
        modelTime!!.removeListener(DataSourceType.HOUR_1_12, modelTimeListener)
        modelTime = null

        simpleResultXmlData.delResultXmlUpdateListener(this)
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME)
        if (::edgeComplication.isInitialized) {
            edgeComplication.release()
        }
        colorStorage.fontColorIndex.removeObserver(fontColorObserver)
        ModelManager.instance.cleanUp()
    }

    /**
     * Any device-lock change pauses all edge complications, whether the device was locked or
     * unlocked.
     */
    override fun onDeviceLockedChanged() {
        edgeComplication.pauseAll()
    }

    /**
     * A locale change stops every edge complication.
     */
    override fun onLocaleChanged() {
        edgeComplication.stopAll()
    }

    /**
     * The preview flag becomes the complications' interactive state. The colours are then
     * reapplied to both slots.
     */
    override fun onPreviewModeChanged(previewMode: Boolean) {
        super.onPreviewModeChanged(previewMode)
        edgeComplication.setInteractive(previewMode)
        updateEdgeComplicationColors()
    }

    /**
     * Re-reads the result XML under this face's package and service names.
     */
    override fun onReloadRequested() {
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME)
    }

    override fun onStateChanged() {
    }

    override fun onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout()
    }

    /**
     * Persists the stylize choices and the public complication slot assignments together.
     */
    fun saveStylizeResult() {
        simpleResultXmlData.save()
        publicComplicationNameHandler.saveSlots()
    }

    override fun setCanvasComplication(canvasComplication: CanvasComplication) {
        edgeComplication.attachComplication(canvasComplication)
    }

    override fun setPublicComplicationComponentName(position: Int, component: String) {
        super.setPublicComplicationComponentName(position, component)
    }

    /**
     * First records the choice in the result data; a failure there is logged and processing
     * continues. Then only the storage matching selectionId is updated. For "font_color" with
     * candidate "color_0", a new random set index is drawn before fontColorIndex is written, so
     * the observer's recolour reads the new set. "color" recolours directly, because nothing here
     * observes backgroundIndex.
     */
    override fun setStylizeSelectionCandidate(selectionId: String, candidateId: String) {
        try {
            simpleResultXmlData.setSelectedCandidate(selectionId, candidateId)
        } catch (e: Exception) {
            WFLog.e(TAG, e.message)
        }

        if ("color" == selectionId) {
            val colorId = simpleResultXmlData.getSelectionId(selectionId)
            val colorSelected = simpleResultXmlData.getSelectedCandidate(colorId)
            colorStorage.backgroundIndex.value = colorSelected
            updateEdgeComplicationColors()
        } else if ("font_color" == selectionId) {
            val colorId = simpleResultXmlData.getSelectionId(selectionId)
            val colorSelected = simpleResultXmlData.getSelectedCandidate(colorId)
            if(candidateId == FONT_COLOR_RANDOM){
                colorStorage.setRandomColorSetIndex()
            }
            colorStorage.fontColorIndex.value = colorSelected

        } else if ("hand_color" == selectionId) {
            val handsColorId = simpleResultXmlData.getSelectionId(selectionId)
            val handsColorSelected = simpleResultXmlData.getSelectedCandidate(handsColorId)
            handsColorStorage.minHourHandsColorIndex.value = handsColorSelected
        } else if ("second_hand_color" == selectionId ) {
            val secondHandsColorId = simpleResultXmlData.getSelectionId(selectionId)
            val secondHandsColorSelected = simpleResultXmlData.getSelectedCandidate(secondHandsColorId)
            handsColorStorage.secondHandsColorIndex.value = secondHandsColorSelected
        } else if (selectionId.compareTo("complication-left-edge") == 0) {
            edgeComplication.setContent(EdgeComplicationManager.contentFromKey(candidateId), Position.LEFT)
        } else if (selectionId.compareTo("complication-right-edge") == 0) {
            edgeComplication.setContent(EdgeComplicationManager.contentFromKey(candidateId), Position.RIGHT)
        }
    }

    /**
     * Only the LEFT and RIGHT edge slot ids are forwarded; data for any other slot is dropped.
     */
    override fun updatePublicComplicationData(slotPos: Int, complicationData: ComplicationData) {
        if (slotPos == Position.LEFT.slotId.toInt() || slotPos == Position.RIGHT.slotId.toInt() ) {
            edgeComplication.loadSlotData(slotPos, complicationData)
        }
    }

    /**
     * Replays each saved candidate through setStylizeSelectionCandidate. This writes each value
     * back into the result data and refreshes whichever storage matches it.
     */
    override fun updatedSelections(selectionIds: List<String>) {
        for (selectionId in selectionIds) {
            setStylizeSelectionCandidate(selectionId, simpleResultXmlData.getSelectedCandidate(selectionId))
        }
    }

    companion object {
        /** The font colour index changed (the observer adapter's kind 13 hands it on). */
        @JvmStatic
        fun onWatchfaceValueChanged(face: GradientFontWatchface, fontColor: Int?) {
            face.onFontColorChanged(fontColor)
        }

        private const val TAG = "GradientFontWatchface"

        /** Where DataChangeListener hands on the time model's changes for this face. */
        @JvmStatic
        fun handleDataChanged(watchface: GradientFontWatchface, source: DataSourceKey, value: DataValue) {
            watchface.onModelTimeChanged(source, value)
        }
        /**
         * These sizes define the coordinate space for the root widgets and the base class.
         */
        const val NATURAL_WIDTH = 360
        const val NATURAL_HEIGHT = 360
        private const val PACKAGE_NAME = "com.samsung.android.watch.watchface.gradientfont"
        private const val CLASS_NAME = "com.samsung.android.watch.watchface.gradientfont.GradientFontWatchFaceService"
        @JvmField
        val NATURAL_SIZE = Size(NATURAL_WIDTH, NATURAL_HEIGHT)

        private const val SEC_HAND_PATH = "Hands/hands_sec.png"
        private const val MIN_HAND_PATH = "Hands/hands_simple_min_white.png"
        private const val HR_HAND_PATH = "Hands/hands_simple_hr_white.png"

        private const val SEC_HAND_SHADOW_PATH = "Hands/hands_sec_shadow.png"
        private const val MIN_HAND_SHADOW_PATH = "Hands/hands_min_shadow.png"
        private const val HR_HAND_SHADOW_PATH = "Hands/hands_hr_shadow.png"

        private const val PIVOT_PATH = "Hands/hands_sec_pivot.png"

        /**
         * The font_color candidate id that triggers a random colour set pick in
         * setStylizeSelectionCandidate.
         */
        private const val FONT_COLOR_RANDOM = "color_0"
        /**
         * Maps the two edge complication selection keys to the slot ids of Position.LEFT and
         * Position.RIGHT.
         */
        private val GRADIENT_FONT_COMPLICATION_ID_MAP =
            HashMap<String, Int>().apply {
                put("complication-left-edge", Position.LEFT.slotId.toInt())
                put("complication-right-edge", Position.RIGHT.slotId.toInt())
            }
    }
}
