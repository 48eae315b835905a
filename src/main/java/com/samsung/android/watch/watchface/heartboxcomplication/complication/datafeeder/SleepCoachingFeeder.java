/*
 * Supplies the text for a sleep-coaching box complication and draws it into a SleepCoachingViewer.
 * onBind gets the shared health model, registers for three sleep-coaching data sources and
 * acquires the preview model; onUnbind undoes each of these steps. refreshMessages fills two
 * paired slots, mainMessages and extraMessages, from one of three places: preview sample strings,
 * live sleep data, or a single locked-content notice. onDataChanged caches the viewer and sets its
 * icon and title. refreshViews then copies the slots into the line widgets, so it draws nothing
 * until onDataChanged has run at least once.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.SleepCoachingViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.Arrays;

public final class SleepCoachingFeeder extends BoxComplicationBase implements DataListener {
    public HealthDataModel healthModel;
    public HealthPreviewModel previewModel;
    public SleepCoachingViewer coachingViewer;
    /**
     * One slot per display line, and index i pairs with extraMessages[i]; refreshMessages resets
     * both arrays to empty strings before it fills them.
     */
    public final String[] mainMessages = new String[2];
    public final String[] extraMessages = new String[2];

    public SleepCoachingFeeder(Context applicationContext, Target target) {
        super(applicationContext, target);
    }

    @Override
    public final void onBind() {
        ModelManager modelManager = ModelManager.instance;
        ModelType modelType = ModelType.HEALTH;
        HealthDataModel healthDataModel = (HealthDataModel) modelManager.getOrCreateModel(modelType, "default");
        this.healthModel = healthDataModel;
        // Change notification is started for this target before the listeners are added; onUnbind
        // ends it in the same order.
        DataModel2.beginChangeNotify(healthDataModel, this.target);
        this.healthModel.addListener(DataSourceType.HEALTH_SLEEP_COACHING_MSG, this);
        this.healthModel.addListener(DataSourceType.HEALTH_SLEEP_COACHING_MSG_EXTRA, this);
        this.healthModel.addListener(DataSourceType.HEALTH_SLEEP_COACHING_LINK, this);
        HealthPreviewModel model = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.previewModel = model;
        // The preview model is acquired here and released in onUnbind, so the two calls must stay
        // paired.
        model.acquire();
        // The slots are filled at bind time, so the first draw already has text.
        refreshMessages();
    }

    @Override
    public final void onUnbind() {
        DataModel2.endChangeNotify(this.healthModel, this.target);
        this.healthModel.removeListener(DataSourceType.HEALTH_SLEEP_COACHING_MSG, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_SLEEP_COACHING_MSG_EXTRA, this);
        this.healthModel.removeListener(DataSourceType.HEALTH_SLEEP_COACHING_LINK, this);
        this.healthModel = null;
        // The preview model is released before its reference is cleared; after unbind, both model
        // fields are null.
        this.previewModel.release();
        this.previewModel = null;
    }

    @Override
    public final String getLabel() {
        return "";
    }

    @Override
    public final void onPause() {
        // The slots are refreshed before the base class handles the pause.
        refreshMessages();
        super.onPause();
    }

    @Override
    public final void onDataChanged() {
        BoxComplicationViewer boxComplicationViewer = this.viewer;
        // Only a SleepCoachingViewer is handled; caching it in coachingViewer is what lets
        // refreshViews proceed, since it returns early while that field is null.
        if (boxComplicationViewer != null && (boxComplicationViewer instanceof SleepCoachingViewer)) {
            SleepCoachingViewer sleepCoachingViewer = (SleepCoachingViewer) boxComplicationViewer;
            this.coachingViewer = sleepCoachingViewer;
            ImageWidget imageWidget = sleepCoachingViewer.iconWidget;
            if (imageWidget != null) {
                imageWidget.setImage(sleepCoachingViewer.imageLoader.loadBitmap("Box/Health/box_sleep.png"));
                imageWidget.setColor(sleepCoachingViewer.getAccentColor(sleepCoachingViewer.content));
            }
            SleepCoachingViewer sleepCoachingViewer2 = this.coachingViewer;
            String title = this.context.getString(StringResourceIds.compl_name_sleep_coaching);
            // The title is skipped when the string is empty or the viewer has no title widget,
            // which onCreate creates only for types listed in titleRects.
            if (!TextUtils.isEmpty(title) && sleepCoachingViewer2.titleWidget != null) {
                TextBuilder textBuilder = new TextBuilder(12);
                // pushTypeface and pushColor each open a span, so the two closeSpan calls below
                // close them in reverse order.
                textBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
                textBuilder.pushColor(sleepCoachingViewer2.primaryStyle);
                textBuilder.append(title);
                textBuilder.closeSpan();
                textBuilder.closeSpan();
                sleepCoachingViewer2.titleWidget.setTextNodes(new TextNodeArray(textBuilder));
            }
        }
    }

    @Override
    public final void refreshViews() {
        SleepCoachingViewer sleepCoachingViewer = this.coachingViewer;
        if (sleepCoachingViewer == null) {
            return;
        }
        // Collects the shown main messages for the screen reader, joined by ", "; for example,
        // lines "A" and "B" give "A, B". With no line count for the type, the description is an
        // empty string.
        StringBuilder sb = new StringBuilder("");
        if (SleepCoachingViewer.lineCounts.get(sleepCoachingViewer.type) != null) {
            // BIG has 2 lines and MEDIUM has 1, so a MEDIUM box shows only mainMessages[0].
            int lineCount = (Integer) SleepCoachingViewer.lineCounts.get(sleepCoachingViewer.type);
            for (int i = 0; i < lineCount; i++) {
                if (i != 0) {
                    sb.append(", ");
                }
                sb.append(this.mainMessages[i]);
                TextWidget textWidget = sleepCoachingViewer.lineWidgets[i];
                TextBuilder textBuilder = new TextBuilder(12);
                // BIG boxes use an 18 pt main line, and every other type uses 20 pt.
                textBuilder.pushTypeface(FontFactory.createNode(sleepCoachingViewer.type == Type.BIG ? 18.0f : 20.0f, 600));
                // In single-colour mode all text uses primaryStyle; otherwise main lines use
                // textLayout and sub-lines use secondaryStyle.
                textBuilder.pushColor(sleepCoachingViewer.isSingleColor() ? sleepCoachingViewer.primaryStyle : sleepCoachingViewer.textLayout);
                textBuilder.append(this.mainMessages[i]);
                textBuilder.closeSpan();
                textBuilder.closeSpan();
                textWidget.setTextNodes(new TextNodeArray(textBuilder));
                // Sub-lines are drawn only for types that have an entry in subLineRects, which
                // matches the types for which onCreate built subLineWidgets.
                if (SleepCoachingViewer.subLineRects.get(sleepCoachingViewer.type) != null) {
                    TextWidget textWidget2 = sleepCoachingViewer.subLineWidgets[i];
                    TextBuilder textBuilder2 = new TextBuilder(12);
                    textBuilder2.pushTypeface(FontFactory.createNode(15.0f, 600));
                    textBuilder2.pushColor(sleepCoachingViewer.isSingleColor() ? sleepCoachingViewer.primaryStyle : sleepCoachingViewer.secondaryStyle);
                    textBuilder2.append(this.extraMessages[i]);
                    textBuilder2.closeSpan();
                    textBuilder2.closeSpan();
                    textWidget2.setTextNodes(new TextNodeArray(textBuilder2));
                }
            }
        }
        // The description is set on every call, even when it is empty.
        sleepCoachingViewer.setScreenReaderDescription(sb.toString());
    }

    @Override
    public final void createViews() {
    }

    @Override
    public final void bindViews() {
        // Binding only reloads the slots; the widgets are redrawn by refreshViews.
        refreshMessages();
    }

    public final void refreshMessages() {
        // Clearing first stops stale text from surviving; for example, if live data has only one
        // message, slot 1 stays "".
        Arrays.fill(this.mainMessages, "");
        Arrays.fill(this.extraMessages, "");
        // Three cases in priority order: fallback preview text, live data when the complication is
        // unlocked, and otherwise a hidden-content notice.
        if (shouldUseFallback()) {
            // Two sample messages from the preview model
            HealthPreviewModel healthPreviewModel = this.previewModel;
            ArrayList arrayList = new ArrayList();
            ModelHealth.SleepCoachingMsgData modelHealth$SleepCoachingMsgData = new ModelHealth.SleepCoachingMsgData();
            ModelHealth.SleepCoachingMsgData modelHealth$SleepCoachingMsgData2 = new ModelHealth.SleepCoachingMsgData();
            modelHealth$SleepCoachingMsgData.main = healthPreviewModel.context.getString(StringIds.health_sleep_coaching_msg_main_1);
            modelHealth$SleepCoachingMsgData.extra = healthPreviewModel.context.getString(StringIds.health_sleep_coaching_msg_extra_1);
            modelHealth$SleepCoachingMsgData2.main = healthPreviewModel.context.getString(StringIds.health_sleep_coaching_msg_main_2);
            modelHealth$SleepCoachingMsgData2.extra = healthPreviewModel.context.getString(StringIds.health_sleep_coaching_msg_extra_2);
            arrayList.add(modelHealth$SleepCoachingMsgData);
            arrayList.add(modelHealth$SleepCoachingMsgData2);
            // The two preview entries fill both slots, so every line shows sample text.
            for (int i = 0; i < arrayList.size(); i++) {
                this.mainMessages[i] = ((ModelHealth.SleepCoachingMsgData) arrayList.get(i)).main;
                this.extraMessages[i] = ((ModelHealth.SleepCoachingMsgData) arrayList.get(i)).extra;
            }
        } else if (!isComplicationLocked()) {
            String condition = ModelHealth.SleepData.getSleepCoaching(this.healthModel.sleep).condition;
            // Each coaching entry writes its main and extra text to the slots at the same index.
            ArrayList arrayList2 = new ArrayList(ModelHealth.SleepData.getSleepCoaching(this.healthModel.sleep).coaching_msg);
            for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                this.mainMessages[i2] = ((ModelHealth.SleepCoachingMsgData) arrayList2.get(i2)).main;
                this.extraMessages[i2] = ((ModelHealth.SleepCoachingMsgData) arrayList2.get(i2)).extra;
            }
        } else {
            String[] strArr = this.mainMessages;
            // While locked, only main slot 0 gets the notice; slot 1 and both extra slots stay
            // empty.
            strArr[0] = this.context.getString(StringResourceIds.lock_mode_content_hidden);
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // Updates are ignored while there is no viewer or while fallback preview text is shown,
        // since live data must not replace the samples.
        if (this.viewer != null && !shouldUseFallback()) {
            refreshMessages();
            refreshViews();
        }
    }
}
