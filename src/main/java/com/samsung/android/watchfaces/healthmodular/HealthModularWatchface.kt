/*
 * Builds and runs a 360 by 360 watch face with a background fill, a time item, two circle
 * complications, a box complication, two edge complications and a cover item, and keeps them in
 * step with the user's stylize choices. onCreate loads the result XML data first, copies the
 * chosen color indices into the shared color storages, and then creates the face items in stacking
 * order around the time item. Later choices arrive through setStylizeSelectionCandidate or
 * updatedSelections, which write the result data and then rebuild or recolor only the part that
 * changed. Host calls such as setCanvasComplication and updatePublicComplicationData route
 * complication data to the circle items by slot id, or to the edge manager.
 */
package com.samsung.android.watchfaces.healthmodular

import android.graphics.Rect
import android.util.Size
import androidx.wear.watchface.CanvasComplication
import androidx.wear.watchface.complications.data.ComplicationData
import com.fasterxml.jackson.databind.deser.g_2
import com.hadoopz.MyDroidLib.orm.core.AppLog
import com.samsung.android.watch.watchface.RealTimeInfo
import com.samsung.android.watch.watchface.WatchfaceUpdateListener
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.context.InstanceContext
import com.samsung.android.watch.watchface.data.ModelManager
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationManager
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStyle
import com.samsung.android.watch.watchface.edgecomplication.common.Position
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication
import com.samsung.android.watch.watchface.heartboxcomplication.BoxComplication
import com.samsung.android.watch.watchface.heartboxcomplication.BoxComplicationColor
import com.samsung.android.watch.watchface.heartboxcomplication.ComplicationFaceHost
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer
import com.samsung.android.watch.watchface.item.FaceItem
import com.samsung.android.watch.watchface.item.FillColorCoverItem
import com.samsung.android.watch.watchface.stylize.ResultXmlData
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream
import com.samsung.android.watch.watchface.stylize.SelectionListener
import com.samsung.android.watch.watchface.stylize.SettingsXmlData
import com.samsung.android.watch.watchface.util.SlotManager
import com.samsung.android.watch.watchface.util.WatchUtils
import com.samsung.android.watch.watchface.widget.FillColorWidget

/**
 * The face's settings live in simpleResultXmlData. The stylize settings UI reads and writes it
 * through the SelectionListener and override methods below, while the lifecycle overrides pause,
 * refresh or release the edge and box complications.
 */
class HealthModularWatchface(
    instanceContext: InstanceContext,
    target: Target,
    listener: WatchfaceUpdateListener?,
    resultXmlFullPath: String?,
    fontIdx: Int
) : RealTimeInfo(
    instanceContext,
    NATURAL_SIZE,
    target,
    listener,
    resultXmlFullPath,
    PACKAGE_NAME,
    CLASS_NAME,
    fontIdx
),
    SelectionListener {
    companion object {
        const val PACKAGE_NAME: String = "com.samsung.android.watch.watchface.healthmodular"
        const val CLASS_NAME: String =
            "com.samsung.android.watch.watchface.healthmodular.HealthModularWatchFaceService"
        const val NATURAL_WIDTH: Int = 360
        const val NATURAL_HEIGHT: Int = 360
        const val HEALTH_MODULAR_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID: Int = 101
        const val HEALTH_MODULAR_WATCHFACE_BOTTOM_CIRCLE_COMPLICATION_ID: Int = 102
        /**
         * The order of these five slot ids sets the index used by
         * HEALTH_MODULAR_COMPLICATION_XML_IDS and COMP_GEOMETRY: 0 top circle, 1 bottom circle, 2
         * box, 3 left edge, 4 right edge.
         */
        internal val HEALTH_MODULAR_COMPLICATION_IDS = intArrayOf(
            HEALTH_MODULAR_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID,  //101
            HEALTH_MODULAR_WATCHFACE_BOTTOM_CIRCLE_COMPLICATION_ID,  //102
            2001,
            Position.LEFT.slotId,
            Position.RIGHT.slotId
        )
        internal val HEALTH_MODULAR_COMPLICATION_XML_IDS =
            arrayOf(
                "complication-top",
                "complication-bottom",
                "complication-box",
                "complication-left-edge",
                "complication-right-edge"
        )
        /**
         * Maps a slot id to that shared index, but only for the two circles and the box; the code
         * below looks up only 101 and 102 here, each with !!.
         */
        internal val COMPLICATION_ID_INDEX_MAP = HashMap<Int, Int>()

        init {
            COMPLICATION_ID_INDEX_MAP[HEALTH_MODULAR_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID] = 0
            COMPLICATION_ID_INDEX_MAP[HEALTH_MODULAR_WATCHFACE_BOTTOM_CIRCLE_COMPLICATION_ID] = 1
            COMPLICATION_ID_INDEX_MAP[2001] = 2
        }

        /**
         * Rectangles in the 360 by 360 natural space, indexed as above. Both circles are 96 by 96
         * (299-203, 131-35), the box is 230 by 92, and each edge area is 150 by 200, one against
         * x=0 and one against x=360.
         */
        val COMP_GEOMETRY = arrayOf(
            Rect(203, 35, 299, 131),
            Rect(203, 136, 299, 232),
            Rect(65, 236, 295, 328),
            Rect(0, 80, 150, 280),
            Rect(210, 80, 360, 280)
        )
        val NATURAL_SIZE: Size = Size(
            NATURAL_WIDTH, NATURAL_HEIGHT
        )
        /**
         * Maps a selection name from the result XML to the same index.
         * setStylizeSelectionCandidate uses it only for the two circle names, whose indices 0 and
         * 1 fit complicationSelections.
         */
        private val COMPLICATION_ID_MAP: MutableMap<String, Int> =
            HashMap()


        init {
            COMPLICATION_ID_MAP[HEALTH_MODULAR_COMPLICATION_XML_IDS[0]] = 0
            COMPLICATION_ID_MAP[HEALTH_MODULAR_COMPLICATION_XML_IDS[1]] = 1
            COMPLICATION_ID_MAP[HEALTH_MODULAR_COMPLICATION_XML_IDS[2]] = 2
            COMPLICATION_ID_MAP[HEALTH_MODULAR_COMPLICATION_XML_IDS[3]] = 3
            COMPLICATION_ID_MAP[HEALTH_MODULAR_COMPLICATION_XML_IDS[4]] = 4
        }

        private const val TAG = "HealthModularWatchface"
        /**
         * Parsed with WatchUtils.parseHexColorWithAlpha into the fill of the cover item that
         * onCreate adds last.
         */
        private const val AMBIENT_COLOR = "#00000020%"
        private const val UNIQUE_THEME_COLOR = 0

        /**
         * Lets the anonymous edge and box host objects in onCreate read the current time item,
         * which changes when the font changes.
         */
        fun timeItemOf(watchface: HealthModularWatchface) = watchface.timeItem
    }

    /**
     * Null until onCreate, and replaced by a new instance on each font change, so other code must
     * read it again and not keep a reference.
     */
    private var timeItem: FaceItem? = null

    /**
     * Both are assigned in onCreate; touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var boxComplication: BoxComplication
    private lateinit var edgeComplication: EdgeComplicationManager

    private lateinit var backgroundFillColorItem: FillColorWidget

    /**
     * Holds the selected candidate for each stylize selection; assigned at the start of onCreate
     * and read by nearly every method below.
     */
    private lateinit var simpleResultXmlData: ResultXmlData

    /**
     * The two circle storages repeat the background and color indices held by these two, so every
     * place that sets an index sets it in all matching storages.
     */
    private val backgroundColorStorage = BackgroundColorStorage()
    private val colorStorage = ColorStorage()
    private val topCircleComplicationColorStorage: HealthModularCircleComplicationColorStorage =
        HealthModularCircleComplicationColorStorage(
            context,
            HealthModularCircleComplicationColorStorage.ComplicationType.TOP
        )
    private val bottomCircleComplicationColorStorage: HealthModularCircleComplicationColorStorage =
        HealthModularCircleComplicationColorStorage(
            context,
            HealthModularCircleComplicationColorStorage.ComplicationType.BOTTOM
        )

    /**
     * Slots 0 and 1 are the top and bottom circles. The host complications from
     * setCanvasComplication, data that arrived before an item could use it, and the created items
     * are kept apart so that an item can be built later.
     */
    private val publicComplicationContents =
        arrayOfNulls<CirclePublicComplication>(2)
    private val publicComplicationData =
        arrayOfNulls<ComplicationData>(2)
    private val complicationItems =
        arrayOfNulls<CircleComplicationItem>(2)
    /**
     * Cached complication candidate per circle, starting as "none" until onCreate reads the saved
     * choices; a new selection rebuilds an item only when it differs from this cache.
     */
    private val complicationSelections: Array<String> =
        arrayOf("none", "none")
    /**
     * Keeps the label and component name per slot; it is saved with the stylize result and cleared
     * in onDestroy.
     */
    private val publicComplicationNameHandler = SlotManager(context)

    /**
     * Reads by numeric selection id, while the override below reads by selection name.
     */
    fun getSelectedCandidateFromSetting(selectionId:Int): Int {
        return simpleResultXmlData.getSelectedCandidate(selectionId)
    }

    /**
     * A failure while writing is only printed, and the log then shows result false; nothing on the
     * face is redrawn by this overload.
     */
    override fun setStylizeSelectionCandidate(index: Int, selectionID: Int, candidateID: Int) {
        var result = false
        try {
            result = simpleResultXmlData.setSelectedCandidate(selectionID, candidateID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLog.info(
            TAG,
            "selection:$selectionID candidate:$candidateID result : $result"
        )
    }

    override fun getSelectedCandidateFromSetting(selection: String): String {
        return simpleResultXmlData.getSelectedCandidate(selection)
    }

    /**
     * Writes the new candidate, then applies it. Even when the write fails, the branches below
     * still run with the values the result data returns.
     */
    override fun setStylizeSelectionCandidate(selection: String, candidate: String) {
        var result = false
        try {
            result = simpleResultXmlData.setSelectedCandidate(selection, candidate)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        AppLog.info(
            TAG,
            "selection:$selection candidate:$candidate result : $result"
        )
        // The time item cannot be changed in place. It is destroyed, removed and rebuilt with the
        // new font, keeping colorStorage shared.
        if (selection == "font") {
            val selectedCandidate = simpleResultXmlData.getSelectedCandidate(selection)
            val widget = timeItem!!.baseWidget
            // The old sibling order is saved and given back to the new item, so the circles above
            // it and the edges and box below it keep their stacking.
            val index = widget.siblingOrder
            timeItem!!.destroy()
            removeFaceItem(timeItem!!)
            timeItem = HealthModularTimeItem(context, target, selectedCandidate, colorStorage)
            timeItem!!.create()
            addFaceItem(timeItem!!)
            timeItem!!.baseWidget.siblingOrder = index
        } else if (selection == "bg_color") {
            val selectionId = simpleResultXmlData.getSelectionId(selection)
            val selectedCandidate = simpleResultXmlData.getSelectedCandidate(selectionId)
            backgroundColorStorage.index.setValue(selectedCandidate)
            topCircleComplicationColorStorage.backgroundColorIndex.setValue(selectedCandidate)
            bottomCircleComplicationColorStorage.backgroundColorIndex.setValue(selectedCandidate)

            updateBackgroundColors()

            // Each circle storage's complication color index is written back with its own current
            // value after the background index changed; the !! needs that index to be set, which
            // onCreate does.
            topCircleComplicationColorStorage.complicationColorIndex.setValue(
                topCircleComplicationColorStorage.complicationColorIndex.value!!)
            bottomCircleComplicationColorStorage.complicationColorIndex.setValue(
                bottomCircleComplicationColorStorage.complicationColorIndex.value!!)

            updateBoxComplicationColors()
        } else if (selection == "color") {
            val selectionId = simpleResultXmlData.getSelectionId(selection)
            val selectedCandidate = simpleResultXmlData.getSelectedCandidate(selectionId)
            colorStorage.index.setValue(selectedCandidate)
            topCircleComplicationColorStorage.complicationColorIndex.setValue(selectedCandidate)
            bottomCircleComplicationColorStorage.complicationColorIndex.setValue(selectedCandidate)

            updateEdgeComplicationColors()
            updateBoxComplicationColors()
        } else if ((selection == HealthModularWatchface.HEALTH_MODULAR_COMPLICATION_XML_IDS[0]) || (selection == HealthModularWatchface.HEALTH_MODULAR_COMPLICATION_XML_IDS[1])) {
            val complicationId = simpleResultXmlData.getSelectedCandidate(selection)
            // Example: the cache holds "none" and the user picks another candidate for the top
            // circle, so index 0 is updated and reloadComplicationItem(0) runs. Picking the same
            // candidate again does nothing.
            if (complicationSelections[COMPLICATION_ID_MAP[selection]!!] != complicationId) {
                complicationSelections[COMPLICATION_ID_MAP[selection]!!] = complicationId
                reloadComplicationItem(COMPLICATION_ID_MAP[selection]!!)
            }
        } else if (HEALTH_MODULAR_COMPLICATION_XML_IDS[2] == selection) {
            // The box and edge branches use the candidate argument as given, not the value read
            // back from the result data.
            boxComplication.setContent(BoxComplication.contentFor(candidate))
        } else if (HEALTH_MODULAR_COMPLICATION_XML_IDS[3] == selection) {
            edgeComplication.setContent(
                EdgeComplicationManager.contentFromKey(candidate),
                Position.LEFT
            )
        } else if (HEALTH_MODULAR_COMPLICATION_XML_IDS[4] == selection) {
            edgeComplication.setContent(
                EdgeComplicationManager.contentFromKey(candidate),
                Position.RIGHT
            )
        }
    }

    /**
     * Builds the circle item for index 0 or 1 from the shared tables, using the top storage for 0
     * and the bottom storage for anything else. It then adds the item to the face, where it lands
     * wherever addFaceItem places it.
     */
    private fun createComplicationItem(index: Int, hasContent: Boolean) {
        val slotId = HEALTH_MODULAR_COMPLICATION_IDS[index]
        complicationItems[index] = CircleComplicationItem(
            context,
            target,
            slotId,
            HEALTH_MODULAR_COMPLICATION_XML_IDS[index],
            complicationSelections[index],
            CircleComplicationItem.SIZE_96,
            COMP_GEOMETRY[index],
            if (index == 0) topCircleComplicationColorStorage else bottomCircleComplicationColorStorage
        )
        val publicComplication: CirclePublicComplication? = publicComplicationContents[index]

        // The host complication is attached only when the caller asks and setCanvasComplication
        // has already stored one for this index; onCreate passes false.
        if (hasContent && publicComplication != null) {
            AppLog.debug(TAG, "publicComplicationContents not null : target = " + target)
            complicationItems[index]!!.setPublicContents(publicComplication)
        }
        complicationItems[index]!!.create()
        addFaceItem(complicationItems[index]!!)
    }

    /**
     * Brings circle item index in line with complicationSelections[index]. It creates the item
     * when it is missing, or else changes the existing item's id, then replays any data that was
     * stored for it.
     */
    private fun reloadComplicationItem(index: Int) {
        var containerItem: FaceItem? = complicationItems[index]
        val topComplicationSelection = complicationSelections[index]
        // A new item is moved above the time item. If there is no time item, or the item failed to
        // build, the item stays where it was added and an error is logged.
        if (containerItem == null) {
            createComplicationItem(index, true)
            containerItem = complicationItems[index]
            if (timeItem != null && containerItem != null) {
                containerItem.baseWidget.moveAbove(timeItem!!.baseWidget)
            } else {
                AppLog.error(TAG, "failed to locate : complication item $index")
            }
        } else {
            complicationItems[index]!!.setComplicationId(topComplicationSelection)
        }
        // Stored data is loaded once and then cleared, so later reloads do not apply old data
        // again.
        val pendingData = publicComplicationData[index]
        val complicationItem: CircleComplicationItem? = complicationItems[index]
        if (pendingData != null && complicationItem != null) {
            complicationItem.loadPublicData(pendingData, true)
            publicComplicationData[index] = null
        }
    }

    /**
     * A GRADIENT set fills the background top to bottom from primary to secondary color; every
     * other type fills it with the primary color alone.
     */
    private fun updateBackgroundColors() {
        val colorSet = backgroundColorStorage.colorSet
        if (colorSet.colorType === BackgroundColorStorage.ColorType.GRADIENT) {
            backgroundFillColorItem.setVerticalLinearGradientColors(
                intArrayOf(colorSet.primaryColor, colorSet.secondaryColor)
            )
        } else {
            backgroundFillColorItem.setColor(colorSet.primaryColor)
        }
    }

    /**
     * Turns the current color set into the box's g_2 value and pushes it to both the box and its
     * viewer, if one exists. An unknown type is logged and leaves the box colors unchanged.
     */
    private fun updateBoxComplicationColors() {
        val colorSet = colorStorage.colorSet
        val colorSettings: g_2
        if (colorSet.colorType === ColorStorage.ColorType.TRACKER) {
            colorSettings = g_2(0, null, BoxComplicationColor.ColorType.TRACKER)
        } else if (colorSet.colorType === ColorStorage.ColorType.GRADIENT) {
            // Example: secondary colors [a, b, c] give c as the single color, with the whole array
            // passed alongside it.
            val secondaryColors = colorSet.secondaryColor!!
            val last: Int = secondaryColors[secondaryColors.size - 1]

            colorSettings = g_2(
                last,
                secondaryColors,
                BoxComplicationColor.ColorType.GRADIENT
            )
        } else if (colorSet.colorType === ColorStorage.ColorType.DUO) {
            // DUO uses only the first secondary color, both alone and as a one-element array.
            val first: Int = colorSet.secondaryColor!![0]
            colorSettings = g_2(
                first,
                intArrayOf(first),
                BoxComplicationColor.ColorType.DUO
            )
        } else if (colorSet.colorType === ColorStorage.ColorType.ONE) {
            // ONE also passes the background's primary color, which is why the bg_color branch
            // reruns this method.
            val primary = colorSet.primaryColor
            colorSettings = g_2(
                BoxComplicationColor.ColorType.ONE,
                primary,
                intArrayOf(primary),
                backgroundColorStorage.colorSet.primaryColor,
                colorSet.primaryColor
            )
        } else {
            AppLog.error(TAG, "wrong color set : $colorSet")
            return
        }

        boxComplication.colorSettings = colorSettings
        val complication: BoxComplicationViewer? = boxComplication.complication

        if (complication != null) {
            complication.colorSettings = colorSettings
            // onResume on the viewer's delegate is called after the colors change, and only when a
            // delegate exists.
            val delegate = complication.delegate
            if (delegate != null) {
                delegate.onResume()
            }
        }
    }

    /**
     * Sets one style per edge slot from the current color set. An unknown type is logged and
     * leaves the old styles in place.
     */
    private fun updateEdgeComplicationColors() {
        val colorSet = colorStorage.colorSet

        if (colorSet.colorType === ColorStorage.ColorType.TRACKER) {
            // TRACKER styles both edges with zeros.
            val style = EdgeComplicationStyle(0, 0, intArrayOf(0))
            edgeComplication.setSlotConfig(Position.LEFT, style)
            edgeComplication.setSlotConfig(Position.RIGHT, style)
        } else if (colorSet.colorType === ColorStorage.ColorType.GRADIENT) {
            edgeComplication.setSlotConfig(
                Position.LEFT,
                EdgeComplicationStyle(
                    colorSet.primaryColor,
                    colorSet.primaryColor, intArrayOf(
                        colorSet.primaryColor
                    )
                )
            )
            // Example: secondary colors [a, b, c] give the right edge a, c and the full array,
            // while the left edge uses only the primary color.
            edgeComplication.setSlotConfig(
                Position.RIGHT,
                EdgeComplicationStyle(colorSet.secondaryColor!![0], colorSet.secondaryColor!![colorSet.secondaryColor.size - 1], colorSet.secondaryColor)
            )
        } else if (colorSet.colorType === ColorStorage.ColorType.DUO) {
            // DUO gives the left edge the primary color and the right edge the first secondary
            // color along with the whole secondary array.
            val firstStyle = EdgeComplicationStyle(
                colorSet.primaryColor,
                colorSet.primaryColor, intArrayOf(
                    colorSet.primaryColor
                )
            )
            val secondStyle = EdgeComplicationStyle(
                colorSet.secondaryColor!![0], colorSet.secondaryColor!![0],
                colorSet.secondaryColor
            )
            edgeComplication.setSlotConfig(Position.LEFT, firstStyle)
            edgeComplication.setSlotConfig(Position.RIGHT, secondStyle)
        } else if (colorSet.colorType === ColorStorage.ColorType.ONE) {
            // ONE shares a single primary-color style object between both edges.
            val firstStyle = EdgeComplicationStyle(
                colorSet.primaryColor,
                colorSet.primaryColor, intArrayOf(
                    colorSet.primaryColor
                )
            )
            edgeComplication.setSlotConfig(Position.LEFT, firstStyle)
            edgeComplication.setSlotConfig(Position.RIGHT, firstStyle)
        } else {
            AppLog.error(TAG, "wrong color set : $colorSet")
        }
    }

    override fun getPublicComplicationName(slotId: Int): String? {
        return publicComplicationNameHandler.getSlotLabel(slotId)
    }

    override fun getSelectionId(selection: String): Int {
        return simpleResultXmlData.getSelectionId(selection)
    }

    /**
     * The settings data is fetched for settingXmlFilePath, a value that comes from the superclass.
     */
    override fun getSettingsXmlData(): com.samsung.android.watch.watchface.stylize.SettingsXmlData {
        return com.samsung.android.watch.watchface.stylize.SettingsXmlData.getInstance(
            settingXmlFilePath
        )
    }

    override fun getSimpleResultXmlData(): ResultXmlData {
        return simpleResultXmlData
    }

    override fun onAmbientModeChanged(isAmbient: Boolean) {
        AppLog.debug(
            TAG,
            "onAmbientModeChanged"
        )
        super.onAmbientModeChanged(isAmbient)
    }

    /**
     * Order matters: the result data must load first, the color storages must be filled before any
     * item reads them, and the time item must exist before the circles, edges and box place
     * themselves relative to it.
     */
    override fun onCreate() {
        try {
            // When a buffered result stream is given, the file is neither watched nor listened to.
            // Only the file-backed path registers this face for updatedSelections.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = ResultXmlData(
                    context,
                    getSettingsXmlData(),
                    resultXmlBufferStream
                )
            } else {
                simpleResultXmlData = ResultXmlData(
                    context,
                    getSettingsXmlData(),
                    ResultXmlFileStream(context, resultXmlFullPath)
                )
                simpleResultXmlData.monitorResultXmlChanges(true,
                    PACKAGE_NAME, CLASS_NAME)
                simpleResultXmlData.addResultXmlUpdateListener(this)
            }
            simpleResultXmlData.setPostVersionUpdater(HealthModularResultXmlPostVersionUpdater())
            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var selectionId: Int
        var selectedCandidateId: Int
        selectionId = simpleResultXmlData.getSelectionId("bg_color")
        selectedCandidateId = simpleResultXmlData.getSelectedCandidate(selectionId)
        AppLog.info(TAG, "backgroundColorSelected:$selectedCandidateId")

        // The same background index goes into the background storage and both circle storages, as
        // the bg_color branch does.
        backgroundColorStorage.index.setValue(selectedCandidateId)
        topCircleComplicationColorStorage.backgroundColorIndex.setValue(selectedCandidateId)
        bottomCircleComplicationColorStorage.backgroundColorIndex.setValue(selectedCandidateId)

        selectionId = simpleResultXmlData.getSelectionId("color")
        selectedCandidateId = simpleResultXmlData.getSelectedCandidate(selectionId)

        colorStorage.index.setValue(selectedCandidateId)
        topCircleComplicationColorStorage.complicationColorIndex.setValue(selectedCandidateId)
        bottomCircleComplicationColorStorage.complicationColorIndex.setValue(selectedCandidateId)

        val selectedFont =
            simpleResultXmlData.getSelectedCandidate("font")
        complicationSelections[0] =
            simpleResultXmlData.getSelectedCandidate(HEALTH_MODULAR_COMPLICATION_XML_IDS[0])
        AppLog.info(
            TAG,
            "complicationTopSelected: " + complicationSelections[0]
        )
        complicationSelections[1] =
            simpleResultXmlData.getSelectedCandidate(HEALTH_MODULAR_COMPLICATION_XML_IDS[1])
        AppLog.info(
            TAG,
            "complicationBottomSelected: " + complicationSelections[1]
        )
        // The background widget goes straight onto the root widget before any face item is added,
        // so it sits below the rest.
        backgroundFillColorItem = FillColorWidget()
        backgroundFillColorItem.setGeometry(
            0,
            0,
            NATURAL_WIDTH,
            NATURAL_HEIGHT
        )
        updateBackgroundColors()

        rootWidget.add(backgroundFillColorItem)
        // The time item is created with the saved font and the shared colorStorage.
        timeItem = HealthModularTimeItem(context, target, selectedFont, colorStorage).also {
            it.create()
            addFaceItem(it)
        }

        // Circle items are created up front only for targets other than NORMAL and
        // ANDROIDX_HEADLESS. For those two, reloadComplicationItem creates them on the first
        // circle selection that differs from the cached one.
        if (target != Target.NORMAL && target != Target.ANDROIDX_HEADLESS) {
            createComplicationItem(0, false)
            createComplicationItem(1, false)
        }
        edgeComplication =
            EdgeComplicationManager(context, target, object : EdgeComplicationListener {
                override fun removeFaceItem(position: Position, item: FaceItem) {
                    this@HealthModularWatchface.removeFaceItem(item)
                }

                override fun addFaceItem(position: Position, item: FaceItem) {
                    this@HealthModularWatchface.addFaceItem(item)
                    if (Companion.timeItemOf(this@HealthModularWatchface) != null) {
                        item.baseWidget.moveBelow(Companion.timeItemOf(this@HealthModularWatchface)!!.baseWidget)
                    }
                }
            })
        // The saved left and right edge choices are applied before their colors so that
        // updateEdgeComplicationColors styles the slots that now exist.
        edgeComplication.setContent(
            EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate(
                HEALTH_MODULAR_COMPLICATION_XML_IDS[3])),
            Position.LEFT)
        edgeComplication.setContent(
            EdgeComplicationManager.contentFromKey(simpleResultXmlData.getSelectedCandidate(
                HEALTH_MODULAR_COMPLICATION_XML_IDS[4])),
            Position.RIGHT)
        updateEdgeComplicationColors()

        // Edges accept interaction only in preview mode; onPreviewModeChanged keeps the same rule
        // later.
        edgeComplication.setInteractive(isInPreviewMode)
        // Box items, like edge items, are moved below the time item whenever it exists.
        boxComplication =
            BoxComplication(context, target, COMP_GEOMETRY[2], object : ComplicationFaceHost {
                override fun removeFaceItem(item: FaceItem) {
                    this@HealthModularWatchface.removeFaceItem(item)
                }

                override fun addFaceItem(item: FaceItem) {
                    this@HealthModularWatchface.addFaceItem(item)
                    if (Companion.timeItemOf(this@HealthModularWatchface) != null) {
                        item.baseWidget.moveBelow(Companion.timeItemOf(this@HealthModularWatchface)!!.baseWidget)
                    }
                }
            })
        // The box content is set and colored before attached and rebuild, so the first build
        // already uses the saved content and colors.
        boxComplication.setContent(BoxComplication.contentFor(simpleResultXmlData.getSelectedCandidate(HEALTH_MODULAR_COMPLICATION_XML_IDS[2])))
        updateBoxComplicationColors()
        boxComplication.attached = true
        boxComplication.rebuild()

        val coverWidget =
            FillColorCoverItem(
                context,
                target,
                NATURAL_WIDTH,
                NATURAL_HEIGHT,
                WatchUtils.parseHexColorWithAlpha(AMBIENT_COLOR)
            )
        // The cover item is added last.
        coverWidget.create()
        addFaceItem(coverWidget)
    }

    /**
     * Slot labels are cleared before the rest is released. The box feeder's listener is detached
     * before the feeder unbinds and the viewer is destroyed.
     */
    override fun onDestroy() {
        publicComplicationNameHandler.clearSlots()
        simpleResultXmlData.delResultXmlUpdateListener(this)
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME)
        edgeComplication.release()
        val renderer = boxComplication.dataFeeder
        if (renderer != null) {
            renderer.setListener(null)
            renderer.onUnbind()
        }
        boxComplication.complication?.destroy()

        // The shared model cleanup runs only after this face's own complications are released.
        ModelManager.instance.cleanUp()
    }

    /**
     * Locking the device pauses the edge complications and the box feeder, if one exists.
     */
    override fun onDeviceLockedChanged() {
        edgeComplication.pauseAll()
        boxComplication.dataFeeder?.onPause()
    }

    /**
     * A locale change stops the edge complications instead of pausing them, and pauses the box
     * feeder.
     */
    override fun onLocaleChanged() {
        edgeComplication.stopAll()
        boxComplication.dataFeeder?.onPause()
    }

    /**
     * super runs first. The box feeder may be null, in which case nothing more changes.
     */
    override fun onPreviewModeChanged(previewEnabled: Boolean) {
        super.onPreviewModeChanged(previewEnabled)
        // Matches onCreate: edge slots are interactive only while preview is on.
        edgeComplication.setInteractive(previewEnabled)
        // The box viewer hears the preview change from super with the other items; its feeder
        // then refreshes the views it draws.
        boxComplication.dataFeeder?.refreshViews()
    }

    override fun onReloadRequested() {
        // Reads the result data again for this package and class.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME)
    }

    override fun onStateChanged() {

    }

    /**
     * Saves the result XML and the slot labels together, so both stay in step.
     */
    fun saveStylizeResult() {
        simpleResultXmlData.save()
        publicComplicationNameHandler.saveSlots()
    }

    override fun setCanvasComplication(canvasComplication: CanvasComplication) {
        // Every canvas complication goes to the edge manager first, whatever its type; only circle
        // types are handled further here.
        edgeComplication.attachComplication(canvasComplication)
        if (canvasComplication is CirclePublicComplication) {
            val publicComplication = canvasComplication
            publicComplication.setInstanceContext(context)
            publicComplication.setTarget(target)
            val slotId = publicComplication.slotIndex

            AppLog.debug(TAG, "setCanvasComplication : slotId = $slotId")
            if (slotId == HEALTH_MODULAR_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID || slotId == HEALTH_MODULAR_WATCHFACE_BOTTOM_CIRCLE_COMPLICATION_ID) {
                val complicationId = slotId

                // Only slots 101 and 102 reach this lookup, which gives index 0 or 1.
                val index = COMPLICATION_ID_INDEX_MAP[complicationId]!!

                publicComplication.setProperties(
                    COMP_GEOMETRY[index],
                    CircleComplicationItem.SIZE_96,
                    if (index == 0) topCircleComplicationColorStorage else bottomCircleComplicationColorStorage
                )
                // Stored so that a circle item created later with hasContent true can take it; an
                // item that already exists is not given it here.
                publicComplicationContents[index] = publicComplication
            }
        } else {
            AppLog.info(
                TAG,
                "not supported CanvasComplication!! canvasComplication:$canvasComplication"
            )
        }
    }

    override fun setPublicComplicationComponentName(slotId: Int, componentName: String?) {
        // The superclass is told first, then the slot manager records the name for its labels.
        super.setPublicComplicationComponentName(slotId, componentName)
        publicComplicationNameHandler.setSlotComponent(slotId, componentName)
    }

    override fun updatePublicComplicationData(slotId: Int, complicationData: ComplicationData) {
        // Circle data is kept per index even when the item exists, until reloadComplicationItem
        // replays and clears it.
        if (slotId == HEALTH_MODULAR_WATCHFACE_TOP_CIRCLE_COMPLICATION_ID || slotId == HEALTH_MODULAR_WATCHFACE_BOTTOM_CIRCLE_COMPLICATION_ID) {
            val index = COMPLICATION_ID_INDEX_MAP[slotId]!!
            publicComplicationData[index] = complicationData
            // the item may not exist yet; the stored data is applied when it is created
            complicationItems[index]?.loadPublicData(complicationData, true)
        } else if (slotId == Position.LEFT.slotId || slotId == Position.RIGHT.slotId) {
            // Edge slot data goes to the manager by slot id; data for the box slot or any other id
            // is ignored.
            edgeComplication.loadSlotData(slotId, complicationData)
        }
    }

    override fun updatedSelections(changedSelectionList: List<String>) {
        // Each changed selection is passed back through the string setter with its current
        // candidate, so the face applies it the same way as a choice made in the settings UI.
        for (changedSelection in changedSelectionList) {
            setStylizeSelectionCandidate(
                changedSelection,
                simpleResultXmlData.getSelectedCandidate(changedSelection)
            )
        }
    }
}
