/*
 * Draws an analog watch face from a black fill, a background item, up to four circular
 * complications and a hands item, all driven by choices stored in a result XML. onCreate loads the
 * ResultXmlData, copies the dial, background-colour, complication-colour and per-slot choices into
 * editorOptions, complicationColorStorage and complicationSelections, then builds the items. Later
 * edits arrive through setStylizeSelectionCandidate(String, String) or updatedSelections, which
 * write the same shared state and then create or re-point a complication item. Host-provided
 * public complications, their data and their source info come keyed by slot ids 201–204. They are
 * mapped to indices 0–3 and held in arrays until reloadComplicationItem applies and clears the
 * data and source info.
 */
package com.samsung.android.watchfaces.analogmodular

import android.graphics.Rect
import android.util.Size
import androidx.wear.watchface.CanvasComplication
import androidx.wear.watchface.complications.ComplicationDataSourceInfo
import androidx.wear.watchface.complications.data.ComplicationData
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.RealTimeInfo
import com.samsung.android.watch.watchface.WatchfaceUpdateListener
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.context.InstanceContext
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication
import com.samsung.android.watch.watchface.freshwisecirclecomplication.type.OnContentChangedListener
import com.samsung.android.watch.watchface.stylize.ResultXmlData
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream
import com.samsung.android.watch.watchface.stylize.SelectionListener
import com.samsung.android.watch.watchface.stylize.SettingsXmlData
import com.samsung.android.watch.watchface.widget.FillColorWidget
import com.samsung.android.watchfaces.util.WFLog
import java.util.HashMap

/**
 * Passes NATURAL_SIZE (360x360) and the package/class names to RealTimeInfo, and implements
 * SelectionListener so it can register itself for result XML updates in onCreate.
 */
class AnalogModularWatchface
    (instanceContext: InstanceContext, target: Target, listener: WatchfaceUpdateListener,
     xmlPluginDirectory: String, resultXmlFileUrl: Int?)
    : RealTimeInfo (
    instanceContext, NATURAL_SIZE, target, listener, xmlPluginDirectory,
    PACKAGE_NAME, CLASS_NAME, resultXmlFileUrl), SelectionListener {

    // Assigned only in onCreate; every method that reads it must run after onCreate, or the
    // lateinit access throws.
    private lateinit var simpleResultXmlData : ResultXmlData
    /* WATCHFACE ITEMS */
    private var handsItem : AnalogModularHandsItem? = null
    // Kept so reloadComplicationItem can move a newly created complication widget above the
    // background widget.
    private var backgroundItem : AnalogModularBackgroundItem? = null

    /* PUBLIC COMPLICATION DATA */
    private val publicComplicationContents = arrayOfNulls<CirclePublicComplication>(4)
    // Pending data and source info per slot index (0 top, 1 bottom, 2 left, 3 right);
    // reloadComplicationItem replays a pending entry once and then sets it back to null.
    private val publicComplicationData = arrayOfNulls<ComplicationData>(4)
    private val publicComplicationDataSourceInfo = arrayOfNulls<ComplicationDataSourceInfo>(4)

    /* COMPLICATION ITEMS */
    /* Used for checking whether a complication is added or not */
    private val complicationItems = arrayOfNulls<CircleComplicationItem>(4)
    // Candidate name per slot, "none" until onCreate reads the stored choice; for slot 1 a battery
    // choice is held as "circle_battery_bottom", never "circle_battery".
    private val complicationSelections = arrayOf("none", "none", "none", "none")
    // Shared with the background and hands items, so setting an option index here changes what
    // those items draw.
    private val editorOptions = AnalogModularEditorOptions()
    // One colour store handed to every complication item and every public complication, so a
    // single colour-index change applies to all slots.
    private val complicationColorStorage : CircleComplicationStyle = AnalogModularColorStorage(context)


    // Index-based lookup of the chosen candidate for a selection; unlike the string overload, it
    // is not an override.
    fun getSelectedCandidateFromSetting(selectionIndex: Int): Int {
        return simpleResultXmlData.getSelectedCandidate(selectionIndex)
    }
    // Index-based setter that only records the choice in the result XML; it does not touch
    // editorOptions, the colour store or any complication item. If the write throws, it logs a
    // false result and returns.
    override fun setStylizeSelectionCandidate(stylizeId: Int, selectionIndex: Int, candidateIndex: Int) {

        val result: Boolean
        try {
            result = simpleResultXmlData.setSelectedCandidate(selectionIndex, candidateIndex)
        } catch (e: Exception) {
            WFLog.e(TAG, e.message)
            val result = false

            WFLog.i(TAG, "selection:$selectionIndex candidate:$candidateIndex result : $result")
            return
        }
        WFLog.i(TAG, "selection:$selectionIndex candidate:$candidateIndex result : $result")

    }

    // Returns the stored candidate name for a selection name, as last written to or loaded into
    // the result XML.
    override fun getSelectedCandidateFromSetting(selectionName: String): String? {
        return simpleResultXmlData.getSelectedCandidate(selectionName)
    }

    // Records the choice, then applies it to live state by selection name. For example,
    // ("complication-bottom", "circle_battery") is stored, re-read, rewritten as
    // "circle_battery_bottom", mapped to index 1, and reloads slot 1 only if that name differs
    // from what slot 1 already holds. A failed write is logged as false, but the apply step still
    // runs on whatever is stored.
    override fun setStylizeSelectionCandidate(selectionName: String,
                                              candidateName: String) {
        var result: Boolean
        try {
            result = simpleResultXmlData.setSelectedCandidate(selectionName, candidateName)
        } catch (e: Exception) {
            WFLog.e(TAG, e.message)
            result = false
        }
        WFLog.i(TAG, "selection:$selectionName candidate:$candidateName result : $result")

        if (DIAL_ELEMENT == selectionName) {
            // The dial option is keyed by the numeric candidate index, so the name is turned into
            // a selection id and then a candidate index; the !! throws if the selection is
            // unknown.
            val selected_dial_idx: Int = simpleResultXmlData.getSelectionId(selectionName)!!
            val selected_dial_candidate: Int = simpleResultXmlData.getSelectedCandidate(selected_dial_idx)!!
            WFLog.i(TAG,
                "update dial to $candidateName candidateIdx = $selected_dial_candidate")
            editorOptions.getDialOptionIndex().setValue(selected_dial_candidate)
        }  else if (BACKGROUND_ELEMENT == selectionName) {

            val selected_background_idx: Int =
                simpleResultXmlData.getSelectionId(selectionName)!!

            val selected_background_candidate: Int =
                simpleResultXmlData.getSelectedCandidate(selected_background_idx)!!

            WFLog.i(TAG,
                "update background to $candidateName candidateIdx = $selected_background_candidate")

            editorOptions.getBackgroundOptionIndex().setValue(selected_background_candidate)

        } else if (COMPLICATION_COLOR_ELEMENT == selectionName) {

            val selected_scolor_idx: Int = simpleResultXmlData.getSelectionId(selectionName)!!

            val selected_color_candidate: Int =
                simpleResultXmlData.getSelectedCandidate(selected_scolor_idx)!!

            WFLog.i(TAG,
                "update color to $candidateName candidateIdx = $selected_color_candidate")

            // Changing this index affects all complications at once, since they share
            // complicationColorStorage.
            complicationColorStorage.complicationColorIndex.setValue(
                selected_color_candidate)

        } else if (ANALOG_MODULAR_COMPLICATION_EDIT_IDS[0] == selectionName
            || ANALOG_MODULAR_COMPLICATION_EDIT_IDS[1] == selectionName
            || ANALOG_MODULAR_COMPLICATION_EDIT_IDS[2] == selectionName
            || ANALOG_MODULAR_COMPLICATION_EDIT_IDS[3] == selectionName) {
            // Re-read from the result XML instead of using candidateName, so the applied value is
            // whatever was actually stored.
            var selectedCandidate: String = simpleResultXmlData.getSelectedCandidate(selectionName)!!

            WFLog.i(TAG, "$selectionName: selectedCandidate = $selectedCandidate")

            // The bottom slot uses its own battery variant
            if (ANALOG_MODULAR_COMPLICATION_EDIT_IDS[1] == selectionName
                && "circle_battery" == selectedCandidate) {
                selectedCandidate = "circle_battery_bottom"
            }

            // Comparing first makes a repeated or unchanged choice a no-op; the map lookup cannot
            // be null here because the branch already matched one of the four edit ids.
            if (complicationSelections[COMPLICATION_ID_MAP[selectionName]!!] != selectedCandidate) {
                complicationSelections[COMPLICATION_ID_MAP[selectionName]!!] = selectedCandidate
                reloadComplicationItem(COMPLICATION_ID_MAP[selectionName]!!, false)
            }
        }
    }

    // Destroys the item before dropping the reference, so a later reloadComplicationItem for this
    // index builds a fresh one.
    private fun clearComplicationItem(index: Int) {
        complicationItems[index]?.destroy()
        complicationItems[index] = null
    }

    // Builds the slot from its host id, edit id, current candidate, size, rectangle and the shared
    // colour store. With createWidget true, it also attaches any public complication the host
    // supplied through setCanvasComplication. The steps run in order: listener, create, preview
    // flag, then addFaceItem.
    private fun createComplicationItem(index: Int, createWidget: Boolean) {

        complicationItems[index] = CircleComplicationItem(
            context, target, ANALOG_MODULAR_COMPLICATION_IDS[index],
            ANALOG_MODULAR_COMPLICATION_EDIT_IDS[index], complicationSelections[index],
            COMP_SIZE[index], COMP_GEOMETRY[index], complicationColorStorage
        )
        if (createWidget && publicComplicationContents[index] != null) {
            WFLog.i(TAG, "[PUBLIC]publicComplicationContents not null : target = $target")
            complicationItems[index]?.setPublicContents(publicComplicationContents[index])
        }

        // Installs a listener with an empty body, so content changes of the public complication
        // trigger no action in this class.
        complicationItems[index]?.publicComplication
            ?.contentListener = object: OnContentChangedListener {
                override fun onContentChanged() {
                }
            }

        complicationItems[index]?.create()
        complicationItems[index]?.setPreview(isInPreviewMode)
        addFaceItem(complicationItems[index]!!)
    }

    // With no item for the slot, it creates one with public contents and moves the new widget
    // above the background. Otherwise it only switches the existing item to the new candidate. In
    // both cases, any pending public data and source info are then applied.
    private fun reloadComplicationItem(index: Int, resume: Boolean) {
        val currentItem = complicationItems[index]
        if (currentItem == null) {
            createComplicationItem(index, true)
            val bg = backgroundItem
            if (bg != null) {
                val item = complicationItems[index]
                if (item != null) {
                    // Needed because this item is created after the hands were added; without it
                    // the complication could be drawn under the background.
                    item.baseWidget.moveAbove(bg.baseWidget)
                } else {
                    WatchFaceUtils.logError(
                        index, "failed to locate : complication item ",
                        TAG
                    )
                }
            } else {
                WatchFaceUtils.logError(
                    index, "failed to locate : complication item ",
                    TAG
                )
            }
        } else {
            currentItem.setComplicationId(complicationSelections[index])
        }

        if (publicComplicationData[index] != null) {
            WatchFaceUtils.logInfo(
                index, "update public complication data for index :",
                TAG
            )

            // Cleared right after loading, so the same buffered data is replayed at most once per
            // update.
            complicationItems[index]?.loadPublicData(publicComplicationData[index]!!, true)

            publicComplicationData[index] = null
        }
        if (publicComplicationDataSourceInfo[index] != null) {
            WatchFaceUtils.logInfo(
                index, "update public complication data source info for index :",
                TAG
            )

            complicationItems[index]?.
                loadPreviewDataSourceInfo(publicComplicationDataSourceInfo[index]!!)

            publicComplicationDataSourceInfo[index] = null
        }
    }


    // The !! throws if the name is not a known selection.
    override fun getSelectionId(pSelectionName: String): Int {
        return simpleResultXmlData.getSelectionId(pSelectionName)!!
    }

    // Reads the settings through SettingsXmlData.getInstance with the path provided by the base
    // class.
    override fun getSettingsXmlData(): SettingsXmlData {
        return SettingsXmlData.getInstance(settingXmlFilePath)
    }

    override fun getSimpleResultXmlData(): ResultXmlData {
        return this.simpleResultXmlData
    }

    override fun onCreate() {
        WFLog.i(TAG, "onCreate")

        try {
            // A buffer stream is read as is. Only the file-backed source turns on change
            // monitoring and registers this object as its update listener.
            if (resultXmlBufferStream != null) {
                simpleResultXmlData = ResultXmlData(
                    context,SettingsXmlData.getInstance(settingXmlFilePath),
                    resultXmlBufferStream!!)
            } else {
                simpleResultXmlData = ResultXmlData(
                    context,SettingsXmlData.getInstance(settingXmlFilePath),
                    ResultXmlFileStream(context, resultXmlFullPath!!))

                simpleResultXmlData.monitorResultXmlChanges(true,
                    PACKAGE_NAME,
                    CLASS_NAME)
                simpleResultXmlData.addResultXmlUpdateListener(this)
            }

            // Load and construction errors are only logged; the reads below then run on whatever
            // state simpleResultXmlData is in.
            simpleResultXmlData.load(PACKAGE_NAME,
                CLASS_NAME)
        } catch (e: Exception) {
            WFLog.e(TAG, e.message)
        }

        // Background, dial and colour options are applied before any item is created, so each item
        // is built with the stored choices; every !! throws if that selection is missing.
        val selected_background_idx = simpleResultXmlData.getSelectionId(BACKGROUND_ELEMENT)!!

        val selected_background_candidate = simpleResultXmlData
            .getSelectedCandidate(selected_background_idx)!!

        WatchFaceUtils.logInfo(selected_background_candidate, "bgSelected:", TAG)

        editorOptions.getBackgroundOptionIndex().setValue(selected_background_candidate)

        WFLog.i(TAG, "bg:${editorOptions.getBackgroundOptionSet().backgroundId}")

        val selected_dial_idx = simpleResultXmlData.getSelectionId(DIAL_ELEMENT)!!

        val selected_dial_candidate = simpleResultXmlData
            .getSelectedCandidate(selected_dial_idx)!!

        WatchFaceUtils.logInfo(selected_dial_candidate, "dialSelected:", TAG)

        editorOptions.getDialOptionIndex().setValue(selected_dial_candidate)

        WFLog.i(TAG, "dial:${editorOptions.getBackgroundOptionSet().backgroundId}")

        val selected_scolor_idx = simpleResultXmlData.getSelectionId(COMPLICATION_COLOR_ELEMENT)!!

        val selected_color_candidate = simpleResultXmlData
            .getSelectedCandidate(selected_scolor_idx)!!

        WatchFaceUtils.logInfo(selected_color_candidate, "complication_color:", TAG)

        complicationColorStorage.complicationColorIndex.setValue(selected_color_candidate)

        WFLog.i(TAG, "complication_color set id :${complicationColorStorage.
            complicationColorIndex.value!!}")

        complicationSelections[0] = simpleResultXmlData
            .getSelectedCandidate(ANALOG_MODULAR_COMPLICATION_EDIT_IDS[0])!!
        WFLog.i(TAG, "complicationTopSelected: ${complicationSelections[0]}")

        complicationSelections[1] = simpleResultXmlData
            .getSelectedCandidate(ANALOG_MODULAR_COMPLICATION_EDIT_IDS[1])!!
        WFLog.i(TAG, "complicationBottomSelected: ${complicationSelections[1]}")
        // Applies the same bottom-slot battery rewrite as setStylizeSelectionCandidate, so a later
        // re-apply of "circle_battery" compares equal at the inequality check and does not reload
        // slot 1.
        if (complicationSelections[1] == "circle_battery") {
            complicationSelections[1] = "circle_battery_bottom"
        }

        complicationSelections[2] = simpleResultXmlData
            .getSelectedCandidate(ANALOG_MODULAR_COMPLICATION_EDIT_IDS[2])!!
        WFLog.i(TAG, "complicationLeftSelected: ${complicationSelections[2]}")

        complicationSelections[3] = simpleResultXmlData
            .getSelectedCandidate(ANALOG_MODULAR_COMPLICATION_EDIT_IDS[3])!!
        WFLog.i(TAG, "complicationRightSelected: ${complicationSelections[3]}")

        // Watchface background
        val fillBg = FillColorWidget()
        // A full 360x360 fill in opaque black (0xFF000000 as a signed Int), added to the root
        // widget before any face item.
        fillBg.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT)
        fillBg.color = -0x1000000
        this.rootWidget.add(fillBg)


        // Items are added in the order background, complications, hands.
        backgroundItem =  AnalogModularBackgroundItem(context, target, editorOptions)
        backgroundItem?.create()
        addFaceItem(backgroundItem!!)

        // Complications are built only for targets other than NORMAL and ANDROIDX_HEADLESS.
        // createWidget is false here, so public contents stored by setCanvasComplication are not
        // attached at this point.
        if (target !== Target.NORMAL && target !== Target.ANDROIDX_HEADLESS) { // no complication items for NORMAL and headless targets

            // COMPLICATION TOP
            createComplicationItem(0, false)

            // COMPLICATION BOTTOM
            createComplicationItem(1, false)

            // COMPLICATION LEFT
            createComplicationItem(2, false)

            // COMPLICATION RIGHT
            createComplicationItem(3, false)
        }

        // Hands
        handsItem = AnalogModularHandsItem(context, target, editorOptions)
        // Added last of the face items, after the complications.
        handsItem?.create()
        addFaceItem(handsItem!!)

        // End of onCreate()
    }

    // Reverses the listener registration and file monitoring that onCreate sets up for the
    // file-backed source.
    override fun onDestroy() {
        /* Unregister result xml callback registered in onCreate() */
        simpleResultXmlData.delResultXmlUpdateListener(this)
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME)
    }
    override fun onReloadRequested() {
        // Re-reads the result XML; changed selections are then expected to reach updatedSelections
        // through the registered listener.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME)
    }

    override fun onStateChanged() {

    }

    fun saveStylizeResult() {
        // Persists the current choices held in simpleResultXmlData.
        simpleResultXmlData.save()
    }

    // Accepts only a CirclePublicComplication whose slotIndex is 201–204, and gives it the
    // context, target, rectangle, size and shared colour store. For example, slot 203 maps to
    // index 2, Rect(46, 122, 162, 238) and SIZE_116. It is stored for a later
    // createComplicationItem(index, true).
    override fun setCanvasComplication(canvasComplication: CanvasComplication) {
        if (canvasComplication !is CirclePublicComplication) {
            WFLog.i(TAG,
                "not supported CanvasComplication!! canvasComplication:$canvasComplication")
            return
        }
        val compication = canvasComplication as CirclePublicComplication

        compication.setInstanceContext(context)
        compication.setTarget(target)
        val slotIndex = compication.slotIndex
        WFLog.i(TAG, "setCanvasComplication : slotId = $slotIndex")
        if (slotIndex != 201 && slotIndex != 202
            && slotIndex != 203 && slotIndex != 204) {
            /* Other slots are not handled by this watchface. */
        } else {
            /* set canvas complication item : PUBLIC */
            WFLog.i(TAG, "[PUBLIC] setCanvasComplication")

            val id = COMPLICATION_ID_INDEX_MAP[slotIndex]!!

            compication.setProperties(COMP_GEOMETRY[id], COMP_SIZE[id], complicationColorStorage)
            publicComplicationContents[id] = compication
        }
    }

    override fun updatePreviewModeDataSourceInfo(complicationId: Int,
                                                 info: ComplicationDataSourceInfo) {

        // The info is always stored, and pushed at once if the item exists. reloadComplicationItem
        // will apply the stored copy again and then clear it.
        if (complicationId == 201 || complicationId == 202 || complicationId == 203 || complicationId == 204) {
            /* update public complication data source info for index */
            WFLog.i(TAG, "[PUBLIC] updatePreviewModeDataSourceInfo")

            val index = COMPLICATION_ID_INDEX_MAP[complicationId]!!

            publicComplicationDataSourceInfo[index] = info
            if (complicationItems[index] != null) {
                complicationItems[index]?.loadPreviewDataSourceInfo(info)
            }
        }
    }

    override fun updatePublicComplicationData(complicationId: Int, complicationData: ComplicationData) {
        // Same pattern as the source info: data for slots 201–204 is kept per index and loaded
        // into a live item right away when one exists.
        if (complicationId == 201 || complicationId == 202 || complicationId == 203 || complicationId == 204) {
            /* update public complication data for index */
            WFLog.i(TAG, "[PUBLIC] updatePublicComplicationData")

            val index = COMPLICATION_ID_INDEX_MAP[complicationId]!!

            publicComplicationData[index] = complicationData
            if (complicationItems[index] != null) {
                complicationItems[index]?.loadPublicData(complicationData, true)
            }
        }
    }

    // Each changed selection is re-applied through the string setter, which writes the same
    // candidate back and updates live state; the !! throws if a selection has no stored candidate.
    override fun updatedSelections(list: List<String>) {
        for (selection in list) {
            val candidate = simpleResultXmlData.getSelectedCandidate(selection)
            WFLog.i(TAG, "updateSelection: selection = $selection candidate =  $candidate")
            setStylizeSelectionCandidate(selection, candidate!!)
        }

    }

    companion object {

        private const val TAG = "AnalogModularWatchface"

        const val NATURAL_WIDTH = 360
        const val NATURAL_HEIGHT = 360

        /**
         * The 360x360 canvas size passed to RealTimeInfo; all rectangles below are in these units.
         */
        val NATURAL_SIZE : Size = Size(NATURAL_WIDTH, NATURAL_HEIGHT)

        const val PACKAGE_NAME = "com.samsung.android.watch.watchface.analogmodular"
        const val CLASS_NAME =
            "com.samsung.android.watch.watchface.analogmodular.AnalogModularWatchFaceService"

        /**
         * Host slot ids; only these four values are accepted by the public complication methods
         * above.
         */
        const val ANALOG_MODULAR_WATCHFACE_TOP_COMPLICATION_ID = 201
        const val ANALOG_MODULAR_WATCHFACE_BOTTOM_COMPLICATION_ID = 202
        const val ANALOG_MODULAR_WATCHFACE_LEFT_COMPLICATION_ID = 203
        const val ANALOG_MODULAR_WATCHFACE_RIGHT_COMPLICATION_ID = 204

        private const val DIAL_ELEMENT = "dial"
        private const val BACKGROUND_ELEMENT = "bg_color"
        private const val COMPLICATION_COLOR_ELEMENT = "complication_color"

        /**
         * Array order (top, bottom, left, right) defines slot indices 0–3 used by every per-slot
         * array.
         */
        val ANALOG_MODULAR_COMPLICATION_IDS = intArrayOf(ANALOG_MODULAR_WATCHFACE_TOP_COMPLICATION_ID,
            ANALOG_MODULAR_WATCHFACE_BOTTOM_COMPLICATION_ID, ANALOG_MODULAR_WATCHFACE_LEFT_COMPLICATION_ID,
            ANALOG_MODULAR_WATCHFACE_RIGHT_COMPLICATION_ID)

        val ANALOG_MODULAR_COMPLICATION_EDIT_IDS = arrayOf("complication-top",
            "complication-bottom", "complication-left", "complication-right")

        /**
         * Maps a host slot id to its index, for example 202 to 1.
         */
        val COMPLICATION_ID_INDEX_MAP = HashMap<Int, Int>()

        init {
            COMPLICATION_ID_INDEX_MAP[ANALOG_MODULAR_COMPLICATION_IDS[0]] = 0
            COMPLICATION_ID_INDEX_MAP[ANALOG_MODULAR_COMPLICATION_IDS[1]] = 1
            COMPLICATION_ID_INDEX_MAP[ANALOG_MODULAR_COMPLICATION_IDS[2]] = 2
            COMPLICATION_ID_INDEX_MAP[ANALOG_MODULAR_COMPLICATION_IDS[3]] = 3
        }

        /**
         * Maps a result XML edit name to its index, for example "complication-left" to 2.
         */
        private val COMPLICATION_ID_MAP : HashMap<String, Int> = HashMap()

        init {
            COMPLICATION_ID_MAP[ANALOG_MODULAR_COMPLICATION_EDIT_IDS[0]] = 0
            COMPLICATION_ID_MAP[ANALOG_MODULAR_COMPLICATION_EDIT_IDS[1]] = 1
            COMPLICATION_ID_MAP[ANALOG_MODULAR_COMPLICATION_EDIT_IDS[2]] = 2
            COMPLICATION_ID_MAP[ANALOG_MODULAR_COMPLICATION_EDIT_IDS[3]] = 3
        }

        /**
         * Top and bottom are 96-pixel squares centred at x 180 (132 + 48), with centres at y 99
         * and 261. Left and right are 116-pixel squares centred at y 180 (122 + 58), with centres
         * at x 104 and 256, each 76 pixels from the middle.
         */
        val COMP_GEOMETRY = arrayOf(
            Rect(132, 51, 132 + 96, 51 + 96), //top
            Rect(132, 213, 132 + 96, 213 + 96), //bottom
            Rect(46, 122, 46 + 116, 122 + 116), //left
            Rect(198, 122, 198 + 116, 122 + 116)) //right

        /**
         * Sizes line up index by index with COMP_GEOMETRY, so each square's size matches its side
         * length.
         */
        private val COMP_SIZE = arrayOf<Size?>(
            CircleComplicationItem.SIZE_96, CircleComplicationItem.SIZE_96, //top, bottom
            CircleComplicationItem.SIZE_116, CircleComplicationItem.SIZE_116) //left, right
    }
}
