/*
 * Caches health readings for a watch face and keeps them current from a health content provider.
 * onListenerAdded marks a ModelHealth.HealthType active, and registerType and updateActiveTypes
 * then post runnables to a single-thread executor that calls the provider; updateHandler applies
 * what those runnables read. The provider URI is built lazily from whichever authority the static
 * providerRegistry selects, and fromBundle with parseJson turns each returned Bundle into a typed
 * data object. The plain getters and the get...Text methods turn the cached objects into numbers
 * and localized, comma-joined descriptions. onCreate must run before the registration paths,
 * because it creates the executor and the content observer that they use.
 */
package com.samsung.android.watch.watchface.data;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.res.ResourcesCompat;

import com.google.gson.JsonSyntaxException;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.WatchfaceStringRes;
import com.samsung.android.watch.watchface.data.provider.ContentProviderSelector;
import com.samsung.android.watch.watchface.data.provider.ProviderAuthority;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.StringFormatter;

/**
 * Extends DataModel2, which supplies the context, listeners, started and isNotifying members that
 * the methods below read.
 */
public final class HealthDataModel extends DataModel2 {
  /**
   * Static, so every instance in the process shares it. initProviders creates it once under the
   * class lock, and getContentUri and getCallUri dereference it, so they need a model to have been
   * constructed first.
   */
  public static ContentProviderSelector providerRegistry;

  /**
   * Built on the first getContentUri call and never rebuilt, so later selections made by the
   * registry do not change the URI that the queries use.
   */
  public static Uri contentUri;
  /**
   * Built lazily in the same way as contentUri, but with the path "/call".
   */
  public static Uri callUri;

  /**
   * Created in onCreate and shut down and cleared in onDestroy. Because it has a single thread,
   * register, update and unregister calls to the provider run one at a time, in the order they
   * were submitted. registerType, updateActiveTypes and unregisterType therefore need onCreate to
   * have run since the last onDestroy.
   */
  public ExecutorService executor;
  /**
   * Passed to the content observer built in onCreate, so the observer's change callbacks are
   * delivered on the main thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Replaced on each onCreate call, registered with the content resolver in onHide while
   * registered is false, and unregistered in onDestroy.
   */
  public ContentObserver contentObserver = null;

  /**
   * Set to true after the first observer registration attempt in onHide, even if that attempt
   * threw. onListenerAdded and unregisterType make provider calls only while it is true, and
   * onDestroy does its provider cleanup only in that case.
   */
  public boolean registered = false;
  /**
   * Types with at least one listener. They are added in onListenerAdded and removed in
   * onListenerRemoved only after no source of the type still has a listener.
   */
  public final EnumSet activeTypes = EnumSet.noneOf(ModelHealth.HealthType.class);
  public final EnumSet supportedTypes = EnumSet.noneOf(ModelHealth.HealthType.class);

  /**
   * The same wrapper instance is handed to every register and unregister runnable, so each of them
   * sees one shared record of registrations.
   */
  public final ModelHealth.RegisteredHealthTypeWrapper registeredTypeWrapper = new ModelHealth.RegisteredHealthTypeWrapper(this);
  /** Applies the data the executor's runnables read from the provider, on the main thread. */
  public final ModelHealth.HealthUpdateDataHandler updateHandler = new ModelHealth.HealthUpdateDataHandler(this);

  /**
   * Created at construction, so the getters below find an object to read even before the provider
   * has answered.
   */
  public final ModelHealth.BodyCompositionData bodyComposition = new ModelHealth.BodyCompositionData();
  public final ModelHealth.BloodOxygenData bloodOxygen = new ModelHealth.BloodOxygenData();
  public final ModelHealth.FoodData food = new ModelHealth.FoodData();
  public final ModelHealth.HeartRateData heartRate = new ModelHealth.HeartRateData();
  public final ModelHealth.SleepData sleep = new ModelHealth.SleepData();
  public final ModelHealth.StressData stress = new ModelHealth.StressData();
  public final ModelHealth.StepsData steps = new ModelHealth.StepsData();
  public final ModelHealth.WaterData water = new ModelHealth.WaterData();
  public ModelHealth.DailyActivityData dailyActivity = new ModelHealth.DailyActivityData();
  public final ModelHealth.TogetherData together = new ModelHealth.TogetherData();
  public final ModelHealth.FloorData floor = new ModelHealth.FloorData();
  public final ModelHealth.OngoingData ongoing = new ModelHealth.OngoingData();

  public ModelHealth.StepsTodayHourlyData stepsTodayHourly = new ModelHealth.StepsTodayHourlyData();
  public ModelHealth.HeartRateTodayHourlyData heartRateTodayHourly = new ModelHealth.HeartRateTodayHourlyData();
  public final ModelHealth.SleepTodayDetailData sleepTodayDetail = new ModelHealth.SleepTodayDetailData();

  public ModelHealth.LastWorkoutData lastWorkout = new ModelHealth.LastWorkoutData(0);
  /**
   * These are filled in by the constructor rather than here, because several need their lists,
   * empty strings and -1 markers set field by field.
   */
  public ModelHealth.MedicationData medication;
  public ModelHealth.StressChartData stressChart;
  public ModelHealth.VitalityScoreData vitalityScore;
  public ModelHealth.BreathData breath;
  public ModelHealth.WorkoutThisWeekData workoutThisWeek;
  public ModelHealth.WorkoutThisWeekData multiSportThisWeek;
  public ModelHealth.MoodData mood;
  public ModelHealth.LastRunningVO2MaxData lastRunningVo2Max;
  public ModelHealth.LastCyclingVO2MaxData lastCyclingVo2Max;
  public ModelHealth.LastCyclingFTPData lastCyclingFtp;
  public ModelHealth.LastRunningWorkoutData lastRunningWorkout;
  public ModelHealth.LastHikingWorkoutData lastHikingWorkout;

  /**
   * Null until onCreate and null again after onDestroy. onInactive and onSystemNotReady
   * dereference it, and onSuspend may do so, so all three rely on onCreate having run.
   */
  public SystemReadyMonitor systemReadyMonitor;

  public int firstIconResId = 0;
  public Bitmap firstIcon = null;
  public int secondIconResId = 0;
  public Bitmap secondIcon = null;
  public int thirdIconResId = 0;
  public Bitmap thirdIcon = null;
  public int fourthIconResId = 0;
  public Bitmap fourthIcon = null;
  /**
   * Shared by the text methods. Each one sets the minimum fraction digits before formatting,
   * because getWaterValueText can leave the value at 1.
   */
  public NumberFormat numberFormat;

  /**
   * Fills in the data objects that are not built at their declarations, giving them empty lists,
   * empty strings and -1 markers. It then makes sure the shared provider registry exists.
   */
  public HealthDataModel(Context context, String modelName) {
    super(context, modelName);

    ModelHealth.MedicationData data2 = new ModelHealth.MedicationData();
    data2.schedules = new ArrayList<>();
    // getMedicationText reads schedules.get(0) only when tileState is not 1. Starting at 1
    // therefore keeps the empty list from being indexed before real data arrives.
    data2.tileState = 1;
    medication = data2;

    ModelHealth.StressChartData data = new ModelHealth.StressChartData();
    data.value = new ArrayList<>();
    data.levelValue = new ArrayList<>();
    data.extraSections = new ArrayList<>();
    data.measure_mode = "";
    // -1 marks both daily averages as not yet known.
    data.averageOfDay = -1;
    data.scaledAverageOfDay = -1;
    stressChart = data;

    ModelHealth.VitalityScoreData vitality = new ModelHealth.VitalityScoreData();
    // -1 in every score and grade marks that there is no data yet. getEnergyScoreText compares
    // total_score against -1 to choose its no-data branch.
    vitality.total_score = -1;
    vitality.sleep_trend_score = -1;
    vitality.activity_trend_score = -1;
    vitality.sleeping_hr_value = -1;
    vitality.sleeping_hrv_value = -1;
    vitality.total_grade = -1;
    vitality.sleep_grade = -1;
    vitality.activity_grade = -1;
    vitality.shrv_grade = -1;
    vitality.shr_grade = -1;
    vitality.weekly_total_score = new ArrayList<>();
    vitalityScore = vitality;

    ModelHealth.BreathData breath = new ModelHealth.BreathData();
    // -1 marks that there is no breath reading yet.
    breath.value = -1;
    this.breath = breath;

    workoutThisWeek = new ModelHealth.WorkoutThisWeekData();
    multiSportThisWeek = new ModelHealth.WorkoutThisWeekData();
    mood = new ModelHealth.MoodData();

    ModelHealth.LastRunningVO2MaxData lastRunningVo2Max = new ModelHealth.LastRunningVO2MaxData();
    lastRunningVo2Max.zone = new ArrayList<>();
    this.lastRunningVo2Max = lastRunningVo2Max;

    ModelHealth.LastCyclingVO2MaxData lastCyclingVo2Max = new ModelHealth.LastCyclingVO2MaxData();
    lastCyclingVo2Max.zone = new ArrayList<>();
    this.lastCyclingVo2Max = lastCyclingVo2Max;

    lastCyclingFtp = new ModelHealth.LastCyclingFTPData();

    ModelHealth.LastRunningWorkoutData lastRunningWorkout = new ModelHealth.LastRunningWorkoutData();
    lastRunningWorkout.distance_unit = "";
    this.lastRunningWorkout = lastRunningWorkout;

    ModelHealth.LastHikingWorkoutData lastHikingWorkout = new ModelHealth.LastHikingWorkoutData();
    lastHikingWorkout.elevation_gain_unit = "";
    this.lastHikingWorkout = lastHikingWorkout;

    new ModelHealth.HealthUpdateDataHandler(this);
    systemReadyMonitor = null;
    // Takes the default locale at construction time. onSuspend rebuilds it only when the executor
    // reports that it has been shut down.
    numberFormat = NumberFormat.getNumberInstance();

    // Runs last, after every field is set. Only the first model built in the process actually
    // creates the registry.
    initProviders(context);
  }

  /**
   * Creates the static registry at most once per process, however many models are built. The class
   * lock makes models constructed at the same time share one registry. The registry lists two
   * provider authorities: the first is paired with a service component name and the second with
   * none.
   */
  private void initProviders(Context context) {
    synchronized(HealthDataModel.class) {
      if (providerRegistry == null) {
        providerRegistry = new ContentProviderSelector(
          context, 
          Arrays.asList(
            new ProviderAuthority(
              "com.samsung.android.watch.watchface.complication.health",
              new ComponentName("com.samsung.android.watch.watchface.complicationhelper", "com.samsung.android.watch.watchface.complicationhelper.HealthComplicationProviderObserverService")
            ),
            new ProviderAuthority(
              "com.samsung.android.wear.shealth.healthdataprovider",
              null
            )
          )
        );
      }
    }
  }

  /**
   * Replaces the four unit keys km, feet, mile and meter with localized strings. Any other unit,
   * including an empty one, is returned unchanged. A null unit throws NullPointerException,
   * because a switch on a String calls hashCode.
   */
  public static String getLocalizedUnit(Context context, String unit) {
    switch (unit) {
      case "km":
        unit = context.getString(StringIds.health_kilometer);
        break;
      case "feet":
        unit = context.getString(StringIds.health_feet);
        break;
      case "mile":
        unit = context.getString(StringIds.health_mile);
        break;
      case "meter":
        unit = context.getString(StringIds.health_meter);
        break;
      default:
        break;
    }
    return unit;
  }

  public static synchronized Uri getContentUri() {
    if (contentUri == null) {
      contentUri = Uri.parse(
        ContentResolver.SCHEME_CONTENT + "://" +
        providerRegistry.selectProvider().authority +
          "/"
      );
    }
    return contentUri;
  }

  /**
   * Locks on HealthDataModel.class, the same monitor that static synchronized getContentUri uses,
   * so the two lazy initialisations never interleave.
   */
  public static Uri getCallUri() {
    synchronized(HealthDataModel.class) {
      if (callUri == null) {
        callUri = Uri.parse(
          ContentResolver.SCHEME_CONTENT + "://" +
          providerRegistry.selectProvider().authority +
            "/call"
        );
      }
      return callUri;
    }
  }

  /**
   * Makes a synchronous ContentResolver.call, using the type's string as the method name with no
   * argument and no extras. It returns null when the provider gives back no Bundle. It also
   * returns null when the call throws NullPointerException or IllegalArgumentException, which the
   * code logs as the provider not being ready. Any other exception propagates to the caller.
   */
  public static ModelHealth.HealthData queryHealthData(
    ContentResolver contentResolver,
    ModelHealth.HealthType healthType
  ) {
    ModelHealth.HealthData data = null;
    try {
      Bundle bundle = contentResolver.call(getContentUri(), healthType.getTypeString(), (String) null, (Bundle) null);
      AppLog.debug("ModelHealth", "returned bundle : " + bundle);
      // A null Bundle is passed straight through as a null result, so callers must handle null as
      // well as the empty instances that parseJson can return.
      if (bundle != null) {
        data = fromBundle(healthType, bundle);
      }
    } catch (NullPointerException | IllegalArgumentException e) {
      AppLog.error("ModelHealth", "health content provider is not ready " + e.getLocalizedMessage());
    }
    return data;
  }

  /**
   * Copies the changed blood oxygen values into the cached data and notifies the changed sources.
   */
  public static void diffAndNotify(HealthDataModel healthProvider, ModelHealth.HealthData data) {
    // Only blood oxygen data is handled. Data of any other type is ignored and notifies nobody.
    if (data instanceof ModelHealth.BloodOxygenData) {
      ModelHealth.BloodOxygenData data2 = (ModelHealth.BloodOxygenData)data;
      // Collects one entry for each changed source, so listeners hear only about fields whose
      // value actually moved.
      HashMap hashMap = new HashMap();
      ModelHealth.BloodOxygenData current = healthProvider.bloodOxygen;
      // Each block compares the cached field with the new one, copies the new value into the
      // cache, and records the source key together with the new value. Example: a cached value of
      // 96 and a new value of 97 adds HEALTH_BLOOD_OXYGEN_VALUE with 97, while equal values add
      // nothing.
      if (ModelHealth.BloodOxygenData.getValue(current) != ModelHealth.BloodOxygenData.getValue(data2)) {
        ModelHealth.BloodOxygenData.setValue(current, ModelHealth.BloodOxygenData.getValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE), new DataValue(ModelHealth.BloodOxygenData.getValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getMinValue(current) != ModelHealth.BloodOxygenData.getMinValue(data2)) {
        ModelHealth.BloodOxygenData.setMinValue(current, ModelHealth.BloodOxygenData.getMinValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MIN), new DataValue(ModelHealth.BloodOxygenData.getMinValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getMaxValue(current) != ModelHealth.BloodOxygenData.getMaxValue(data2)) {
        ModelHealth.BloodOxygenData.setMaxValue(current, ModelHealth.BloodOxygenData.getMaxValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MAX), new DataValue(ModelHealth.BloodOxygenData.getMaxValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getMaxValue(current) != ModelHealth.BloodOxygenData.getMaxValue(data2)) {
        ModelHealth.BloodOxygenData.setMaxValue(current, ModelHealth.BloodOxygenData.getMaxValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MAX), new DataValue(ModelHealth.BloodOxygenData.getMaxValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getMaxValue(current) != ModelHealth.BloodOxygenData.getMaxValue(data2)) {
        ModelHealth.BloodOxygenData.setMaxValue(current, ModelHealth.BloodOxygenData.getMaxValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MAX), new DataValue(ModelHealth.BloodOxygenData.getMaxValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getMaxValue(current) != ModelHealth.BloodOxygenData.getMaxValue(data2)) {
        ModelHealth.BloodOxygenData.setMaxValue(current, ModelHealth.BloodOxygenData.getMaxValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MAX), new DataValue(ModelHealth.BloodOxygenData.getMaxValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getMaxValue(current) != ModelHealth.BloodOxygenData.getMaxValue(data2)) {
        ModelHealth.BloodOxygenData.setMaxValue(current, ModelHealth.BloodOxygenData.getMaxValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MAX), new DataValue(ModelHealth.BloodOxygenData.getMaxValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getMaxValue(current) != ModelHealth.BloodOxygenData.getMaxValue(data2)) {
        ModelHealth.BloodOxygenData.setMaxValue(current, ModelHealth.BloodOxygenData.getMaxValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_VALUE_MAX), new DataValue(ModelHealth.BloodOxygenData.getMaxValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getTimestamp(current) != ModelHealth.BloodOxygenData.getTimestamp(data2)) {
        ModelHealth.BloodOxygenData.setTimestamp(current, ModelHealth.BloodOxygenData.getTimestamp(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_TIMESTAMP), new DataValue(ModelHealth.BloodOxygenData.getTimestamp(current)));
      }
      // The two ranges are compared with != as object references, so a freshly parsed range object
      // counts as changed whatever its elements are. The listener receives a copy made with new
      // ArrayList, so later changes to the cached list do not reach it.
      if (ModelHealth.BloodOxygenData.getRange(current) != ModelHealth.BloodOxygenData.getRange(data2)) {
        ModelHealth.BloodOxygenData.setRange(current, ModelHealth.BloodOxygenData.getRange(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_RANGE), new DataValue(new ArrayList(ModelHealth.BloodOxygenData.getRange(current))));
      }
      // The measure modes are compared with equals, so a new string with the same characters is
      // not reported. Calling equals on the cached mode means the cached value must not be null.
      if (!ModelHealth.BloodOxygenData.getMeasureMode(current).equals(ModelHealth.BloodOxygenData.getMeasureMode(data2))) {
        ModelHealth.BloodOxygenData.setMeasureMode(current, ModelHealth.BloodOxygenData.getMeasureMode(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_MEASURE_MODE), new DataValue(ModelHealth.BloodOxygenData.getMeasureMode(current)));
      }
      if (ModelHealth.BloodOxygenData.getContinuousMinValue(current) != ModelHealth.BloodOxygenData.getContinuousMinValue(data2)) {
        ModelHealth.BloodOxygenData.setContinuousMinValue(current, ModelHealth.BloodOxygenData.getContinuousMinValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MIN), new DataValue(ModelHealth.BloodOxygenData.getContinuousMinValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getContinuousMaxValue(current) != ModelHealth.BloodOxygenData.getContinuousMaxValue(data2)) {
        ModelHealth.BloodOxygenData.setContinuousMaxValue(current, ModelHealth.BloodOxygenData.getContinuousMaxValue(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_VALUE_MAX), new DataValue(ModelHealth.BloodOxygenData.getContinuousMaxValue(current)));
      }
      if (ModelHealth.BloodOxygenData.getContinuousStartTimestamp(current) != ModelHealth.BloodOxygenData.getContinuousStartTimestamp(data2)) {
        ModelHealth.BloodOxygenData.setContinuousStartTimestamp(current, ModelHealth.BloodOxygenData.getContinuousStartTimestamp(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_START_TIMESTAMP), new DataValue(ModelHealth.BloodOxygenData.getContinuousStartTimestamp(current)));
      }
      if (ModelHealth.BloodOxygenData.getContinuousEndTimestamp(current) != ModelHealth.BloodOxygenData.getContinuousEndTimestamp(data2)) {
        ModelHealth.BloodOxygenData.setContinuousEndTimestamp(current, ModelHealth.BloodOxygenData.getContinuousEndTimestamp(data2));
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN_CONTINUOUS_END_TIMESTAMP), new DataValue(ModelHealth.BloodOxygenData.getContinuousEndTimestamp(current)));
      }
      // Status, error and link are copied into the cache but are never put in the map, so no
      // listener is told when they change.
      if (ModelHealth.BloodOxygenData.getStatus(current) != ModelHealth.BloodOxygenData.getStatus(data2)) {
        ModelHealth.BloodOxygenData.setStatus(current, ModelHealth.BloodOxygenData.getStatus(data2));
      }
      if (!current.error.equals(data2.error)) {
        current.error = data2.error;
      }
      if (!current.link.equals(data2.link)) {
        current.link = data2.link;
      }
      // When any field changed, the whole-type source HEALTH_BLOOD_OXYGEN is added with the value
      // 0. Listeners of the whole type are therefore told once per update, in addition to any
      // field listeners.
      if (!hashMap.isEmpty()) {
        hashMap.put(new DataSourceKey(DataSourceType.HEALTH_BLOOD_OXYGEN), new DataValue(0));
      }
      // A DataSourceConsumer receives each key and value pair. With an empty map it is never
      // called.
      hashMap.forEach(new DataSourceConsumer(healthProvider, 1));
    }
  }

  /**
   * Reads the "error", "link" and "data" strings from the provider bundle. Unknown types return
   * null. If reflection fails, a bare ModelHealth.HealthData comes back, and it matches none of
   * the typed instanceof checks in diffAndNotify.
   */
  public static ModelHealth.HealthData fromBundle(ModelHealth.HealthType healthType, Bundle bundle) {
    // A missing key gives null. A null data string reaches parseJson, where Gson returns null and
    // a default instance is built in its place.
    String error = bundle.getString("error");
    String link = bundle.getString("link");
    // The data string holds JSON for the class chosen by the switch below. Error and link travel
    // as separate Bundle strings, and parseJson lays them over the parsed object.
    String data = bundle.getString("data");
    AppLog.verbose("ModelHealth", "TYPE = " + healthType + ", error = " + error);
    try {
      switch (healthType) {
        case BODY_COMPOSITION: return parseJson(data, error, link, ModelHealth.BodyCompositionData.class);
        case BLOOD_OXYGEN: return parseJson(data, error, link, ModelHealth.BloodOxygenData.class);
        case FOOD: return parseJson(data, error, link, ModelHealth.FoodData.class);
        case HEART_RATE: return parseJson(data, error, link, ModelHealth.HeartRateData.class);
        case SLEEP: return parseJson(data, error, link, ModelHealth.SleepData.class);
        case STRESS: return parseJson(data, error, link, ModelHealth.StressData.class);
        case STEPS: return parseJson(data, error, link, ModelHealth.StepsData.class);
        case WATER: return parseJson(data, error, link, ModelHealth.WaterData.class);
        case DAILY_ACTIVITY: return parseJson(data, error, link, ModelHealth.DailyActivityData.class);
        case TOGETHER: return parseJson(data, error, link, ModelHealth.TogetherData.class);
        case FLOOR: return parseJson(data, error, link, ModelHealth.FloorData.class);
        case ONGOING: return parseJson(data, error, link, ModelHealth.OngoingData.class);
        case STEPS_TODAY_HOURLY: return parseJson(data, error, link, ModelHealth.StepsTodayHourlyData.class);
        case HEART_RATE_TODAY_HOURLY: return parseJson(data, error, link, ModelHealth.HeartRateTodayHourlyData.class);
        case SLEEP_TODAY_DETAIL: return parseJson(data, error, link, ModelHealth.SleepTodayDetailData.class);
        case LAST_WORKOUT: return parseJson(data, error, link, ModelHealth.LastWorkoutData.class);
        case MEDICATION: return parseJson(data, error, link, ModelHealth.MedicationData.class);
        case STRESS_TODAY_HOURLY: return parseJson(data, error, link, ModelHealth.StressChartData.class);
        case VITALITY_SCORE: return parseJson(data, error, link, ModelHealth.VitalityScoreData.class);
        case BREATHE: return parseJson(data, error, link, ModelHealth.BreathData.class);
        // Both weekly workout types parse into the same WorkoutThisWeekData class. The type the
        // caller passes is the only thing that tells them apart.
        case WORKOUT_THIS_WEEK:
        case MULTI_SPORT_THIS_WEEK: return parseJson(data, error, link, ModelHealth.WorkoutThisWeekData.class);
        case MOOD: return parseJson(data, error, link, ModelHealth.MoodData.class);
        case LAST_RUNNING_VO2MAX: return parseJson(data, error, link, ModelHealth.LastRunningVO2MaxData.class);
        case LAST_CYCLING_VO2MAX: return parseJson(data, error, link, ModelHealth.LastCyclingVO2MaxData.class);
        case LAST_CYCLING_FTP: return parseJson(data, error, link, ModelHealth.LastCyclingFTPData.class);
        case LAST_RUNNING_WORKOUT: return parseJson(data, error, link, ModelHealth.LastRunningWorkoutData.class);
        case LAST_HIKING_WORKOUT: {
          return parseJson(data, error, link, ModelHealth.LastHikingWorkoutData.class);
        }
        default: {
          return null;
        }
      }
    } catch (IllegalAccessException | InstantiationException ex2) {
      AppLog.error("ModelHealth", ex2.getMessage());
      return new ModelHealth.HealthData();
    }
  }

  /**
   * Parses the json into the given data class; falls back to an empty instance when it can't be parsed.
   */
  public static ModelHealth.HealthData parseJson(String json, String error, String link, Class type) throws IllegalAccessException, InstantiationException {
    // Builds a new Gson instance on every call, with default settings.
    ModelHealth.HealthData data = null;
    try {
      data = (ModelHealth.HealthData) new com.google.gson.GsonBuilder().create().fromJson(json, type);
    } catch (JsonSyntaxException e) {
      AppLog.error("ModelHealth", e.getMessage());
    } catch (Throwable e) {
      type.newInstance();
      throw e;
    }
    // Covers both null input and malformed JSON. Example: a null json makes Gson return null, so
    // the caller receives a default-constructed instance of the requested class.
    if (data == null) {
      data = (ModelHealth.HealthData) type.newInstance();
    }
    // The Bundle's error and link replace whatever the JSON held, but only when they are present.
    // A null leaves the parsed or default value in place.
    if (error != null) {
      data.error = error;
    }
    if (link != null) {
      data.link = link;
    }
    return data;
  }

  /**
   * Icons loader utility method
   */
  public static Bitmap loadIcon(int resId, String assetPath, Context context)
  {
    // Tries three sources in order. First is the drawable resId in the resources of the package
    // named below; resId must therefore be an id from that package. Second is assetPath under
    // WatchUtils.baseDirectory, and third is the same path in this app's assets. Returns null when
    // all three fail.
    Bitmap bitmap = null;
    try
    {
      // PackageManager.getResourcesForApplication throws NameNotFoundException when the package is
      // not installed, and that leads into the fallbacks below.
      PackageManager pm = context.getPackageManager();
      String sHealthPackage = "com.samsung.android.wear.shealth";
      Resources resource = pm.getResourcesForApplication(sHealthPackage);
      Resources.Theme theme = resource.newTheme();
      bitmap = WatchUtils.drawableToBitmap(ResourcesCompat.getDrawable(theme.getResources(), resId, null));
    }
    catch (PackageManager.NameNotFoundException | Resources.NotFoundException e)
    {
      AppLog.errorWithThrowable("ModelHealth", "failed to get icon resource!!", e);
      // The file fallback is tried first. The bundled asset is opened only when loadBitmapFromPath
      // returns null.
      bitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, assetPath);
      if (bitmap == null) {
        try (InputStream in = context.getAssets().open(assetPath)) {
          bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception exception) {
          // Any failure to open or decode the asset is printed, and bitmap stays null.
          exception.printStackTrace();
        }
      }
    }

    return bitmap;
  }

  /**
   * Uses the active time, or its default when the active time is -1, and divides it by 60000,
   * which treats the value as milliseconds. Example: 1,800,000 gives 30.0.
   */
  public final float getActiveMinutes()
  {
    ModelHealth.DailyActivityData dailyActivity = this.dailyActivity;
    return (ModelHealth.DailyActivityData.getActiveTime(dailyActivity) != -1 ? ModelHealth.DailyActivityData.getActiveTime(dailyActivity)
        : ModelHealth.DailyActivityData.getActiveTimeDefault(dailyActivity)) / 60000.0F;
  }

  /**
   * These six getters return the stored daily activity fields as they are, -1 markers included,
   * with no fallback to defaults.
   */
  public final float getMovementCurrent() {
    return ModelHealth.DailyActivityData.getMovementCurrent(dailyActivity);
  }

  public final float getMovementGoal() {
    return ModelHealth.DailyActivityData.getMovementGoal(dailyActivity);
  }

  public final float getDurationCurrent() {
    return ModelHealth.DailyActivityData.getDurationCurrent(dailyActivity);
  }

  public final float getDurationGoal() {
    return ModelHealth.DailyActivityData.getDurationGoal(dailyActivity);
  }

  public final float getEnergyCurrent() {
    return ModelHealth.DailyActivityData.getEnergyCurrent(dailyActivity);
  }

  public final float getEnergyGoal() {
    return ModelHealth.DailyActivityData.getEnergyGoal(dailyActivity);
  }

  /**
   * Casts to int before formatting, so 29.9 minutes shows as 29. The number format adds the
   * locale's digit grouping.
   */
  public final String getActiveMinutesText() {
    this.numberFormat.setMinimumFractionDigits(0);
    return this.numberFormat.format((int) getActiveMinutes());
  }

  /**
   * Returns the current energy, or the default total calories when the current energy is -1.
   */
  public final float getTotalCalories() 
  {
    if (ModelHealth.DailyActivityData.getEnergyCurrent(dailyActivity) != -1) {
      return ModelHealth.DailyActivityData.getEnergyCurrent(dailyActivity);
    }
    return ModelHealth.DailyActivityData.getTotalCaloriesDefault(dailyActivity);
  }

  /**
   * Returns the calories field, falling back to the default calories when it is -1.
   * getActiveTimeText formats this value.
   */
  public final float getActiveTimeValue()
  {
    if (ModelHealth.DailyActivityData.getCalories(dailyActivity) != -1) {
      return ModelHealth.DailyActivityData.getCalories(dailyActivity);
    }
    return ModelHealth.DailyActivityData.getCaloriesDefault(dailyActivity);
  }

  public final String getActiveTimeText() {
    this.numberFormat.setMinimumFractionDigits(0);
    return this.numberFormat.format((int) getActiveTimeValue());
  }

  /**
   * Returns the step count, or the default step count when the step count is -1.
   */
  public final float getStepCountValue()
  {
    if (ModelHealth.DailyActivityData.getStepCount(dailyActivity) != -1) {
      return ModelHealth.DailyActivityData.getStepCount(dailyActivity);
    }
    return ModelHealth.DailyActivityData.getStepCountDefault(dailyActivity);
  }

  /**
   * Each error getter returns the error string last stored in that type's data object, which
   * parseJson takes from the Bundle when the Bundle has one.
   */
  public final String getDailyActivityError() {
    return dailyActivity.error;
  }

  public final void readDailyActivityLink() {
    String link = dailyActivity.link;
  }

  /**
   * Returns the current movement value, or the movement default when it is -1.
   * getDailyActivityText uses this value for every movement type, not only floors.
   */
  public final float getFloorsValue() 
  {
    if (ModelHealth.DailyActivityData.getMovementCurrent(dailyActivity) != -1) {
      return ModelHealth.DailyActivityData.getMovementCurrent(dailyActivity);
    }
    return ModelHealth.DailyActivityData.getMovementValueDefault(dailyActivity);
  }

  /**
   * Formats the float with zero minimum fraction digits. Example: 12.0 prints 12 and 12.5 prints
   * 12.5.
   */
  public final String getFloorsText() {
    this.numberFormat.setMinimumFractionDigits(0);
    return this.numberFormat.format(getFloorsValue());
  }

  /**
   * Returns the distance, or the default distance when it is -1.
   */
  public final float getDistanceValue() 
  {
    if (ModelHealth.DailyActivityData.getDistance(dailyActivity) != -1) {
      return ModelHealth.DailyActivityData.getDistance(dailyActivity);
    }
    return ModelHealth.DailyActivityData.getDistanceDefault(dailyActivity);
  }

  /**
   * Splits a count of seconds into hours, minutes and seconds, and skips any part that is zero.
   * Each part comes from a plural resource that takes its own count.
   */
  public final String getDurationText(long duration) {
    long remainder = duration % 3600L;
    int hour = (int) duration / 3600;
    int remainderSeconds = (int) remainder;
    int minute = remainderSeconds / 60;
    int second = remainderSeconds % 60;
    WatchFaceUtils.logAppendedInt(androidx.browser.trusted.c.n(hour, minute,
        "getDurationTimeDescription() : hour ", " minute ", " second "), "ModelHealth", second);
    Context gNonNullableData = this.context;
    String durationTimeDescription;
    // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, in that order and separated by
    // spaces. An input of 0 gives an empty string.
    if (hour > 0) {
      durationTimeDescription = String.format(gNonNullableData.getResources()
          .getQuantityString(WatchfaceStringRes.compl_value_timer_hours, hour, Integer.valueOf(hour))).concat(" ");
    } else {
      durationTimeDescription = "";
    }
    if (minute > 0) {
      durationTimeDescription = androidx.browser.trusted.c.s(durationTimeDescription)
          .append(String.format(gNonNullableData.getResources()
          .getQuantityString(WatchfaceStringRes.compl_value_timer_minutes, minute, Integer.valueOf(minute))))
          .append(" ").toString();
    }
    // When the seconds part is zero, the result keeps the trailing space added after the hour or
    // minute part.
    return second > 0
        ? androidx.browser.trusted.c.s(durationTimeDescription)
        .append(String.format(gNonNullableData.getResources()
        .getQuantityString(WatchfaceStringRes.compl_value_timer_seconds, second, Integer.valueOf(second)))).toString()
        : durationTimeDescription;
  }

  /**
   * Returns the cached food error string.
   */
  public final String getFoodError() {
    return food.error;
  }

  public final void readFoodLink() {
    String link = food.link;
  }

  public final String getHeartRateError() {
    return heartRate.error;
  }

  public final void readHeartRateLink() {
    String link = heartRate.link;
  }

  public final String getMedicationError() {
    return medication.error;
  }

  public final void readMedicationLink() {
    String link = medication.link;
  }

  /**
   * Returns a new list, so callers cannot change the cached list. The schedule objects inside it
   * are the same objects as in the cache.
   */
  public final ArrayList getMedicationSchedules() {
    return new ArrayList<>(medication.schedules);
  }

  /**
   * Maps the stored mood numbers 1 to 5 onto VERY_GOOD through TERRIBLE. Any other value,
   * including 0 and -1, gives NONE.
   */
  public final ModelHealth.MoodType getMoodType() {
    ModelHealth.MoodType moodType;
    int mood = this.mood.mood;
    switch (mood) {
      case 1:
        moodType = ModelHealth.MoodType.VERY_GOOD;
        break;
      case 2:
        moodType = ModelHealth.MoodType.GOOD;
        break;
      case 3:
        moodType = ModelHealth.MoodType.NEUTRAL;
        break;
      case 4:
        moodType = ModelHealth.MoodType.BAD;
        break;
      case 5:
        moodType = ModelHealth.MoodType.TERRIBLE;
        break;
      default:
        moodType = ModelHealth.MoodType.NONE;
    }
    return moodType;
  }

  /**
   * Ranks 1 to 30 each have their own localized string. A rank above 30 is printed as a number in
   * the default locale. Zero and negative ranks return null, and getTogetherText treats null as no
   * data.
   */
  public final String getTogetherRankText(int rank) {
    Context gNonNullableData = this.context;
    if (rank == 1) {
      String rank01 = gNonNullableData.getString(StringIds.health_together_rank_1);
      return rank01;
    }
    if (rank == 2) {
      String rank02 = gNonNullableData.getString(StringIds.health_together_rank_2);
      return rank02;
    }
    if (rank == 3) {
      String rank03 = gNonNullableData.getString(StringIds.health_together_rank_3);
      return rank03;
    }
    if (rank == 4) {
      String rank04 = gNonNullableData.getString(StringIds.health_together_rank_4);
      return rank04;
    }
    if (rank == 5) {
      String rank05 = gNonNullableData.getString(StringIds.health_together_rank_5);
      return rank05;
    }
    if (rank == 6) {
      String rank6 = gNonNullableData.getString(StringIds.health_together_rank_6);
      return rank6;
    }
    if (rank == 7) {
      String rank7 = gNonNullableData.getString(StringIds.health_together_rank_7);
      return rank7;
    }
    if (rank == 8) {
      String rank8 = gNonNullableData.getString(StringIds.health_together_rank_8);
      return rank8;
    }
    if (rank == 9) {
      String rank9 = gNonNullableData.getString(StringIds.health_together_rank_9);
      return rank9;
    }
    if (rank == 10) {
      String rank10 = gNonNullableData.getString(StringIds.health_together_rank_10);
      return rank10;
    }
    if (rank == 11) {
      String rank11 = gNonNullableData.getString(StringIds.health_together_rank_11);
      return rank11;
    }
    if (rank == 12) {
      String rank12 = gNonNullableData.getString(StringIds.health_together_rank_12);
      return rank12;
    }
    if (rank == 13) {
      String rank13 = gNonNullableData.getString(StringIds.health_together_rank_13);
      return rank13;
    }
    if (rank == 14) {
      String rank14 = gNonNullableData.getString(StringIds.health_together_rank_14);
      return rank14;
    }
    if (rank == 15) {
      String rank15 = gNonNullableData.getString(StringIds.health_together_rank_15);
      return rank15;
    }
    if (rank == 16) {
      String rank16 = gNonNullableData.getString(StringIds.health_together_rank_16);
      return rank16;
    }
    if (rank == 17) {
      String rank17 = gNonNullableData.getString(StringIds.health_together_rank_17);
      return rank17;
    }
    if (rank == 18) {
      String rank18 = gNonNullableData.getString(StringIds.health_together_rank_18);
      return rank18;
    }
    if (rank == 19) {
      String rank19 = gNonNullableData.getString(StringIds.health_together_rank_19);
      return rank19;
    }
    if (rank == 20) {
      String rank20 = gNonNullableData.getString(StringIds.health_together_rank_20);
      return rank20;
    }
    if (rank == 21) {
      String rank21 = gNonNullableData.getString(StringIds.health_together_rank_21);
      return rank21;
    }
    if (rank == 22) {
      String rank22 = gNonNullableData.getString(StringIds.health_together_rank_22);
      return rank22;
    }
    if (rank == 23) {
      String rank23 = gNonNullableData.getString(StringIds.health_together_rank_23);
      return rank23;
    }
    if (rank == 24) {
      String rank24 = gNonNullableData.getString(StringIds.health_together_rank_24);
      return rank24;
    }
    if (rank == 25) {
      String rank25 = gNonNullableData.getString(StringIds.health_together_rank_25);
      return rank25;
    }
    if (rank == 26) {
      String rank26 = gNonNullableData.getString(StringIds.health_together_rank_26);
      return rank26;
    }
    if (rank == 27) {
      String rank27 = gNonNullableData.getString(StringIds.health_together_rank_27);
      return rank27;
    }
    if (rank == 28) {
      String rank28 = gNonNullableData.getString(StringIds.health_together_rank_28);
      return rank28;
    }
    if (rank == 29) {
      String rank29 = gNonNullableData.getString(StringIds.health_together_rank_29);
      return rank29;
    }
    if (rank == 30) {
      String rank30 = gNonNullableData.getString(StringIds.health_together_rank_30);
      return rank30;
    }
    // Example: a rank of 31 falls through every case above and formats as 31 with the default
    // locale's digits.
    if (rank != -1 && rank > 0) {
      String togetherRankDigit = "%d";
      Locale setDigits = Locale.getDefault();
      Object[] setArgs = new Object[1];
      setArgs[0] = rank;
      String setDigitText = String.format(setDigits, togetherRankDigit, setArgs);
      return setDigitText;
    }
    return null;
  }

  /**
   * Starts with the localized food label. When showCalories is set and the calorie value is not
   * -1, it appends the consumed-today text through StringFormatter, with the value cut to an int,
   * so 512.7 gives 512.
   */
  public final String getFoodText(boolean showCalories) {
    int health_food = StringIds.health_food;
    Context gNonNullableData = this.context;
    String foodText = gNonNullableData.getString(health_food);
    if (showCalories) {
      ModelHealth.FoodData food = this.food;
      if (ModelHealth.FoodData.getValue(food) != -1) {
        foodText = StringFormatter.newBuilder(foodText, ", ")
            .append(String.format(Locale.getDefault(),
            gNonNullableData.getString(StringIds.health_food_calories_consumed_today),
            Integer.valueOf((int) ModelHealth.FoodData.getValue(food)))).toString();
      }
    }
    return foodText;
  }

  /**
   * Builds three parts separated by ", ": movement, then time, then calories. The movement count
   * comes from getFloorsValue, with -1 shown as 0.
   */
  public final String getDailyActivityText() {
    Context gNonNullableData = this.context;
    StringBuilder sb = new StringBuilder();
    int movementValue = (int) getFloorsValue();
    int totalCalories = 0;
    if (movementValue == -1) {
      movementValue = 0;
    }
    // Movement type 1 is read as floors, 2 as active hours, and any other value as steps.
    int movementTypeValue = ModelHealth.DailyActivityData.getMovementType(dailyActivity);

    ModelHealth.DailyActivityMovementType movementType;
    switch (movementTypeValue) {
      case 1: {
        movementType = ModelHealth.DailyActivityMovementType.FLOOR;
        break;
      }
      case 2: {
        movementType = ModelHealth.DailyActivityMovementType.ACTIVE_HOURS;
        break;
      }
      default: {
        movementType = ModelHealth.DailyActivityMovementType.STEPS;
      }
    }

    switch (movementType) {
      case FLOOR:
        sb.append(gNonNullableData.getResources().getQuantityString(WatchfaceStringRes.health_floor, movementValue, Integer.valueOf(movementValue)) + ", ");
        break;
      case ACTIVE_HOURS:
        sb.append(gNonNullableData.getResources().getQuantityString(WatchfaceStringRes.health_active_hours, movementValue, Integer.valueOf(movementValue)) + ", ");
        break;
      default:
        sb.append(gNonNullableData.getResources().getQuantityString(WatchfaceStringRes.health_step_count, movementValue, Integer.valueOf(movementValue)) + ", ");
    }
    // The minutes come from getActiveMinutes, cut to whole minutes. Time type 1 is read as
    // exercise time, 2 as raised heart rate time, and any other value as active time.
    int activeMinutes = (int) getActiveMinutes();
    if (activeMinutes == -1) {
      activeMinutes = 0;
    }
    int timeTypeValue = ModelHealth.DailyActivityData.getTimeType(dailyActivity);

    ModelHealth.DailyActivityTimeType timeType;
    switch (timeTypeValue) {
      case 1: {
        timeType = ModelHealth.DailyActivityTimeType.EXERCISE_TIME;
        break;
      }
      case 2: {
        timeType = ModelHealth.DailyActivityTimeType.RAISED_HR_ACTIVE_TIME;
        break;
      }
      default: {
        timeType = ModelHealth.DailyActivityTimeType.ACTIVE_TIME;
      }
    }

    switch (timeType) {
      case EXERCISE_TIME:
        sb.append(gNonNullableData.getResources().getQuantityString(WatchfaceStringRes.health_exercise_time, activeMinutes, Integer.valueOf(activeMinutes)) + ", ");
        break;
      case RAISED_HR_ACTIVE_TIME:
        sb.append(gNonNullableData.getResources().getQuantityString(WatchfaceStringRes.health_raised_heart_rate_activity_time, activeMinutes, Integer.valueOf(activeMinutes)) + ", ");
        break;
      default:
        sb.append(gNonNullableData.getString(StringIds.health_activity_time) + " " + String.format(Locale.getDefault(), gNonNullableData.getString(StringIds.health_mins), Integer.valueOf(activeMinutes)) + ", ");
    }

    // Reads the raw calories field with no fallback to the default, unlike getActiveTimeValue. A
    // value of -1 is shown as 0.
    int calories = (int) ModelHealth.DailyActivityData.getCalories(dailyActivity);
    if (calories != -1) {
      totalCalories = calories;
    }

    // Calories type 1 selects the exercise calories plural, and any other value selects activity
    // calories.
    ModelHealth.DailyActivityCaloriesType caloriesType = ModelHealth.DailyActivityData.getCaloriesType(dailyActivity) == 1 ? ModelHealth.DailyActivityCaloriesType.EXERCISE : ModelHealth.DailyActivityCaloriesType.ACTIVITY;
    if (caloriesType == ModelHealth.DailyActivityCaloriesType.EXERCISE) {
      sb.append(gNonNullableData.getResources().getQuantityString(WatchfaceStringRes.health_exercise_calories, totalCalories, Integer.valueOf(totalCalories)));
    }
    else {
      sb.append(gNonNullableData.getResources().getQuantityString(WatchfaceStringRes.health_activity_calories, totalCalories, Integer.valueOf(totalCalories)));
    }
    return sb.toString();
  }

  /**
   * Unlike getFoodText, a missing value of -1 is shown as 0 instead of being left out. The target
   * is appended only when showTarget is also set.
   */
  public final String getFoodTextWithTarget(boolean showCalories, boolean showTarget) {
    int health_food = StringIds.health_food;
    Context gNonNullableData = this.context;
    String foodText = gNonNullableData.getString(health_food);
    if (!showCalories) {
      return foodText;
    }
    ModelHealth.FoodData food = this.food;
    // Example: a value of -1 gives 0 and a value of 480.9 gives 480. The goal below is cut to an
    // int with no -1 check.
    int intCal = ModelHealth.FoodData.getValue(food) == -1 ? 0 : (int) ModelHealth.FoodData.getValue(food);
    String text = StringFormatter.newBuilder(foodText, ", ")
        .append(String.format(gNonNullableData.getString(StringIds.health_food_calories_consumed_today),
        Integer.valueOf(intCal))).toString();
    return showTarget
        ? StringFormatter.newBuilder(text, ", ")
        .append(String.format(gNonNullableData.getString(StringIds.health_food_calories_target),
        Integer.valueOf((int) ModelHealth.FoodData.getGoal(food)))).toString() : text;
  }

  /**
   * Appends the beats-per-minute text after ", " when showHeartBeats is set and the value is not
   * -1. In every other case it passes the label, followed by ", ", together with
   * StringIds.health_no_data to a_2.j.
   */
  public final String getHeartRateText(boolean showHeartBeats) {
    StringBuilder sb = new StringBuilder();
    int health_heart_rate = StringIds.health_heart_rate;
    Context gNonNullableData = this.context;
    sb.append(gNonNullableData.getString(health_heart_rate));
    if (showHeartBeats) {
      ModelHealth.HeartRateData heartRate = this.heartRate;
      if (ModelHealth.HeartRateData.getValue(heartRate) != -1) {
        return sb.append(", ")
            .append(String.format(Locale.getDefault(),
            gNonNullableData.getString(StringIds.health_beats_per_minute),
            Integer.valueOf((int) ModelHealth.HeartRateData.getValue(heartRate)))).toString();
      }
    }
    StringBuilder sb2 = new StringBuilder().append(sb.toString()).append(", ");
    return androidx.media3.session.legacy.a_2.j(gNonNullableData, StringIds.health_no_data, sb2);
  }

  /**
   * Shows only the first schedule's time. When showScheduleTime is false or tileState is 1, it
   * takes the no-scheduled-medications branch instead. Any other tileState expects at least one
   * schedule, since get(0) throws on an empty list.
   */
  public final String getMedicationText(boolean showScheduleTime, TimeModel2 timeModel) {
    int health_medications = StringIds.health_medications;
    Context gNonNullableData = this.context;
    String medications = gNonNullableData.getString(health_medications);
    String medicationText;
    if (showScheduleTime && medication.tileState != 1) {
      // On a 24-hour clock the pattern is HH:mm. Otherwise it is a 12-hour pattern with the am/pm
      // marker placed first when getAmPmPosition returns 0, and placed last for any other value.
      String pattern = !timeModel.timeState.is24Hour ? timeModel.getAmPmPosition() == 0 ? "aahh:mm" : "hh:mmaa" : "HH:mm";
      medicationText = StringFormatter.newBuilder(medications, ", ")
          .append(timeModel.formatTime(medication.schedules.get(0).scheduleTime, pattern, null, null)).toString();
    } else {
      StringBuilder sb = StringFormatter.newBuilder(medications, ", ");
      medicationText = androidx.media3.session.legacy.a_2.j(gNonNullableData,
          StringIds.health_medication_no_scheduled_medications, sb);
    }
    return medicationText;
  }

  /**
   * Adds up the durations of a copy of today's sleep sessions and treats the total as
   * milliseconds.
   */
  public final String getSleepText() {
    int health_sleep = StringIds.health_sleep;
    Context gNonNullableData = this.context;
    String sleepText = gNonNullableData.getString(health_sleep);

    long duration = 0L;
    // Iterates over a copy, so changes the update path makes to the cached session list cannot
    // disturb the loop.
    for (Iterator it = new ArrayList<>(ModelHealth.SleepTodayDetailData.getSessions(sleepTodayDetail)).iterator(); it.hasNext();) {
      ModelHealth.SleepSessionData sleepSessionData = (ModelHealth.SleepSessionData) it.next();
      duration += sleepSessionData.duration;
    }

    String result;
    // Example: a total of 27,900,000 ms gives 7 hours and 45 minutes, formatted by
    // health_sleep_time. A total of zero or less takes the no-sleep-record branch.
    if (duration > 0L) {
      String format = gNonNullableData.getString(StringIds.health_sleep_time);
      int hours = (int) (duration / 3600000L);
      int minutes = (int) ((duration - hours * 3600000L) / 60000L);
      StringBuilder sb = StringFormatter.newBuilder(sleepText, ", ");
      result = sb.append(String.format(Locale.getDefault(), format, hours, minutes)).toString();
    } else {
      StringBuilder sb = StringFormatter.newBuilder(sleepText, ", ");
      result = androidx.media3.session.legacy.a_2.j(gNonNullableData,
          StringIds.health_no_sleep_record_today, sb);
    }
    return result;
  }

  /**
   * Rounds the step value to the nearest int, with -1 counted as 0. When both flags are set, the
   * text is the label, then the count, then the target.
   */
  public final String getStepsText(boolean showSteps, boolean showTarget) {
    int health_steps = StringIds.health_steps;
    Context gNonNullableData = this.context;
    String stepsText = gNonNullableData.getString(health_steps);
    ModelHealth.StepsData steps = this.steps;

    int round;
    if (ModelHealth.StepsData.getValue(steps) != -1) {
      round = Math.round(ModelHealth.StepsData.getValue(steps));
    } else {
      round = 0;
    }
    if (showSteps) {
      stepsText = StringFormatter.newBuilder(stepsText, ", ")
          .append(gNonNullableData.getResources()
          .getQuantityString(WatchfaceStringRes.health_step_count, round, Integer.valueOf(round))).toString();
    }
    if (showTarget) {
      // The goal is rounded without a -1 check, so a missing goal is passed on as -1.
      int target = Math.round(ModelHealth.StepsData.getGoal(steps));
      stepsText = StringFormatter.newBuilder(stepsText, ", ")
          .append(gNonNullableData.getResources()
          .getQuantityString(WatchfaceStringRes.health_step_target, target, Integer.valueOf(target))).toString();
    }
    return stepsText;
  }

  /**
   * Appends the value as an int when showValue is set and the value is not -1.
   */
  public final String getStressText(boolean showValue) {
    StringBuilder sb = new StringBuilder();

    int health_stress = StringIds.health_stress;
    Context gNonNullableData = this.context;
    sb.append(gNonNullableData.getString(health_stress));

    String stress_with_value_txt = gNonNullableData.getString(StringIds.health_stress_with_value);

    // The no-data text is used both when showValue is false and when the value is -1.
    if (showValue && ModelHealth.StressData.getValue(stress) != -1) {
      sb.append(", ".concat(String.format(Locale.getDefault(), stress_with_value_txt,
          Integer.valueOf((int) ModelHealth.StressData.getValue(stress)))));
    } else {
      sb.append(", " + gNonNullableData.getString(StringIds.health_no_data));
    }
    return sb.toString();
  }

  /**
   * Returns null unless TOGETHER is active, the buddy list is present and not empty, the rank maps
   * to text, and both step counts are set.
   */
  public final String getTogetherText() {
    ModelHealth.HealthType type = ModelHealth.HealthType.TOGETHER;
    if (activeTypes.contains(type)) {
      ModelHealth.TogetherData together = this.together;
      if (ModelHealth.TogetherData.getBuddies(together) != null && !ModelHealth.TogetherData.getBuddies(together).isEmpty()
          && getTogetherRankText(ModelHealth.TogetherData.getRank(together)) != null
          && ModelHealth.TogetherData.getSteps(together) != -1
          && ModelHealth.TogetherData.getRivalSteps(together) != -1) {
        StringBuilder sb = new StringBuilder();
        Context gNonNullableData = this.context;
        StringBuilder sb2 = sb.append(gNonNullableData.getString(StringIds.health_together_me)).append(", ")
            .append(getTogetherRankText(ModelHealth.TogetherData.getRank(together))).append(", ");
        Resources resources = gNonNullableData.getResources();
        int health_step_count = WatchfaceStringRes.health_step_count;
        // The rival is labelled rank 2 when the user is rank 1, and rank 1 in every other case.
        // Example: rank 3 gives the user's rank 3 text and step count, then the rank 1 text and
        // the rival's step count.
        return sb2.append(resources.getQuantityString(health_step_count, ModelHealth.TogetherData.getSteps(together),
            Integer.valueOf(ModelHealth.TogetherData.getSteps(together)))).append(", ")
            .append(ModelHealth.TogetherData.getRank(together) == 1 ? getTogetherRankText(2) : getTogetherRankText(1)).append(", ")
            .append(gNonNullableData.getResources()
            .getQuantityString(health_step_count, ModelHealth.TogetherData.getRivalSteps(together),
            Integer.valueOf(ModelHealth.TogetherData.getRivalSteps(together)))).toString();
      }
    }
    return null;
  }

  /**
   * Appends the total score after the label, or passes the label with StringIds.health_no_data to
   * a_2.j when the score is -1.
   */
  public final String getEnergyScoreText() {
    StringBuilder sb = new StringBuilder();

    int health_energy_score = StringIds.health_energy_score;
    Context gNonNullableData = this.context;
    sb.append(gNonNullableData.getString(health_energy_score));

    if (vitalityScore.total_score == -1) {
      StringBuilder sb2 = sb.append(", ");
      return androidx.media3.session.legacy.a_2.j(gNonNullableData, StringIds.health_no_data, sb2);
    }
    // StringBuilder.append prints the int directly, so the score does not go through numberFormat
    // or locale digits.
    return sb.append(", ").append(vitalityScore.total_score).toString();
  }

  /**
   * Marks the type active on every call, even before the observer is registered. A type that
   * cannot register now waits for onHide, which registers every active type.
   */
  @Override
  public final void onListenerAdded(DataSourceType type) {
    ModelHealth.HealthType healthType = ModelHealth.HealthType.getType(type);
    AppLog.verbose("ModelHealth", "onAddListener: " + healthType);
    activeTypes.add(healthType);
    // Calls the provider at once only when the observer is registered, the type is registrable,
    // and the model is both notifying and started.
    if (registered && healthType.canRegister() && isNotifying() && started) {
      systemReadyMonitor.getClass();
      registerType(healthType);
    }
  }

  /**
   * Registers an active type with the health provider (or, once registered, queries it) on the
   * executor; the result reaches updateHandler, which stores it and notifies the listeners.
   */
  public final void registerType(ModelHealth.HealthType healthType) {
    // Checks activeTypes again, so a type removed after the caller decided to register it does
    // nothing. Unlike unregisterType, this method does not check registered.
    if (healthType.canRegister() && activeTypes.contains(healthType)) {
      executor.execute(new ModelHealth.RegisterAndUpdateRunnable(context, healthType, updateHandler, registeredTypeWrapper));
    }
  }

  /** Queries every active type again; the content observer calls this when the provider's data changes. */
  public final void updateActiveTypes() {
    // Iterates over an array snapshot, so changes made to activeTypes during the loop do not
    // affect it. Types that cannot register are skipped.
    for (Object type : activeTypes.toArray()) {
      ModelHealth.HealthType healthType = (ModelHealth.HealthType) type;
      if (healthType.canRegister()) {
        executor.execute(new ModelHealth.UpdateRunnable(context, healthType, updateHandler));
      }
    }
  }

  /**
   * ModelManager.configureModel calls this when the model starts: the content observer is
   * registered once, then every active type is registered, as onShow unregisters them.
   */
  @Override
  public final void onHide() {
    // The observer is watched with descendant notifications on, so changes to any URI under the
    // content root also reach it.
    if (!registered) {
      try {
        context.getContentResolver().registerContentObserver(getContentUri(), true, contentObserver);
      } catch (Exception e) {
        AppLog.error("ModelHealth", "failed to registerContentObserver!! e:" + e.getMessage());
      }
      // Set even when registration threw, so a failed registration is not retried on later calls.
      registered = true;
    }
    // Uses an array snapshot of the active types. registerType skips any type that is not
    // registrable.
    for (Object type : activeTypes.toArray()) {
      registerType((ModelHealth.HealthType) type);
    }
  }

  /**
   * showValue takes priority over showTarget: when both are set, only the value is shown. With
   * neither set, the method returns just the label.
   */
  public final String getWaterText(boolean showValue, boolean showTarget) {
    int health_water = StringIds.health_water;
    Context gNonNullableData = this.context;
    String waterText = gNonNullableData.getString(health_water);
    float value = getWaterValue();
    String text = "";
    ModelHealth.WaterData water = this.water;
    // The unit chooses the format. An empty unit or glass uses the glasses plural, ml uses the
    // milliliter plural with the value cut to an int, and fl. oz. uses the fluid-ounce string with
    // the raw float. Any other unit leaves the value part empty.
    if (showValue) {
      StringBuilder sb = StringFormatter.newBuilder(waterText, ", ");
      String unit = ModelHealth.WaterData.getWaterUnit(water);
      if (!unit.isEmpty() && !unit.equals("glass")) {
        if (unit.equals("ml")) {
          int intValue = (int) value;
          text = new StringBuilder("").append(gNonNullableData.getResources()
              .getQuantityString(WatchfaceStringRes.health_water_value_in_milliliters, intValue, Integer.valueOf(intValue)))
              .toString();
        } else if (unit.equals("fl. oz.")) {
          text = "" + gNonNullableData.getString(StringIds.health_water_value_in_fluid_ounces, String.valueOf(value));
        }
      } else {
        int intValue = (int) value;
        text = new StringBuilder("").append(gNonNullableData.getResources()
            .getQuantityString(WatchfaceStringRes.health_water_value_in_glasses, intValue, Integer.valueOf(intValue)))
            .toString();
      }
      return sb.append(text).toString();
    }
    if (showTarget) {
      StringBuilder sb = StringFormatter.newBuilder(waterText, ", ");
      String unit = ModelHealth.WaterData.getWaterUnit(water);
      float target = getWaterTarget();
      // When the raw value is -1, the target is forced to 0, so a reading that is still missing
      // shows no goal either.
      if (Float.compare(ModelHealth.WaterData.getValue(water), -1) == 0) {
        target = 0.0F;
      }
      if (!unit.isEmpty() && !unit.equals("glass")) {
        if (unit.equals("ml")) {
          text = "" + gNonNullableData.getString(StringIds.health_water_value_and_target_in_milliliters,
              Integer.valueOf((int) value), Integer.valueOf((int) target));
        } else if (unit.equals("fl. oz.")) {
          // The value is printed with String.valueOf and the target with one decimal in the
          // default locale. Example: a value of 16.5 and a target of 64 print as 16.5 and 64.0.
          text = "" + gNonNullableData.getString(StringIds.health_water_value_and_target_in_fluid_ounces,
              String.valueOf(value), String.format(Locale.getDefault(), "%.1f", Float.valueOf(target)));
        }
      } else {
        int intValue = (int) value;
        text = new StringBuilder("").append(gNonNullableData.getResources()
            .getQuantityString(WatchfaceStringRes.health_water_value_in_glasses, intValue, Integer.valueOf(intValue)))
            .append(", ")
            .append(gNonNullableData.getString(StringIds.health_water_target_in_glasses, Integer.valueOf((int) target)))
            .toString();
      }
      return sb.append(text).toString();
    }
    return waterText;
  }

  @Override
  public final void onActiveChanged(boolean active) {}

  public final String getSleepError() {
    return sleep.error;
  }

  @Override
  public final void onActive() {}

  public final void readSleepLink() {
    String link = sleep.link;
  }

  @Override
  public final void onInactive() {
    systemReadyMonitor.getClass();
    systemReadyMonitor.getClass();
  }

  public final String getStepsError() {
    return steps.error;
  }

  /**
   * Keeps the executor and the monitor if they already exist, so calling this again does not start
   * a second thread.
   */
  @Override
  public final void onCreate() {
    AppLog.verbose("ModelHealth", "create");
    if (executor == null) {
      executor = Executors.newSingleThreadExecutor();
    }
    if (systemReadyMonitor == null) {
      systemReadyMonitor = new SystemReadyMonitor(context);
    }

    systemReadyMonitor.getClass();
    systemReadyMonitor.getClass();

    // Each call builds a new observer bound to this model and to mainHandler. onHide registers
    // whichever observer is current at that time.
    contentObserver = new ModelHealth$1(this, mainHandler);

    systemReadyMonitor.getClass();
  }

  public final void readStepsLink() {
    String link = steps.link;
  }

  @Override
  public final void onListenerRemoved(DataSourceType type) {
    // Maps the source back to its health type and finds the range of sources that belong to that
    // type.
    ModelHealth.HealthType healthType = ModelHealth.HealthType.getType(type);
    DataSourceType startSource = ModelHealth.HealthType.getStartSource(healthType);
    DataSourceType endSource = ModelHealth.HealthType.getEndSource(healthType);
    // keep the type registered while another source of the same type still has a listener
    boolean otherConnected = false;
    // The range runs from the start source inclusive to the end source exclusive, by the sources'
    // integer values. Example: a start of 40 and an end of 45 checks sources 40 to 44.
    for (int i = startSource.getInt(); i < endSource.getInt(); i++) {
      if (listeners.get(DataSourceType.fromInt(i)) != null) {
        otherConnected = true;
        break;
      }
    }
    if (otherConnected) {
      AppLog.debug("ModelHealth", "onDeleteListener: other sources are connected");
      return;
    }
    AppLog.verbose("ModelHealth", "onDeleteListener: " + healthType);
    // Unregistering has to come before removal from activeTypes, because unregisterType acts only
    // on types that are still active.
    unregisterType(healthType);
    activeTypes.remove(healthType);
  }

  /**
   * Returns a copy, so callers cannot change the cached hourly values.
   */
  public final ArrayList getHourlySteps() {
    return new ArrayList<>(ModelHealth.StepsTodayHourlyData.getValue(stepsTodayHourly));
  }

  @Override
  public final void onDestroy()
  {
    // Clears the monitor first. The provider cleanup below runs only if onHide registered the
    // observer.
    AppLog.verbose("ModelHealth", "destroy");
    systemReadyMonitor.getClass();
    systemReadyMonitor.getClass();
    systemReadyMonitor = null;

    // Every registrable type is unregistered, active or not, unlike onShow, which goes through
    // unregisterType.
    if (registered)
    {
      ModelHealth.HealthType[] healthTypes = ModelHealth.HealthType.values();
      int length = healthTypes.length;
      for (int i = 0; i < length; i++)
      {
        ModelHealth.HealthType healthType = healthTypes[i];
        if (healthType.canRegister()) {
          // These runnables are only queued here. ExecutorService.shutdown below still lets queued
          // tasks finish, so they run after this method returns.
          executor.execute(new ModelHealth.UnRegisterRunnable(context, healthType, registeredTypeWrapper));
        }
      }

      // The registry is static, so this unbinds the provider for every HealthDataModel instance,
      // not only this one.
      providerRegistry.unbind();

      try {
        ContentResolver contentResolver = context.getContentResolver();
        ContentObserver contentObserver = this.contentObserver;
        contentResolver.unregisterContentObserver(contentObserver);
      } catch (Exception e) {
        AppLog.error("ModelHealth", "failed to unregisterContentObserver!! e:" + e.getMessage());
      }

      registered = false;
    }

    // Because executor is set to null, registerType, updateActiveTypes and unregisterType need
    // onCreate to run again before they are next called.
    executor.shutdown();
    executor = null;
  }

  public final void readStressError() {
    String error = stress.error;
  }

  /**
   * ModelManager.configureModel calls this when the model stops (and onHide when it starts). Every
   * type except those marked skipPause is handed to unregisterType, which itself skips types that
   * are not active or not registrable.
   */
  @Override
  public final void onShow() {
    // While registered is false, each unregisterType call does nothing. Types that stay in
    // activeTypes are registered again by the next onHide.
    for (ModelHealth.HealthType healthType : ModelHealth.HealthType.values()) {
      if (!healthType.skipPause()) {
        unregisterType(healthType);
      }
    }
  }

  public final void readStressLink() {
    String link = stress.link;
  }

  public final void onSystemNotReady() {
    systemReadyMonitor.getClass();
    AppLog.verbose("ModelHealth", "system is not ready yet!! request it later!!");
    systemReadyMonitor.getClass();
  }

  @Override
  public final void onSuspend()
  {
    // While the executor is still running, this method changes nothing.
    if (!executor.isShutdown()) {
      if (isNotifying() && started) {
        systemReadyMonitor.getClass();
      }
      return;
    }
    // Rebuilds the formatter so it picks up the current default locale.
    numberFormat = NumberFormat.getNumberInstance();
  }

  public final String getWaterError() {
    return water.error;
  }

  /**
   * Uses the goal when the water value is set, and the fallback water goal when the value is -1.
   * The choice depends on the value, not on the goal itself.
   */
  public final float getWaterTarget() {
    ModelHealth.WaterData water = this.water;
    if (Float.compare(ModelHealth.WaterData.getValue(water), -1) != 0) {
      return ModelHealth.WaterData.getGoal(water);
    }
    return ModelHealth.WaterData.getWaterGoal(water);
  }

  public final void readWaterLink() {
    String link = water.link;
  }

  /**
   * Returns the water value, or the fallback water value when it is -1.
   */
  public final float getWaterValue() {
    ModelHealth.WaterData water = this.water;
    if (Float.compare(ModelHealth.WaterData.getValue(water), -1) != 0) {
      return ModelHealth.WaterData.getValue(water);
    }
    return ModelHealth.WaterData.getWaterValue(water);
  }

  /**
   * Shows -1 as 0. The ml and glass units show whole numbers cut from the float, and fl. oz. shows
   * at least one decimal. Example: 16 fl. oz. prints 16.0, 16.25 prints 16.25, and 250.9 ml prints
   * 250.
   */
  public final String getWaterValueText() {
    String unit = ModelHealth.WaterData.getWaterUnit(water);
    float value = getWaterValue();
    if (Float.compare(value, -1) == 0) {
      value = 0.0F;
    }
    // An empty unit and glass both end up at the whole-number branch at the bottom. Units other
    // than ml and fl. oz. keep the float's fraction.
    if (!unit.isEmpty() && !unit.equals("glass")) {
      if (unit.equals("ml")) {
        numberFormat.setMinimumFractionDigits(0);
        return numberFormat.format((int) value);
      }
      if (unit.equals("fl. oz.")) {
        numberFormat.setMinimumFractionDigits(1);
        return numberFormat.format(value);
      }
      numberFormat.setMinimumFractionDigits(0);
      return numberFormat.format(value);
    }
    numberFormat.setMinimumFractionDigits(0);
    return numberFormat.format((int) value);
  }

  /**
   * All three conditions must hold before anything is queued. The type stays in activeTypes, and
   * the caller decides whether to remove it: onListenerRemoved removes it, while onShow keeps it
   * so that onHide can register it again.
   */
  public final void unregisterType(ModelHealth.HealthType healthType) 
  {
    if (registered && healthType.canRegister() && activeTypes.contains(healthType)) 
    {
      executor.execute(new ModelHealth.UnRegisterRunnable(context, healthType, registeredTypeWrapper));
    }
  }

  /**
   * Returns the cached blood oxygen error string, which diffAndNotify also copies over when it
   * changes.
   */
  public final String getBloodOxygenError() {
    return bloodOxygen.error;
  }

  public final void readBloodOxygenLink() {
    String link = bloodOxygen.link;
  }

  public final String getBreathError() {
    return breath.error;
  }

  public final void readBreathLink() {
    String link = breath.link;
  }
}
