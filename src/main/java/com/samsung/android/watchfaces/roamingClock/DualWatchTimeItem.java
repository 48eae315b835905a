/*
 * Renders one half of a dual-watch face: a digital clock drawn from per-digit bitmaps with a
 * colon, an optional AM/PM label, a date line and a location line. It implements DataListener, so
 * the time and language models push hour, minute, date, 24-hour, AM/PM and locale changes into
 * notify. notify redraws only the affected widgets, and in preview mode the preview time model
 * supplies the values instead. Two ColorStorage observers recompute the foreground and background
 * colours, then decide whether the bold digit and font set applies. onCreate registers all
 * listeners and builds the widgets, and onDestroy undoes that and nulls the models, so no update
 * method may run after it. An item whose time model is not named "default" also follows the world
 * clock model, takes its time zone from that city, and claims a tap area and a world-clock
 * complication.
 */
package com.samsung.android.watchfaces.roamingClock;

import android.animation.Animator;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.icu.util.TimeZone;
import android.os.Build;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.Observer;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.CityInfo;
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
import com.samsung.android.watch.watchface.data.WorldClockModel;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.util.Marker;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.util.WFLog;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

public class DualWatchTimeItem extends ComplicationBase implements DataListener {
    private static final String ID = "DualWatchTimeItem";
    private static final String TAG = "DualWatchTimeItem";
    private static final int POSITION_Y = 0;
    /**
     * Height of every digit and colon image, and of the whole time block.
     */
    private static final int SIZE_HEIGHT = 94;
    /**
     * x of the time block when the AM/PM label sits on the left (95) or right (61), against the
     * default of 79: a shift of +16 or -18.
     */
    private static final int TIME_AMPM_LEFT_X_POS = 95;
    private static final int TIME_AMPM_RIGHT_X_POS = 61;

    /**
     * Each geometry is (x, y, width, height), as the setPosition/setSize calls in onCreate read
     * it.
     */
    private static final Geometry LOCATION = new Geometry(66, 26, 228, 33);
    private static final Geometry DATE = new Geometry(66, 142, 228, 24);
    private static final Geometry TIME_DEFAULT_GEOMETRY = new Geometry(79, 54, 202, SIZE_HEIGHT);
    private static final Geometry AMPM_LEFT_GEOMETRY = new Geometry(24, 107, 70, 26);
    private static final Geometry AMPM_RIGHT_GEOMETRY = new Geometry(264, 107, 70, 26);
    /**
     * Slots in timeDigitBase, in order: hour tens, hour unit, colon, minute tens, minute unit. The
     * 12-wide colon sits 5 pixels from each neighbour (90 to 95, 107 to 112), and the last slot
     * ends at 157 + 45 = 202, the width of TIME_DEFAULT_GEOMETRY.
     */
    private static final int[] POSITION_X = {0, 45, 95, 112, 157};
    private static final int[] SIZE_WIDTH = {45, 45, 12, 45, 45};

    private SystemReadyMonitor systemReadyMonitor;

    private TimeModel2 modelTime;
    private ModelLanguage modelLanguage = null;
    private TimeModel modelPreviewTime = null;

    private WorldClockModel modelWorldClock;
    private int locationStringRes = 0;
    private String locationString = null;
    private String formatedDate = null;
    private BitmapLoader imageLoader = null;

    private SharedPreferences dualWatchStatePref;
    private SharedPreferences.OnSharedPreferenceChangeListener dualWatchStateChangeListener;

    private FaceWidget timeBase = null;
    private FaceWidget timeDigitBase = null;
    private ImageWidget hourTens = null;
    private ImageWidget hourUnit = null;
    private ImageWidget colon = null;
    private ImageWidget minuteTens = null;
    private ImageWidget minuteUnit = null;
    private TextWidget ampm = null;

    private TextWidget location = null;
    private TextWidget date = null;

    private ColorStorage colorStorage;
    /**
     * Last date fraction drawn; notify skips redrawing the date when a YEAR_MONTH_DAY value
     * repeats it.
     */
    private float yearMonthDay = 0.0f;
    private int color = Color.WHITE;
    private int bgColor = Color.BLACK;
    /**
     * Replaced in updateColor by the font colour at alpha 179.
     */
    private int dateColor = 255;
    /**
     * Foreground and background luminance, compared in updateUseBoldFont when the background is a
     * single colour.
     */
    private float fgLuminance = 1.0f;
    private float bgLuminance = 0.0f;
    private boolean useBoldFont = false;
    /**
     * Last hour and minute actually displayed (hour after 12-hour conversion), reused by
     * updateTimeFont to reload digits in the other font set.
     */
    private int currentHour = 0;
    private int currentMinute = 0;
    private boolean waitForTimezoneChange = false;

    /**
     * Kept as fields so that onDestroy can remove the very same observer instances it added in
     * onCreate.
     */
    private final Observer<Integer> colorObserver = c -> this.handleColorChanged(c);
    private final Observer<Integer> bgColorObserver = c -> this.handleBgColorChanged(c);

    private final Marker systemReadyStateListener = new Marker() {
        @Override
        public void onStateChanged() {
        }
    };

    /**
     * Picks which colour of a duo-colour background this item uses: TOP takes color1, BOTTOM takes
     * color2.
     */
    public enum Position {
        TOP,
        BOTTOM
    }

    private final Position position;


    public DualWatchTimeItem(@NonNull InstanceContext instanceContext, Target target, ColorStorage colorStorage, Position position, TimeModel2 timeModel) {
        // Defaults the location label to the R.string.local resource.
        this(instanceContext, target, colorStorage, position, timeModel, R.string.local);
    }

    /**
     * Only stores collaborators and resolves the location text; widgets and listeners are created
     * later in onCreate. updateLocationString returns early if the context is not yet available.
     */
    public DualWatchTimeItem(@NonNull InstanceContext instanceContext, Target target, ColorStorage colorStorage, Position position, TimeModel2 timeModel, int locationStringRes) {
        super(instanceContext, ID, target);
        this.colorStorage = colorStorage;
        this.position = position;
        this.modelTime = timeModel;
        this.locationStringRes = locationStringRes;
        this.updateLocationString();
    }

    private void applyForeignStatusIfNeeded() {
    }

    private void createDualWatchPreferences() {
    }

    /**
     * Acts only on "pref_key_state". The home state resets the world clock city to London and
     * dispatches it to WORLDCLOCK_CITYINFO listeners. The foreign state moves the time model to
     * the stored "pref_key_home_timezone" zone.
     */
    private void handlePreferenceChanged(SharedPreferences pref, String key) {

        WFLog.i(TAG, "changed key: " + key);
        if ("pref_key_state".equals(key)) {
            String newState = this.dualWatchStatePref.getString("pref_key_state", "pref_value_state_home");
            WFLog.i(TAG, "state: " + newState);
            if ("pref_value_state_home".equals(newState)) {
                // Back home: the foreign clock shows London again
                CityInfo city = new CityInfo(this.modelWorldClock.context.getString(com.samsung.android.watch.watchface.R.string.city_name_london));
                AppLog.log("ModelWorldClock", "system is not ready yet!!");
                this.modelWorldClock.city = city;
                this.modelWorldClock.dispatch(new DataSourceKey(DataSourceType.WORLDCLOCK_CITYINFO), new DataValue(city));
            } else if ("pref_value_state_foreign".equals(newState)) {
                String homeTimeZone = this.modelWorldClock.copyCity().timeZonePath;
                // Defaulting to the current city's zone means a missing key compares equal, so the
                // time model keeps its zone.
                String foreeignTimeZone = this.dualWatchStatePref.getString("pref_key_home_timezone", homeTimeZone);
                if (!homeTimeZone.equals(foreeignTimeZone)) {
                    if (this.modelWorldClock.isNotifying()) {
                    }

                    this.modelTime.updateTimeZone(TimeZone.getTimeZone(foreeignTimeZone));
                }
            }
        }

    }

    /**
     * updateColor must run before updateUseBoldFont, because the bold decision reads the fresh
     * fgLuminance. Digit bitmaps are reloaded only when the bold state flips, but updateLayout
     * always runs so every widget takes the new colour.
     */
    public void handleColorChanged(Integer color) {
        this.updateColor();
        if (this.updateUseBoldFont()) {
            this.updateTimeFont();
            this.updateColon();
        }

        this.updateLayout();
    }

    /**
     * The widgets here are drawn only in the foreground colour, so a background change needs a
     * relayout only when it flips the bold state through bgLuminance.
     */
    public void handleBgColorChanged(Integer color) {
        this.updateBackgroundColor();
        if (this.updateUseBoldFont()) {
            this.updateTimeFont();
            this.updateColon();
            this.updateLayout();
        }

    }

    // Horizontal shift of the time block caused by the AM/PM label
    public int getAmbientPositionDiff() {
        // 24-hour mode gives 0; a left label gives 95 - 79 = 16; a right label gives 61 - 79 =
        // -18.
        int diff = 0;
        if (this.modelTime.timeState.is24Hour) {
            diff = 0;
        } else if (this.modelTime.getAmPmPosition() == 0) {
            diff = (int) (TIME_AMPM_LEFT_X_POS - TIME_DEFAULT_GEOMETRY.x);
        } else {
            diff = (int) (TIME_AMPM_RIGHT_X_POS - TIME_DEFAULT_GEOMETRY.x);
        }

        return diff;
    }

    @Override
    public void notify(DataSourceKey key, DataValue val) {
        if (this.target == Target.NORMAL && !this.isPreviewMode()) {
            switch(key.sourceType) {
            case HOUR_0_23:
                this.updateHour(val.asInt());
                break;
            case MINUTE:
                this.updateMinute(val.asInt());
                break;
            case YEAR_MONTH_DAY:
                // The date is re-rendered only when the day fraction really changes, not on every
                // delivery.
                float ymd = val.asFloat();
                if (this.yearMonthDay != ymd) {
                    this.yearMonthDay = ymd;
                    this.updateDate();
                }
                break;
            case SECOND:
                this.startColonAnimation();
                break;
            case IS_24HOUR_MODE:
                // The AM/PM label is shown only outside 24-hour mode, and the hour is redrawn
                // because updateHour's 12-hour conversion depends on that mode.
                this.showAmpm(!val.isTruthy());
                this.updateHour(this.modelTime.getHour24());
                break;
            case AMPM_POSITION2:
                this.updateAmpmPosition(val.asInt());
                break;
            case AMPM_SHORT_STRING2:
                this.updateAmpmString(val.asString());
                break;
            case LANGUAGE_COUNTRY_CODE:
                // The language change matters to the hour because updateHour shows 12 as 0 when
                // the country is "JP".
                this.updateHour(this.modelTime.getHour24());
                break;
            case WORLDCLOCK_CITYINFO:
                this.updateCityInfo();
                break;
            case TIMEZONE:
                this.updateDate();
            }

            // SECOND arrives every second, so it is excluded to avoid formatting the spoken
            // description that often.
            if (key.sourceType != DataSourceType.SECOND) {
                this.updateTtsText();
            }
        }

    }

    private void updateCityInfo() {
        if (this.modelTime.name.equals("default")) {
            return;
        }

    }

    /**
     * Both colours are refreshed first, because updateUseBoldFont compares their luminances; the
     * layout is then redrawn in any case.
     */
    public void onAmbientModeChanged(boolean inAmbient, boolean lowBit, ArrayList<Animator> Animators) {
        this.updateColor();
        this.updateBackgroundColor();
        if (this.updateUseBoldFont()) {
            this.updateTimeFont();
            this.updateColon();
        }

        this.updateLayout();
    }

    @RequiresApi(Build.VERSION_CODES.N)
    public void onCreate() {
        super.onCreate();
        // Change notification is started on each model before its listeners are added, and
        // onDestroy ends it for every model started here.
        DataModel2.beginChangeNotify(this.modelTime, this.target);
        this.modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        this.modelTime.addListener(DataSourceType.HOUR_0_23, this);
        this.modelTime.addListener(DataSourceType.MINUTE, this);
        this.modelTime.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.modelTime.addListener(DataSourceType.SECOND, this);
        this.modelTime.addListener(DataSourceType.AMPM_POSITION2, this);
        this.modelTime.addListener(DataSourceType.AMPM_SHORT_STRING2, this);
        this.modelTime.addListener(DataSourceType.TIMEZONE, this);
        this.modelLanguage = (ModelLanguage)ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
        DataModel2.beginChangeNotify(this.modelLanguage, this.target);
        this.modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        this.modelPreviewTime = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, this.modelTime.name);
        // The acquire is balanced by release in onDestroy.
        this.modelPreviewTime.acquire();
        // The preview model copies the live model's zone by ID so preview dates match the live
        // clock's zone.
        this.modelPreviewTime.applyTimeZone(TimeZone.getTimeZone(this.modelTime.calendar.getTimeZone().getID()));
        if (!this.modelTime.name.equals("default")) {
            this.systemReadyMonitor = new SystemReadyMonitor(this.context);
            // Only a non-default item follows the world clock, and it moves its own time model to
            // that city's zone right away.
            this.modelWorldClock =  (WorldClockModel)ModelManager.instance.getOrCreateModel(ModelType.WORLDCLOCK, "default");
            this.modelWorldClock.addListener(DataSourceType.WORLDCLOCK_CITYINFO, this);
            DataModel2.beginChangeNotify(this.modelWorldClock, this.target);
            CityInfo city = this.modelWorldClock.copyCity();
            this.modelTime.updateTimeZone(TimeZone.getTimeZone(city.timeZonePath));

            // A non-default item's preview always shows London time.
            this.modelPreviewTime.applyTimeZone(TimeZone.getTimeZone("Europe/London"));
        }

        if (this.target == Target.NORMAL && !this.isPreviewMode()) {
            // Seeding the fraction lets the first YEAR_MONTH_DAY delivery with the same value skip
            // the redraw in notify.
            this.yearMonthDay = this.modelTime.getYearMonthDayFraction();
        } else {
            this.yearMonthDay = this.modelPreviewTime.getHandProgress();
        }

        // timeBase carries the whole digit row; updateAmpmPosition and showAmpm move only
        // timeBase, so the slot offsets inside timeDigitBase never change.
        this.timeBase = new FaceWidget();
        this.timeBase.setPosition(TIME_DEFAULT_GEOMETRY.x, TIME_DEFAULT_GEOMETRY.y);
        this.timeBase.setSize(TIME_DEFAULT_GEOMETRY.width, TIME_DEFAULT_GEOMETRY.height);
        this.getBaseWidget().add(this.timeBase);
        this.timeDigitBase = new FaceWidget();
        this.timeDigitBase.setPosition(0, 0);
        this.timeBase.add(this.timeDigitBase);
        this.imageLoader = new BitmapLoader(this.context);
        // Every digit slot starts on the "0" bitmap; the real digits are set once all five widgets
        // exist.
        Bitmap timeUpdateImage = this.imageLoader.loadBitmap("roaming_clock_num_0.png");
        this.hourTens = new ImageWidget();
        this.hourTens.setPosition(POSITION_X[0], 0);
        this.hourTens.setSize(SIZE_WIDTH[0], SIZE_HEIGHT);
        this.hourTens.setImage(timeUpdateImage);
        this.hourUnit = WatchFaceUtils.addImageWidget(this.timeDigitBase, this.hourTens);
        this.hourUnit.setPosition(POSITION_X[1], 0);
        this.hourUnit.setSize(SIZE_WIDTH[1], SIZE_HEIGHT);
        this.hourUnit.setImage(timeUpdateImage);
        this.colon = WatchFaceUtils.addImageWidget(this.timeDigitBase, this.hourUnit);
        this.colon.setPosition(POSITION_X[2], 0);
        this.colon.setSize(SIZE_WIDTH[2], SIZE_HEIGHT);
        this.colon.setImage(this.imageLoader.loadBitmap("roaming_clock_colon.png"));
        this.minuteTens = WatchFaceUtils.addImageWidget(this.timeDigitBase, this.colon);
        this.minuteTens.setPosition(POSITION_X[3], 0);
        this.minuteTens.setSize(SIZE_WIDTH[3], SIZE_HEIGHT);
        this.minuteTens.setImage(timeUpdateImage);
        this.minuteUnit = WatchFaceUtils.addImageWidget(this.timeDigitBase, this.minuteTens);
        this.minuteUnit.setPosition(POSITION_X[4], 0);
        this.minuteUnit.setSize(SIZE_WIDTH[4], SIZE_HEIGHT);
        this.minuteUnit.setImage(timeUpdateImage);
        this.timeDigitBase.add(this.minuteUnit);
        // Digits are set after all five widgets exist, because updateHour and updateMinute write
        // into them directly.
        if (this.target == Target.NORMAL && !this.isPreviewMode()) {
            this.updateHour(this.modelTime.getHour24());
            this.updateMinute(this.modelTime.timeState.minute);
            this.updateAmpmString(this.modelTime.getAmPmShort2());
        } else {
            this.updateHour(this.modelPreviewTime.getHour24());
            this.updateMinute(this.modelPreviewTime.getMinute());
            this.updateAmpmString(this.modelTime.getAmPmShort2());
        }

        this.date = new TextWidget();
        this.date.setPosition(DATE.x, DATE.y);
        this.date.setSize(DATE.width, DATE.height);
        this.date.setAlign(TextWidget.Align.CENTER);
        this.getBaseWidget().add(this.date);
        // updateDate writes into this.date, so it may run only after the widget is created just
        // above.
        this.updateDate();
        this.location = new TextWidget();
        this.location.setPosition(LOCATION.x, LOCATION.y);
        this.location.setSize(LOCATION.width, LOCATION.height);
        this.location.setAlign(TextWidget.Align.CENTER);
        this.location.setEllipsis(true);
        this.getBaseWidget().add(this.location);
        this.updateLocation();
        // Run after the digit row exists, since showing or hiding AM/PM repositions timeBase.
        this.showAmpm(!this.modelTime.timeState.is24Hour);
        this.colorStorage.getIndex().addObserver(this.colorObserver);
        this.colorStorage.getBgIndex().addObserver(this.bgColorObserver);
        // Non-default item: a widget of half the natural height, and a tap rectangle over the
        // lower half of the 360x360 square (y 180 to 360), with complication slot 1 set to the
        // world clock.
        if (!this.modelTime.name.equals("default")) {
            FaceWidget dummyWidget = new FaceWidget();
            dummyWidget.setSize(DualWatchWatchface.NATURAL_WIDTH, DualWatchWatchface.NATURAL_HEIGHT / 2);
            dummyWidget.setPosition(0, DualWatchWatchface.NATURAL_HEIGHT / 2 - DualWatchWatchface.FOREIGN_TIME_BASE_Y);
            this.getBaseWidget().add(dummyWidget);
            Rect r = new Rect(0, 180, 360, 360);
            this.setTapAreaRectangle(r);
            ComplicationSlotInfo complicationInfo = new ComplicationSlotInfo(1);
            complicationInfo.complication = ComplicationBaseData.Complication.WORLD_CLOCK;
            r = ComplicationSlotInfo.createTapRect(180, 270);
            r = ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), r);
            this.setComplicationBaseSlotInfo(complicationInfo);
            WFLog.i(TAG, "add listener: " + this.modelTime.name);
            this.setComplication(complicationInfo.complication);
            this.updateCityInfo();
            this.updateTtsText();
        }

    }

    /**
     * Undoes onCreate: the world clock and preference listener of a non-default item first, then
     * the time, language and preview models, then the colour observers. All these fields are null
     * afterwards.
     */
    public void onDestroy() {
        super.onDestroy();
        if (!this.modelTime.name.equals("default")) {
            WFLog.i(TAG, "remove listener: " + this.modelTime.name);
            DataModel2.endChangeNotify(this.modelWorldClock, this.target);
            this.modelWorldClock.removeListener(DataSourceType.WORLDCLOCK_CITYINFO, this);
            this.modelWorldClock = null;
            if (this.dualWatchStatePref != null) {
                this.dualWatchStatePref.unregisterOnSharedPreferenceChangeListener(this.dualWatchStateChangeListener);
            }

            if (this.systemReadyMonitor != null) {
                this.systemReadyMonitor = null;
            }
        }

        DataModel2.endChangeNotify(this.modelTime, this.target);
        this.modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        this.modelTime.removeListener(DataSourceType.HOUR_0_23, this);
        this.modelTime.removeListener(DataSourceType.MINUTE, this);
        this.modelTime.removeListener(DataSourceType.SECOND, this);
        this.modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.modelTime.removeListener(DataSourceType.AMPM_POSITION2, this);
        this.modelTime.removeListener(DataSourceType.AMPM_SHORT_STRING2, this);
        this.modelTime.removeListener(DataSourceType.TIMEZONE, this);
        this.modelTime = null;
        DataModel2.endChangeNotify(this.modelLanguage, this.target);
        this.modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        this.modelLanguage = null;
        this.modelPreviewTime.release();
        this.modelPreviewTime = null;
        this.colorStorage.getBgIndex().removeObserver(this.bgColorObserver);
        this.colorStorage.getIndex().removeObserver(this.colorObserver);
        this.colorStorage = null;
    }

    /**
     * The date is re-rendered only once its widget exists. The local label is re-read from
     * resources so it follows the new locale; other labels ask the world clock to process any
     * pending update. AM/PM is refreshed last.
     */
    public void onLocaleChanged() {
        super.onLocaleChanged();
        if (this.date != null) {
            this.updateDate();
        }

        if (this.locationStringRes == R.string.local) {
            this.updateLocationString();
            this.updateLocation();
        } else {
            this.modelWorldClock.checkPendingUpdate();
        }

        this.showAmpm(!this.modelTime.timeState.is24Hour);
    }

    public void onPrepareAmbientOffloadLayout(boolean offload) {
        super.onPrepareAmbientOffloadLayout(offload);
        // While the ambient offload layout is active the digit row is hidden; it is shown again
        // when offload ends.
        this.timeDigitBase.setVisible(!offload);
    }

    @RequiresApi(Build.VERSION_CODES.N)
    public void onPreviewModeChanged(boolean isPreview) {
        // The isPreview argument is not read; the branch uses isPreviewMode(). Digits are
        // refreshed only for a visible NORMAL target, while the date and AM/PM text are
        // re-rendered in every case.
        if (this.target == Target.NORMAL && this.isVisible()) {
            if (this.target == Target.NORMAL && !this.isPreviewMode()) {
                this.updateHour(this.modelTime.getHour24());
                this.updateMinute(this.modelTime.timeState.minute);
                this.updateCityInfo();
                this.updateAmpmString(this.modelTime.getAmPmShort2());
            } else {
                this.updateHour(this.modelPreviewTime.getHour24());
                this.updateMinute(this.modelPreviewTime.getMinute());
                this.updateAmpmString(this.modelTime.getAmPmShort2());
            }
        }

        this.updateDate();
        this.updateAmpm();
    }

    @Override
    public void onVisibilityChanged(boolean fVisible) {
        super.onVisibilityChanged(fVisible);
        if (fVisible) {
            // Becoming visible clears the pending timezone-change flag.
            this.waitForTimezoneChange = false;
        }
    }

    /**
     * Showing creates the label lazily and places it, which also shifts timeBase. Hiding puts
     * timeBase back at the default x and detaches the label. A null ampm is what makes the other
     * AM/PM updates return without doing anything.
     */
    private void showAmpm(boolean show) {
        if (show) {
            if (this.ampm == null) {
                this.ampm = new TextWidget();
                this.getBaseWidget().add(this.ampm);
            }

            if (this.target == Target.NORMAL && !this.isPreviewMode()) {
                this.updateAmpmPosition(this.modelTime.getAmPmPosition());
                this.updateAmpmString(this.modelTime.getAmPmShort2());
            } else {
                this.updateAmpmPosition(this.modelPreviewTime.timeSource.getAmPmPosition());
                this.updateAmpmString(this.modelPreviewTime.timeSource.getAmPmShort2());
            }
        } else {
            this.timeBase.setPosition(TIME_DEFAULT_GEOMETRY.x, TIME_DEFAULT_GEOMETRY.y);
            if (this.ampm != null) {
                this.ampm.unparent();
                this.ampm = null;
            }
        }

    }

    private void startColonAnimation() {
    }

    /**
     * Re-renders the label in the current colour and font; nothing happens while it is hidden.
     */
    private void updateAmpm() {
        if (this.ampm == null) {
            return;
        }

        if (this.target == Target.NORMAL && !this.isPreviewMode()) {
            this.updateAmpmString(this.modelTime.getAmPmShort2());
        } else {
            this.updateAmpmString(this.modelPreviewTime.timeSource.getAmPmShort2());
        }

    }

    /**
     * 0 means left; any other value means right. The left label (x 24 to 94) is right-aligned
     * against digits that start at 95. The right label starts at 264, just after digits that span
     * 61 to 263, and is left-aligned so it hugs them.
     */
    private void updateAmpmPosition(int type) {
        if (this.ampm == null) {
            return;
        }

        if (type == 0) {
            this.ampm.setGeometry(AMPM_LEFT_GEOMETRY.x, AMPM_LEFT_GEOMETRY.y, AMPM_LEFT_GEOMETRY.width, AMPM_LEFT_GEOMETRY.height);
            this.ampm.setAlign(TextWidget.Align.RIGHT);
            this.timeBase.setPosition(TIME_AMPM_LEFT_X_POS, TIME_DEFAULT_GEOMETRY.y);
        } else {
            this.ampm.setGeometry(AMPM_RIGHT_GEOMETRY.x, AMPM_RIGHT_GEOMETRY.y, AMPM_RIGHT_GEOMETRY.width, AMPM_RIGHT_GEOMETRY.height);
            this.ampm.setAlign(TextWidget.Align.LEFT);
            this.timeBase.setPosition(TIME_AMPM_RIGHT_X_POS, TIME_DEFAULT_GEOMETRY.y);
        }

    }

    private void updateAmpmString(String string) {
        if (this.ampm != null) {
            TextBuilder tb = new TextBuilder(12);
            // 22-pixel text in the foreground colour, bold face when useBoldFont is set.
            tb.pushTypeface(this.getFontNode(22.0F));
            tb.pushColor(this.color);
            tb.append(string);
            tb.popColor();
            tb.popTypeface();
            TextNodeArray text = new TextNodeArray(tb);
            this.ampm.setTextNodes(text);
        }
    }

    private void updateBackgroundColor() {
        ColorStorage.ColorSet colors = this.colorStorage.getBgColorSet();
        // A single-colour background uses color1 for both TOP and BOTTOM; only a duo-colour set
        // gives the two positions different colours.
        if (colors.isDuoColor) {
            this.bgColor = this.position == Position.TOP ? colors.color1 : colors.color2;
        } else {
            this.bgColor = this.colorStorage.getBgColorSet().color1;
        }

        this.bgLuminance = Color.luminance(this.bgColor);
    }

    /**
     * Keeps the colon in the same bitmap set as the digits loaded by updateNumber.
     */
    private void updateColon() {
        if (this.useBoldFont) {
            this.colon.setImage(this.imageLoader.loadBitmap("Bold/roaming_clock_bold_colon.png"));
        } else {
            this.colon.setImage(this.imageLoader.loadBitmap("roaming_clock_colon.png"));
        }

    }

    private void updateColor() {
        this.color = this.colorStorage.getFontColor();
        // Alpha 179 of 255 is about 70% opacity; white 0xFFFFFFFF becomes 0xB3FFFFFF.
        this.dateColor = ColorUtils.setAlphaComponent(this.color, 179);
        this.fgLuminance = Color.luminance(this.color);
    }

    private void updateDate() {
        long utcMillis;
        // Live time uses the model's current millis; preview uses the preview calendar's instant.
        if (this.target == Target.NORMAL && !this.isPreviewMode()) {
            utcMillis = this.modelTime.timeState.timeMillis;
        } else {
            utcMillis = this.modelPreviewTime.calendar.getTimeInMillis();
        }

        // The "MMMd EEE" skeleton is resolved to the locale's best pattern, so field order and
        // separators follow the current locale.
        String format = this.modelTime.patternGenerator.getBestPattern("MMMd EEE");
        this.formatedDate = this.modelTime.formatTime(utcMillis, format, null, null);
        TextBuilder tb = new TextBuilder(12);
        tb.pushTypeface(this.getFontNode(20.0F));
        tb.pushColor(this.dateColor);
        tb.append(this.formatedDate);
        tb.popColor();
        tb.popTypeface();
        TextNodeArray text = new TextNodeArray(tb);
        this.date.setTextNodes(text);
    }

    private void updateHour(int hr) {
        // 12-hour conversion: 13 becomes 1, 0 becomes 12, and 12 stays 12 unless the country is
        // "JP", where it becomes 0. A 24-hour clock keeps 0 to 23 unchanged.
        if (!this.modelTime.timeState.is24Hour) {
            if (hr > 12) {
                hr -= 12;
            } else if (hr == 0) {
                hr = 12;
            }

            if (hr == 12 && this.modelLanguage.country.equals("JP")) {
                hr = 0;
            }
        }

        this.currentHour = hr;
        // The tens slot is always drawn, so 9 shows as digits 0 and 9, and 23 as 2 and 3.
        int tens = hr / 10;
        int units = hr % 10;
        this.updateNumber(this.hourTens, tens);
        this.updateNumber(this.hourUnit, units);
    }

    /**
     * Recolours the digits and re-renders the location, date and AM/PM texts with the current
     * colour and font set.
     */
    private void updateLayout() {
        this.updateTime();
        this.updateLocation();
        this.updateDate();
        this.updateAmpm();
    }

    private void updateLocation() {
        TextBuilder tb = new TextBuilder(12);
        // 28-pixel location text in the foreground colour.
        tb.pushTypeface(this.getFontNode(28.0F));
        tb.pushColor(this.color);
        TextNodeArray text = WatchFaceUtils.createTextWidgetWithText(tb, this.locationString, tb);
        this.location.setTextNodes(text);
    }

    private void updateLocationString() {
        if (this.context == null) {
            return;
        }

        // A resource id of 0 falls back to R.string.local.
        if (this.locationStringRes == 0) {
            this.locationStringRes = R.string.local;
        }

        this.locationString = this.context.getString(this.locationStringRes);
    }

    private void updateMinute(int min) {
        this.currentMinute = min;
        // Minute 7 splits into tens 0 and units 7, so the display shows 07.
        int tens = min / 10;
        int units = min % 10;
        this.updateNumber(this.minuteTens, tens);
        this.updateNumber(this.minuteUnit, units);
    }

    /**
     * Bitmap names are built from the digit, so num must be 0 to 9. The bold set lives under the
     * "Bold/" prefix.
     */
    private void updateNumber(ImageWidget widget, int num) {
        if (this.useBoldFont) {
            widget.setImage(this.imageLoader.loadBitmap("Bold/roaming_clock_bold_num_" + num + ".png"));
        } else {
            widget.setImage(this.imageLoader.loadBitmap("roaming_clock_num_" + num + ".png"));
        }

    }

    private void updateTime() {
        // The digit and colon bitmaps are tinted with the foreground colour.
        this.hourTens.setColor(this.color);
        this.hourUnit.setColor(this.color);
        this.colon.setColor(this.color);
        this.minuteTens.setColor(this.color);
        this.minuteUnit.setColor(this.color);
    }

    private void updateTimeFont() {
        // Re-runs the digit update with the stored values, only to swap bitmaps into the current
        // font set.
        this.updateHour(this.currentHour);
        this.updateMinute(this.currentMinute);
    }

    private void updateTtsText() {
        // Only a non-default item sets a screen-reader description: the long date from the live
        // time, prefixed with "description, ".
        if (!this.modelTime.name.equals("default")) {
            String format = this.modelTime.patternGenerator.getBestPattern("MMMM dd, EEEE");
            String text = this.modelTime.formatTime(this.modelTime.timeState.timeMillis, format, null, null);
            text = "description, " + text;
            this.setScreenReaderDescription(text);
            WFLog.d(TAG, text);
        }
    }

    private boolean updateUseBoldFont() {
        boolean prevFontState = this.useBoldFont;
        ColorStorage.ColorSet colors = this.colorStorage.getBgColorSet();
        // A duo-colour set dictates boldness through its flag. Otherwise bold is chosen when the
        // background is brighter than the text: a white background (1.0) under black text (0.0)
        // gives bold. The return value reports a flip, so callers reload bitmaps only when needed.
        if (colors.isDuoColor) {
            this.useBoldFont = colors.applyBoldFont;
        } else {
            this.useBoldFont = this.bgLuminance > this.fgLuminance;
        }

        return prevFontState != this.useBoldFont;
    }

    private TypefaceNode getFontNode(float fontSize) {
        // Both branches use weight 600; the bold branch adds the SEC_BOLD face at the same size.
        if (this.useBoldFont) {
            return new TypefaceNode(FontFactory.createFaceNode(600, fontSize, this.context, TypefaceUtil.Face.SEC_BOLD, fontSize));
        }
        return new TypefaceNode(FontFactory.createNode(fontSize, 600));
    }
}
