/*
 * Renders a two-line date complication: an uppercased abbreviated weekday above the day-of-month
 * number, each in its own centred TextWidget on the item's base widget. onCreate fetches the
 * shared time and language models, starts their change notification for this target, registers for
 * day, date, time-zone and language changes and builds both widgets, so it must run before any
 * text refresh. Data notifications, ambient, locale and preview changes, and colour changes from
 * the optional BasicClockNotification all redraw both texts through the same pair of update
 * methods. onDestroy reverses the registrations and returns the preview time model to its shown
 * state.
 */
package com.samsung.android.watchfaces.basicclock;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.animation.Animator;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;
import java.util.Locale;

public class BasicClockComplicationDay extends FaceItem implements DataListener, BasicClockNotification.ValueChangedListener {

    private static final String ID = "BasicClockComplicationDay";
    private static final String TAG = "BasicClockComplicationDay";

    private int baseX;
    private int baseY;
    private int baseW;
    private int baseH;
    private int dayX;
    private int dayY;
    private int dayW;
    private int dayH;
    private int dayNumX;
    private int dayNumY;
    private int dayNumW;
    private int dayNumH;
    private FaceWidget base;
    private String dayColor;
    private TextWidget dayNumText;
    private TextWidget dayText;
    private String dayNumColor;
    private ModelLanguage modelLanguage;
    private TimeModel2 modelTime;
    private TimeModel modelPreviewTime;
    private BitmapLoader imageLoader;
    /**
     * Optional source of the day-number colour; only a value change carrying this object's own
     * notiId is acted on.
     */
    private BasicClockNotification noti;
    private Target target;

    public BasicClockComplicationDay(Builder builder) {
        super(builder.context, ID, builder.target);
        this.target = builder.target;
        this.baseX = builder.baseX;
        this.baseY = builder.baseY;
        this.baseW = builder.baseW;
        this.baseH = builder.baseH;
        this.dayX = builder.dayX;
        this.dayY = builder.dayY;
        this.dayW = builder.dayW;
        this.dayH = builder.dayH;
        this.dayNumX = builder.dayNumX;
        this.dayNumY = builder.dayNumY;
        this.dayNumW = builder.dayNumW;
        this.dayNumH = builder.dayNumH;
        this.dayColor = builder.dayColor;
        this.dayNumColor = builder.dayNumColor;
        this.noti = builder.noti;
        // Registration happens in the constructor, before onCreate, and is undone in onDestroy.
        if (noti != null) {
            noti.addValueChangedListener(this);
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // In preview mode the texts show the preview model's time, so live changes are ignored;
        // the key is never inspected, and any subscribed change redraws both texts.
        if (isPreviewMode()) {
            return;
        }
        updateDayText();
        updateDayNumText();
    }

    /**
     * Called when ambient mode is entered or left.
     */
    @Override
    public void onAmbientModeChanged(boolean isAmbient, boolean hasBurnInProtection, ArrayList<Animator> animations) {
        super.onAmbientModeChanged(isAmbient, hasBurnInProtection, animations);
        updateDayText();
        updateDayNumText();
    }

    //<editor-fold desc="Lifecycle">

    @Override
    public void onCreate() {
        WFLog.i(TAG, "onCreate()");

        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        // We need to start observing values we want to read
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // The change notification started here for the time model, and the one below for the
        // language model, are balanced by the endChangeNotify calls in onDestroy.
        DataModel2.beginChangeNotify(modelTime, target);

        modelLanguage = (ModelLanguage) ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
        DataModel2.beginChangeNotify(modelLanguage, target);

        //day
        modelTime.addListener(DataSourceType.DAY, this);
        //day number
        modelTime.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        //TimeZone
        modelTime.addListener(DataSourceType.TIMEZONE_PATH, this);
        modelTime.addListener(DataSourceType.TIMEZONE, this);
        //lang
        modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

        //Because we need preview time when visible is false, so use ModelType.PREVIEW_TIME model to get time.
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // The preview time model is put into its hidden state here and set back to shown in
        // onDestroy; the update methods read its calendar whenever live time is not used.
        modelPreviewTime.onHide();

        //Create an image loader for source images
        imageLoader = new BitmapLoader(context);

        // Must follow the model setup above, because initDayView draws text at once and both
        // update methods dereference modelTime and modelPreviewTime.
        initDayView();
    }

    @Override
    public void onDestroy() {

        if (noti != null) {
            noti.delValueChangedListener(this);
        }

        DataModel2.endChangeNotify(modelTime, target);
        //day
        modelTime.removeListener(DataSourceType.DAY, this);
        //day number
        modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        //TimeZone
        modelTime.removeListener(DataSourceType.TIMEZONE_PATH, this);
        modelTime.removeListener(DataSourceType.TIMEZONE, this);
        //lang
        DataModel2.endChangeNotify(modelLanguage, target);
        modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);

        // Undoes the onHide from onCreate and then drops the reference.
        modelPreviewTime.onShow();
        modelPreviewTime = null;
    }
    //</editor-fold>

    /**
     * Called when the locale changes.
     */
    @Override
    public void onLocaleChanged() {
        WFLog.i(TAG, "onLocaleChanged");
        super.onLocaleChanged();
        updateDayText();
        updateDayNumText();
    }

    @Override
    public void onPreviewModeChanged(boolean isPreview) {
        super.onPreviewModeChanged(isPreview);
        updateDayText();
        updateDayNumText();
    }

    /**
     * Called by BasicClockNotification when its selected value changes.
     */
    @Override
    public void onValueChanged(String notiId, String value, String oldValue) {
        if (noti != null) {
            if (notiId.equals(noti.getNotiId())) {
                // Only the day-number colour follows the notification, parsed later as a hex
                // colour with alpha; the weekday keeps dayColor, though both texts are redrawn.
                this.dayNumColor = value;
                updateDayText();
                updateDayNumText();
            }
        }
    }

    /**
     * The null checks in the update methods cover refreshes that arrive after the listeners are
     * added in onCreate but before this method has created the widgets.
     */
    private void initDayView() {
        // title text setting
        dayText = new TextWidget();
        dayText.setGeometry(dayX, dayY, dayW, dayH);
        dayText.setAlign(TextWidget.Align.CENTER);
        base.add(dayText);

        // value text setting
        dayNumText = new TextWidget();
        dayNumText.setGeometry(dayNumX, dayNumY, dayNumW, dayNumH);
        dayNumText.setAlign(TextWidget.Align.CENTER);
        base.add(dayNumText);

        updateDayText();
        updateDayNumText();
    }

    private void updateDayNumText() {
        long dateTime = 0;
        // A visible NORMAL target uses the live time; otherwise live time is used only when the
        // target allows normal model data and preview mode is off, and every other case takes the
        // preview calendar's time. For example, any target in preview mode that is not a visible
        // NORMAL one falls through to the preview calendar.
        if (target == Target.NORMAL && isVisible()) {
            dateTime = modelTime.timeState.timeMillis;
        } else {
            if (target.canUseNormalModelData() && !isPreviewMode()) {
                dateTime = modelTime.timeState.timeMillis;
            } else {
                dateTime = modelPreviewTime.calendar.getTimeInMillis();
            }
        }

        if (dayNumText != null) {
            String _pattern;
            // The locale given to formatTime is fixed to English whatever the device language is.
            Locale _locale = Locale.ENGLISH;

            // The skeleton d selects the day-of-month field, e.g. 7 on the 7th.
            _pattern = modelTime.patternGenerator.getBestPattern("d");

            String strDayNumText = modelTime.formatTime(dateTime, _pattern, _locale, null);

            // The typeface and colour are pushed around the appended string and popped in reverse
            // order, so the FontFactory node and the parsed dayNumColor apply only to this text.
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(46.0f, 400));
            textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha(dayNumColor));
            textBuilder.append(strDayNumText);
            textBuilder.popColor();
            textBuilder.popTypeface();
            TextNodeArray dayNumTextArray = new TextNodeArray(textBuilder);
            dayNumText.setTextNodes(dayNumTextArray);
        }
    }

    /**
     * Uses the same time-source choice as updateDayNumText, but formats the EEE skeleton and draws
     * with dayColor and a different font node.
     */
    private void updateDayText() {
        long dateTime = 0;
        if (target == Target.NORMAL && isVisible()) {
            dateTime = modelTime.timeState.timeMillis;
        } else {
            if (target.canUseNormalModelData() && !isPreviewMode()) {
                dateTime = modelTime.timeState.timeMillis;
            } else {
                dateTime = modelPreviewTime.calendar.getTimeInMillis();
            }
        }

        if (dayText != null) {
            String _pattern;
            Locale _locale = Locale.ENGLISH;

            _pattern = modelTime.patternGenerator.getBestPattern("EEE");

            String strDayText = modelTime.formatTime(dateTime, _pattern, _locale, null);

            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(25.0f, 400));
            textBuilder.pushColor(WatchUtils.parseHexColorWithAlpha(dayColor));
            // Uppercased before drawing, so an abbreviated weekday such as Tue is shown as TUE.
            textBuilder.append(strDayText.toUpperCase());
            textBuilder.popColor();
            textBuilder.popTypeface();
            TextNodeArray textArray = new TextNodeArray(textBuilder);
            dayText.setTextNodes(textArray);
        }
    }

    /**
     * Geometry left unset stays 0, and the colours and noti stay null; without noti no
     * value-change listener is registered.
     */
    public static class Builder {
        public InstanceContext context;
        private Target target;
        private int baseX;
        private int baseY;
        private int baseW;
        private int baseH;
        private int dayX;
        private int dayY;
        private int dayW;
        private int dayH;
        private int dayNumX;
        private int dayNumY;
        private int dayNumW;
        private int dayNumH;
        private String dayColor;
        private String dayNumColor;
        private BasicClockNotification noti = null;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public BasicClockComplicationDay build() {
            return new BasicClockComplicationDay(this);
        }

        public Builder baseGeometry(int x, int y, int width, int height) {
            this.baseX = x;
            this.baseY = y;
            this.baseW = width;
            this.baseH = height;
            return this;
        }

        public Builder dayGeometry(int x, int y, int width, int height) {
            this.dayX = x;
            this.dayY = y;
            this.dayW = width;
            this.dayH = height;
            return this;
        }

        public Builder dayNumGeometry(int x, int y, int width, int height) {
            this.dayNumX = x;
            this.dayNumY = y;
            this.dayNumW = width;
            this.dayNumH = height;
            return this;
        }

        public Builder dayColor(String color) {
            this.dayColor = color;
            return this;
        }

        public Builder dayNumColor(String color) {
            this.dayNumColor = color;
            return this;
        }

        public Builder noti(BasicClockNotification noti) {
            this.noti = noti;
            return this;
        }
    }
}
