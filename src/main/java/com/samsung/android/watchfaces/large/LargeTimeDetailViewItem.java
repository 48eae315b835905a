/*
 * Draws one two-digit field, the hour or the minute chosen by Type, as two enlarged digit images
 * over a full 360x360 fill. onCreate() listens on the time model for hour and 24-hour-mode changes
 * (HOUR) or minute changes (MINUTE), and on the language model for the country code. It then
 * builds the widgets, draws the current value and observes the color index so the digits follow
 * the chosen color set. Each digit image is loaded by file name from its value, and onDestroy()
 * removes every listener and the observer.
 */
package com.samsung.android.watchfaces.large;

import android.animation.Animator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

/**
 * The Integer observed is the color-set index; its value is not used, only the change.
 */
public class LargeTimeDetailViewItem extends FaceItem implements DataListener, Observer<Integer> {
  private static final String ENLARGED_TIME_DIGIT_FILE_EXT = ".png";
  private static final String ENLARGED_TIME_DIGIT_PATH_PREFIX = "enlarged/u06_clock_oneuiwatch_enlarged_";
  private static final int POSITION_Y = 52;
  private static final int SIZE_HEIGHT = 256;
  private static final int SIZE_WIDTH = 125;
  private static final String TAG = "LargeTimeDetailViewItem";
  /**
   * The tens digit is at x 55 and the units digit at x 180; 55 plus the width 125 is 180, so the
   * two digits touch.
   */
  private static final int[] POSITION_X = {55, 180};
  private final BitmapLoader imageLoader;
  private final Type type;
  private ModelLanguage modelLanguage = null;
  private TimeModel2 modelTime = null;
  private ColorStorage colorStorage;
  private DetailViewCommandReceiver detailViewCommandReceiver;
  private ImageWidget tensNumber = null;
  private ImageWidget unitNumber = null;

  @Override // androidx.lifecycle.Observer
  public void onChanged(@NonNull Integer colorSetIndex) {
    updateColor();
  }

  public enum Type {
    HOUR,
    MINUTE
  }

  public LargeTimeDetailViewItem(@NonNull InstanceContext ic, Target target, Type type,
      ColorStorage colorStorage, DetailViewCommandReceiver detailViewCommandReceiver) {
    super(ic, "LargeTimeDetailViewItem", target);
    this.type = type;
    this.colorStorage = colorStorage;
    this.detailViewCommandReceiver = detailViewCommandReceiver;
    this.imageLoader = new BitmapLoader(ic);
  }

  /**
   * Both digits get the same color; the widgets must already exist from onCreate().
   */
  private void updateColor() {
    int color = this.colorStorage.getColorSet().color;
    this.tensNumber.setColor(color);
    this.unitNumber.setColor(color);
  }

  /**
   * In 12-hour mode 13 becomes 1, 0 becomes 12 and 12 stays 12; with country "JP", 12 then becomes
   * 0, so midnight and noon both show 00. 24-hour mode uses hour24 unchanged.
   */
  private void updateHour(int hour24) {
    int hour12 = hour24;
    if (!this.modelTime.timeState.is24Hour) {
      if (hour12 > 12) {
        hour12 -= 12;
      } else if (hour12 == 0) {
        hour12 = 12;
      }
      if (hour12 == 12 && this.modelLanguage.country.equals("JP")) {
        hour12 = 0;
      }
    }
    // A one-digit hour keeps a leading zero image; e.g. 9 gives tens 0 and units 9.
    int tens = hour12 / 10;
    int units = hour12 % 10;
    updateNumber(this.tensNumber, tens);
    updateNumber(this.unitNumber, units);
  }

  private void updateMinute(int minute) {
    // E.g. 7 gives 0 and 7, and 45 gives 4 and 5.
    int tens = minute / 10;
    int units = minute % 10;
    updateNumber(this.tensNumber, tens);
    updateNumber(this.unitNumber, units);
  }

  /**
   * The file name is built from the digit; e.g. 5 loads
   * "enlarged/u06_clock_oneuiwatch_enlarged_5.png", so number must be 0 to 9.
   */
  private void updateNumber(ImageWidget widget, int number) {
    widget.setImage(this.imageLoader.loadBitmap(
        "enlarged/u06_clock_oneuiwatch_enlarged_" + Integer.toString(number) + ".png"));
  }

  @Override // com.samsung.android.watch.watchface.data.DataListener
  public void notify(DataSourceKey key, DataValue value) {
    if (key.matches(DataSourceType.HOUR_0_23)) {
      updateHour(value.asInt());
    } else if (key.matches(DataSourceType.IS_24HOUR_MODE)) {
      // A 24-hour toggle carries no hour, so the current hour is read again from the model.
      updateHour(this.modelTime.getHour24());
    } else if (key.matches(DataSourceType.MINUTE)) {
      updateMinute(value.asInt());
    } else if (key.matches(DataSourceType.LANGUAGE_COUNTRY_CODE)) {
      TimeModel2 timeModel = this.modelTime;
      if (this.type == Type.HOUR && !timeModel.timeState.is24Hour) {
        updateHour(timeModel.getHour24());
      }
    }
  }

  @Override // com.samsung.android.watch.watchface.item.FaceItem
  public void onAmbientModeChanged(boolean ambient, boolean lowBitAmbient,
      ArrayList<Animator> animations) {
    // The digits are recolored after the base class handles the mode change.
    super.onAmbientModeChanged(ambient, lowBitAmbient, animations);
    updateColor();
  }

  @Override // com.samsung.android.watch.watchface.item.FaceItem
  public void onCreate() {
    int minute;
    this.modelTime = (TimeModel2) ModelManager.instance
        .getOrCreateModel(ModelType.TIME, "default");
    // Notification is started before listeners are added; HOUR and MINUTE items register different
    // keys, and onDestroy() removes the same set.
    DataModel2.beginChangeNotify(this.modelTime, this.target);
    if (this.type == Type.HOUR) {
      this.modelTime.addListener(DataSourceType.HOUR_0_23, this);
      this.modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
    } else {
      this.modelTime.addListener(DataSourceType.MINUTE, this);
    }
    this.modelLanguage = (ModelLanguage) ModelManager.instance
        .getOrCreateModel(ModelType.LANGUAGE, "default");
    DataModel2.beginChangeNotify(this.modelLanguage, this.target);
    this.modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
    // The fill covers the whole 360x360 area behind the digits.
    FillColorWidget background = new FillColorWidget();
    background.setPosition(0, 0);
    background.setSize(360, 360);
    background.setColor(-16777216);
    getBaseWidget().add(background);
    this.tensNumber = new ImageWidget();
    this.tensNumber.setPosition(POSITION_X[0], 52);
    this.tensNumber.setSize(SIZE_WIDTH, SIZE_HEIGHT);
    this.unitNumber = WatchFaceUtils.addImageWidget(getBaseWidget(), this.tensNumber);
    this.unitNumber.setPosition(POSITION_X[1], 52);
    this.unitNumber.setSize(SIZE_WIDTH, SIZE_HEIGHT);
    getBaseWidget().add(this.unitNumber);
    // The local named minute holds the hour for HOUR items.
    if (this.type == Type.HOUR) {
      minute = this.modelTime.getHour24();
    } else {
      minute = this.modelTime.timeState.minute;
    }
    if (this.type == Type.HOUR) {
      updateHour(minute);
    } else {
      updateMinute(minute);
    }
    // The observer is added last, once both digit widgets exist for updateColor().
    this.colorStorage.getIndex().addObserver(this);
  }

  @Override // com.samsung.android.watch.watchface.item.FaceItem
  public void onDestroy() {
    // Mirrors onCreate(): each model's notification is ended and its listeners removed, then the
    // color observer is removed and the storage reference dropped.
    super.onDestroy();
    DataModel2.endChangeNotify(this.modelTime, this.target);
    if (this.type == Type.HOUR) {
      this.modelTime.removeListener(DataSourceType.HOUR_0_23, this);
      this.modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
    } else {
      this.modelTime.removeListener(DataSourceType.MINUTE, this);
    }
    this.modelTime = null;
    DataModel2.endChangeNotify(this.modelLanguage, this.target);
    this.modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
    this.modelLanguage = null;
    this.colorStorage.getIndex().removeObserver(this);
    this.colorStorage = null;
  }
}
