/*
 * Shows a play or pause icon that follows the media controller's playback state in a complication
 * slot. create() subscribes to playback-state changes and loads both icons. notify() stores each
 * new state and redraws once a viewer is attached. setComplicationViewer() installs a tap receiver
 * whose only effect is to redraw from the stored state. Preview mode or a locked viewer always
 * shows the play icon.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.OnTapReceiver;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import java.util.ArrayList;

public class Music implements IComplicationData, DataListener
{
    private static final String MUSIC_PLAY_ICON_ASSET_PATH = "U03/u03_music_play.png";
    private static final String MUSIC_PAUSE_ICON_ASSET_PATH = "U03/u03_music_pause.png";
    private IComplicationViewer complicationViewer = null;
    /**
     * Starts true, so the play icon is shown until setPreviewMode(false) arrives.
     */
    private boolean previewMode = true;
    private final InstanceContext context;
    private final Target target;
    private final BitmapLoader imageLoader;
    private ModelMediaController modelMediaController;
    private BitmapNode playIconNode;
    private BitmapNode pauseIconNode;
    /**
     * Starts as PAUSED, so the play icon is chosen before any playback-state notification arrives.
     */
    private int playbackState =
            ModelMediaController.State.PAUSED.getState();

    public Music(InstanceContext context, Target target)
    {
        this.context = context;
        this.target = target;
        this.imageLoader = new BitmapLoader(context);
    }

    /**
     * This static entry point is used by the tap receiver. It only redraws and leaves
     * playbackState unchanged.
     */
    public static void handleTap(Music instance)
    {
        instance.handleTapEvent();
    }

    private void handleTapEvent()
    {
        updateContent();
    }

    /**
     * Only Target.NORMAL can report missing data; every other target returns false without asking
     * the model. On NORMAL it reads the model, so it must be called between create() and
     * destroy().
     */
    private boolean hasNoData()
    {
        return target == Target.NORMAL
                && !modelMediaController.hasValidPlaybackState();
    }

    private boolean isLocked()
    {
        return (complicationViewer != null && complicationViewer.isLocked());
    }

    private boolean isPreviewMode()
    {
        return !target.canUseNormalModelData() || previewMode;
    }

    private void updateContent()
    {
        BitmapNode icon;

        // Preview and lock take priority over the stored state. For example, state 3 while locked
        // still shows play.
        if (isPreviewMode() || isLocked())
        {
            icon = playIconNode;
        }
        else if (playbackState == 3)
        {
            // playback state 3: currently playing, so offer pause
            icon = pauseIconNode;
        }
        else
        {
            icon = playIconNode;
        }

        TextBuilder textBuilder = new TextBuilder(12);
        WatchFaceUtils.addAndSetContent(
                (ArrayList) textBuilder.nodes,
                icon,
                textBuilder,
                complicationViewer);
    }

    private void updateTitle()
    {
        TextBuilder textBuilder = new TextBuilder(12);
        // The title is built directly from the string resource and set with setTitle, not through
        // WatchFaceUtils.setViewerTitle.
        textBuilder.append(context.getString(R.string.compl_name_media_controller));
        complicationViewer.setTitle(
                new TextNodeArray(textBuilder));
    }

    @Override
    public void create()
    {
        modelMediaController = (ModelMediaController) ModelManager.instance.getOrCreateModel(ModelType.MEDIACONTROLLER, "default");
        DataModel2.beginChangeNotify(modelMediaController, target);
        modelMediaController.addListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
        // Both icons are built in create(), so updateContent() before create() would pass a null
        // icon.
        playIconNode = new BitmapNode(imageLoader.loadBitmap(MUSIC_PLAY_ICON_ASSET_PATH), 36, 36, 32, 0);
        pauseIconNode = new BitmapNode(imageLoader.loadBitmap(MUSIC_PAUSE_ICON_ASSET_PATH), 36, 36, 32, 0);
    }

    @Override
    public void destroy()
    {
        // Only the model subscription is undone here; the icon nodes stay assigned.
        DataModel2.endChangeNotify(modelMediaController, target);
        modelMediaController.removeListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
        modelMediaController = null;
    }

    public OnTapReceiver getOnTapReceiver()
    {
        // Each call makes a new receiver that holds a reference to this Music instance.
        return new OnTapReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                Music.handleTap(Music.this);
            }
        };
    }

    @Override
    public void notify(DataSourceKey key, DataValue value)
    {
        // Before a viewer is attached, the value is stored but nothing is drawn.
        // setComplicationViewer() later draws from the stored playbackState.
        if (key.matches(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE))
        {
            // The stored int is the value updateContent() compares with 3 to choose the pause
            // icon.
            playbackState = value.asInt();
        }

        if (complicationViewer == null)
        {
            return;
        }

        if (key.matches(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE))
        {
            updateContent();
        }
    }

    @Override
    public void onDeviceLockedChanged()
    {
    }

    @Override
    public void onLocaleChanged()
    {
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer)
    {
        complicationViewer = viewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.MEDIA_CONTROLLER);
        // The tap receiver is installed again with each viewer that is attached.
        complicationViewer.setOnTapReceiver(getOnTapReceiver());
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean enabled)
    {
        // Turning preview off switches from the fixed play icon to the icon for the stored
        // playbackState.
        previewMode = enabled;
        updateContent();
    }
}
