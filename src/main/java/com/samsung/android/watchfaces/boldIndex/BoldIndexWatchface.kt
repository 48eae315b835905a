/*
 * Implements a 360×360 analog watch face whose layers are built from the stylize selections stored
 * in a result XML. onCreate loads that XML and copies the dial, hands, color and three
 * complication selections into fields, editorOptions and colorStorage. It then stacks background,
 * gauge, line, circle, ambient cover and hands items. Later selection changes arrive through
 * setStylizeSelectionCandidate or updatedSelections, which update the same fields and then rebuild
 * or reload only the affected item. Public data for the circle complication is cached across
 * reloads and applied once.
 */
package com.samsung.android.watchfaces.boldIndex

import android.graphics.Color
import android.graphics.Rect
import android.util.Size
import androidx.wear.watchface.CanvasComplication
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.work.impl.e_2
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.RealTimeInfo
import com.samsung.android.watch.watchface.WatchfaceUpdateListener
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.context.InstanceContext
import com.samsung.android.watch.watchface.data.ModelManager
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem.LineComplicationType
import com.samsung.android.watch.watchface.item.FillColorCoverItem
import com.samsung.android.watch.watchface.stylize.ResultXmlData
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream
import com.samsung.android.watch.watchface.stylize.SelectionListener
import com.samsung.android.watch.watchface.stylize.SettingsXmlData
import com.samsung.android.watch.watchface.util.RectHolder
import com.samsung.android.watch.watchface.util.SlotManager
import com.samsung.android.watch.watchface.util.WatchUtils
import com.samsung.android.watch.watchface.widget.FillColorWidget
import com.samsung.android.watchfaces.boldIndex.complications.gauge.GaugeComplicationItem

/**
 * Both editorOptions and colorStorage are passed to several items, so a value set here reaches
 * every item that holds them.
 */
class BoldIndexWatchface(
        instanceContext: InstanceContext,
        target: Target,
        updateListener: WatchfaceUpdateListener,
        filePath: String?,
        inputVersion: Int?
) : RealTimeInfo(
        instanceContext, NATURAL_SIZE, target,
        updateListener,
        filePath,
        PACKAGE_NAME,
        CLASS_NAME,
        inputVersion
), SelectionListener {
    /**
     * Candidate index of the "indexes" selection, mirrored into editorOptions' dial option.
     */
    private var selectedDial = 0
    private var selectedHands = 0

    private var simpleResultXmlData: ResultXmlData? = null

    /**
     * Candidate names for the three complication slots; NONE until updateSelectedCandidates reads
     * the XML.
     */
    private var selectedCircleComplication: String? = NONE
    private var selectedLineComplication: String? = NONE
    private var selectedGaugeComplication: String? = NONE

    private var publicComplicationContent: CirclePublicComplication? = null

    /**
     * Pending public data for the bottom circle slot. reloadCircleComplicationItem applies it once
     * and then clears it.
     */
    private var publicComplicationData: ComplicationData? = null
    private var backgroundItem: BoldIndexBackgroundItem? = null
    private var circleComplicationItem: CircleComplicationItem? = null
    private var lineComplicationItem: LineComplicationItem? = null
    /**
     * Assigned in createWatchfaceComponents just before lineComplicationItem, so a non-null
     * lineComplicationItem means this is also set.
     */
    private lateinit var colorMap: LineComplicationColorMap
    private var gaugeComplicationItem: GaugeComplicationItem? = null
    /**
     * The face item taken from gaugeComplicationItem. It is kept apart so
     * reloadGaugeComplicationItem can remove it from the face.
     */
    private var gaugeCompFaceItem: ComplicationBase? = null
    private var handsItem: BoldIndexHandsItem? = null
    private val editorOptions: BoldIndexEditorOptions = BoldIndexEditorOptions()
    private var ambientCoverItem: FillColorCoverItem? = null
    private val colorStorage: BoldIndexColorStorage = BoldIndexColorStorage(context)
    private val publicComplicationNameHandler: SlotManager = SlotManager(context)
    /**
     * Labels come from the slot manager that setPublicComplicationComponentName fills.
     */
    override fun getPublicComplicationName(complicationPosition: Int): String {
        return publicComplicationNameHandler.getSlotLabel(complicationPosition)
    }

    override fun getSelectionId(selection: String): Int {
        // Needs setSimpleResultXml to have built the result data first; otherwise the `!!` throws.
        return simpleResultXmlData!!.getSelectionId(selection)
    }

    fun getSelectedCandidateFromSetting(selectionId: Int): Int {
        return simpleResultXmlData!!.getSelectedCandidate(selectionId)
    }

    override fun getSelectedCandidateFromSetting(selection: String): String? {
        return simpleResultXmlData!!.getSelectedCandidate(selection)
    }

    override fun getSettingsXmlData(): SettingsXmlData {
        return SettingsXmlData.getInstance(settingXmlFilePath)
    }

    override fun getSimpleResultXmlData(): ResultXmlData {
        return simpleResultXmlData!!
    }

    /**
     * colorStorage switches to ambient colors first, so the circle and line items that reload next
     * read the new colors. If no circle item exists yet, reloadCircleComplicationItem creates one.
     */
    override fun onAmbientModeChanged(inAmbient: Boolean) {
        super.onAmbientModeChanged(inAmbient)
        colorStorage.setUseAmbientColor(inAmbient)
        reloadCircleComplicationItem()
        updateLineComplication()
    }

    /**
     * The order matters: updateSelectedCandidates reads the result data built here, and
     * createWatchfaceComponents builds the items from the fields it fills.
     */
    override fun onCreate() {
        AppLog.info(TAG, "onCreate")
        // setup result xml
        setSimpleResultXml()

        updateSelectedCandidates()

        createWatchfaceComponents()
    }

    /**
     * Undoes what setSimpleResultXml registered: removes this update listener and stops monitoring
     * the result XML.
     */
    override fun onDestroy() {
        ComplicationBase.terminateScreenReader(target)
        publicComplicationNameHandler.clearSlots()
        simpleResultXmlData!!.delResultXmlUpdateListener(this)
        simpleResultXmlData!!.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME)
        ModelManager.instance.cleanUp()
    }

    override fun onReloadRequested() {
        simpleResultXmlData!!.reload(PACKAGE_NAME, CLASS_NAME)
    }

    override fun onStateChanged() {
    }

    override fun onUpdateAmbientOffloadLayout() {
    }

    /**
     * Persists both the selection results and the public slot assignments.
     */
    fun saveStylizeResult() {
        simpleResultXmlData!!.save()
        publicComplicationNameHandler.saveSlots()
    }

    /**
     * Failures from the result data are logged, and res stays false, so the call never throws to
     * the editor.
     */
    override fun setStylizeSelectionCandidate(position: Int, selectionId: Int, candidateIndex: Int) {
        var res = false
        try {
            res = simpleResultXmlData!!.setSelectedCandidate(selectionId, candidateIndex)
        } catch (e: Exception) {
            AppLog.error(TAG, e.message)
        }
        AppLog.debug(TAG, "selection:$selectionId candidate:$candidateIndex result : $res")
    }

    /**
     * Stores the candidate first, then updates the view by selection name. "indexes" and "hands"
     * only update editorOptions. "color" reloads both the circle and line complications. The
     * bottom slot reloads only when its candidate changed. Line and gauge always reload.
     */
    override fun setStylizeSelectionCandidate(selection: String, candidate: String) {
        var res = false
        try {
            res = simpleResultXmlData!!.setSelectedCandidate(selection, candidate)
        } catch (e: Exception) {
            AppLog.error(TAG, e.message)
        }
        AppLog.debug(TAG, "selection:$selection candidate:$candidate result : $res")
        if ("indexes" == selection) {
            val selectionId = simpleResultXmlData!!.getSelectionId(selection)
            // The stored index is read back, not derived from candidate, so selectedDial matches
            // what the result data actually accepted.
            selectedDial = simpleResultXmlData!!.getSelectedCandidate(selectionId)
            WatchFaceUtils.logAppendedInt(
                StringBuilder("update dial to $candidate" +
                        "candidateIdx = "), TAG, selectedDial
            )
            editorOptions.getDialOptionIndex().setValue(selectedDial)
        } else if ("hands" == selection) {
            val selectionId = simpleResultXmlData!!.getSelectionId(selection)
            selectedHands = simpleResultXmlData!!.getSelectedCandidate(selectionId)
            WatchFaceUtils.logAppendedInt(
                StringBuilder("update hands style to $candidate" +
                        "candidateIdx = "), TAG, selectedHands
            )
            editorOptions.getHandStyleOptionIndex().setValue(selectedHands)
        } else if ("color" == selection) {
            val selectionId = simpleResultXmlData!!.getSelectionId(selection)
            val selectedCandidateIndex = simpleResultXmlData!!.getSelectedCandidate(selectionId)
            AppLog.debug(TAG, "update color to " + candidate + "candidateIdx = " + selectedCandidateIndex)
            // A new color index changes the colors colorStorage returns, so both color-dependent
            // complications reload below.
            colorStorage.complicationColorIndex.setValue(selectedCandidateIndex)

            reloadCircleComplicationItem()
            updateLineComplication()
        } else if (BOTTOM_COMPLICATION_SETTING_NAME == selection) {
            val selectedCandidateIndex = simpleResultXmlData!!.getSelectedCandidate(selection)
            AppLog.debug(TAG, selection + ": selectedCandidate = " + selectedCandidateIndex)
            // If the same candidate is chosen again, the bottom slot is not reloaded.
            if (selectedCircleComplication != selectedCandidateIndex) {
                selectedCircleComplication = selectedCandidateIndex

                // The default-color flag must be updated before the reload so the new circle item
                // draws with the right colors.
                checkIConColorChangeable()
                reloadCircleComplicationItem()
            }
        } else if (LINE_COMPLICATION_SETTING_NAME == selection) {
            val selectedCandidateIndex = simpleResultXmlData!!.getSelectedCandidate(selection)
            AppLog.debug(TAG, selection + ": selectedCandidate = " + selectedCandidateIndex)
            selectedLineComplication = selectedCandidateIndex
            reloadLineComplication()
        } else if (GAUGE_COMPLICATION_SETTING_NAME == selection) {
            val selectedCandidate = simpleResultXmlData!!.getSelectedCandidate(selection)
            AppLog.debug(TAG, selection + ": selectedCandidate = " + selectedCandidate)
            selectedGaugeComplication = selectedCandidate
            reloadGaugeComplicationItem()
        }
    }

    /**
     * Only CirclePublicComplication is accepted. It gets the same geometry, size and color storage
     * as the circle item, so public data draws in the same 96-pixel box.
     */
    override fun setCanvasComplication(canvasComplication: CanvasComplication?) {
        if (canvasComplication is CirclePublicComplication) {
            publicComplicationContent = canvasComplication
            (canvasComplication as CirclePublicComplication).setInstanceContext(context)
            (canvasComplication as CirclePublicComplication).setTarget(target)
            (canvasComplication as CirclePublicComplication).setProperties(
                CIRCLE_COMP_GEOMETRY,
                CIRCLE_COMP_SIZE,
                colorStorage
            )
        } else {
            AppLog.debug(
                TAG,
                "not supported CanvasComplication!! canvasComplication:$canvasComplication"
            )
        }
    }

    override fun setPublicComplicationComponentName(complicationPosition: Int, componentName: String?) {
        super.setPublicComplicationComponentName(complicationPosition, componentName)
        publicComplicationNameHandler.setSlotComponent(complicationPosition, componentName)
    }

    /**
     * Only the bottom slot (702) takes public data; other positions are ignored. The circle item
     * must already exist here, or the `!!` throws.
     */
    override fun updatePublicComplicationData(complicationPosition: Int, complicationData: ComplicationData?) {
        if (complicationPosition == BOLD_INDEX_WATCHFACE_BOTTOM_COMPLICATION_ID) {
            AppLog.info(TAG, "[PUBLIC] updatePublicComplicationData")
            publicComplicationData = complicationData
            circleComplicationItem!!.loadPublicData(complicationData, true)
        }
    }

    /**
     * Items are added bottom to top: background fill, background, gauge, line, circle, ambient
     * cover, then hands. As a result, the ambient cover dims every complication, while the hands
     * stay above it.
     */
    private fun createWatchfaceComponents() {
        val backgroundWidget = FillColorWidget()
        backgroundWidget.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT)
        backgroundWidget.setColor(-0x1000000)
        rootWidget.add(backgroundWidget)

        backgroundItem = BoldIndexBackgroundItem(context!!, target!!, editorOptions, colorStorage)
        backgroundItem!!.create()
        addFaceItem(backgroundItem!!)

        // A gauge item is built only when a gauge candidate other than "none" is selected.
        if (NONE != selectedGaugeComplication) {
            gaugeComplicationItem =
                    GaugeComplicationItem(context!!, target!!, selectedGaugeComplication!!, colorStorage)
            gaugeComplicationItem!!.create()
            gaugeCompFaceItem = gaugeComplicationItem!!.contentItem
            if (gaugeCompFaceItem != null) {
                addFaceItem(gaugeCompFaceItem!!)
            }
        }
        val iconColor = colorStorage.getLineCompIconColor()
        // The first two colors of the map both use the same icon color; updateLineComplication
        // later replaces only iconColor.
        colorMap = LineComplicationColorMap(iconColor, iconColor, Color.WHITE)
        lineComplicationItem = LineComplicationItem(
                context!!, target!!, selectedLineComplication,
                LINE_COMP_GEOMETRY,
                lineCompType,
                colorMap
        )
        lineComplicationItem!!.create()
        addFaceItem(lineComplicationItem!!)
        // the circle complication is not created for the normal and headless targets
        if (target != Target.NORMAL && target != Target.ANDROIDX_HEADLESS) {
            createCircleComplicationItem(false)
        }

        // The cover spans the full 360×360 face.
        ambientCoverItem = FillColorCoverItem(
                context!!,
                target!!,
                NATURAL_WIDTH,
                NATURAL_HEIGHT,
                WatchUtils.parseHexColorWithAlpha(
                        AMBIENT_COLOR
                )
        )
        ambientCoverItem!!.create()
        addFaceItem(ambientCoverItem!!)
        handsItem = BoldIndexHandsItem(context!!, target!!, editorOptions, colorStorage)
        handsItem!!.create()
        addFaceItem(handsItem!!)
    }

    /**
     * When isLiveComplication is true and a public complication was supplied, that content is
     * attached before create(). The first build in createWatchfaceComponents passes false.
     */
    private fun createCircleComplicationItem(isLiveComplication: Boolean) {
        circleComplicationItem = CircleComplicationItem(
                context!!, target!!, BOLD_INDEX_WATCHFACE_BOTTOM_COMPLICATION_ID,
                BOTTOM_COMPLICATION_SETTING_NAME, selectedCircleComplication,
                CIRCLE_COMP_SIZE,
                CIRCLE_COMP_GEOMETRY,
                colorStorage
        )
        if (isLiveComplication && publicComplicationContent != null) {
            AppLog.info(TAG, "[PUBLIC]publicComplicationContents not null : target = $target")
            circleComplicationItem!!.setPublicContents(publicComplicationContent!!)
        }
        circleComplicationItem!!.create()
        addFaceItem(circleComplicationItem!!)
    }

    /**
     * Returns the public slot name if it is non-empty, else the stored candidate. For example, for
     * "complication-line" the map gives 501. If that slot's display name is empty, the result is
     * the candidate string. A key missing from the map yields null, which also falls back to the
     * candidate. If a mapped slot has no display info, the `!!` throws.
     */
    private fun getComplicationNameSaValue(complicationPosition: String): String? {
        val candidate = simpleResultXmlData!!.getSelectedCandidate(complicationPosition)
        val publicComplicationName =
        if (BOLD_INDEX_COMPLICATION_ID_MAP[complicationPosition] != null) publicComplicationNameHandler.getSlotDisplayInfo(
            BOLD_INDEX_COMPLICATION_ID_MAP[complicationPosition]!!
        )!!
            .getName()
        else null
        AppLog.info(
            TAG, ("getComplicationNameSaValue: "
                    + "complicationPosition = [" + complicationPosition
                    + "], " + " publicComplicationName = [" + publicComplicationName
                    + "], candidate = [" + candidate + "]")
        )
        return if (!publicComplicationName.isNullOrEmpty()) publicComplicationName else candidate
    }

    private val lineCompType: LineComplicationType
        /**
         * A black background selects the unique-color line type; any other background selects the
         * tintable bold-font type.
         */
        private get() = if (colorStorage.getColorSet().bgColor == BoldIndexColorStorage.BG_COLOR.BLACK) {
            LineComplicationType.LINE_TYPE_UNIQUE_COLOR
        } else {
            LineComplicationType.LINE_TYPE_TINTABLE_WITH_BOLDFONT
        }

    /**
     * Before a reload, the data the public content currently shows is saved, so the rebuilt or
     * re-targeted item can show it again straight away.
     */
    private fun reloadCircleComplicationItem() {
        AppLog.info(TAG, "reloadCircleComplicationItem")
        if (publicComplicationContent != null) {
            AppLog.info(TAG, "backup complication data")
            publicComplicationData = (publicComplicationContent as CirclePublicComplication?)!!.currentData
        }
        // The item can be missing here, for example on NORMAL or ANDROIDX_HEADLESS targets, where
        // createWatchfaceComponents skips it. It is then created here and moved below the ambient
        // cover, so it keeps the same layer order as a first-time build.
        if (circleComplicationItem == null) {
            createCircleComplicationItem(true)
            if (ambientCoverItem != null && circleComplicationItem != null) {
                circleComplicationItem!!.baseWidget.moveBelow(ambientCoverItem!!.baseWidget)
            }
        } else {
            // An existing item is re-pointed at the new candidate rather than rebuilt.
            circleComplicationItem!!.setComplicationId(selectedCircleComplication)
        }
        if (publicComplicationData != null) {
            AppLog.info(TAG, "update public complication data :: data type = " + publicComplicationData!!.type)
            circleComplicationItem!!.loadPublicData(publicComplicationData!!, true)
            // Cleared after use, so the same data is not applied again on the next reload.
            publicComplicationData = null
        } else {
            AppLog.info(TAG, "publicComplicationData is null ")
        }
    }

    /**
     * The old gauge item is destroyed and its face item removed before a new one is built.
     * Choosing "none" leaves no gauge at all.
     */
    private fun reloadGaugeComplicationItem() {
        if (gaugeComplicationItem != null) {
            gaugeComplicationItem!!.destroy()
        }
        gaugeComplicationItem = null
        if (gaugeCompFaceItem != null) {
            removeFaceItem(gaugeCompFaceItem!!)
        }
        if (NONE != selectedGaugeComplication) {
            gaugeComplicationItem =
                    GaugeComplicationItem(context!!, target!!, selectedGaugeComplication!!, colorStorage)
            gaugeComplicationItem!!.create()
            gaugeCompFaceItem = gaugeComplicationItem!!.contentItem
            if (gaugeCompFaceItem != null) {
                AppLog.info(TAG, "add gauge item")
                addFaceItem(gaugeCompFaceItem!!)
                if (lineComplicationItem != null) {
                    AppLog.info(TAG, "move gauge item")
                    // Moving below the line item brings back the layer order of the first build.
                    // Without this, the new gauge item would draw above the line, circle, cover
                    // and hands, since addFaceItem appends.
                    gaugeCompFaceItem!!.baseWidget.moveBelow(lineComplicationItem!!.baseWidget)
                }
            }
        }
    }

    private fun reloadLineComplication() {
        if (lineComplicationItem == null) {
            AppLog.error(TAG, "no line complication exist")
            return
        }
        // The existing line item switches type in place; it is never rebuilt here.
        lineComplicationItem!!.changeType(selectedLineComplication)
    }

    /**
     * A buffer stream, when present, is used as is. Otherwise the file is opened, watched for
     * changes, and this object is registered as the update listener, which onDestroy later
     * removes. Exceptions are logged and not rethrown, so onCreate continues.
     */
    private fun setSimpleResultXml() {
        try {
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = ResultXmlData(
                        context,
                        settingsXmlData,
                        resultXmlBufferStream
                )
            } else {
                val stream = ResultXmlFileStream(context, resultXmlFullPath)
                simpleResultXmlData = ResultXmlData(
                        context,
                        settingsXmlData,
                        stream
                )
                simpleResultXmlData!!.monitorResultXmlChanges(
                        true,
                        PACKAGE_NAME,
                        CLASS_NAME
                )
                simpleResultXmlData!!.addResultXmlUpdateListener(this)
            }
            simpleResultXmlData!!.load(PACKAGE_NAME, CLASS_NAME)
        } catch (e: Exception) {
            AppLog.error(TAG, e.message)
        }
    }

    private fun updateLineComplication() {
        if (lineComplicationItem == null) {
            AppLog.error(TAG, "no line complication exist")
        } else {
            // Only the icon color is refreshed; the other two map colors stay as set at creation.
            colorMap.iconColor = colorStorage.getLineCompIconColor()
            val item = lineComplicationItem!!
            item.state = colorMap
            item.complicationType = lineCompType
            // The item is rebuilt only once the inner complication item exists.
            if (item.activeItem == null) {
                AppLog.error("LineComplicationItem", "no complication item has created yet")
            } else {
                item.recreateItem()
            }
        }
    }

    /**
     * Reads the three style selections by ID and the three complication selections by name,
     * pushing each into editorOptions or colorStorage. It ends by setting the icon-color flag for
     * the chosen bottom complication.
     */
    private fun updateSelectedCandidates() {
        var selectionId = simpleResultXmlData!!.getSelectionId("hands")
        selectedHands = simpleResultXmlData!!.getSelectedCandidate(selectionId)
        editorOptions.getHandStyleOptionIndex().setValue(selectedHands)
        WatchFaceUtils.logAppendedInt(
            StringBuilder("handsSelected:")
                .append(selectedHands).append("/ hands:"), TAG,
            editorOptions.getHandStyleOptionSet().handStyleId
        )
        selectionId = simpleResultXmlData!!.getSelectionId("indexes")
        selectedDial = simpleResultXmlData!!.getSelectedCandidate(selectionId)
        editorOptions.getDialOptionIndex().setValue(selectedDial)
        WatchFaceUtils.logAppendedInt(
            StringBuilder("dialSelected:")
                .append(selectedDial).append("/ dial:"), TAG, editorOptions.getDialOptionSet().dialId
        )
        selectionId = simpleResultXmlData!!.getSelectionId("color")
        val selectedCandidateIndex = simpleResultXmlData!!.getSelectedCandidate(selectionId)
        AppLog.debug(TAG, "complication_color:$selectedCandidateIndex")
        colorStorage.complicationColorIndex.setValue(selectedCandidateIndex)
        val setId = colorStorage.complicationColorIndex.value
        // Throws IllegalStateException if the color index did not take a value, stopping onCreate
        // before any item is built.
        checkNotNull(setId)
        AppLog.debug(TAG, "complication_color set id :$setId")
        selectedGaugeComplication =
                simpleResultXmlData!!.getSelectedCandidate(GAUGE_COMPLICATION_SETTING_NAME)
        selectedLineComplication =
                simpleResultXmlData!!.getSelectedCandidate(LINE_COMPLICATION_SETTING_NAME)
        selectedCircleComplication = simpleResultXmlData!!.getSelectedCandidate(
                BOTTOM_COMPLICATION_SETTING_NAME
        )
        checkIConColorChangeable()
    }

    /**
     * Each changed selection is replayed through setStylizeSelectionCandidate with its current
     * candidate. That writes the same value back and then runs the per-selection view update.
     */
    override fun updatedSelections(updateSelectionList: List<String>) {
        for (selection in updateSelectionList) {
            val candidate = simpleResultXmlData!!.getSelectedCandidate(selection)
            AppLog.debug(TAG, "updateSelection: selection = $selection candidate =  $candidate")
            setStylizeSelectionCandidate(selection, candidate)
        }
    }

    /**
     * Workout and exercise circle candidates turn the default color off. Every other candidate,
     * including "none", turns it on.
     */
    private fun checkIConColorChangeable() {
        colorStorage.setUseDefaultColor(
                when (selectedCircleComplication) {
                    "circle_exerciselist", "circle_workout", "circle_elliptical",
                    "circle_running", "circle_walking", "circle_cycling",
                    "circle_treadmill", "circle_other_workout", "circle_weight_machine",
                    "circle_hiking", "circle_track_run", "circle_swimming_outside",
                    "circle_swimming", "circle_bike", "circle_exercise_running",
                    "circle_running_coach", "circle_multi_sports", "circle_circuit_training" -> false
                    else -> true
                }
        )
    }

    companion object {
        private const val TAG = "BoldIndexWatchface"
        private const val AMBIENT_COLOR = "#00000020%"
        const val NATURAL_WIDTH = 360
        const val NATURAL_HEIGHT = 360
        val NATURAL_SIZE = Size(NATURAL_WIDTH, NATURAL_HEIGHT)
        private const val PACKAGE_NAME = "com.samsung.android.watch.watchface.boldindex"
        private const val CLASS_NAME =
                "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService"
        private const val SETTINGS_XML_FILE =
                "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_settings.xml"
        private const val RESULT_XML_FILE =
                "com.samsung.android.watch.watchface.boldindex.BoldIndexWatchFaceService_result.xml"

        /**
         * Candidate name meaning no complication; the gauge is built only when its candidate
         * differs from this.
         */
        const val NONE = "none"
        const val GAUGE_COMPLICATION_SETTING_NAME = "complication-gauge"
        const val LINE_COMPLICATION_SETTING_NAME = "complication-line"
        const val BOTTOM_COMPLICATION_SETTING_NAME = "complication-bottom"
        private val BOLD_INDEX_COMPLICATION_ID_MAP = HashMap<String, Int>()
        private val BOLD_INDEX_SETTING_ID_MAP = HashMap<String, String>()
        internal const val BOLD_INDEX_WATCHFACE_GAUGE_COMPLICATION_ID = 701
        internal const val BOLD_INDEX_WATCHFACE_BOTTOM_COMPLICATION_ID = 702
        internal const val BOLD_INDEX_WATCHFACE_LINE_COMPLICATION_ID = 501
        /**
         * Matches CIRCLE_COMP_GEOMETRY: 228 − 132 = 96 and 309 − 213 = 96, and the x-center (132 +
         * 228) / 2 = 180 is the face's horizontal center.
         */
        private val CIRCLE_COMP_SIZE = CircleComplicationItem.SIZE_96
        val CIRCLE_COMP_GEOMETRY = Rect(
                132,
                213, 228,
                309
        )
        /**
         * From x 90 to 270 (180 wide) and y 111 to 143 (32 high), centered horizontally on the
         * 360-wide face.
         */
        val LINE_COMP_GEOMETRY = RectHolder(
                90, 111, NATURAL_WIDTH - 90,
                111
                        + 32
        )
        /**
         * A 286-pixel square (360 − 2 × 37) inset 37 pixels from every edge.
         */
        val GAUGE_COMP_GEOMETRY = Rect(
                37, 37, NATURAL_WIDTH - 37,
                NATURAL_HEIGHT - 37
        )

        /**
         * After this block, BOLD_INDEX_COMPLICATION_ID_MAP maps "complication-line" to 501.
         * getComplicationNameSaValue uses this map to find a slot from a setting name.
         */
        init {
            e_2.w(
                    BOLD_INDEX_WATCHFACE_GAUGE_COMPLICATION_ID,
                    BOLD_INDEX_COMPLICATION_ID_MAP,
                    GAUGE_COMPLICATION_SETTING_NAME,
                    BOLD_INDEX_WATCHFACE_BOTTOM_COMPLICATION_ID, BOTTOM_COMPLICATION_SETTING_NAME
            )
            BOLD_INDEX_COMPLICATION_ID_MAP[LINE_COMPLICATION_SETTING_NAME] =
                    BOLD_INDEX_WATCHFACE_LINE_COMPLICATION_ID
        }
    }
}
