/*
 * Builds a 360×360 watch face from a time item, top and bottom complication slots, a full-screen
 * cover and an optional detail-view overlay. The color choice and the two complication choices are
 * read from the stylize result data. The color choice is written into a ColorStorage that every
 * item shares. Complication choices are turned into data providers by name, and each provider
 * pushes content into its slot's viewer. Detail-view commands swap a single overlay item, with its
 * own data provider, in and out above a fixed anchor widget. onCreate must run first, since most
 * other callbacks use the result data and the complication fields it fills in.
 */
package com.samsung.android.watchfaces.large;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.util.Size;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.item.FillColorCoverItem;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.List;

import unnamed.StringFormatter;

/**
 * Large watchface
 */
public class LargeWatchface extends RealTimeInfo implements SelectionListener, DetailViewCommandReceiver {
    private static final String TAG = "LargeWatchface";

    private static final String RESULT_XML_FILE = "com.samsung.android.watch.watchface.large.LargeWatchFaceService_result.xml";
    /**
     * getSettingsXmlData looks settings up under this name; the file-stream branch of onCreate
     * uses the base class's settingXmlFilePath instead.
     */
    private static final String SETTINGS_XML_FILE = "com.samsung.android.watch.watchface.large.LargeWatchFaceService_settings.xml";

    /**
     * Passed to the base constructor as the face's natural canvas size, matching the 360×360
     * geometry used for the background and cover.
     */
    public static final Size NATURAL_SIZE = new Size(360, 360);

    public static final int NATURAL_WIDTH = 360;
    public static final int NATURAL_HEIGHT = 360;

    public static final int COMPLICATION_ID_TOP = 101;
    public static final int COMPLICATION_ID_BOTTOM = 102;

    public static final String AMBIENT_TOP_COLOR = "#00000020%";

    /**
     * Holds the stored stylize selections; it stays null until onCreate builds it, so calls that
     * read it before then fail.
     */
    private ResultXmlData simpleResultXmlData;
    /**
     * One instance is handed to the time item, both complication items and every detail item, so a
     * color change made by updateSelectedColor reaches all of them through this object.
     */
    private final ColorStorage colorStorage = new ColorStorage();

    private LargeTimeItem timeItem = null;

    private LargeComplicationItem topComplicationItem = null;
    private LargeComplicationItem bottomComplicationItem = null;
    /**
     * A zero-size widget with no content; onDetailViewCommand uses it only as a z-order reference
     * when placing a detail item.
     */
    private FaceWidget detailViewAnchor = null;

    /**
     * At most one detail item exists at a time, because onDetailViewCommand always removes the
     * current one before building another.
     */
    private FaceItem detailViewItem = null;

    /**
     * Each viewer points at the same object as its complication item; setStylizeSelectionCandidate
     * uses the viewers when it attaches a replacement provider.
     */
    private IComplicationViewer topComplicationViewer = null;
    private IComplicationViewer bottomComplicationViewer = null;

    private IComplicationData topComplicationData = null;
    private IComplicationData bottomComplicationData = null;
    /**
     * Provider for the open detail item; it stays null while a time detail view or no detail view
     * is shown.
     */
    private IComplicationData detailViewComplicationData = null;

    private static final String COLOR_SETTING_NAME = "color";
    private static final String TOP_COMP_SETTING_NAME = "complication-top";
    private static final String BOTTOM_COMP_SETTING_NAME = "complication-bottom";

    /**
     * Looks a choice up by numeric selection id, whereas the override below looks it up by
     * selection name.
     */
    public int getSelectedCandidateFromSetting(int selection_id) {
        return this.simpleResultXmlData.getSelectedCandidate(selection_id);
    }

    @Override
    public String getSelectedCandidateFromSetting(String selection_name) {
        return this.simpleResultXmlData.getSelectedCandidate(selection_name);
    }

    public LargeWatchface(InstanceContext context, Target target, WatchfaceUpdateListener listener, String watchfacePkgName, Integer serviceId) {
        super(context, NATURAL_SIZE, target, listener, watchfacePkgName, "com.samsung.android.watch.watchface.large", "com.samsung.android.watch.watchface.large.LargeWatchFaceService", serviceId);
    }

    @Override
    public SettingsXmlData getSettingsXmlData() {
        return SettingsXmlData.getInstance(SETTINGS_XML_FILE);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData() {
        return simpleResultXmlData;
    }

    /**
     * Picks a provider by substring tests in a fixed order, and the first match wins. For example,
     * "sunrise_sunset" skips the first six tests and matches "sunrise". A name containing both
     * "weather" and "chance_of_rain" gets the chance-of-rain provider, because that test comes
     * first. Names that match nothing get LargeComplicationNone. A null name would throw at the
     * first contains call.
     */
    private IComplicationData createComplicationData(@NonNull String complicationName) {
        IComplicationData comp;

        if (complicationName.contains("battery")) {
            comp = new LargeComplicationBattery(this.context, this.target);
        } else if (complicationName.contains("date") || complicationName.contains("calendar")) {
            comp = new LargeComplicationDate(this.target);
        } else if (complicationName.contains("steps")) {
            comp = new LargeComplicationSteps(this.context, this.target);
        } else if (complicationName.contains("hr")) {
            comp = new LargeComplicationHeartrate(this.context, this.target);
        } else if (complicationName.contains("food")) {
            comp = new LargeComplicationFood(this.context, this.target);
        } else if (complicationName.contains("chance_of_rain")) {
            comp = new LargeComplicationChanceOfRain(this.context, this.target);
        } else if (complicationName.contains("sunrise")) {
            comp = new LargeComplicationSunriseSunset(this.context, this.target);
        } else if (complicationName.contains("weather")) {
            comp = new LargeComplicationWeather(this.context, this.target);
        } else if (complicationName.contains("alarm")) {
            comp = new LargeComplicationAlarm(this.context, this.target);
        } else {
            // default to none
            comp = new LargeComplicationNone();
        }

        return comp;
    }

    /**
     * Destroys the overlay item before taking it off the face and forces a content-update notice
     * so the slots redraw. It then disposes of the overlay's provider. With nothing shown, both
     * checks fail and the method does nothing.
     */
    private void hideDetailViewItem() {
        if (this.detailViewItem != null) {
            this.detailViewItem.destroy();
            removeFaceItem(this.detailViewItem);
            this.detailViewItem = null;

            // Notify complication is updated
            ComplicationBase.forceNotifyContentUpdated();
        }

        if (this.detailViewComplicationData != null) {
            this.detailViewComplicationData.destroy();
            this.detailViewComplicationData = null;
        }
    }


    /**
     * Resolves the "color" selection name to its id, reads the chosen candidate index for that id
     * and stores it in the shared ColorStorage. Items then pick up the new color set through that
     * storage.
     */
    private void updateSelectedColor() {

        // get the selection id for colors from settings
        int selectionId = this.simpleResultXmlData.getSelectionId(COLOR_SETTING_NAME);
        int colorIdx = this.simpleResultXmlData.getSelectedCandidate(selectionId);

        com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils.logInfo(
                colorIdx,
                "colorSelected: ",
                TAG);

        this.colorStorage.getIndex().setValue(colorIdx);
    }

    //region WatchfaceInstance methods
    @Override
    public void onAmbientModeChanged(boolean ambient) {
        // Entering ambient mode closes any open detail view; calling HIDE gives no replacement
        // item.
        super.onAmbientModeChanged(ambient);
        WFLog.i(TAG, "onAmbientModeChanged");
        if (ambient) {
            if (this.detailViewItem != null) {
                onDetailViewCommand(DetailViewCommand.HIDE);
            }
        }
    }

    /**
     * With a buffered result stream, the data is built without file monitoring or a listener. With
     * a file stream, changes to the result file are watched and reported to updatedSelections
     * through this listener. Both paths then load the stored selections. An exception is only
     * printed, and setup carries on.
     */
    @Override
    public void onCreate() {
        try {
            if (this.resultXmlBufferStream != null) {
                this.simpleResultXmlData = new ResultXmlData(this.context, getSettingsXmlData(), this.resultXmlBufferStream);
            } else {
                this.simpleResultXmlData = new ResultXmlData(this.context, SettingsXmlData.getInstance(this.settingXmlFilePath), new ResultXmlFileStream(this.context, this.resultXmlFullPath));
                this.simpleResultXmlData.monitorResultXmlChanges(true, "com.samsung.android.watch.watchface.large", "com.samsung.android.watch.watchface.large.LargeWatchFaceService");
                this.simpleResultXmlData.addResultXmlUpdateListener(this);
            }

            this.simpleResultXmlData.load("com.samsung.android.watch.watchface.large", "com.samsung.android.watch.watchface.large.LargeWatchFaceService");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initialize color
        updateSelectedColor();
        WFLog.i(TAG, "color:" + android.graphics.Color.valueOf(this.colorStorage.getColorSet().color).toString());

        // Initialize background
        FillColorWidget backgroundColorWidget = new FillColorWidget();
        backgroundColorWidget.setGeometry(0, 0, 360, 360);
        backgroundColorWidget.setColor(0xff000000);
        getRootWidget().add(backgroundColorWidget);

        // Initialize FaceItems
        this.timeItem = new LargeTimeItem(this.context, this.target, this.colorStorage, this);
        this.timeItem.create();
        addFaceItem(this.timeItem);

        this.topComplicationItem = new LargeComplicationItem(this.context, this.target, this.colorStorage, this, LargeComplicationItem.Position.TOP);
        this.topComplicationItem.create();
        addFaceItem(this.topComplicationItem);
        // The viewer alias lets later provider swaps attach to this slot without going through the
        // item field.
        this.topComplicationViewer = this.topComplicationItem;

        this.bottomComplicationItem = new LargeComplicationItem(this.context, this.target, this.colorStorage, this, LargeComplicationItem.Position.BOTTOM);
        this.bottomComplicationItem.create();
        addFaceItem(this.bottomComplicationItem);
        this.bottomComplicationViewer = this.bottomComplicationItem;

        // Get complications settings
        String topComp = this.simpleResultXmlData.getSelectedCandidate(TOP_COMP_SETTING_NAME);
        String bottomComp = this.simpleResultXmlData.getSelectedCandidate(BOTTOM_COMP_SETTING_NAME);
        WFLog.i(TAG, androidx.browser.trusted.c.g("complication-top[", topComp, "] complication-bottom[", bottomComp, "]"));

        // Initialize complication data
        this.topComplicationData = this.createComplicationData(topComp);
        this.topComplicationData.create();
        this.topComplicationData.setComplicationViewer(this.topComplicationItem);

        this.bottomComplicationData = this.createComplicationData(bottomComp);
        this.bottomComplicationData.create();
        this.bottomComplicationData.setComplicationViewer(this.bottomComplicationItem);

        // Placed at the origin with zero size. It is added after the time and complication items
        // and before the cover item, so detail items moved above it sit at that point in the
        // stack.
        this.detailViewAnchor = new FaceWidget();
        this.detailViewAnchor.setPosition(0, 0);
        this.detailViewAnchor.setSize(0, 0);
        getRootWidget().add(this.detailViewAnchor);

        // A full-canvas cover item with a parsed color, added as the last face item in onCreate.
        FaceItem topCoverItem = new FillColorCoverItem(this.context, this.target, NATURAL_WIDTH, NATURAL_HEIGHT, WatchUtils.parseHexColor("#00000017%"));
        topCoverItem.create();
        addFaceItem(topCoverItem);
    }

    /**
     * Disposes of both slot providers and any detail provider, then detaches this listener and
     * stops monitoring the result file before the shared model cleanup.
     */
    @Override
    public void onDestroy() {
        this.topComplicationData.destroy();
        this.bottomComplicationData.destroy();
        this.simpleResultXmlData.delResultXmlUpdateListener(this);
        this.simpleResultXmlData.monitorResultXmlChanges(false, "com.samsung.android.watch.watchface.large", "com.samsung.android.watch.watchface.large.LargeWatchFaceService");

        if (this.detailViewComplicationData != null) {
            this.detailViewComplicationData.destroy();
        }

        ModelManager.instance.cleanUp();
    }

    @Override
    public void onDetailViewCommand(DetailViewCommand viewCommand) {
        // Clearing first guarantees a single overlay. For HIDE, the switch adds nothing, so the
        // face is left with no detail view.
        this.hideDetailViewItem();

        LargeComplicationDetailViewItem complicationDetailViewItem = null;

        switch(viewCommand) {
            case SHOW_HOUR:
                // Time detail views get no provider, so the provider setup at the end is skipped
                // for them.
                this.detailViewItem = new LargeTimeDetailViewItem(this.context, this.target, LargeTimeDetailViewItem.Type.HOUR, this.colorStorage, this);
                break;
            case SHOW_MINUTE:
                this.detailViewItem = new LargeTimeDetailViewItem(this.context, this.target, LargeTimeDetailViewItem.Type.MINUTE, this.colorStorage, this);
                break;
            case SHOW_DATE:
                // Each complication case pairs a generic detail item with a kind-specific
                // provider; the date case reuses the provider used for the small date slot.
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDate(this.target);
                break;
            case SHOW_BATTERY:
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDetailViewBattery(this.context, this.target);
                break;
            case SHOW_HR:
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDetailViewHeartrate(this.context, this.target);
                break;
            case SHOW_STEPS:
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDetailViewSteps(this.context, this.target);
                break;
            case SHOW_FOOD:
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDetailViewFood(this.context, this.target);
                break;
            case SHOW_RAIN:
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDetailViewChanceOfRain(this.context, this.target);
                break;
            case SHOW_SUNRISE:
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDetailViewSunriseSunset(this.context, this.target);
                break;
            case SHOW_WEATHER:
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDetailViewWeather(this.context, this.target);
                break;
            case SHOW_ALARM:
                complicationDetailViewItem = new LargeComplicationDetailViewItem(this.context, this.target, this.colorStorage, this);
                this.detailViewItem = complicationDetailViewItem;
                this.detailViewComplicationData = new LargeComplicationDetailViewAlarm(this.context, this.target);
                break;
            case HIDE:
                // There is not any item for DetailView, just hides DetailView item
                break;
            default:
                break;
        }

        // The new item is raised just above the anchor widget, and a forced content-update notice
        // follows so the slots refresh with the overlay shown.
        if (this.detailViewItem != null) {
            this.detailViewItem.create();
            addFaceItem(this.detailViewItem);
            this.detailViewItem.getBaseWidget().moveAbove(this.detailViewAnchor);

            // Notify complication is updated
            ComplicationBase.forceNotifyContentUpdated();
        }

        // Only complication detail views get a provider. The provider is created, bound to the
        // detail item and given the face's current preview mode so it renders the same way as the
        // slots.
        if ((this.detailViewComplicationData != null) && (complicationDetailViewItem != null)){
            this.detailViewComplicationData.create();
            this.detailViewComplicationData.setComplicationViewer(complicationDetailViewItem);
            this.detailViewComplicationData.setPreviewMode(isInPreviewMode());
            complicationDetailViewItem.setDetailViewCommand(DetailViewCommand.HIDE);
        }
    }

    @Override
    public void onDeviceLockedChanged() {
        super.onDeviceLockedChanged();
        // Only providers that implement IPrivacyComplicationData receive the lock state; others
        // are left alone.
        if (this.topComplicationData != null && this.topComplicationData instanceof IPrivacyComplicationData) {
            ((IPrivacyComplicationData) this.topComplicationData).setDeviceLockedMode(isDeviceLocked());
        }
        if (this.bottomComplicationData != null && this.bottomComplicationData instanceof IPrivacyComplicationData) {
            ((IPrivacyComplicationData) this.bottomComplicationData).setDeviceLockedMode(isDeviceLocked());
        }
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewMode) {
        super.onPreviewModeChanged(isPreviewMode);
        // Forwards the new preview mode to both slot providers; an open detail provider is not
        // updated here.
        if (this.topComplicationData != null) {
            this.topComplicationData.setPreviewMode(isPreviewMode);
        }
        if (this.bottomComplicationData != null) {
            this.bottomComplicationData.setPreviewMode(isPreviewMode);
        }
    }

    @Override
    public void onReloadRequested() {
        // Re-reads the stored selections from the same package and service that onCreate loaded
        // them from.
        this.simpleResultXmlData.reload("com.samsung.android.watch.watchface.large", "com.samsung.android.watch.watchface.large.LargeWatchFaceService");
    }

    @Override
    public void onStateChanged() {
    }

    @Override
    public void onUpdateAmbientOffloadLayout() {
        super.onUpdateAmbientOffloadLayout();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hiding the face closes any open detail view, just as entering ambient mode does.
        super.onVisibilityChanged(visible);
        if (!visible) {
            if (this.detailViewItem != null) {
                onDetailViewCommand(DetailViewCommand.HIDE);
            }
        }
    }

    public void saveStylizeResult() {
        // Writes the in-memory selections back through the result data's own stream.
        this.simpleResultXmlData.save();
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate) {
        // A failure to store the choice is swallowed, and result is only used in the log line. The
        // branches below run with the given candidate either way.
        boolean result = false;

        try {
            result = this.simpleResultXmlData.setSelectedCandidate(selection, candidate);
        } catch (Exception ignored) {}

        WFLog.i(TAG, StringFormatter.builderOf("selection: ", selection, " candidate: ", candidate, " result: ").append(result).toString());

        // The color branch re-reads the stored index instead of using the candidate string
        // directly.
        if (selection.equals(COLOR_SETTING_NAME)) {
            this.updateSelectedColor();
        } else if (selection.equals(TOP_COMP_SETTING_NAME)) {
            // The swap order is: dispose of the old provider, clear the viewer's privacy content,
            // create the new provider, attach the viewer, then copy the current preview and lock
            // states so the new provider starts in the face's present state. For example, choosing
            // "weather" here installs a LargeComplicationWeather in the top slot.
            this.topComplicationData.destroy();
            this.topComplicationViewer.setPrivacyContent(null);
            this.topComplicationData = this.createComplicationData(candidate);
            this.topComplicationData.create();
            this.topComplicationData.setComplicationViewer(this.topComplicationViewer);
            this.topComplicationData.setPreviewMode(isInPreviewMode());
            if (this.topComplicationData instanceof IPrivacyComplicationData) {
                ((IPrivacyComplicationData)this.topComplicationData).setDeviceLockedMode(isDeviceLocked());
            }
        } else if (selection.equals(BOTTOM_COMP_SETTING_NAME)) {
            // Same swap order as the top slot, applied to the bottom slot's provider and viewer.
            this.bottomComplicationData.destroy();
            this.bottomComplicationViewer.setPrivacyContent(null);
            this.bottomComplicationData = this.createComplicationData(candidate);
            this.bottomComplicationData.create();
            this.bottomComplicationData.setComplicationViewer(this.bottomComplicationViewer);
            this.bottomComplicationData.setPreviewMode(isInPreviewMode());
            if (this.bottomComplicationData instanceof IPrivacyComplicationData) {
                ((IPrivacyComplicationData)this.bottomComplicationData).setDeviceLockedMode(isDeviceLocked());
            }
        }
    }

    /**
     * Called as the result-file listener registered in onCreate. Each changed selection is
     * replayed with its stored candidate, so color and slot providers follow outside edits. Names
     * other than the three known settings are only logged.
     */
    @Override
    public void updatedSelections(List<String> selectionList) {
        for (String selection : selectionList) {
            setStylizeSelectionCandidate(selection, simpleResultXmlData.getSelectedCandidate(selection));
        }
    }
    //endregion
}
