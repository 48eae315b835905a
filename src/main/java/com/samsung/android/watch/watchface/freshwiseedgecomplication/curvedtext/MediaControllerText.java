/*
 * Shows the current media title as curved text, with a play or pause icon chosen from
 * playbackState. b subscribes to the title and playback-state keys on the media model and loads
 * both fields; e unsubscribes and drops the model, and no preview model is used. notify and
 * refreshData both pass text through updateText, which substitutes the complication name when the
 * model has no valid playback state or the text is empty. Whenever playbackState actually changes,
 * d_3 is set to null; h casts d_3 as its base style.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import android.text.TextUtils;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class MediaControllerText extends CurvedTextComplicationBase {

    /**
     * Compared with ModelMediaController.State values, and stays 0 until refreshData or notify
     * assigns it.
     */
    public int playbackState;
    public String mediaText;

    public ModelMediaController mediaModel;

    public MediaControllerText(InstanceContext instanceContext, Target target) {
        super(instanceContext, target);
    }

    @Override
    public void b() {
        mediaModel = (ModelMediaController) ModelManager.instance.getOrCreateModel(ModelType.MEDIACONTROLLER, "default");
        DataModel2.beginChangeNotify(mediaModel, target);
        mediaModel.addListener(DataSourceType.MEDIA_CONTROLLER_TITLE, this);
        mediaModel.addListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);

        refreshData();
    }

    @Override
    public void e() {
        DataModel2.endChangeNotify(mediaModel, target);
        mediaModel.removeListener(DataSourceType.MEDIA_CONTROLLER_TITLE, this);
        mediaModel.removeListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
        mediaModel = null;
    }

    @Override
    public String f() {
        return mediaModel.getDescription();
    }

    @Override
    public TextNodeArray h() {
        // Logs both fields through AppLog.v0 on every call.
        AppLog.v0("MediaController","getCurvedTextContent "+mediaText+ " "+playbackState);

        TextBuilder tb = new TextBuilder(12);
        tb.setBaseStyle((TextNodeArray) d_3);
        tb.append(mediaText);
        return new TextNodeArray(tb);
    }

    @Override
    public String j() {
        // PLAYING selects the pause asset, and every other state value selects the play asset.
        if (playbackState == ModelMediaController.State.PLAYING.getState()) {
            return "QuartEdge/Apps/edge_music_pause.png";
        } else {
            return "QuartEdge/Apps/edge_music_play.png";
        }
    }

    @Override
    public void n() {
        refreshData();
        r();
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (c_3 == null) {
            return;
        }

        if (shouldUseCachedData()) {
            return;
        }

        // Title events go through updateText, and state events set d_3 to null only when the value
        // differs; r runs for every event past the guards, even keys that match neither branch.
        if (dataSourceKey.matches(DataSourceType.MEDIA_CONTROLLER_TITLE)) {
            final String newText = dataValue.asString();
            updateText(newText);
        } else if (dataSourceKey.matches(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE)) {
            int newPlaybackState = dataValue.asInt();
            if (playbackState != newPlaybackState) {
                playbackState = newPlaybackState;
                d_3 = null;
            }
        }

        AppLog.v0("MediaController","notify "+mediaText+ " "+playbackState);
        r();
    }

    @Override
    public void refreshData() {
        if (shouldUseCachedData()) {
            // Preview always reports PAUSED, so the play asset is shown in preview.
            int previewState = ModelMediaController.State.PAUSED.getState();
            if (playbackState != previewState) {
                playbackState = previewState;
                d_3 = null;
            }
            String previewText = ((InstanceContext) b).getString(StringResourceIds.compl_name_media_controller);
            // Either branch of updateText yields the complication name here because the preview
            // text is that same string; mediaModel must already be set.
            updateText(previewText);
        } else {
            int currentState = mediaModel.state.getState();
            if (playbackState != currentState) {
                playbackState = currentState;
                d_3 = null;
            }
            final String newText = mediaModel.title;
            updateText(newText);
        }
    }

    @Override
    public void s() {

    }

    /**
     * Example: with a valid state and text "", or an invalid state and text "Song", mediaText
     * becomes the complication name; only a valid state with non-empty text keeps the text.
     */
    public void updateText(String text) {
        if (!mediaModel.hasValidPlaybackState() || TextUtils.isEmpty(text)) {
            mediaText = ((InstanceContext) b).getString(StringResourceIds.compl_name_media_controller);
        } else {
            mediaText = text;
        }
    }

}
