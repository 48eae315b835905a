/*
 * One class serves two complications chosen by componentId: 0 is a media-controller play/pause
 * icon, and any other value is a mood shortcut. For 0 it listens to the shared media controller
 * model for title and playback state, and updateModelData picks the play or pause image. Otherwise
 * it listens to the shared health model for mood changes and shows a fixed mood icon with a
 * white-tinted ambient copy. Every lifecycle method switches on componentId, and setDataModel and
 * releaseDataModel stay paired so the listeners and change notification begun on create are ended
 * on destroy.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly;

import com.samsung.android.watch.watchface.data.ModelManager;

import com.samsung.android.watch.watchface.data.DataModel2;


import com.samsung.android.watch.watchface.context.InstanceContext;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watchfaces.premiumanalog.LogUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.R;

public final class MoodComplication extends IconOnlyComplicationBase implements DataListener {
    /**
     * Index 0 is the play image and index 1 the pause image. updateModelData shows pause while
     * media is playing.
     */
    public final static String[] MUSIC_ICONS;
    /**
     * Holds a ModelMediaController when componentId is 0 and a HealthDataModel otherwise. Each use
     * casts it to the type its branch stored.
     */
    public DataModel2 dataModel;
    /**
     * 0 selects media-controller behavior. Every other value, including 1, takes the mood
     * branches, and 1 additionally turns off the launch intent.
     */
    public final int componentId;

    static {
        MUSIC_ICONS = new String[]{"Circle_type/Apps/music_play.png", "Circle_type/Apps/music_pause.png"};
    }

    public MoodComplication(InstanceContext context, Target target, XE data, int colorIndex, CircleComplicationStyle statePref, int componentId) {
        super(colorIndex, data, target, context, statePref);
        this.componentId = componentId;
    }

    @Override
    public final void createComponents() {
        switch (componentId) {
            case 0: {
                super.createComponents();
                String iconMasking;
                if ((iconMasking = this.settings.getIconMaskingImagePath()) != null) {
                    Bitmap image = imageLoader.loadBitmap(iconMasking);
                    this.iconGroup.setMask(image);
                }
                // defaultIcon is still unset on first create. updateModelData, run right after
                // this in onCreate, loads the play or pause image, and the base's setIconImage
                // shows it.
                iconWidget.setImage(this.defaultIcon);
                break;
            }
            default: {
                super.createComponents();
                String iconMasking;
                if ((iconMasking = this.settings.getIconMaskingImagePath()) != null) {
                    Bitmap image = imageLoader.loadBitmap(iconMasking);
                    this.iconGroup.setMask(image);
                }
                // The mood icon is loaded twice: one copy is shown as is, and the other is the
                // source for the ambient tint.
                this.defaultIcon = this.imageLoader.loadBitmap("Circle_type/Apps/mood.png");
                Bitmap source = this.imageLoader.loadBitmap("Circle_type/Apps/mood.png");
                // white-tinted copy of the mood icon
                Bitmap tinted = null;
                // If loading fails, ambientIcon stays null and only an error is logged.
                if (source == null) {
                    AppLog.error("ClearColorImageFilter", "bitmap is null");
                } else {
                    Paint paint = new Paint();
                    // Color -1 is 0xFFFFFFFF, opaque white. SRC_IN keeps the source alpha and
                    // replaces its color, so every visible pixel turns white.
                    paint.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
                    tinted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(tinted);
                    // A null source rect and a destination covering the new bitmap draw the whole
                    // icon at its own size.
                    canvas.drawBitmap(source, null, new RectF(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight()), paint);
                }
                this.ambientIcon = tinted;
                iconWidget.setImage(this.defaultIcon);
                break;
            }
        }
    }

    @Override
    public final void reloadComplication() {
        switch (componentId) {
            case 0: {
                AppLog.debug("ComplicationMediaController", "reloadComplication");
                // Re-applies the default icon, which updateModelData set to play or pause just
                // before in the same update.
                iconWidget.setImage(this.defaultIcon);
                // The cast relies on setDataModel having stored a ModelMediaController for
                // componentId 0.
                ModelMediaController media = (ModelMediaController) this.dataModel;
                setScreenReaderDescription(media.getDescription());
                break;
            }
            default: {
                AppLog.debug("ComplicationMood", "reloadComplication");
                setScreenReaderDescription(context.getString(R.string.compl_name_mood));
                break;
            }
        }
    }

    @Override
    public void launchComplicationIntent() {
        switch (componentId) {
            // A tap does nothing when componentId is 1. Every other value, including 0, uses the
            // base launch.
            case 1: {
                break;
            }
            default: {
                super.launchComplicationIntent();
                break;
            }
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        switch (componentId) {
            case 0: {
                if (key.sourceType == DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE) {
                    this.updateComplicationData();
                }
                break;
            }
            default: {
                if (key.sourceType == DataSourceType.HEALTH_MOOD) {
                    this.updateComplicationData();
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate() {
        switch (componentId) {
            case 0: {
                LogUtils.logTarget(new StringBuilder("onCreate: "), target, "ComplicationMediaController");
                // super.onCreate runs setDataModel, createComponents and the first update, so
                // dataModel already holds a media model when it is cast below.
                super.onCreate();
                ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.slotData.b_3);
                slotInfo.complication = ComplicationBaseData.Complication.MEDIA_CONTROLLER;
                // Same 360 by 360 reference scaling of the slot Rect that tapAreaRect also refers
                // to.
                ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360), (Rect) this.slotData.f);
                setComplicationBaseSlotInfo(slotInfo);
                // This branch sets the tap area after the slot info and also calls
                // destroyTapFilter; the mood branch sets the tap area before the slot info.
                this.setTapAreaRectangle(tapAreaRect, false);
                this.destroyTapFilter();
                ModelMediaController mediaModel = (ModelMediaController) this.dataModel;
                this.setScreenReaderDescription(mediaModel.getDescription());
                break;
            }
            default: {
                LogUtils.logTarget(new StringBuilder("onCreate: "), target, "ComplicationMood");
                super.onCreate();
                this.setTapAreaRectangle(tapAreaRect, false);
                ComplicationSlotInfo moodSlotInfo = new ComplicationSlotInfo(this.slotData.b_3);
                moodSlotInfo.complication = ComplicationBaseData.Complication.MOOD;
                ComplicationSlotInfo.scaleRectToDisplay(context, new Size(360, 360), (Rect) this.slotData.f);
                setComplicationBaseSlotInfo(moodSlotInfo);
                this.setScreenReaderDescription(context.getString(R.string.compl_name_mood));
                break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        switch (componentId) {
            case 0: {
                LogUtils.logTarget(new StringBuilder("onDestroy: "), target, "ComplicationMediaController");
                super.onDestroy();
                break;
            }
            default: {
                LogUtils.logTarget(new StringBuilder("onDestroy: "), target, "ComplicationMood");
                super.onDestroy();
                break;
            }
        }
    }

    @Override
    public final void releaseDataModel() {
        switch (componentId) {
            case 0: {
                // The null check lets a second release do nothing.
                ModelMediaController mediaModel = (ModelMediaController) this.dataModel;
                if (mediaModel != null) {
                    DataModel2.endChangeNotify(mediaModel, this.target);
                    mediaModel = (ModelMediaController) this.dataModel;
                    mediaModel.removeListener(DataSourceType.MEDIA_CONTROLLER_TITLE, this);
                    mediaModel = (ModelMediaController) this.dataModel;
                    mediaModel.removeListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
                    this.dataModel = null;
                }
                break;
            }
            default: {
                // Ends change notification and removes the mood listener, mirroring the default
                // branch of setDataModel.
                DataModel2.endChangeNotify((HealthDataModel) this.dataModel, this.target);
                HealthDataModel healthModel = (HealthDataModel) this.dataModel;
                healthModel.removeListener(DataSourceType.HEALTH_MOOD, this);
                this.dataModel = null;
                break;
            }
        }
    }

    @Override
    public final void setDataModel() {
        switch (componentId) {
            case 0: {
                this.dataModel = (ModelMediaController) ModelManager.instance.getOrCreateModel(ModelType.MEDIACONTROLLER, "default");
                // beginChangeNotify pairs with endChangeNotify in releaseDataModel for the same
                // target.
                DataModel2.beginChangeNotify((ModelMediaController) this.dataModel, this.target);
                ModelMediaController mediaModel = (ModelMediaController) this.dataModel;
                mediaModel.addListener(DataSourceType.MEDIA_CONTROLLER_TITLE, this);
                mediaModel = (ModelMediaController) this.dataModel;
                mediaModel.addListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
                break;
            }
            default: {
                this.dataModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify((HealthDataModel) this.dataModel, this.target);
                HealthDataModel healthModel = (HealthDataModel) this.dataModel;
                healthModel.addListener(DataSourceType.HEALTH_MOOD, this);
                break;
            }
        }
    }

    @Override
    public final void updateModelData() {
        switch (componentId) {
            case 0: {
                // Outside normal, non-preview rendering the play image is always shown; for
                // example, in preview a playing track still shows MUSIC_ICONS[0].
                if (!isPreviewMode() && this.target == Target.NORMAL) {
                    ModelMediaController mediaModel = (ModelMediaController) this.dataModel;
                    if (mediaModel.state == ModelMediaController.State.PLAYING) {
                        this.defaultIcon = this.imageLoader.loadBitmap(MUSIC_ICONS[1]);
                    }
                    else {
                        this.defaultIcon = this.imageLoader.loadBitmap(MUSIC_ICONS[0]);
                    }
                }
                else {
                    this.defaultIcon = this.imageLoader.loadBitmap(MUSIC_ICONS[0]);
                }
                // Ambient mode shows the same image, so only the base's color choice differs
                // between modes.
                this.ambientIcon = this.defaultIcon;
                break;
            }
            default: {
                String link = ((HealthDataModel) this.dataModel).mood.clone().link;
                String error = ((HealthDataModel) this.dataModel).mood.clone().error;
                break;
            }
        }
    }
}
