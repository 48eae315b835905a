/*
 * Builds and runs a watch face whose background is a set of user-chosen images, with two ambient
 * covers, left and right edge complications, an analog or digital clock and a line complication
 * layered over it. All settings come from myPebbleResultXmlData, which onCreate must set up before
 * anything reads it, since most methods here read it. Stylize callbacks reach
 * setStylizeSelectionCandidate, which stores the choice and then rebuilds or updates only the item
 * that choice affects. Background changes go through updatePebbleBackground, which swaps between
 * an image item and a default background item. New items are moved relative to
 * layerDummyFaceWidget, timeFaceItem and ambientTopCoverItem to keep each layer at its depth.
 */
package com.samsung.android.watchfaces.mypebble

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import android.util.Size
import androidx.core.os.UserManagerCompat
import androidx.wear.watchface.CanvasComplication
import androidx.wear.watchface.complications.ComplicationSlotBounds
import androidx.wear.watchface.complications.data.ComplicationData
import com.samsung.android.watch.watchface.RealTimeInfo
import com.samsung.android.watch.watchface.WatchfaceUpdateListener
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase
import com.samsung.android.watch.watchface.config.Target
import com.samsung.android.watch.watchface.context.InstanceContext
import com.samsung.android.watch.watchface.data.ModelManager
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationManager
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStyle
import com.samsung.android.watch.watchface.edgecomplication.common.Position
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeAnalog
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeDigitalItem
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockStyle
import com.samsung.android.watch.watchface.freshwisetime.digital.DigitalClockType
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationColorMap
import com.samsung.android.watch.watchface.heartlinecomplication.LineComplicationItem
import com.samsung.android.watch.watchface.item.FaceItem
import com.samsung.android.watch.watchface.item.FillColorCoverItem
import com.samsung.android.watch.watchface.stylize.ResultXmlData
import com.samsung.android.watch.watchface.stylize.SelectionListener
import com.samsung.android.watch.watchface.stylize.SettingsXmlData
import com.samsung.android.watch.watchface.util.RectHolder
import com.samsung.android.watch.watchface.util.SlotManager
import com.samsung.android.watch.watchface.util.WatchUtils
import com.samsung.android.watch.watchface.widget.FaceWidget
import com.samsung.android.watch.watchface.widget.FillColorWidget
import com.samsung.android.watchfaces.mypebble.MyPebbleResultXmlData.ResultXmlType
import com.samsung.android.watchfaces.mypebble.util.BackgroundsPathUtil
import com.samsung.android.watchfaces.util.WFLog
import unnamed.StringFormatter
import java.io.File

class MyPebbleWatchface : RealTimeInfo, SelectionListener {
    /**
     * The clock item in use, analog or digital; null until onCreate builds one. The edge listener,
     * the line complication code and the clock rebuild in setStylizeSelectionCandidate all read
     * it.
     */
    private var timeFaceItem: FaceItem? = null
    /**
     * Set once by the constructor. It is passed to every MyPebbleDefaultBackgroundItem this class
     * builds.
     */
    private var galleryFolderPath: String = ""

    fun getSelectedCandidateFromSetting(index: Int): Int {
        // Index 0 always yields 0 without reading the settings; any other index is looked up in
        // myPebbleResultXmlData.
        return if (index == 0) 0 else this.myPebbleResultXmlData.getSelectedCandidate(index)
    }

    override fun getSelectedCandidateFromSetting(key: String): String {
        return this.myPebbleResultXmlData.getSelectedCandidate(key)
    }

    /**
     * Source of the color set that colors the clock hands, the digital font and the line
     * complication.
     */
    private val colorStorage: ColorStorage = ColorStorage()
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var myPebbleResultXmlData: MyPebbleResultXmlData
    constructor(
        instanceContext: InstanceContext,
        target: Target,
        listener: WatchfaceUpdateListener,
        watchFaceFilePath: String,
        watchFacePreviewType: Int?,
        galleryFolderPath: String
    ) : super(
        instanceContext,
        Size(NATURAL_WIDTH, NATURAL_HEIGHT),
        target,
        listener,
        watchFaceFilePath,
        PACKAGE_NAME,
        CLASS_NAME,
        watchFacePreviewType
    ) {
        // WatchUtils.cacheDirectory is shared state, so building this face sets it for any other
        // code that reads it.
        this.galleryFolderPath = galleryFolderPath
        WatchUtils.cacheDirectory = galleryFolderPath
    }


    override fun getSimpleResultXmlData(): ResultXmlData {
        return this.myPebbleResultXmlData
    }

    override fun getSettingsXmlData(): SettingsXmlData {
        return SettingsXmlData.getInstance(settingXmlFilePath)
    }

    /**
     * An empty FaceWidget added right after the background in onCreate. Backgrounds built later
     * are moved below it, so they return to the background's depth instead of landing over the
     * covers or the clock.
     */
    private lateinit var layerDummyFaceWidget: FaceWidget
    private var pebbleItem: MyPebbleItem? = null
    private var defaultBgItem: MyPebbleDefaultBackgroundItem? = null
    private lateinit var edgeComplication: EdgeComplicationManager
    private lateinit var ambientTopCoverItem: FillColorCoverItem
    /**
     * Callback through which EdgeComplicationManager adds and removes its face items. An item
     * added after the clock exists is moved under the clock widget, so edge complications never
     * cover the time; items added while timeFaceItem is null keep whatever place addFaceItem gives
     * them.
     */
    private val faceItemAddRemoveRequest: EdgeComplicationListener =
        object : EdgeComplicationListener {
            override fun addFaceItem(position: Position, item: FaceItem) {
                this@MyPebbleWatchface.addFaceItem(item)
                if (timeFaceItem != null) {
                    item.baseWidget.moveBelow(
                        timeFaceItem!!.baseWidget
                    )
                }
            }

            override fun removeFaceItem(position: Position, item: FaceItem) {
                this@MyPebbleWatchface.removeFaceItem(item)
            }
        }

    override fun onCreate() {
        // With a buffered result stream, settings are read from it only, and no file monitoring or
        // update listener is set up. Otherwise the result file is read, watched for changes and
        // reported back to this object. onDestroy undoes that watching and the listener.
        try {
            if (resultXmlBufferStream != null) {
                myPebbleResultXmlData = MyPebbleResultXmlData(
                    this.context,
                    SettingsXmlData.getInstance(settingXmlFilePath),
                    resultXmlBufferStream
                )
            } else {
                myPebbleResultXmlData = MyPebbleResultXmlData(
                    this.context,
                    SettingsXmlData.getInstance(settingXmlFilePath),
                    MyPebbleResultXmlFileStream(this.context, resultXmlFullPath)
                )
                myPebbleResultXmlData.monitorResultXmlChanges(
                    true,
                    PACKAGE_NAME,
                    CLASS_NAME
                )
                myPebbleResultXmlData.addResultXmlUpdateListener(this)
            }
            myPebbleResultXmlData.load(PACKAGE_NAME, CLASS_NAME)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //public complication
        publicComplicationNameHandler.initialize(target) { onPublicComplicationChanged() }

        // The full-size black fill goes in first, so it sits under everything else.
        val rootLayer = FillColorWidget()
        rootLayer.setGeometry(0, 0, NATURAL_WIDTH, NATURAL_HEIGHT)
        rootLayer.color = Color.BLACK
        rootWidget.add(rootLayer)

        //BACKGROUND
        createBackgroundItem()

        // internal face
        layerDummyFaceWidget = FaceWidget()
        // Added after the background so that it marks the background's top; see
        // createDefaultBgItem and createPebbleItemByMode.
        rootWidget.add(layerDummyFaceWidget)

        //AMBIENT MIDDLE COVER
        val mCoverItem: FaceItem = FillColorCoverItem(
            this.context,
            target,
            NATURAL_WIDTH,
            NATURAL_HEIGHT,
            WatchUtils.parseHexColor(AMBIENT_MIDDLE_COLOR)
        )
        mCoverItem.create()
        addFaceItem(mCoverItem)

        // COMPLICATION
        edgeComplication = EdgeComplicationManager(
            this.context,
            target,
            faceItemAddRemoveRequest
        )

        val leftPosition: Position = Position.LEFT
        // Each edge slot shows the content named by its stored candidate key.
        // setStylizeSelectionCandidate changes these later through the same contentFromKey call.
        edgeComplication.setContent(
            EdgeComplicationManager.contentFromKey(this.myPebbleResultXmlData.getSelectedCandidate("complication-left-edge")),
            leftPosition
        )

        val rightPosition: Position = Position.RIGHT
        edgeComplication.setContent(
            EdgeComplicationManager.contentFromKey(this.myPebbleResultXmlData.getSelectedCandidate("complication-right-edge")),
            rightPosition
        )

        // Both slots get the same style, which is built only from -1 values.
        edgeComplication.setSlotConfig(leftPosition, EdgeComplicationStyle(-1, -1, intArrayOf(-1)))
        edgeComplication.setSlotConfig(rightPosition, EdgeComplicationStyle(-1, -1, intArrayOf(-1)))

        // Kept in a field because createLineComplication, isLineComplicationSet and
        // reloadLineComplication read it after onCreate returns.
        selectedLineComplication =
            this.myPebbleResultXmlData.getSelectedCandidate("complication-line")
        val clockType = this.myPebbleResultXmlData.getSelectedCandidate("clocktype")
        val clockFont = this.myPebbleResultXmlData.getSelectedCandidate("clockfont")
        WFLog.e(TAG, "clockType:$clockType clockFont:$clockFont")

        //AMBIENT TOP COVER
        ambientTopCoverItem = FillColorCoverItem(
            this.context,
            target,
            NATURAL_WIDTH,
            NATURAL_HEIGHT,
            WatchUtils.parseHexColor(AMBIENT_TOP_COLOR)
        )
        ambientTopCoverItem.create()
        addFaceItem(ambientTopCoverItem)

        // Elements part
        val colorSet = colorStorage.getColorSet()
        // A null result for the stored clocktype and clockfont selects the analog clock. Any other
        // result is used as the digital clock's style. The same choice is made again when either
        // setting changes.
        val digitalClockStyle: DigitalClockStyle? = com.google.android.gms.dynamite.d.P(clockType, clockFont)
        if (digitalClockStyle == null) {
            val freshWiseTimeAnalog = FreshWiseTimeAnalog(this.context, target)
            freshWiseTimeAnalog.create()
            freshWiseTimeAnalog.setHandColors(
                colorSet.handsColor,
                colorSet.secondHandColor
            )
            addFaceItem(freshWiseTimeAnalog)
            timeFaceItem = freshWiseTimeAnalog
        } else {
            val freshWiseTimeDigitalItem = FreshWiseTimeDigitalItem(
                this.context,
                target,
                digitalClockStyle
            )
            freshWiseTimeDigitalItem.create()
            val parentColor = colorSet.color
            // The main and secondary font colors are the same color, and the third argument is
            // true only for a dark color set.
            freshWiseTimeDigitalItem.setFontColor(
                parentColor,
                parentColor,
                colorSet.colorType == ColorStorage.ColorType.DARK
            )
            addFaceItem(freshWiseTimeDigitalItem)
            timeFaceItem = freshWiseTimeDigitalItem
            ambientTopCoverItem.baseWidget.raiseAbove(freshWiseTimeDigitalItem.baseWidget)
            // Must run after timeFaceItem is set, because it only acts when timeFaceItem is a
            // digital item.
            updateDigitalTimeComplicationHint()
        }
        // Created last so it can read timeFaceItem when choosing its position and visibility.
        createLineComplication()
    }

    /**
     * Picks the background item for the stored mode. File-based modes (IMAGE, ALBUM_SET_BY_PHONE,
     * STORY_SET_BY_PHONE) use the background file list. ALBUM_SET_BY_WATCH and STORY_SET_BY_WATCH
     * use stored image ids. UNKNOWN always gets the default background, and any other type adds no
     * background here.
     */
    private fun createBackgroundItem() {
        val type: ResultXmlType = getMode()
        WFLog.d(TAG, "   createBackgroundItem:: $type")
        if (type == ResultXmlType.IMAGE || type == ResultXmlType.ALBUM_SET_BY_PHONE || type === ResultXmlType.STORY_SET_BY_PHONE) {
            // The default background replaces an empty list only when the target is not NORMAL. On
            // a NORMAL target an image item is built even from an empty list.
            if (target != Target.NORMAL && myPebbleResultXmlData.getBackgroundFileList().size <= 0) {
                defaultBgItem = MyPebbleDefaultBackgroundItem(
                    this.context,
                    target,
                    galleryFolderPath
                )
                defaultBgItem!!.create()
                addFaceItem(defaultBgItem!!)
            } else {
                WFLog.d(
                    TAG,
                    "createBackgroundItem:: " + myPebbleResultXmlData.getBackgroundFileList()
                )
                pebbleItem = MyPebbleFileImageItem(
                    this.context,
                    target,
                    myPebbleResultXmlData.getBackgroundFileList()
                )
                pebbleItem!!.create()
                addFaceItem(pebbleItem!!)
            }
        } else if (type === ResultXmlType.ALBUM_SET_BY_WATCH) {
            if (target != Target.NORMAL && myPebbleResultXmlData.getAlbumImageIdList().size <= 0) {
                defaultBgItem = MyPebbleDefaultBackgroundItem(
                    this.context,
                    target,
                    galleryFolderPath
                )
                defaultBgItem!!.create()
                addFaceItem(defaultBgItem!!)
            } else {
                pebbleItem = MyPebbleGalleryStorageImageItem(
                    this.context,
                    target,
                    myPebbleResultXmlData.getAlbumImageIdList()
                )
                pebbleItem!!.create()
                addFaceItem(pebbleItem!!)
            }
        } else if (type === ResultXmlType.STORY_SET_BY_WATCH) {
            if (target != Target.NORMAL && myPebbleResultXmlData.getStoryImageIdList().size <= 0) {
                defaultBgItem = MyPebbleDefaultBackgroundItem(
                    this.context,
                    target,
                    galleryFolderPath
                )
                defaultBgItem!!.create()
                addFaceItem(defaultBgItem!!)
            } else {
                pebbleItem = MyPebbleGalleryStorageImageItem(
                    this.context,
                    target,
                    myPebbleResultXmlData.getStoryImageIdList()
                )
                pebbleItem!!.create()
                addFaceItem(pebbleItem!!)
            }
        } else if (type === ResultXmlType.UNKNOWN) {
            defaultBgItem = MyPebbleDefaultBackgroundItem(
                this.context,
                target,
                galleryFolderPath
            )
            defaultBgItem!!.create()
            addFaceItem(defaultBgItem!!)
        }
    }

    /**
     * Does nothing if a default background already exists, so repeated empty-list updates never
     * stack copies.
     */
    private fun createDefaultBgItem() {
        if (defaultBgItem == null) {
            WFLog.i(TAG, "Size: 0 / Create default bg")

            defaultBgItem = MyPebbleDefaultBackgroundItem(
                this.context,
                target,
                galleryFolderPath
            )
            defaultBgItem!!.create()
            addFaceItem(defaultBgItem!!)
            // Needed because this runs after onCreate, when adding puts the item above the covers
            // and clock. Moving it under the dummy layer puts it back at background depth.
            defaultBgItem!!.baseWidget.moveBelow(layerDummyFaceWidget)
        }
    }

    private fun createLineComplication() {
        val colorSet = colorStorage.getColorSet()
        val parentColor: Int = colorSet.color
        // The line item is built with the chosen complication, the fixed LINE_COMP_GEOMETRY box
        // and the color set's color for both tint colors.
        lineComplicationItem = LineComplicationItem(
            this.context,
            target,
            selectedLineComplication,
            LINE_COMP_GEOMETRY,
            LineComplicationItem.LineComplicationType.LINE_TYPE_TINTABLE_WITH_SHADOW,
            LineComplicationColorMap(parentColor, parentColor, -1)
        )
        lineComplicationItem!!.create()
        // Positions the item and sets the complication slot bounds before the item is added. The
        // slot then matches where the clock type places the line.
        updateLineComplicationPosition()
        addFaceItem(lineComplicationItem!!)
        ambientTopCoverItem.baseWidget.raiseAbove(lineComplicationItem!!.baseWidget)
        // Hidden unless the clock is digital.
        updateLineComplicationItemVisibility()
    }

    /**
     * Builds nothing while pebbleItem exists, so callers remove the old item first. The two watch
     * modes build from stored image ids and ignore fileList. Every other mode builds a file image
     * item from fileList.
     */
    private fun createPebbleItemByMode(fileList: ArrayList<String>) {
        if (pebbleItem == null) {
            WFLog.d(TAG, "createPebbleItemByMode image")
            pebbleItem = when (getMode()) {
                ResultXmlType.ALBUM_SET_BY_WATCH -> MyPebbleGalleryStorageImageItem(
                    this.context,
                    target,
                    myPebbleResultXmlData.getAlbumImageIdList()
                )
                ResultXmlType.STORY_SET_BY_WATCH -> MyPebbleGalleryStorageImageItem(
                    this.context,
                    target,
                    myPebbleResultXmlData.getStoryImageIdList()
                )
                else -> MyPebbleFileImageItem(
                    this.context,
                    target,
                    fileList
                )
            }
            pebbleItem!!.create()
            addFaceItem(pebbleItem!!)
            pebbleItem!!.baseWidget.moveBelow(layerDummyFaceWidget)
        }
    }

    private val publicComplicationNameHandler: SlotManager =
        SlotManager(context)

    private var selectedLineComplication: String? = "none"
    private var lineComplicationItem: LineComplicationItem? = null

    override fun getPublicComplicationName(index: Int): String? {
        return publicComplicationNameHandler.getSlotLabel(index)
    }

    /**
     * The label of the public slot is used only for keys in MY_PEBBLE_COMPLICATION_ID_MAP, which
     * holds just "complication-line" (slot 501). Any other key, such as "complication-left-edge",
     * returns the stored candidate. A null or empty label also falls back to the candidate.
     */
    private fun getComplicationNameSaValue(complicationPosition: String): String? {
        val candidate: String = this.myPebbleResultXmlData.getSelectedCandidate(complicationPosition)
        val id: Int? = MY_PEBBLE_COMPLICATION_ID_MAP.get(complicationPosition)
        val publicComplicationName =
            if (MY_PEBBLE_COMPLICATION_ID_MAP.get(complicationPosition) != null) publicComplicationNameHandler.getSlotDisplayInfo(
                id!!
            ).label else null
        WFLog.d(
            TAG,
            StringFormatter.newBuilder(
                "getComplicationNameSaValue: complicationPosition = [",
                complicationPosition,
                "], publicComplicationName = [",
                publicComplicationName,
                "], candidate = ["
            ).append(candidate).append("]").toString()
        )
        return if (publicComplicationName != null && publicComplicationName.isNotEmpty()) {
            publicComplicationName
        } else {
            candidate
        }
    }

    /**
     * These getters read straight through to the result data on each access, so they reflect the
     * latest load or reload.
     */
    val albumId: Long
        get() = this.myPebbleResultXmlData.getAlbumId()

    val albumCoverId: Long
        get() = this.myPebbleResultXmlData.getAlbumCoverId()

    val albumIsExternal: Boolean
        get() = this.myPebbleResultXmlData.getAlbumIsExternal()

    val storyId: Long
        get() = this.myPebbleResultXmlData.getStoryId()

    val storyCoverId: Long
        get() = this.myPebbleResultXmlData.getStoryCoverId()

    fun getMode(): ResultXmlType {
        return this.myPebbleResultXmlData.getResultXmlType()
    }

    /**
     * Collects each background's imageName in stored order; returns an empty list when there are
     * no backgrounds.
     */
    fun getResultXmlImagePathList(): ArrayList<String> {
        val backgrounds = myPebbleResultXmlData.backgrounds
        val arrayList = ArrayList<String>()
        for (fileInfo in backgrounds) {
            arrayList.add(fileInfo.imageName)
        }
        return arrayList
    }

    override fun getSelectionId(selection: String): Int {
        return this.myPebbleResultXmlData.getSelectionId(selection);
    }

    /**
     * Stores the candidate first, so every branch below reads the new value. Each branch then
     * rebuilds or updates only the item tied to that selection, and an unmatched selection is only
     * stored.
     */
    @SuppressLint("SuspiciousIndentation")
    override fun setStylizeSelectionCandidate(selection: String, candidate: String) {
        WFLog.e("MyPebbleWatchface","selection:" + selection + " candidate:" + candidate)
        try {
            myPebbleResultXmlData.setSelectedCandidate(selection, candidate)
        } catch (e: Exception) {
        }
        // Passes the stored file list to updatePebbleBackground, which decides whether to update
        // the current image item in place, replace it or fall back to the default background.
        if (selection.equals("background")) {
            WFLog.d(TAG, "setStylizeSelectionCandidate myPebbleResultXmlData.getBackgroundFileList() " + myPebbleResultXmlData.backgroundFileList)
            updatePebbleBackground(myPebbleResultXmlData.backgroundFileList)
        } else if (selection.equals("clocktype") || selection.equals("clockfont")) {
                // The old clock's sibling order is saved before it is destroyed and restored on
                // the new clock. The replacement then sits at the same depth instead of wherever
                // addFaceItem places it.
                val oldWz = timeFaceItem!!
                val value = oldWz.baseWidget.siblingOrder
                oldWz.destroy()
                removeFaceItem(oldWz)
                val colorSet = colorStorage.getColorSet()
                val digitalClockStyle: DigitalClockStyle? = com.google.android.gms.dynamite.d.P(
                    myPebbleResultXmlData.getSelectedCandidate("clocktype"),
                    myPebbleResultXmlData.getSelectedCandidate("clockfont")
                )
                if (digitalClockStyle == null) {
                    val freshWiseTimeAnalog = FreshWiseTimeAnalog(this.context, target)
                    freshWiseTimeAnalog.create()
                    freshWiseTimeAnalog.setHandColors(
                        colorSet.handsColor,
                        colorSet.secondHandColor
                    )
                    addFaceItem(freshWiseTimeAnalog)
                    timeFaceItem = freshWiseTimeAnalog
                } else {
                    val freshWiseTimeDigitalItem = FreshWiseTimeDigitalItem(
                        this.context,
                        target,
                        digitalClockStyle
                    )
                    freshWiseTimeDigitalItem.create()
                    val parentColor = colorSet.color
                    freshWiseTimeDigitalItem.setFontColor(
                        parentColor,
                        parentColor,
                        colorSet.colorType == ColorStorage.ColorType.DARK
                    )
                    addFaceItem(freshWiseTimeDigitalItem)
                    timeFaceItem = freshWiseTimeDigitalItem
                    ambientTopCoverItem.baseWidget.raiseAbove(freshWiseTimeDigitalItem.baseWidget)
                    updateDigitalTimeComplicationHint()
                }
                timeFaceItem!!.baseWidget.siblingOrder = value
                // Switching between analog and digital moves or hides the line complication, so
                // its position and visibility are recomputed after the new clock is in place.
                updateLineComplication()


        } else if (selection.equals("complication-left-edge") || selection.equals("complication-right-edge")){
            // Only the edge named by the selection is refreshed, and the candidate is used
            // directly as the content key.
            if (selection.equals("complication-left-edge")) {
                val left = Position.LEFT
                edgeComplication.setContent(
                    EdgeComplicationManager.contentFromKey(candidate),
                    left
                )
            } else if (selection.equals("complication-right-edge")) {
                val right = Position.RIGHT
                edgeComplication.setContent(
                    EdgeComplicationManager.contentFromKey(candidate),
                    right
                )
            }
        } else if ("complication-line" == selection) {
            // Order matters: the new key is stored before the item changes type, and the digital
            // clock's LINE hint follows isLineComplicationSet, which reads this field.
            selectedLineComplication = candidate
            reloadLineComplication()
            updateDigitalTimeComplicationHint()
            updateLineComplicationItemVisibility()
        }
    }

    private fun onPublicComplicationChanged() {
        WFLog.i(TAG, "onPublicComplicationChanged")
    }

    private fun updateAnalyticsSetting(
        isPublicTheme: Boolean?,
        saId: String?,
        then: String?
    ) {
    }

    /**
     * Moves the LINE_COMP_GEOMETRY box to the given point and divides it by the 360 by 360 face
     * size, giving the 0 to 1 bounds used for slot 501. If toRectF keeps the holder's edges, the
     * box is 180 by 32. Moved to (90, 300), it spans 0.25 to 0.75 across and about 0.833 to 0.922
     * down.
     */
    private fun updateComplicationSlotBounds(position: Point) {
// reset position
        val lineCompRectF: RectF = LINE_COMP_GEOMETRY.toRectF()
        lineCompRectF.offsetTo(position.x.toFloat(), position.y.toFloat())  // move to new position
        // make rectF into 0~1 float value
        lineCompRectF.left = lineCompRectF.left / NATURAL_WIDTH
        lineCompRectF.right = lineCompRectF.right / NATURAL_WIDTH
        lineCompRectF.top = lineCompRectF.top / NATURAL_HEIGHT
        lineCompRectF.bottom = lineCompRectF.bottom / NATURAL_HEIGHT
        updateComplicationSlotBounds(
            501,
            ComplicationSlotBounds(lineCompRectF)
        )
    }

    /**
     * The CUSTOMIZATION target always gets the LINE hint, even with no complication chosen. Analog
     * clocks are skipped.
     */
    private fun updateDigitalTimeComplicationHint() {
        if (timeFaceItem is FreshWiseTimeDigitalItem) {
            val timeItem: FreshWiseTimeDigitalItem = timeFaceItem as FreshWiseTimeDigitalItem
            if (target == Target.CUSTOMIZATION || isLineComplicationSet()) {
                timeItem.addComplication(DigitalClockType.ComplicationHint.LINE)
            } else {
                timeItem.removeComplication(DigitalClockType.ComplicationHint.LINE)
            }
        }
    }

    private fun updateLineComplication() {
        if (lineComplicationItem == null) {
            WFLog.e(TAG, "no line complication exist")
            return
        }
        updateLineComplicationPosition()
        updateLineComplicationItemVisibility()
    }

    /**
     * Returns (0, 0) for an analog clock, and for any digital type other than TOP or BOTTOM. TOP
     * and BOTTOM use the line item's matching anchor, shifted down by the clock style's
     * verticalInset.
     */
    private fun getLineComplicationPosition(): Point {
        var position = Point(0, 0)
        if (timeFaceItem != null && timeFaceItem is FreshWiseTimeDigitalItem) {
            val digitalItem: FreshWiseTimeDigitalItem = timeFaceItem as FreshWiseTimeDigitalItem
            val clockConfig: DigitalClockStyle = digitalItem.config
            val type: DigitalClockType.Type = clockConfig.type
            WFLog.d(TAG, ("type:$type"))
            if (type == DigitalClockType.Type.BOTTOM) {
                position =
                    LineComplicationItem.Position.DIGITAL_CLOCK_BOTTOM.position
                position.offset(0, clockConfig.verticalInset)
            } else if (type == DigitalClockType.Type.TOP) {
                position = LineComplicationItem.Position.DIGITAL_CLOCK_TOP.position
                position.offset(0, clockConfig.verticalInset)
            }
        }
        WFLog.i(TAG, "position:$position")
        return position
    }

    private fun updateLineComplicationItemVisibility() {
        // Visibility depends only on the clock type, not on whether a line complication is chosen.
        val visible: Boolean = timeFaceItem != null && timeFaceItem is FreshWiseTimeDigitalItem
        lineComplicationItem!!.updateVisibility(visible)
    }

    /**
     * Sets the item's position and the complication slot bounds from the same point, so the drawn
     * line and its slot stay aligned.
     */
    private fun updateLineComplicationPosition() {
        if (lineComplicationItem == null) {
            return
        }
        val position: Point = getLineComplicationPosition()
        lineComplicationItem!!.setPosition(position.x, position.y)
        updateComplicationSlotBounds(position)
    }

    /**
     * Null, "", "none" and "line_none" all count as no line complication; any other key counts as
     * set.
     */
    private fun isLineComplicationSet(): Boolean {
        return !(selectedLineComplication.isNullOrEmpty()
                || selectedLineComplication.equals("none") || selectedLineComplication.equals(
            "line_none"
        ))
    }

    private fun reloadLineComplication() {
        if (null == lineComplicationItem) {
            WFLog.e(TAG, "no line complication exist")
            return
        }
        // Changes the existing item's type in place; nothing is rebuilt.
        lineComplicationItem!!.changeType(selectedLineComplication)
    }

    override fun onStateChanged() {
    }

    override fun onPreviewModeChanged(isPreview: Boolean) {
        super.onPreviewModeChanged(isPreview)
        // Edge complications are interactive only while previewing.
        edgeComplication.setInteractive(isPreview)
    }

    override fun onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout()
    }

    override fun onReloadRequested() {
        // Rereads the stored settings. Items already built are not rebuilt here.
        myPebbleResultXmlData.reload(
            PACKAGE_NAME,
            CLASS_NAME
        )
    }

    override fun onLocaleChanged() {
        edgeComplication.stopAll()
    }

    override fun onDeviceLockedChanged() {
        edgeComplication.pauseAll()
    }

    /**
     * Undoes the file monitoring and the update listener set up in onCreate.
     */
    override fun onDestroy() {
        publicComplicationNameHandler.clearSlots()
        ComplicationBase.terminateScreenReader(target)
        myPebbleResultXmlData.delResultXmlUpdateListener(this)
        myPebbleResultXmlData.monitorResultXmlChanges(
            false,
            PACKAGE_NAME,
            CLASS_NAME
        )
        ModelManager.instance.cleanUp()
    }

    /**
     * Writes the stylize result and then the public slot assignments.
     */
    fun saveStylizeResult() {
        myPebbleResultXmlData.save()
        publicComplicationNameHandler.saveSlots()
    }

    /**
     * The selected paths are stored and reloaded first. Each path's file name is then placed under
     * the app's backgrounds directory for the display update. For example, a path ending in
     * "a.jpg" becomes the backgrounds directory plus "/GalleryBackgrounds/U1/a.jpg".
     */
    fun setStylizeBackground(fileList: ArrayList<String>) {
        myPebbleResultXmlData.setSelectedBackgrounds(fileList)
        myPebbleResultXmlData.reloadBackgrounds()

        val buf = ArrayList<String>()
        for (path in fileList) {
            val bgFile = File(path)
            buf.add(BackgroundsPathUtil.getBackgroundsDirPath(this.context) + "/GalleryBackgrounds/U1/" + bgFile.name)
        }
        updatePebbleBackground(buf)
    }

    /**
     * A non-empty list drops any default background, then updates the image item in place or
     * replaces it when the mode needs a different item class. An empty list falls back to the
     * default background on a non-NORMAL target. On a NORMAL target, an empty list goes down the
     * same image item path as a non-empty one.
     */
    private fun updatePebbleBackground(fileList: ArrayList<String>) {
        if (fileList.size > 0) {
            removeDefaultBgItem()

            if (checkCreateNewPebbleByMode()) {
                WFLog.i(TAG, "Removed old Pebble")
                removePebbleItem()
                WFLog.i(TAG, "Create New Pebble : " + fileList.size + " / " + getMode())
                createPebbleItemByMode(fileList)
            } else {
                WFLog.i(TAG, "Update Pebble")
                pebbleItem!!.setPebbles(fileList)
                pebbleItem!!.update()
            }
        } else {
            if (target != Target.NORMAL) {
                WFLog.i(TAG, "Size: 0 / Removed old Pebble")
                removePebbleItem()

                createDefaultBgItem()
            } else {
                removeDefaultBgItem()

                if (checkCreateNewPebbleByMode()) {
                    WFLog.i(TAG, "Removed old Pebble")
                    removePebbleItem()
                    WFLog.i(TAG, "Size: 0 / Create New Pebble / " + getMode())
                    createPebbleItemByMode(fileList)
                } else {
                    WFLog.i(TAG, "Size: 0 / Update Pebble")
                    pebbleItem!!.setPebbles(fileList)
                    pebbleItem!!.update()
                }
            }
        }
    }

    /**
     * True when there is no image item, or when its class does not match the mode. File-based
     * modes need MyPebbleFileImageItem, and the two watch modes need
     * MyPebbleGalleryStorageImageItem. Any other mode keeps the current item.
     */
    fun checkCreateNewPebbleByMode(): Boolean {
        val mode = getMode()
        if (pebbleItem == null) {
            return true
        }

        if (mode == ResultXmlType.IMAGE || mode == ResultXmlType.ALBUM_SET_BY_PHONE || mode === ResultXmlType.STORY_SET_BY_PHONE) {
            return pebbleItem !is MyPebbleFileImageItem
        } else if (mode === ResultXmlType.ALBUM_SET_BY_WATCH) {
            return pebbleItem !is MyPebbleGalleryStorageImageItem
        } else if (mode === ResultXmlType.STORY_SET_BY_WATCH) {
            return pebbleItem !is MyPebbleGalleryStorageImageItem
        }

        return false
    }

    /**
     * Both removers first detach the item, then destroy it and clear the field. This makes a
     * second call a no-op.
     */
    private fun removeDefaultBgItem() {
        if (defaultBgItem != null) {
            WFLog.i(TAG, "Remove default bg")
            removeFaceItem(defaultBgItem!!)
            defaultBgItem!!.destroy()
            defaultBgItem = null
        }
    }

    private fun removePebbleItem() {
        if (pebbleItem != null) {
            removeFaceItem(pebbleItem!!)
            pebbleItem!!.destroy()
            pebbleItem = null
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)

        // The image list is only read once the user is unlocked. The missing-image report is
        // logged only when the face becomes hidden.
        if (UserManagerCompat.isUserUnlocked(this.context)) {
            val imageListManager = NonExistenImageListManager(this.context)
            if (imageListManager.hasImageInfo() && !isVisible) {
                WFLog.e(TAG, "This watch did not receive some files from gw")
                imageListManager.print();
            }
        }
    }

    override fun onAmbientModeChanged(isAmbientMode: Boolean) {
        super.onAmbientModeChanged(isAmbientMode)
        this.edgeComplication.setAmbientMode(isAmbientMode)
    }

    /**
     * Complication data and the canvas complication are both passed to the edge complication
     * manager.
     */
    override fun updatePublicComplicationData(complicationSlotId: Int, data: ComplicationData) {
        edgeComplication.loadSlotData(complicationSlotId, data)
    }

    override fun setPublicComplicationComponentName(slot: Int, name: String) {
        // The base class gets the component name first, and then the slot manager records it for
        // labels and saving.
        super.setPublicComplicationComponentName(slot, name)
        publicComplicationNameHandler.setSlotComponent(slot, name)
    }

    /**
     * Replays each key's stored candidate through setStylizeSelectionCandidate. That call stores
     * the candidate again and refreshes the matching item.
     */
    override fun updatedSelections(keys: List<String>) {
        for (key in keys) {
            setStylizeSelectionCandidate(key, myPebbleResultXmlData.getSelectedCandidate(key))
        }
    }

    override fun setCanvasComplication(canvasComplication: CanvasComplication) {
        edgeComplication.attachComplication(canvasComplication)
    }

    companion object {
        /** The public complication's name changed (the viewer callback of kind 25). */
        @JvmStatic
        fun invokePublicComplicationChanged(myPebbleWatchface: MyPebbleWatchface) {
            myPebbleWatchface.onPublicComplicationChanged()
        }

        private const val AMBIENT_MIDDLE_COLOR = "#00000050%"
        private const val AMBIENT_TOP_COLOR = "#00000020%"
        const val CLASS_NAME: String = "com.samsung.android.watch.watchface.mypebble.MyPebbleWatchFaceService"
        const val NATURAL_HEIGHT = 360
        const val NATURAL_WIDTH = 360
        const val PACKAGE_NAME: String = "com.samsung.android.watch.watchface.mypebble"
        private const val TAG = "MyPebbleWatchface"
        /**
         * Line complication box in face pixels on the 360 by 360 face, 180 wide and 32 tall. Only
         * its size matters for slot bounds, because updateComplicationSlotBounds moves it to the
         * computed position.
         */
        @JvmField
        val LINE_COMP_GEOMETRY: RectHolder = RectHolder(90, 305, 270, 337)

        /**
         * Maps a setting key to its public complication slot id. Only "complication-line" is
         * mapped, to 501, the same slot id that updateComplicationSlotBounds sets bounds for.
         */
        private val MY_PEBBLE_COMPLICATION_ID_MAP: HashMap<String?, Int>

        init {
            MY_PEBBLE_COMPLICATION_ID_MAP = HashMap<String?, Int>()
            MY_PEBBLE_COMPLICATION_ID_MAP.put("complication-line", 501)
        }

        private val MY_PEBBLE_SETTING_ID_MAP = HashMap<String?, String?>()
    }
}
