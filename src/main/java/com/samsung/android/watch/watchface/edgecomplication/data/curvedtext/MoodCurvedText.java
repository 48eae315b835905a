/*
 * Shows the latest mood value from the health model as curved edge text with a matching icon.
 * onAttach subscribes to the mood source, acquires the preview health model, creates and adds the
 * view, and calls refreshValue. Both refreshValue and notify pass a mood type into applyMood,
 * which sets moodLabel, moodIconPath and description, and then call onUpdate to send them to the
 * view. In fallback mode refreshValue shows a very good mood as a sample, and notify leaves it in
 * place. updateData removes the subscription, releases the preview model and takes the view off
 * the face.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import com.bumptech.glide.f_2;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

public final class MoodCurvedText extends NumericEdgeComplicationData {
    /**
     * Drawn text: the mood name, or the complication name when the device is locked or the mood
     * type is NONE.
     */
    public String moodLabel;
    /**
     * applyMood always sets this to the plain complication name. It serves as both the label and
     * the screen reader text, so neither ever states the mood.
     */
    public String description;
    public String moodIconPath;
    public HealthDataModel healthModel;
    public HealthPreviewModel previewHealthModel;

    public MoodCurvedText(InstanceContext context, Target target,
                   Position position, EdgeComplicationListener listener,
                   Content content) {
        super(context, target, position, listener, content);
    }

    @Override
    public final void onAttach() {
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(
                ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(healthModel, target);
        healthModel.addListener(DataSourceType.HEALTH_MOOD, this);

        previewHealthModel = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(
                ModelType.PREVIEW_HEALTH, "default");
        // Acquired here and released in updateData. The fallback path uses a fixed mood rather
        // than reading this model.
        previewHealthModel.acquire();

        view = new CurvedTextComplicationViewer(context, target, position, content);
        view.create();
        controller.addFaceItem(position, view);

        refreshValue();
    }

    @Override
    public final void updateData() {
        // Mirrors onAttach's setup. The model fields are cleared after their subscription and
        // acquisition are ended.
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_MOOD, this);
        healthModel = null;
        previewHealthModel.release();
        previewHealthModel = null;

        controller.removeFaceItem(position, view);
    }

    @Override
    public final String getLabel() {
        return description;
    }

    /**
     * Both arguments are ignored; the current mood type is read from the model on every
     * notification.
     */
    @Override
    public final void notify(DataSourceKey pName, DataValue key) {

        if (view == null) {
            return;
        }

        // In fallback mode the sample mood set by refreshValue stays on screen.
        if (useFallback()) {
            return;
        }

        applyMood(healthModel.getMoodType());
        onUpdate();
    }

    @Override
    public final void onUpdate() {
        ComplicationData2 data = new ComplicationData2();
        data.text = moodLabel;
        data.iconPath = moodIconPath;
        data.icon = f_2.A(position);
        view.attachDrawer(data);
        view.setScreenReaderDescription(description);
    }

    @Override
    public final void onDestroy() {
        throw null;
    }

    @Override
    public final void refreshValue() {
        if (useFallback()) {
            // Fallback shows a fixed sample mood so the item has content while useFallback is
            // true.
            applyMood(ModelHealth.MoodType.VERY_GOOD);
        } else {
            ModelHealth.MoodType moodTypeNumeric = healthModel.getMoodType();
            applyMood(moodTypeNumeric);
        }

        this.onUpdate();
    }

    /**
     * Sets the mood label and mood icon according to the given mood type.
     *
     * @param moodTypeNumeric The value of given mood type
     */
    public final void applyMood(ModelHealth.MoodType moodTypeNumeric) {
        description = context.getString(EdgeComplicationStringIds.compl_name_mood);
        // A locked device or a NONE mood selects the generic label and icon, hiding any recorded
        // mood.
        if (!isDeviceLocked() && moodTypeNumeric != ModelHealth.MoodType.NONE) {
            switch (moodTypeNumeric) {
                case VERY_GOOD:
                    moodLabel = context.getString(EdgeComplicationStringIds.health_mood_very_good);
                    moodIconPath = "HeartEdge/Apps/edge_mood_very_good.png";
                    break;
                case GOOD:
                    moodLabel = context.getString(EdgeComplicationStringIds.health_mood_good);
                    moodIconPath = "HeartEdge/Apps/edge_mood_good.png";
                    break;
                case NEUTRAL:
                    moodLabel = context.getString(EdgeComplicationStringIds.health_mood_neutral);
                    moodIconPath = "HeartEdge/Apps/edge_mood_neutral.png";
                    break;
                case BAD:
                    moodLabel = context.getString(EdgeComplicationStringIds.health_mood_bad);
                    moodIconPath = "HeartEdge/Apps/edge_mood_bad.png";
                    break;
                // TERRIBLE is paired with the very bad icon asset.
                case TERRIBLE:
                    moodLabel = context.getString(EdgeComplicationStringIds.health_mood_terrible);
                    moodIconPath = "HeartEdge/Apps/edge_mood_very_bad.png";
                    break;
                // Any other mood type leaves moodLabel and moodIconPath as they were, so the
                // previous mood's text and icon stay shown.
                default:
                    break;
            }
        } else {
            moodLabel = context.getString(EdgeComplicationStringIds.compl_name_mood);
            moodIconPath = "HeartEdge/Apps/edge_mood.png";
        }
    }
}
