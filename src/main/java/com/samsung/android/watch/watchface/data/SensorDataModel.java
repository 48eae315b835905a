/*
 * Turns Android sensor events and an altitude content provider into values pushed to DataModel2
 * listeners through dispatch. Listener add and remove callbacks set or clear per-type enabled
 * flags and then call registerSensor or unregisterSensor, which attach hardware only while started
 * is true and paused is false. Several types share physical sensors: tilt uses the accelerometer
 * and magnetometer, and vector uses the magnetometer and rotation-vector sensor, so detaching one
 * type checks the other flags first. onSensorChanged converts raw readings into angles, tilt,
 * azimuth, pressure and illuminance, dispatching tilt at most every 100 ms and pressure at most
 * every second. Static helpers map an angle to a compass point and build a localized compass
 * label.
 */
package com.samsung.android.watch.watchface.data;

import static android.hardware.SensorManager.getOrientation;
import static android.hardware.SensorManager.getRotationMatrix;
import static androidx.core.math.MathUtils.clamp;
import static java.lang.Math.abs;
import static java.lang.Math.toDegrees;

import android.content.ComponentName;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.resource.gif.g_2;
import com.google.android.gms.internal.measurement.b1;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.WatchfaceStringRes;
import com.samsung.android.watch.watchface.data.provider.ContentProviderSelector;
import com.samsung.android.watch.watchface.data.provider.ProviderAuthority;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The instance is itself the SensorEventListener for every hardware sensor except gravity, which
 * goes to gravityListener so it can be attached and detached on its own.
 */
public final class SensorDataModel extends DataModel2 implements SensorEventListener {
    /**
     * Nine entries for eight points: "N" is repeated at index 8 so that angles which round up past
     * NW (337.5° and above) still land on north.
     */
    public static final String[] compassPoints = { "N", "NE", "E", "SE", "S", "SW", "W", "NW", "N" };
    /**
     * (int) 1000 ms times 1000 gives 1,000,000 microseconds; registerSensor passes it as the
     * sampling period for the light sensor.
     */
    public static final int barometerDelayMicros = (int) TimeUnit.SECONDS.toMillis(1) * 1000;

    /**
     * Built once by getAltitudeUri and then shared by every instance.
     */
    public static Uri altitudeUri = null;
    /**
     * Created by the first constructor to run; getAltitudeUri dereferences it, so no instance may
     * call it before a SensorDataModel has been constructed.
     */
    public static ContentProviderSelector complicationProviders = null;

    public final SensorManager sensorManager;

    /**
     * Fixed at construction from whether getDefaultSensor found a sensor of that type.
     */
    public final boolean barometerAvailable;
    public final boolean vectorAvailable;
    public final boolean gravityAvailable;

    /**
     * Any of these may be null on hardware without the sensor; each register and unregister branch
     * checks for null and logs instead of calling SensorManager.
     */
    public final Sensor barometerSensor;
    public final Sensor accelerometerSensor;
    public final Sensor magneticSensor;
    public final Sensor vectorSensor;
    public final Sensor lightSensor;
    public final Sensor gravitySensor;

    public float accelX;
    public float accelY;
    public float accelZ;
    /**
     * Axis readings multiplied by 9 and clamped to -90..90 in onSensorChanged.
     */
    public float accelAngleX;
    public float accelAngleY;
    public float accelAngleZ;
    public float accelAngleXY;

    /**
     * Latest raw readings, copied on every accelerometer or magnetic event whatever the flags, so
     * the tilt computation always combines the newest value of both.
     */
    public final float[] accelerometerValues = new float[3];
    public final float[] magneticValues = new float[3];
    public final float[] rotationMatrix = new float[9];
    /**
     * Radians from getOrientation; the previous contents also serve as the baseline for the
     * small-change check in onSensorChanged.
     */
    public final float[] orientationAngles = new float[3];
    public float azimuthDegree;
    public float tiltPitch;
    public float tiltRoll;

    public float vectorAzimuthDegrees;

    public float pressure;
    public long pressureTimestamp;

    /**
     * Wall-clock milliseconds of the last dispatch, used for throttling; starting at 0 lets the
     * first qualifying event dispatch at once.
     */
    public long lastBarometerReportMillis;
    public long lastTiltReportMillis;

    public float pendingValue;

    /**
     * The enabled flags record that some listener wants the type; they stay set while hidden or
     * paused so onHide can attach the sensors again.
     */
    public boolean accelerometerEnabled = false;
    public boolean barometerEnabled = false;
    public boolean vectorEnabled = false;
    /**
     * Derived from the accuracy of magnetic-field events, not of rotation-vector events.
     */
    public boolean vectorAccurate = false;
    public boolean tiltEnabled = false;
    public final float[] quaternion = new float[4];
    public boolean lightEnabled = false;

    public boolean altitudeEnabled = false;
    /**
     * Tracks whether the content observer is really attached, separately from altitudeEnabled, so
     * registering or unregistering twice does nothing.
     */
    public boolean altitudeRegistered;
    public String label = "";
    public final b1 altitudeObserver;

    public boolean gravityEnabled = false;
    public final GravityListener gravityListener;
    public ModelSensor.DisplayOrientation displayOrientation = ModelSensor.DisplayOrientation.DISPLAY_UP;

    /**
     * Main-looper handler; unregisterSensor clears its ALTITUDE_INTERVAL messages when altitude is
     * detached.
     */
    public final Handler uiHandler;

    public SensorDataModel(Context context, String name) {
        super(context, name);
        altitudeRegistered = false;
        altitudeObserver = new b1(this, new Handler(Looper.getMainLooper()), 6);
        uiHandler = new Handler(Looper.getMainLooper(), new g_2(this, 6));

        gravityListener = new GravityListener(this);

        // getDefaultSensor returns null for a missing sensor type, which is what the availability
        // flags below record.
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        barometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        barometerAvailable = barometerSensor != null;
        vectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        vectorAvailable = vectorSensor != null;

        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);

        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        gravityAvailable = gravitySensor != null;

        // Class lock so that instances built at the same time create the shared selector only
        // once; later instances reuse the one built with the first instance's context.
        synchronized (SensorDataModel.class) {
            if (complicationProviders == null) {
                final ComponentName altitudeComp =
                        new ComponentName("com.samsung.android.watch.watchface.companionhelper",
                                "com.samsung.android.watch.watchface.companionhelper" + "" +
                                ".complication.provider" +
                                ".AltitudeComplicationProviderService");

                // A single authority, paired with the altitude provider service component, is the
                // only choice the selector has.
                final List<ProviderAuthority> authorityList = Collections.singletonList(
                        new ProviderAuthority
                                ("com.samsung.android.watch.watchface" +
                                        ".companionhelper.stylizertutorial.provider", altitudeComp));
                complicationProviders = new ContentProviderSelector(context, authorityList);
            }
        }
    }

    /**
     * Synchronized and lazy: the first call asks complicationProviders for a provider and caches
     * the resulting URI, so later calls return the same URI even if another provider would now be
     * selected.
     */
    public static synchronized Uri getAltitudeUri() {
        if (altitudeUri == null) {
            final ProviderAuthority pa = complicationProviders.selectProvider();
            altitudeUri = Uri.parse("content://" + pa.authority + "/altitude_value");
        }
        return altitudeUri;
    }

    public static String compassDirection(float angle) {
        final float MAX_DEGREES = 360f;
        // 360 / (9 - 1) = 45 degrees per compass point.
        final float MAX_STEPS = MAX_DEGREES / (compassPoints.length - 1);

        float value = angle % MAX_DEGREES; // reduce value to the range: -360..360
        // Java's % keeps the sign of the dividend, so -45 % 360 is -45 and becomes 315 here.
        if (value < 0f) value += MAX_DEGREES; // make sure we deal with positive values
        value /= MAX_STEPS; // change scale from 360 to 0..8
        // Worked example: 315 / 45 = 7, rounds to 7, giving "NW"; 350 / 45 = 7.78 rounds to 8,
        // giving the second "N". An input of exactly -0.0 or a multiple of 360 gives 0 and "N".
        int direction = Math.round(value);

        return compassPoints[direction]; // returns 0..8 due to the required rounding
    }

    @Override
    public final void onListenerAdded(DataSourceType type) {
        // getType maps the data source to its sensor group; each case below attaches hardware only
        // on the first listener, while later listeners of the same group only find the flag
        // already set.
        ModelSensor.SensorType st = ModelSensor.SensorType.getType(type);
        AppLog.debug("ModelSensor", "onAddListener: " + st);

        switch (st) {
            case ACCELEROMETER:
                // The flag is set even when registerSensor returns early because the model is
                // paused or not started, so onHide attaches it later.
                if (!accelerometerEnabled) {
                    accelerometerEnabled = true;
                    registerSensor(st);
                }
                break;
            case BAROMETER:
                if (!barometerEnabled) {
                    barometerEnabled = true;
                    registerSensor(st);
                }
                break;
            case VECTOR:
                if (!vectorEnabled) {
                    vectorEnabled = true;
                    registerSensor(st);
                }
                break;
            case TILT:
                if (!tiltEnabled) {
                    tiltEnabled = true;
                    registerSensor(st);
                }
                break;
            case ALTITUDE:
                if (!altitudeEnabled) {
                    altitudeEnabled = true;
                    registerSensor(st);
                }
                break;
            case LIGHT:
                if (!lightEnabled) {
                    lightEnabled = true;
                    registerSensor(st);
                }
                break;
            case GRAVITY:
                // Gravity alone also requires the sensor to exist, so on hardware without it the
                // flag stays false and nothing is registered.
                if (gravityAvailable && !gravityEnabled) {
                    gravityEnabled = true;
                    registerSensor(st);
                }
                break;
            case NONE:
            default:
                break;
        }
    }

    @Override
    public final void onActiveChanged(boolean is) {
        // When is is true onShow runs, which detaches sensors; when false and the model is
        // started, onHide runs, which attaches enabled sensors again.
        if (is) onShow();
        else if (started) onHide();
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onActive() {
    }

    @Override
    public final void onCreate() {
        AppLog.debug("ModelSensor", "create");
    }

    @Override
    public final void onListenerRemoved(DataSourceType type) {

        ModelSensor.SensorType st = ModelSensor.SensorType.getType(type);

        // The group's data-source types are the integer range from getFrom inclusive to getTo
        // exclusive; a listener left on any of them keeps the sensor attached.
        boolean isOtherSourceConnected = false;
        DataSourceType from = ModelSensor.SensorType.getFrom(st);
        DataSourceType to = ModelSensor.SensorType.getTo(st);

        for (int i = from.getInt(); i < to.getInt(); i++) {
            DataSourceType dst = DataSourceType.fromInt(i);
            if (listeners.get(dst) != null) {
                isOtherSourceConnected = true;
                break;
            }
        }

        // Returning here leaves both the flag and the hardware registration untouched.
        if (isOtherSourceConnected) {
            AppLog.warn("ModelSensor", "onDeleteListener: other sources are connected");
            return;
        }
        AppLog.debug("ModelSensor", "onDeleteListener: " + st);

        // The flag must be cleared before unregisterSensor runs, because that method reads the
        // other flags to decide whether a shared sensor is still needed; for example, removing
        // ACCELEROMETER while TILT is on keeps the accelerometer attached.
        switch (st) {
            case ACCELEROMETER:
                accelerometerEnabled = false;
                break;
            case BAROMETER:
                barometerEnabled = false;
                break;
            case VECTOR:
                vectorEnabled = false;
                break;
            case TILT:
                tiltEnabled = false;
                break;
            case ALTITUDE:
                altitudeEnabled = false;
                break;
            case LIGHT:
                lightEnabled = false;
                break;
            case GRAVITY:
                gravityEnabled = false;
                break;
            case NONE:
            default:
                break;
        }
        // NONE has no sensor to detach.
        if (st != ModelSensor.SensorType.NONE) unregisterSensor(st);
    }

    @Override
    public final void onDestroy() {
        AppLog.debug("ModelSensor", "destroy");
        // unregisterListener(this) drops every sensor bound to this listener at once; gravity is
        // bound to gravityListener and needs its own call. The enabled flags are left as they are.
        if (accelerometerEnabled || barometerEnabled || vectorEnabled || tiltEnabled || lightEnabled) {
            sensorManager.unregisterListener(this);
        }
        if (gravityEnabled) {
            sensorManager.unregisterListener(gravityListener);
        }
        // Goes through unregisterSensor so the observer is removed, pending ALTITUDE_INTERVAL
        // messages are cleared and the provider is unbound.
        if (altitudeEnabled) {
            unregisterSensor(ModelSensor.SensorType.ALTITUDE);
        }
    }

    @Override
    public final void onShow() {
        // Everything is detached but the enabled flags stay set, so a later onHide can re-attach
        // the same set.
        if (accelerometerEnabled || barometerEnabled || vectorEnabled || tiltEnabled || lightEnabled) {
            AppLog.debug("ModelSensor", "mSensorManager.unregisterListener");
            sensorManager.unregisterListener(this);
        }
        if (altitudeEnabled) {
            unregisterSensor(ModelSensor.SensorType.ALTITUDE);
        }
        if (gravityEnabled) {
            unregisterSensor(ModelSensor.SensorType.GRAVITY);
        }
    }

    @Override
    public final void onHide() {
        // While paused nothing is re-attached; registerSensor would also refuse, and it
        // additionally refuses unless started is true.
        if (paused) {
            AppLog.debug("ModelSensor", "onResume but in the ambient mode!! skipped!!");
            return;
        }

        if (accelerometerEnabled) {
            registerSensor(ModelSensor.SensorType.ACCELEROMETER);
        }
        if (barometerEnabled) {
            registerSensor(ModelSensor.SensorType.BAROMETER);
        }
        if (vectorEnabled) {
            registerSensor(ModelSensor.SensorType.VECTOR);
        }
        if (tiltEnabled) {
            registerSensor(ModelSensor.SensorType.TILT);
        }

        if (altitudeEnabled) {
            registerSensor(ModelSensor.SensorType.ALTITUDE);
        }
        if (lightEnabled) {
            registerSensor(ModelSensor.SensorType.LIGHT);
        }
        if (gravityEnabled) {
            registerSensor(ModelSensor.SensorType.GRAVITY);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Wall-clock time used only to throttle the tilt and barometer dispatches.
        long now = System.currentTimeMillis();

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Copied before the flag check because tilt needs current accelerometer values
                // even when only TILT is enabled.
                System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.length);

                if (accelerometerEnabled) {
                    accelX = event.values[0];
                    accelY = event.values[1];
                    accelZ = event.values[2];

                    // Scale and clamp: a reading of 5.0 gives 45, and 9.81 gives 88.29, while
                    // anything above 10 clamps to 90. X is negated before scaling, so 5.0 on X
                    // gives -45.
                    accelAngleX = -accelX * 9.0f;
                    accelAngleY = accelY *9.0f;
                    accelAngleZ = accelZ* 9.0f;

                    accelAngleX = clamp(accelAngleX, -90f, 90f);
                    accelAngleY = clamp(accelAngleY, -90f, 90f);
                    accelAngleZ = clamp(accelAngleZ, -90f, 90f);

                    // Sum of two clamped angles, so it ranges over -180..180.
                    accelAngleXY = accelAngleX + accelAngleY;

                    dispatch(new DataSourceKey(DataSourceType.SENSOR_ACCELEROMETER_X), new DataValue(accelX));
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_ACCELEROMETER_Y), new DataValue(accelY));
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_ACCELEROMETER_Z), new DataValue(accelZ));
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_X), new DataValue(accelAngleX));
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Y), new DataValue(accelAngleY));
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_Z), new DataValue(accelAngleZ));
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_ACCELEROMETER_ANGLE_XY), new DataValue(accelAngleXY));
                }
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, magneticValues, 0, magneticValues.length);

                if (tiltEnabled) {
                    // Because getOrientation overwrites orientationAngles on every event, the
                    // threshold below compares with the previous magnetic event, not with the last
                    // value that was dispatched.
                    final float prevAzimuth = orientationAngles[0];
                    final float prevPitch = orientationAngles[1];
                    final float prevRoll = orientationAngles[2];

                    // Combines the newest stored accelerometer and magnetic readings into the
                    // rotation matrix, then derives azimuth, pitch and roll in radians.
                    getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues);
                    getOrientation(rotationMatrix, orientationAngles);

                    // ignore changes too small to be reported
                    if (abs(orientationAngles[0] - prevAzimuth) < 0.05f
                            && abs(orientationAngles[1] - prevPitch) < 0.05f
                            && abs(orientationAngles[2] - prevRoll) < 0.05f)
                        break;

                    // The 0.05 threshold is in radians, about 2.9 degrees, applied to each of the
                    // three angles.
                    final float pitch = (float) toDegrees(orientationAngles[1]);
                    final float roll = (float) toDegrees(orientationAngles[2]);
                    // Shifted by 360 and truncated to int before % 360, so the result is a whole
                    // degree in 0..359: -90.4 becomes 269.6, then 269.
                    final float azimuth = (int) (toDegrees(orientationAngles[0]) + 360) % 360;

                    azimuthDegree = azimuth;
                    // Pitch from getOrientation spans -90..90 degrees, so dividing by 90 maps it
                    // to -1..1; roll spans -180..180 and is divided by 180. The clamp guards the
                    // ends.
                    tiltPitch = clamp(pitch / 90, -1.0f, 1.0f);
                    tiltRoll = clamp(roll / 180, -1.0f, 1.0f);

                    // Refreshed from the same rotation matrix on every change above the threshold,
                    // even when the 100 ms throttle then skips the dispatch.
                    quaternionFromMatrix(quaternion, rotationMatrix);

                    // Values are still updated on every qualifying event; only the dispatch is
                    // limited to once per 100 ms.
                    if (now - lastTiltReportMillis >= 100) {
                        lastTiltReportMillis = now;
                        dispatch(new DataSourceKey(DataSourceType.SENSOR_AZIMUTH_DEGREE), new DataValue(azimuthDegree));
                        dispatch(new DataSourceKey(DataSourceType.SENSOR_TILT_ROLL), new DataValue(tiltRoll));
                        dispatch(new DataSourceKey(DataSourceType.SENSOR_TILT_PITCH), new DataValue(tiltPitch));
                    }
                }
                if (vectorEnabled) {
                    // Read from the magnetic event because the VECTOR group also registers the
                    // magnetometer; the value is dispatched with the next rotation-vector event.
                    vectorAccurate = event.accuracy >= SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM;
                }
                break;
            case Sensor.TYPE_PRESSURE:
                if (barometerEnabled) {
                    pressure = event.values[0];
                    // event.timestamp is the sensor's own clock in nanoseconds, unlike the
                    // wall-clock now used for throttling.
                    pressureTimestamp = event.timestamp;

                    // At most one dispatch per second; readings in between overwrite pressure and
                    // pressureTimestamp, so the latest one is what gets sent.
                    if (now - lastBarometerReportMillis >= 1000) {
                        lastBarometerReportMillis = now;

                        dispatch(new DataSourceKey(DataSourceType.SENSOR_BAROMETER_PRESSURE), new DataValue(pressure));
                        dispatch(new DataSourceKey(DataSourceType.SENSOR_BAROMETER_TIMESTAMP), new DataValue(pressureTimestamp));
                        dispatch(new DataSourceKey(DataSourceType.SENSOR_BAROMETER_IS_APP_AVAILABLE), new DataValue(barometerAvailable));
                    }
                }
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                if (vectorEnabled) {
                    // Fresh arrays are allocated on every event; the shared rotationMatrix and
                    // orientationAngles belong to the tilt path.
                    float[] rv = new float[9];
                    SensorManager.getRotationMatrixFromVector(rv, event.values);
                    float[] orientations = new float[3];
                    SensorManager.getOrientation(rv, orientations);
                    float rad_azimuth = orientations[0];
                    float azimuth = rad_azimuth * (180f / (float) Math.PI);
                    // Radians to degrees, then non-positive results are shifted up: -1.0 rad gives
                    // -57.3 and then 302.7; exactly 0 gives 360 rather than 0.
                    vectorAzimuthDegrees = rad_azimuth > 0 ? azimuth : azimuth + 360;

                    dispatch(new DataSourceKey(DataSourceType.SENSOR_VECTOR_IS_SUPPORTED), new DataValue(vectorAvailable));
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_VECTOR_ACCURACY_ACCEPTABLE), new DataValue(vectorAccurate));
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_VECTOR_AZIMUTH_DEGREE), new DataValue(vectorAzimuthDegrees));
                }
                break;
            case Sensor.TYPE_LIGHT:
                if (lightEnabled) {
                    // Illuminance from values[0], dispatched on every event with no throttling
                    // beyond the sampling period set in registerSensor.
                    float light = event.values[0];
                    dispatch(new DataSourceKey(DataSourceType.SENSOR_LIGHT_ILLUMINANCE), new DataValue(light));
                }
                break;
        }
    }

    /**
     * Builds the compass app name followed by ", " and, only when isLabel is true, a plural string
     * for the direction of angle.
     */
    public final String formatCompass(float angle, boolean isLabel) {
        String direction = "";

        final int stringResId;
        stringResId = StringIds.app_name_compass;

        String text = context.getString(stringResId) + ", ";
        if (isLabel) {
            direction = compassDirection(angle);
        }

        final StringBuilder builder = new StringBuilder(text);
        if (isLabel) {
            // With no default case, any direction outside the eight points leaves only the prefix;
            // compassDirection returns only these eight strings.
            switch (direction) {
                case "N": {
                    // Both the plural quantity and the format argument are angle truncated to int:
                    // 359.7 rounds to the second "N" in compassDirection and is formatted as 359.
                    builder.append(context.getResources()
                            .getQuantityString
                                    (WatchfaceStringRes.compass_north_pd_degrees,
                                            (int) angle,
                                            (int) angle));
                    break;
                }
                case "NE":
                    builder.append(context.getResources()
                            .getQuantityString
                                    (WatchfaceStringRes.compass_northeast_pd_degrees,
                                            (int) angle,
                                            (int) angle));
                    break;
                case "E":
                    builder.append(context.getResources()
                            .getQuantityString
                                    (WatchfaceStringRes.compass_east_pd_degrees,
                                            (int) angle,
                                            (int) angle));
                    break;
                case "SE":
                    builder.append(context.getResources()
                            .getQuantityString
                                    (WatchfaceStringRes.compass_southeast_pd_degrees,
                                            (int) angle,
                                            (int) angle));
                    break;
                case "S":
                    builder.append(context.getResources()
                            .getQuantityString
                                    (WatchfaceStringRes.compass_south_pd_degrees,
                                            (int) angle,
                                            (int) angle));
                    break;
                case "SW":
                    builder.append(context.getResources()
                            .getQuantityString
                                    (WatchfaceStringRes.compass_southwest_pd_degrees,
                                            (int) angle,
                                            (int) angle));
                    break;
                case "W":
                    builder.append(context.getResources()
                            .getQuantityString
                                    (WatchfaceStringRes.compass_west_pd_degrees,
                                            (int) angle,
                                            (int) angle));
                    break;
                case "NW":
                    builder.append(
                            context.getResources()
                                    .getQuantityString(WatchfaceStringRes.compass_northwest_pd_degrees,
                                                       (int) angle,
                                                       (int) angle));
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Attaches the hardware, or the content observer, behind one sensor group. It does not touch
     * the enabled flags; callers set them first.
     */
    public final void registerSensor(ModelSensor.SensorType type) {
        AppLog.debug("ModelSensor", "registerListener " + type);
        // While paused or not started nothing is attached; onHide retries later for every flag
        // that is still set.
        if (paused || !started) {
            AppLog.debug("ModelSensor", "skip registerListener::  isInAmbient ? : " + paused + "/ isVisible ? :" + started);
            return;
        }

        switch (type) {
            case ACCELEROMETER:
                if (accelerometerSensor != null) {
                    sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_GAME);
                } else {
                    AppLog.error("ModelSensor", "registerListener: accelerometer is null");
                }
                break;

            // TILT needs both accelerometer and magnetometer, sampled at the UI rate, because the
            // orientation is computed from both readings together.
            case TILT:
                if (accelerometerSensor != null) {
                    sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI);
                } else {
                    AppLog.error("ModelSensor", "registerListener: accelerometer is null");
                }
                if (magneticSensor != null) {
                    sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
                } else {
                    AppLog.error("ModelSensor", "registerListener: magnetic is null");
                }
                break;

            // The magnetometer is attached for VECTOR as well, only so that vectorAccurate can be
            // read from its events.
            case VECTOR:
                if (magneticSensor != null) {
                    sensorManager.registerListener(this, magneticSensor, SensorManager.SENSOR_DELAY_UI);
                } else {
                    AppLog.error("ModelSensor", "registerListener: magnetic is null");
                }
                if (vectorSensor != null) {
                    sensorManager.registerListener(this, vectorSensor, SensorManager.SENSOR_DELAY_GAME);
                } else {
                    AppLog.error("ModelSensor", "registerListener: vector is null");
                }
                break;

            case BAROMETER:
                if (barometerSensor != null) {
                    sensorManager.registerListener(this, barometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    AppLog.error("ModelSensor", "registerListener: barometer is null");
                }
                break;

            case LIGHT:
                if (lightSensor != null) {
                    // Sampled every 1,000,000 microseconds, that is once per second.
                    sensorManager.registerListener(this, lightSensor, barometerDelayMicros);
                } else {
                    AppLog.error("ModelSensor", "registerListener: barometer is null");
                }
                break;

            case GRAVITY:
                if (gravitySensor != null) {
                    // Registered on gravityListener rather than this, so onDestroy and onShow must
                    // detach it separately.
                    sensorManager.registerListener(gravityListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
                    AppLog.debug("ModelSensor", "Sensor Gravity registered!!");
                } else {
                    AppLog.error("ModelSensor", "registerListener: gravity is null");
                }
                break;

            case ALTITUDE:
                // altitudeRegistered is set before the try, so a failed observer registration
                // still counts as registered and the unregister path will run its cleanup.
                if (!altitudeRegistered) {
                    altitudeRegistered = true;
                    try {
                        context.getContentResolver().registerContentObserver(
                                getAltitudeUri(), false, altitudeObserver);
                        altitudeObserver.onChange(false);
                    } catch (Exception e) {
                        AppLog.info("ModelSensor", "failed to registerContentObserver!! e:" + e);
                    }
                    // The provider is bound even when observer registration threw.
                    complicationProviders.bind();
                    AppLog.info("ModelSensor", "Sensor ALTITUDE registered!!");
                }
                break;

            case NONE:
            default:
                break;
        }
    }

    /**
     * Detaches one group's hardware while keeping any sensor that another still-enabled group
     * shares; callers clear this group's flag first.
     */
    public final void unregisterSensor(ModelSensor.SensorType type) {
        AppLog.debug("ModelSensor", "unregisterListener " + type);

        switch (type) {
            case ACCELEROMETER:
                if (accelerometerSensor != null) {
                    // The accelerometer is shared with TILT, so it stays attached while tilt is
                    // enabled.
                    if (!tiltEnabled) {
                        sensorManager.unregisterListener(this, accelerometerSensor);
                    }
                } else {
                    AppLog.error("ModelSensor", "unregisterListener: accelerometer is null");
                }
                break;

            case TILT:
                if (accelerometerSensor != null) {
                    // Mirror of the ACCELEROMETER check: keep the accelerometer while
                    // ACCELEROMETER is still enabled.
                    if (!accelerometerEnabled) {
                        sensorManager.unregisterListener(this, accelerometerSensor);
                    }
                } else {
                    AppLog.error("ModelSensor", "unregisterListener: accelerometer is null");
                }
                if (magneticSensor != null) {
                    // The magnetometer is shared with VECTOR, so it stays attached while vector is
                    // enabled.
                    if (!vectorEnabled) {
                        sensorManager.unregisterListener(this, magneticSensor);
                    }
                } else {
                    AppLog.error("ModelSensor", "unregisterListener: magnetic is null");
                }
                break;

            case VECTOR:
                if (magneticSensor != null) {
                    // Keep the magnetometer while TILT still needs it.
                    if (!tiltEnabled) {
                        sensorManager.unregisterListener(this, magneticSensor);
                    }
                } else {
                    AppLog.error("ModelSensor", "unregisterListener: magnetic is null");
                }
                if (vectorSensor != null) {
                    sensorManager.unregisterListener(this, vectorSensor);
                } else {
                    AppLog.error("ModelSensor", "unregisterListener: vector is null");
                }
                break;

            case BAROMETER:
                if (barometerSensor != null) {
                    sensorManager.unregisterListener(this, barometerSensor);
                } else {
                    AppLog.error("ModelSensor", "unregisterListener: barometer is null");
                }
                break;

            case LIGHT:
                if (lightSensor != null) {
                    sensorManager.unregisterListener(this, lightSensor);
                } else {
                    AppLog.error("ModelSensor", "unregisterListener: light is null");
                }
                break;

            case GRAVITY:
                if (gravitySensor != null) {
                    sensorManager.unregisterListener(gravityListener, gravitySensor);
                } else {
                    AppLog.error("ModelSensor", "unregisterListener: gravity is null");
                }
                break;

            case ALTITUDE:
                // Runs only if the observer was attached, and clears the flag first so a second
                // call does nothing.
                if (altitudeRegistered) {
                    altitudeRegistered = false;
                    try {
                        context.getContentResolver().unregisterContentObserver(altitudeObserver);
                    } catch (Exception e) {
                        AppLog.info("ModelSensor", "failed to unregisterContentObserver!! e:" + e);
                    }
                    // Drops any pending ALTITUDE_INTERVAL messages on uiHandler before the
                    // provider is unbound.
                    uiHandler.removeMessages(SensorDataModel.Msg.ALTITUDE_INTERVAL);
                    complicationProviders.unbind();
                    AppLog.info("ModelSensor", "Sensor ALTITUDE unregistered!!");
                }
                break;

            case NONE:
            default:
                break;
        }
    }

    // Fills q as (w, x, y, z) from a row-major 3x3 rotation matrix m.
    private static void quaternionFromMatrix(float[] q, float[] m) {
        // Each component's magnitude comes from a combination of the diagonal; Math.max stops
        // rounding from pushing a slightly negative value into sqrt, which would give NaN. For the
        // identity matrix, w = sqrt(4) / 2 = 1 and x, y, z are 0.
        q[0] = (float) Math.sqrt(Math.max(0f, 1f + m[0] + m[4] + m[8])) / 2f;
        // The sign of x, y and z is taken from differences of opposite off-diagonal entries; a
        // zero difference gives a positive sign.
        q[1] = Math.copySign((float) Math.sqrt(Math.max(0f, 1f + m[0] - m[4] - m[8])) / 2f, m[7] - m[5]);
        q[2] = Math.copySign((float) Math.sqrt(Math.max(0f, 1f - m[0] + m[4] - m[8])) / 2f, m[2] - m[6]);
        q[3] = Math.copySign((float) Math.sqrt(Math.max(0f, 1f - m[0] - m[4] + m[8])) / 2f, m[3] - m[1]);
    }

    // message ids used with uiHandler
    private static class Msg {
        /**
         * Message id that unregisterSensor removes from uiHandler when altitude is detached.
         */
        private static final int ALTITUDE_INTERVAL = 1;
    }
}
