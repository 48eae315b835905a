/*
 * Builds and runs one analog watch face instance, made of a segmented ball background, an optional
 * bottom circle complication and analog hands. onCreate loads the stylize result XML and copies
 * the ball, hand and second-hand choices into ColorStorage. It then adds face items in the order
 * ball, complication, hands. Later selection changes go through setStylizeSelectionCandidate,
 * which recolors the hands, rebuilds the ball when its segment count changes, or switches the
 * complication. Public complication content, data and source info that arrive early are held in
 * fields and applied when reloadComplicationItem builds or switches the item.
 */
package com.samsung.android.watchfaces.bespoke;


import com.samsung.android.watch.watchface.RealTimeInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.wear.watchface.CanvasComplication;
import androidx.wear.watchface.complications.ComplicationDataSourceInfo;
import androidx.wear.watchface.complications.data.ComplicationData;

import com.google.firebase.iid.f_2;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ContentUpdateListener;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CirclePublicComplication;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.type.OnContentChangedListener;
import com.samsung.android.watch.watchface.freshwisetime.FreshWiseTimeAnalog;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.ResultXmlFileStream;
import com.samsung.android.watch.watchface.stylize.SelectionListener;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watchfaces.bespoke.utility.BespokeBallUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.List;

import kotlin.Pair;

public class BespokeWatchface extends RealTimeInfo implements SelectionListener
{
    /**
     * The 360 by 360 natural size is handed to the base class in the constructor.
     */
    public static final int NATURAL_HEIGHT = 360;
    public static final int NATURAL_WIDTH = 360;
    public static final Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);
    /**
     * A 96 by 96 square (228 - 132 = 96, 304 - 208 = 96), matching SIZE_96. It is centred
     * horizontally on the 360-wide face, since (132 + 228) / 2 = 180.
     */
    public static final Rect COMP_GEOMETRY = new Rect(132, 208, 228, 304);

    private static final String TAG = "BespokeWatchface";
    private static final String PACKAGE_NAME = "com.samsung.android.watch.watchface.bespoke";
    private static final String CLASS_NAME = "com.samsung.android.watch.watchface.bespoke.BespokeWatchFaceService";
    private static final String SETTINGS_XML_FILE = "com.samsung.android.watch.watchface.bespoke.BespokeWatchFaceService_settings.xml";
    private static final String RESULT_XML_FILE = "com.samsung.android.watch.watchface.bespoke.BespokeWatchFaceService_result.xml";

    /**
     * Created in onCreate. Every getter, setter and listener call below goes through it, so those
     * calls rely on onCreate having run first.
     */
    private ResultXmlData simpleResultXmlData;

    private CircleComplicationItem complicationItem;
    private BespokeBallBaseItem bespokeBallItem;
    FreshWiseTimeAnalog timeAnalogItem;

    /**
     * Public complication state is held here until a complication item exists to receive it; see
     * reloadComplicationItem.
     */
    private CirclePublicComplication publicComplicationContent = null;
    private ComplicationData publicComplicationData = null;
    private ComplicationDataSourceInfo publicComplicationDataSourceInfo;

    /**
     * Passed as the slot id when the bottom CircleComplicationItem is constructed.
     */
    static final int BESPOKE_WATCHFACE_COMPLICATION_ID = 101;

    /**
     * Stays "none" until onCreate reads the saved candidate. setStylizeSelectionCandidate compares
     * against it to skip reloads when the candidate is unchanged.
     */
    private String selectedComplication = "none";
    /**
     * Segment count derived from the ball candidate id. A change in it makes updateBackground
     * rebuild the ball item instead of only changing its index.
     */
    private int segmentSize;

    /**
     * Holds the selected ball, hand and second-hand indexes; the color sets read below come from
     * these indexes.
     */
    ColorStorage colorStorage;
    private static final String AMBIENT_COLOR = "#00000060%";
    private static final String AMBIENT_HAND_COLOR = "#00000017%";

    /**
     * Only the color holders are created here. All face items are built later, in onCreate.
     */
    public BespokeWatchface(InstanceContext context, Target target, WatchfaceUpdateListener listener, String xmlFilePath, Integer slotId)
    {
        super(context, NATURAL_SIZE, target, listener, xmlFilePath, PACKAGE_NAME, CLASS_NAME, slotId);

        colorStorage = new ColorStorage();

        circleComplicationColorStorage = new CircleComplicationStyle(context);
    }

    private void addComplicationSlotTapListener()
    {
    }

    @Override
    public void onCreate()
    {
        AppLog.info(TAG, "onCreate(" + target.name() + " - " + context.getInstanceId() +")");

        try
        {
            // With a supplied buffer stream, data is read from it and no file monitoring or update
            // listener is set up. Otherwise a file stream on resultXmlFullPath is used, changes
            // are monitored, and this object is registered as the update listener.
            if(resultXmlBufferStream != null)
            {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), resultXmlBufferStream);
            }
            else
            {
                simpleResultXmlData = new ResultXmlData(context, SettingsXmlData.getInstance(settingXmlFilePath), new ResultXmlFileStream(context, resultXmlFullPath));
                simpleResultXmlData.monitorResultXmlChanges(true, PACKAGE_NAME, CLASS_NAME);
                simpleResultXmlData.addResultXmlUpdateListener(this);
            }

            // Installed before load(...) so it is in place when the data is read.
            simpleResultXmlData.setPostVersionUpdater(new BespokeResultXmlPostVersionUpdater());

            simpleResultXmlData.load(PACKAGE_NAME, CLASS_NAME);
        }
        catch (Exception e)
        {
            // Failures are only logged, and execution continues to the reads below.
            AppLog.error(TAG, e.getMessage());
        }

        // Each of the three selections follows the same steps: look up the selection id by key,
        // get its selected candidate id, and store that as an index in ColorStorage.
        int ballSelectionId = simpleResultXmlData.getSelectionId("bg_color");
        int ballCandidateId = simpleResultXmlData.getSelectedCandidate(ballSelectionId);
        colorStorage.getBallIndex().setValue(ballCandidateId);

        int handSelectionId = simpleResultXmlData.getSelectionId("hand_color");
        int handCandidateId = simpleResultXmlData.getSelectedCandidate(handSelectionId);
        colorStorage.getHandsIndex().setValue(handCandidateId);

        int secondHandSelectionId = simpleResultXmlData.getSelectionId("second_hand_color");
        int secondHandCandidateId = simpleResultXmlData.getSelectedCandidate(secondHandSelectionId);
        colorStorage.getSecondHandIndex().setValue(secondHandCandidateId);

        ColorStorage.BallColorSet ballColorSet            = colorStorage.getBallColorSet();
        ColorStorage.ColorSet     handsColorSet           = colorStorage.getHandsColorSet();
        ColorStorage.ColorSet     secondHandsColorSet     = colorStorage.getSecondHandColorSet();

        final int handsColor, secondHandsColor;

        // Hand colors come either from the ball's color set or from their own set, depending on a
        // ColorStorage flag. The same logic appears in setStylizeSelectionCandidate, so both
        // copies must stay in step.
        if(colorStorage.getHandsColorFromBallColor())
        {
            handsColor = ballColorSet.handsColor;
        }
        else{
            handsColor = handsColorSet.color;
        }

        if(colorStorage.getSecondHandsColorFromBallColor())
        {
            secondHandsColor = ballColorSet.secondHandsColor;
        }
        else{
            secondHandsColor = secondHandsColorSet.color;
        }

        // Stored so that updateBackground can later tell whether a new ball id needs a different
        // ball item.
        segmentSize = BespokeBallUtils.getSegmentCountFromId(ballCandidateId);

        // The factory picks the ball item from the segment count. create() runs before the item is
        // added to the face.
        bespokeBallItem = BespokeBallFactory.getBallItem(context, target, colorStorage, segmentSize);

        bespokeBallItem.create();
        addFaceItem(bespokeBallItem);

        // Read before createComplicationItem, which passes selectedComplication to the new item.
        selectedComplication = simpleResultXmlData.getSelectedCandidate("complication-bottom");
        AppLog.info(TAG, "selectedComplication: " + selectedComplication);
        addComplicationSlotTapListener();

        // For NORMAL and ANDROIDX_HEADLESS, complicationItem stays null here. It is built later by
        // reloadComplicationItem when the complication selection changes. Passing false means held
        // public content is not attached.
        if(this.target != Target.NORMAL && this.target != Target.ANDROIDX_HEADLESS)   // Normal will not need to create a Complication
        {
            WatchFaceUtils.logTarget(new StringBuilder("create complicationItem: target = "), this.target, TAG);
            createComplicationItem(false);
        }

        // The hands are created after the ball and complication and added last. Their colors are
        // set before addFaceItem.
        timeAnalogItem = new FreshWiseTimeAnalog(context, target);
        timeAnalogItem.create();

        timeAnalogItem.hourHand.setColor(handsColor);
        timeAnalogItem.minuteHand.setColor(handsColor);
        timeAnalogItem.secondHand.setColor(secondHandsColor);

        addFaceItem(timeAnalogItem);

        // Screen Reader
        ComplicationBase.initializeScreenReader(context, contentUpdateListener, target);
    }

    @Override
    public void onDestroy()
    {
        AppLog.info(TAG, "onDestroy(" + target.name() + " - " + context.getInstanceId() +")");

        // Undoes the listener registration and file monitoring done on onCreate's file-stream
        // path.
        simpleResultXmlData.delResultXmlUpdateListener(this);
        simpleResultXmlData.monitorResultXmlChanges(false, PACKAGE_NAME, CLASS_NAME);

        // Screen Reader
        ComplicationBase.terminateScreenReader(target);
        ModelManager.instance.cleanUp();
    }

    @Override
    public void onStateChanged()
    {

    }

    @Override
    public void onReloadRequested()
    {
        // Re-reads the result XML with the same package and class names used by load.
        simpleResultXmlData.reload(PACKAGE_NAME, CLASS_NAME);
    }

    @Override
    public ResultXmlData getSimpleResultXmlData()
    {
        return simpleResultXmlData;
    }

    public void saveStylizeResult()
    {
        // Persists the current selections held in simpleResultXmlData.
        simpleResultXmlData.save();
    }

    @Override
    public String getPublicComplicationName(int slotId)
    {
        CircleComplicationItem complication;
        String returnStr = null;
        // Assigns and tests in one step. Only NORMAL or CUSTOMIZATION targets with a context
        // resolve the data source's service label. Other targets fall through and return null, as
        // does a missing service info.
        if((complication = complicationItem) != null)
        {
            Context cxt = context;
            ComponentName cName = complication.getDataSource();
            // Names are only looked up for the normal and customization targets
            if((target == Target.NORMAL || target == Target.CUSTOMIZATION) && cxt != null)
            {
                ServiceInfo serviceInfo = WatchUtils.getPublicComplicationServiceInfo(cxt, cName);
                return (serviceInfo==null) ? null : serviceInfo.loadLabel(cxt.getPackageManager()).toString();
            }
        }
        else
        {
            // A missing complication item is only logged, and null is returned.
            AppLog.error(TAG, "complication item for slotId : "+slotId+" is null");
        }

        return returnStr;
    }

    @Override
    public int getSelectionId(String s)
    {
        // Thin delegate to simpleResultXmlData, as are the two candidate getters below.
        return simpleResultXmlData.getSelectionId(s);
    }

    public int getSelectedCandidateFromSetting(int i)
    {
        return simpleResultXmlData.getSelectedCandidate(i);
    }

    @Override
    public String getSelectedCandidateFromSetting(String s)
    {
        return simpleResultXmlData.getSelectedCandidate(s);
    }

    @Override
    public SettingsXmlData getSettingsXmlData()
    {
        // Uses the fixed SETTINGS_XML_FILE name, not the settingXmlFilePath that onCreate passes
        // to SettingsXmlData.
        return SettingsXmlData.getInstance(SETTINGS_XML_FILE);
    }

    @Override
    public void updatedSelections(List<String> list)
    {
        // Each listed key is read back from the result data and replayed through
        // setStylizeSelectionCandidate, which writes it again and applies it. An empty list does
        // nothing.
        for(String selection : list)
        {
            String candi = simpleResultXmlData.getSelectedCandidate(selection);
            setStylizeSelectionCandidate(selection, candi);
        }
    }

    @Override
    public void setStylizeSelectionCandidate(@NonNull String selection, @NonNull String candidate)
    {
        boolean result = false;
        try
        {
            // If the write throws, the error is logged and result stays false. The branches below
            // still run, using whatever value the data now holds.
            result = simpleResultXmlData.setSelectedCandidate(selection, candidate);
        }
        catch(Exception e)
        {
            AppLog.error(TAG, e.getMessage());
        }

        AppLog.info(TAG, "selection: " + selection + " candidate: " + candidate + " result: " + result);

        // bg_color, hand_color and second_hand_color update their state and then fall through to
        // recompute both hand colors. bg_color is included because the hands can take their colors
        // from the ball. complication-bottom and unknown keys return early without recoloring.
        if(selection.equals("bg_color"))
        {
            int ballSelectionId = simpleResultXmlData.getSelectionId("bg_color");
            int ballCandidateId = simpleResultXmlData.getSelectedCandidate(ballSelectionId);
            updateBackground(ballCandidateId);
        }
        else if(selection.equals("hand_color"))
        {
            int handSelectionId = simpleResultXmlData.getSelectionId("hand_color");
            int handCandidateId = simpleResultXmlData.getSelectedCandidate(handSelectionId);
            colorStorage.getHandsIndex().setValue(handCandidateId);
        }
        else if(selection.equals("second_hand_color"))
        {
            int secondHandSelectionId = simpleResultXmlData.getSelectionId("second_hand_color");
            int secondHandCandidateId = simpleResultXmlData.getSelectedCandidate(secondHandSelectionId);
            colorStorage.getSecondHandIndex().setValue(secondHandCandidateId);
        }
        else if(selection.equals("complication-bottom"))
        {
            String selectedCandidate = simpleResultXmlData.getSelectedCandidate(selection);
            WatchFaceUtils.logTarget(new StringBuilder("selectedCandidate = ").append(selectedCandidate).append(" target = "), target, TAG);
            // Reloads only on a real change. Choosing the same candidate again leaves the
            // complication untouched.
            if(!selectedComplication.equals(selectedCandidate))
            {
                selectedComplication = selectedCandidate;
                reloadComplicationItem(false);
            }

            return;
        }
        else
        {
            return;
        }

        // Recomputed from the current indexes with the same flag rules as onCreate.
        ColorStorage.BallColorSet ballColorSet            = colorStorage.getBallColorSet();
        ColorStorage.ColorSet     handsColorSet           = colorStorage.getHandsColorSet();
        ColorStorage.ColorSet     secondHandsColorSet     = colorStorage.getSecondHandColorSet();

        final int handsColor, secondHandsColor;

        if(colorStorage.getHandsColorFromBallColor())
        {
            handsColor = ballColorSet.handsColor;
        }
        else{
            handsColor = handsColorSet.color;
        }

        if(colorStorage.getSecondHandsColorFromBallColor())
        {
            secondHandsColor = ballColorSet.secondHandsColor;
        }
        else{
            secondHandsColor = secondHandsColorSet.color;
        }

        // The existing hands are recolored in place; they are not recreated.
        timeAnalogItem.hourHand.setColor(handsColor);
        timeAnalogItem.minuteHand.setColor(handsColor);
        timeAnalogItem.secondHand.setColor(secondHandsColor);
    }

    /**
     * If the segment count is unchanged, only the stored ball index changes. Otherwise all face
     * items are removed, the old ball is destroyed and replaced, and everything is re-added.
     */
    private void updateBackground(int ballId)
    {
        int newSegmentSize = BespokeBallUtils.getSegmentCountFromId(ballId);

        if(segmentSize == newSegmentSize)
        {
            colorStorage.getBallIndex().setValue(ballId);
            return;
        }

        AppLog.info(TAG, "New segment target: " + target.name() + " from: " + segmentSize + " to: " + newSegmentSize);
        segmentSize = newSegmentSize;

        // With true, only the ball is destroyed. The complication and hands are removed but kept,
        // and updateFaceItems re-adds them in the order ball, complication, hands.
        removeFaceItems(true);

        // Set before the factory call, because the factory receives colorStorage when it builds
        // the new ball.
        colorStorage.getBallIndex().setValue(ballId);

        bespokeBallItem = BespokeBallFactory.getBallItem(context, target, colorStorage, segmentSize);
        bespokeBallItem.create();

        updateFaceItems();
    }

    /**
     * With no existing item (for example a NORMAL target after onCreate), one is built with
     * isCanvas true so held public content is attached, and its widget is moved below the hands.
     * Otherwise the existing item only switches to the new candidate.
     */
    private void reloadComplicationItem(boolean isCanvas)
    {
        AppLog.info(TAG, "Reload complication from canvas: " + isCanvas + " target: " + target.name() + " - " + context.getInstanceId());
        if(complicationItem == null)
        {
            createComplicationItem(true);
            if(timeAnalogItem != null && complicationItem != null)
            {
                complicationItem.getBaseWidget().moveBelow(timeAnalogItem.getBaseWidget());
            }
        }
        else
        {
            complicationItem.setComplicationId(selectedComplication);
        }

        updateSettingStatusLog(isCanvas);

        // Applied here and then cleared, so the same data is not applied again on the next reload.
        // updatePublicComplicationData stores its data even when an item exists, so this branch
        // can re-apply data the item already received.
        if(publicComplicationData != null)
        {
            AppLog.info(TAG, "updated public complication data");
            complicationItem.loadPublicData(publicComplicationData, true);
            publicComplicationData = null;
        }

        // Same apply-then-clear step for preview source info held by
        // updatePreviewModeDataSourceInfo.
        if(publicComplicationDataSourceInfo != null)
        {
            AppLog.info(TAG, "updated public complication data source info");
            complicationItem.loadPreviewDataSourceInfo(publicComplicationDataSourceInfo);
            publicComplicationDataSourceInfo = null;
        }
    }


    /**
     * The flag is a boxed Boolean, so passing null would throw on unboxing. timeAnalogItem is
     * removed without a null check.
     */
    private void removeFaceItems(Boolean destroyItem)
    {
        if(bespokeBallItem != null)
        {
            if(destroyItem)
            {
                bespokeBallItem.destroy();
            }

            removeFaceItem(bespokeBallItem);
        }

        if(complicationItem != null)
        {
            removeFaceItem(complicationItem);
        }

        removeFaceItem(timeAnalogItem);
    }

    private void updateSettingStatusLog(boolean isCanvas)
    {
        if(complicationItem != null)
        {
            // Its visible effect here is the logging done inside getComplicationNameSaValue.
            getComplicationNameSaValue();
        }
        else
        {
            AppLog.warn(TAG, "complication item is null");
        }
    }

    /**
     * Builds the bottom item with id 101, key "complication-bottom", the current candidate,
     * SIZE_96, COMP_GEOMETRY and the shared style. Public content is attached only when isCanvas
     * is true and setCanvasComplication has stored some.
     */
    private void createComplicationItem(boolean isCanvas)
    {
        AppLog.info(TAG, "Create Complication Item with public content: " + isCanvas + " target: " + target.name() + " - " + context.getInstanceId());
        complicationItem = new CircleComplicationItem(
                context, target, BESPOKE_WATCHFACE_COMPLICATION_ID, "complication-bottom", selectedComplication,
                CircleComplicationItem.SIZE_96, COMP_GEOMETRY, circleComplicationColorStorage);

        if(isCanvas && publicComplicationContent != null)
        {
            WatchFaceUtils.logTarget(new StringBuilder("[PUBLIC] publicComplicationContent not null : target = "), target, TAG);
            complicationItem.setPublicContents(publicComplicationContent);
        }

        OnContentChangedListener contentChangedListener = new OnContentChangedListener()
        {
            @Override
            public void onContentChanged()
            {
                updateSettingStatusLog(false);
            }
        };

        // The listener is hooked up before create(), and only when the item exposes public
        // content, so content changes re-run updateSettingStatusLog.
        CirclePublicComplication complicationContent = complicationItem.publicComplication;
        if(complicationContent != null)
        {
            complicationContent.contentListener = contentChangedListener;
        }

        complicationItem.create();

        // Added only after create() has run.
        addFaceItem(complicationItem);
    }

    /**
     * Re-adds the items in the same order as onCreate (ball, complication, hands), skipping any
     * null ball or complication.
     */
    private void updateFaceItems()
    {
        if(bespokeBallItem != null)
        {
            addFaceItem(bespokeBallItem);
        }

        if(complicationItem != null)
        {
            addFaceItem(complicationItem);
        }

        addFaceItem(timeAnalogItem);
    }

    /**
     * Resolves the data source's app and service labels, both localized and under the US locale,
     * and packs them into f_2. It joins b_3 and c_3 with ", ", for example "A" and "B" give "A,
     * B". If that result is empty it returns the saved private candidate instead. For targets
     * other than NORMAL and CUSTOMIZATION all four values are null, so the private candidate is
     * returned.
     */
    private String getComplicationNameSaValue()
    {
        String nonLocalizedAppName = null;

        ComponentName componentName = complicationItem != null ? complicationItem.getDataSource() : null;
        Context cxt = context;

        f_2 complicationNames;
        if(target != Target.NORMAL && target != Target.CUSTOMIZATION)
        {
            complicationNames = new f_2(null, null, null, null);
        }
        else
        {
            ServiceInfo serviceInfo = WatchUtils.getPublicComplicationServiceInfo(cxt, componentName);
            if(serviceInfo == null)
            {
                Log.e("PublicComplicationNameUtil", "getPublicComplicationNames: serviceInfo is null");
                complicationNames = new f_2(null, null, null, null);
            }
            else
            {
                String appName;
                ApplicationInfo applicationInfo = serviceInfo.applicationInfo;
                if(applicationInfo != null)
                {
                    // loadLabel is called once for the null test and again for the value.
                    if(applicationInfo.loadLabel(cxt.getPackageManager()) != null)
                    {
                        appName = serviceInfo.applicationInfo.loadLabel(cxt.getPackageManager()).toString();
                    }
                    else
                    {
                        Log.e("PublicComplicationNameUtil", "getPublicComplicationNames: serviceInfo.applicationInfo.loadLabel is null");
                        appName = null;
                    }
                }
                else
                {
                    Log.e("PublicComplicationNameUtil", "getPublicComplicationNames: serviceInfo.applicationInfo is null");
                    appName = null;
                }

                String compName;
                if(serviceInfo.loadLabel(cxt.getPackageManager()) != null)
                {
                    compName = serviceInfo.loadLabel(cxt.getPackageManager()).toString();
                }
                else
                {
                    Log.e("PublicComplicationNameUtil", "getPublicComplicationNames: serviceInfo.loadLabel is null");
                    compName = null;
                }

                // Labels resolved with the US locale
                String nonLocalizedCompName;
                try
                {
                    // The data source app's Resources are updated to the US locale, so getString
                    // on labelRes returns the US-locale label.
                    Configuration configuration = new Configuration();
                    configuration.setLocale(Locale.US);
                    Resources appResources = cxt.getPackageManager().getResourcesForApplication(serviceInfo.applicationInfo);
                    appResources.updateConfiguration(configuration, cxt.getResources().getDisplayMetrics());
                    ApplicationInfo serviceAppInfo = serviceInfo.applicationInfo;
                    if(serviceAppInfo != null)
                    {
                        // If the resources can't be loaded or a labelRes isn't found, the catch
                        // falls back to the localized names.
                        nonLocalizedAppName = appResources.getString(serviceAppInfo.labelRes);
                    }
                    nonLocalizedCompName = appResources.getString(serviceInfo.labelRes);
                }
                catch(Exception e)
                {
                    Log.e("PublicComplicationNameUtil", "getPublicComplicationNames: exception message = [" + e.getMessage() + "]");
                    nonLocalizedAppName = appName;
                    nonLocalizedCompName = compName;
                }

                Log.d("PublicComplicationNameUtil", "getPublicCompServiceInfo: appName = [" + appName + "] compName = [" + compName
                        + "] nonLocalizedAppName [" + nonLocalizedAppName + "] nonLocalizedCompName [" + nonLocalizedCompName + "]");
                complicationNames = new f_2(appName, compName, nonLocalizedAppName, nonLocalizedCompName);
            }
        }

        // A null b_3 is normalised to "" so that concat and isEmpty are safe below.
        String publicComp = (String) complicationNames.b_3;
        if(publicComp == null || publicComp.isEmpty())
        {
            publicComp = "";
        }

        String publicCompName = (String) complicationNames.c_3;
        // The ", " separator is added only when the first part is non-empty. If only c_3 is set,
        // for example "B", the result is just "B".
        if(publicCompName != null && !publicCompName.isEmpty())
        {
            if(!publicComp.isEmpty())
            {
                publicComp = publicComp.concat(", ");
            }
            publicComp = publicComp + publicCompName;
        }

        // The fallback is the stored candidate string for the bottom slot.
        String privateComp = simpleResultXmlData.getSelectedCandidate("complication-bottom");

        AppLog.info(TAG, "getComplicationNameSaValue: publicComp = ["+publicComp+"], privateComp = ["+privateComp+"]");

        if(!(publicComp).isEmpty()) {
            return publicComp;
        }

        return privateComp;
    }

    // Screen Reader
    private final ContentUpdateListener contentUpdateListener = () -> {

        // Handed to the screen reader in onCreate. Each update publishes a list that is either
        // empty or holds one pair: index 0 with the complication's description label.
        AppLog.info(TAG, "content updated");
        ArrayList contents = new ArrayList<>();

        if(BespokeWatchface.this.complicationItem != null && BespokeWatchface.this.complicationItem.getContentDescriptionLabel(0) != null)
        {
            AppLog.info(TAG, "onContentUpdated: bottom complication description = ["+BespokeWatchface.this.complicationItem.getDescription()+"]");

            contents.add(new Pair(0, BespokeWatchface.this.complicationItem.getContentDescriptionLabel(0)));
        }

        // Called even when the list is empty.
        BespokeWatchface.this.setContentDescriptionLabels(contents);
    };

    /* ** Public Complication Interactive Mode START ** */
    @Override
    public void setCanvasComplication(CanvasComplication canvasComplication)
    {
        // Only CirclePublicComplication is accepted; any other type is logged and ignored.
        if(!(canvasComplication instanceof CirclePublicComplication))
        {
            AppLog.info(TAG, "not supported CanvasComplication!! canvasComplication:" + canvasComplication);
            return;
        }
        else
        {
            WatchFaceUtils.logTarget(new StringBuilder("[PUBLIC] setCanvasComplication : target = "), target, TAG);
            publicComplicationContent = (CirclePublicComplication) canvasComplication;
            publicComplicationContent.setInstanceContext(context);
            publicComplicationContent.setTarget(target);
            // Uses the same geometry, size and style that createComplicationItem passes to the
            // item.
            publicComplicationContent.setProperties(COMP_GEOMETRY, CircleComplicationItem.SIZE_96, circleComplicationColorStorage);
            // Kept for the reload path, which attaches it when the item is built.
        }
    }

    /**
     * Created in the constructor and shared by the complication item and the public content. Being
     * final, it must be assigned there.
     */
    private final CircleComplicationStyle circleComplicationColorStorage;

    @Override public void updatePublicComplicationData(int slotId, ComplicationData complicationData)
    {
        WatchFaceUtils.logTarget(new StringBuilder("[PUBLIC]updatePublicComplicationData : target = "), target, TAG);

        // Stored even when the item exists, so reloadComplicationItem can apply it to a switched
        // or newly built item.
        publicComplicationData = complicationData;

        if (complicationItem != null)
        {
            // Applied at once when an item already exists.
            complicationItem.loadPublicData(complicationData, true);
        }
    }

    @Override public void updatePreviewModeDataSourceInfo(int slotId, ComplicationDataSourceInfo complicationDataSourceInfo)
    {
        AppLog.info(TAG, "[PUBLIC] updatePreviewModeDataSourceInfo");
        // Held the same way as public data, and applied by reloadComplicationItem if no item
        // exists yet.
        this.publicComplicationDataSourceInfo = complicationDataSourceInfo;
        if (complicationItem != null)
        {
            complicationItem.loadPreviewDataSourceInfo(this.publicComplicationDataSourceInfo);
        }
    }
    /* ** Public Complication Interactive Mode END ** */

    @Override
    public void onAmbientModeChanged(boolean state)
    {
        // Only delegates to the base class; nothing face-specific changes in ambient mode here.
        super.onAmbientModeChanged(state);
    }

    @Override
    public void onUpdateAmbientOffloadLayout()
    {
        // Only delegates to the base class.
        super.onUpdateAmbientOffloadLayout();
    }
}
