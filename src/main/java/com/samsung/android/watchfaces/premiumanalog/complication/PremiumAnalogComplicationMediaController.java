/*
 * Draws a play/pause media-control complication. The Builder collects the base and icon geometry
 * and a background image path, and the constructor copies them. onCreate builds the widget tree,
 * draws the first icon, and then subscribes to the playback-state source of the media-controller
 * model. Each playback-state notification swaps the icon bitmap and refreshes the screen-reader
 * text. onDestroy ends change notification, removes the listener and clears the model reference,
 * so onCreate must run before any notify.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelMediaController;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public class PremiumAnalogComplicationMediaController
  extends PremiumAnalogComplicationItem
  implements DataListener
{
  private static final String ID = "PremiumAnalogComplicationMediaController";
  private static final String MUSIC_PAUSE_ICON_PATH = "Complications icon/premium_analog_ic_music_pause.png";
  private static final String MUSIC_PLAY_ICON_PATH = "Complications icon/premium_analog_ic_music_play.png";
  private static final String TAG = "PremiumAnalogComplicationMediaController";
  /**
   * Base rectangle in the coordinates of the face, copied from the Builder. The background and
   * touch-feedback widgets reuse only its width and height, at origin 0,0.
   */
  private int baseH;
  private FaceWidget base;
  private int baseW;
  private int baseX;
  private int baseY;
  private String bgPath;
  private ImageWidget background;
  /**
   * Created once in onCreate; after that, updateIconImage only swaps its bitmap and never its
   * geometry.
   */
  private ImageWidget icon;
  private int iconH;
  private int iconW;
  private int iconX;
  private int iconY;
  private BitmapLoader imageLoader;
  private ModelMediaController modelMediaController;
  /**
   * Both bitmaps are loaded once in onCreate, so playback changes never reload assets. The pause
   * bitmap is shown while playing and the play bitmap at all other times.
   */
  private Bitmap pauseIcon;
  private Bitmap playIcon;
  private FaceWidget touchFeedbackBase;
  private Target target;

  /**
   * Every geometry value and the background path are copied as they stand. The same target goes to
   * super and is kept for the begin and end change-notification calls.
   */
  public PremiumAnalogComplicationMediaController(Builder builder)
  {
    super(Builder.getContext(builder), "PremiumAnalogComplicationMediaController", Builder.getTarget(builder));
    this.target = Builder.getTarget(builder);
    this.baseX = Builder.getBaseX(builder);
    this.baseY = Builder.getBaseY(builder);
    this.baseW = Builder.getBaseW(builder);
    this.baseH = Builder.getBaseH(builder);
    this.iconX = Builder.getIconX(builder);
    this.iconY = Builder.getIconY(builder);
    this.iconW = Builder.getIconW(builder);
    this.iconH = Builder.getIconH(builder);
    this.bgPath = Builder.getBgPath(builder);
  }

  /**
   * The state is re-read from the model on each call rather than taken from a notification value.
   * The method needs modelMediaController and icon to be set, so it is only valid after the
   * matching steps in onCreate.
   */
  private void updateIconImage()
  {
    int state = this.modelMediaController.state.getState();
    AppLog.log("PremiumAnalogComplicationMediaController", "updateIconImage: playbackState = [" + state + "]");
    // Only a live (non-preview) normal face reflects the real playback state
    if ((!isPreviewMode()) && (this.target == Target.NORMAL))
    {
      // Only the integer of State.PLAYING selects the pause bitmap; any other state value, known
      // or not, falls through to the play bitmap.
      if (state == ModelMediaController.State.PLAYING.getState())
      {
        this.icon.setImage(this.pauseIcon);
      }
      else
      {
        this.icon.setImage(this.playIcon);
      }
    }
    else
    {
      this.icon.setImage(this.playIcon);
    }
  }

  /**
   * The value argument is ignored. Keys that do not match the playback-state source are dropped,
   * and a matching key triggers a fresh read of the model in updateIconImage.
   */
  @Override
  public void notify(DataSourceKey key, DataValue value)
  {
    if (key.matches(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE))
    {
      updateIconImage();
      setScreenReaderDescription(this.modelMediaController.getDescription());
    }
  }

  @Override
  public void onCreate()
  {
    AppLog.log("PremiumAnalogComplicationMediaController", "onCreate()");
    // The model is fetched from ModelManager under the name "default"; change notification is then
    // started for this target and ended in onDestroy.
    this.modelMediaController = ((ModelMediaController)ModelManager.instance.getOrCreateModel(ModelType.MEDIACONTROLLER, "default"));
    DataModel2.beginChangeNotify(this.modelMediaController, this.target);
    this.base = getBaseWidget();
    this.base.setGeometry(this.baseX, this.baseY, this.baseW, this.baseH);
    // Set after setGeometry, so the tap area is exactly the base rectangle just assigned.
    setTapAreaRectangle(this.base.getGeometryRect(), false);
    setComplication(ComplicationBaseData.Complication.MEDIA_CONTROLLER);
    this.imageLoader = new BitmapLoader(this.context);
    this.playIcon = this.imageLoader.loadBitmap("Complications icon/premium_analog_ic_music_play.png");
    this.pauseIcon = this.imageLoader.loadBitmap("Complications icon/premium_analog_ic_music_pause.png");
    this.background = new ImageWidget();
    this.background.setGeometry(0, 0, this.baseW, this.baseH);
    this.background.setImage(this.imageLoader.loadBitmap(this.bgPath));
    this.icon = WatchFaceUtils.addImageWidget(this.base, this.background);
    this.icon.setGeometry(this.iconX, this.iconY, this.iconW, this.iconH);
    // The icon gets its first bitmap here, before any playback-state listener is registered. That
    // registration comes last in onCreate, once every widget it touches exists.
    updateIconImage();
    this.base.add(this.icon);
    // An empty widget covering the whole base, added after the icon.
    this.touchFeedbackBase = new FaceWidget();
    this.touchFeedbackBase.setGeometry(0, 0, this.baseW, this.baseH);
    this.base.add(this.touchFeedbackBase);
    this.modelMediaController.addListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
  }

  @Override
  public void onDestroy()
  {
    // The superclass teardown runs first, then the begin/addListener pair from onCreate is undone.
    // The model reference is nulled, so a later notify or updateIconImage would have no model to
    // read.
    super.onDestroy();
    DataModel2.endChangeNotify(this.modelMediaController, this.target);
    this.modelMediaController.removeListener(DataSourceType.MEDIA_CONTROLLER_PLAYBACK_STATE, this);
    this.modelMediaController = null;
  }

  @Override
  public void onVisibilityChanged(boolean visible)
  {
    super.onVisibilityChanged(visible);
  }

  /**
   * Geometry that is never set stays 0 and bgPath stays null; build passes them on without checks.
   * The static getters exist so the constructor can read the private fields.
   */
  public static class Builder
  {
    private int baseH;
    private int baseW;
    private int baseX;
    private int baseY;
    private String bgPath;
    private InstanceContext context;
    private int iconH;
    private int iconW;
    private int iconX;
    private int iconY;
    private Target target;

    public Builder(@NonNull InstanceContext context, @NonNull Target target)
    {
      this.context = context;
      this.target = target;
    }

    public static int getBaseH(Builder builder)
    {
      return builder.baseH;
    }

    public static int getBaseW(Builder builder)
    {
      return builder.baseW;
    }

    public static int getBaseX(Builder builder)
    {
      return builder.baseX;
    }

    public static int getBaseY(Builder builder)
    {
      return builder.baseY;
    }

    public static String getBgPath(Builder builder)
    {
      return builder.bgPath;
    }

    public static InstanceContext getContext(Builder builder)
    {
      return builder.context;
    }

    public static int getIconH(Builder builder)
    {
      return builder.iconH;
    }

    public static int getIconW(Builder builder)
    {
      return builder.iconW;
    }

    public static int getIconX(Builder builder)
    {
      return builder.iconX;
    }

    public static int getIconY(Builder builder)
    {
      return builder.iconY;
    }

    public static Target getTarget(Builder builder)
    {
      return builder.target;
    }

    /**
     * All four values are set together and the same Builder is returned, for chaining.
     */
    public Builder baseGeometry(int baseX, int baseY, int baseW, int baseH)
    {
      this.baseX = baseX;
      this.baseY = baseY;
      this.baseW = baseW;
      this.baseH = baseH;
      return this;
    }

    public Builder bgPath(String bgPath)
    {
      this.bgPath = bgPath;
      return this;
    }

    public PremiumAnalogComplicationMediaController build()
    {
      return new PremiumAnalogComplicationMediaController(this);
    }

    public Builder iconGeometry(int iconX, int iconY, int iconW, int iconH)
    {
      this.iconX = iconX;
      this.iconY = iconY;
      this.iconW = iconW;
      this.iconH = iconH;
      return this;
    }
  }
}
