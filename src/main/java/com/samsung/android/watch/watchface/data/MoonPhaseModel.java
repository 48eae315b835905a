/*
 * Computes the times of moon phases from a lunation count plus series of periodic corrections, and
 * maps a Unix timestamp to a position within the lunar cycle. updatePhaseTimes turns a timestamp
 * into a lunation count and calls computePhaseTime five times. It stores in phaseTimes an
 * ascending run of quarter-phase times, one lunation long, that brackets the timestamp when it
 * can. getLunarPhasePosition reads those stored times, so updatePhaseTimes must run before it;
 * onCreate only zeroes the array. computePhaseTime is static and depends only on the four
 * coefficient tables, normalizeDegrees and toRadians, while getPhaseName maps an index 0..7 to a
 * string resource through the context.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.StringIds;
import java.util.Arrays;

public final class MoonPhaseModel extends DataModel2 {
    /**
     * Five quarter-phase times in Unix seconds, ascending: index 0 and index 4 are both the
     * phase-0 type one lunation apart, and indices 1..3 are the quarters in between.
     */
    public final double[] phaseTimes = new double[5];
    public int phaseIndex;
    public double phaseCount;
    public double lastUpdateTime;

    /**
     * Amplitudes of the additional correction terms, paired by index with the rows of
     * correctionTerms; both tables have 14 entries, and the loop in computePhaseTime relies on
     * that.
     */
    public static final double[] correctionAmplitudes = new double[] {0.000325d, 0.000165d, 0.000164d, 0.000126d, 0.00011d, 0.000062d, 0.00006d, 0.000056d, 0.000047d, 0.000042d, 0.00004d, 0.000037d, 0.000035d, 0.000023d};
    /**
     * Each row gives a base angle in degrees and a rate multiplied by the lunation value t; the
     * third column multiplies e squared and is read only for row 0.
     */
    public static final double[][] correctionTerms = new double[][] {{299.77d, 0.107408d, -0.009173d}, {251.88d, 0.016321d, 0.0d}, {251.83d, 26.651886d, 0.0d}, {349.42d, 36.412478d, 0.0d}, {84.66d, 18.206239d, 0.0d}, {141.74d, 53.303771d, 0.0d}, {207.14d, 2.453732d, 0.0d}, {154.84d, 7.30686d, 0.0d}, {34.52d, 27.261239d, 0.0d}, {207.19d, 0.121824d, 0.0d}, {291.34d, 1.844379d, 0.0d}, {161.72d, 24.198154d, 0.0d}, {239.56d, 25.513099d, 0.0d}, {331.55d, 3.592518d, 0.0d}};
    /**
     * Terms for the quarter phases 1 and 3: column 0 is the amplitude, column 1 the power of Engl
     * applied to it, and columns 2..5 multiply F, E, Mprime and Omega to form the sine argument.
     */
    public static final double[][] latitudeTerms = new double[][] {{-0.62801d, 0.0d, 0.0d, 0.0d, 1.0d, 0.0d}, {0.17172d, 1.0d, 0.0d, 1.0d, 0.0d, 0.0d}, {-0.01183d, 1.0d, 0.0d, 1.0d, 1.0d, 0.0d}, {0.00862d, 0.0d, 0.0d, 0.0d, 2.0d, 0.0d}, {0.00804d, 0.0d, 2.0d, 0.0d, 0.0d, 0.0d}, {0.00454d, 1.0d, 0.0d, -1.0d, 1.0d, 0.0d}, {0.00204d, 2.0d, 0.0d, 2.0d, 0.0d, 0.0d}, {-0.0018d, 0.0d, -2.0d, 0.0d, 1.0d, 0.0d}, {-0.0007d, 0.0d, 2.0d, 0.0d, 1.0d, 0.0d}, {-0.0004d, 0.0d, 0.0d, 0.0d, 3.0d, 0.0d}, {-0.00034d, 1.0d, 0.0d, -1.0d, 2.0d, 0.0d}, {0.00032d, 1.0d, 2.0d, 1.0d, 0.0d, 0.0d}, {0.00032d, 1.0d, -2.0d, 1.0d, 0.0d, 0.0d}, {-0.00028d, 2.0d, 0.0d, 2.0d, 1.0d, 0.0d}, {0.00027d, 1.0d, 0.0d, 1.0d, 2.0d, 0.0d}, {-0.00017d, 0.0d, 0.0d, 0.0d, 0.0d, 1.0d}, {-0.00005d, 0.0d, -2.0d, -1.0d, 1.0d, 0.0d}, {0.00004d, 0.0d, 2.0d, 0.0d, 2.0d, 0.0d}, {-0.00004d, 0.0d, 2.0d, 1.0d, 1.0d, 0.0d}, {0.00004d, 0.0d, 0.0d, -2.0d, 1.0d, 0.0d}, {0.00003d, 0.0d, -2.0d, 1.0d, 1.0d, 0.0d}, {0.00003d, 0.0d, 0.0d, 3.0d, 0.0d, 0.0d}, {0.00002d, 0.0d, -2.0d, 0.0d, 2.0d, 0.0d}, {0.00002d, 0.0d, 2.0d, -1.0d, 1.0d, 0.0d}, {-0.00002d, 0.0d, 0.0d, 1.0d, 3.0d, 0.0d}};
    /**
     * Terms for phases 0, 2 and 4: column 0 is the amplitude for phases 0 and 4, column 1 for
     * phase 2, column 2 the power of Engl, and columns 3..6 multiply F, E, Mprime and Omega.
     */
    public static final double[][] longitudeTerms = new double[][] {{-0.4072d, -0.40614d, 0.0d, 0.0d, 0.0d, 1.0d, 0.0d}, {0.17241d, 0.17302d, 1.0d, 0.0d, 1.0d, 0.0d, 0.0d}, {0.01608d, 0.01614d, 0.0d, 0.0d, 0.0d, 2.0d, 0.0d}, {0.01039d, 0.01043d, 0.0d, 2.0d, 0.0d, 0.0d, 0.0d}, {0.00739d, 0.00734d, 1.0d, 0.0d, -1.0d, 1.0d, 0.0d}, {-0.00514d, -0.00515d, 1.0d, 0.0d, 1.0d, 1.0d, 0.0d}, {0.00208d, 0.00209d, 2.0d, 0.0d, 2.0d, 0.0d, 0.0d}, {-0.00111d, -0.00111d, 0.0d, -2.0d, 0.0d, 1.0d, 0.0d}, {-0.00057d, -0.00057d, 0.0d, 2.0d, 0.0d, 1.0d, 0.0d}, {0.00056d, 0.00056d, 1.0d, 0.0d, 1.0d, 2.0d, 0.0d}, {-0.00042d, -0.00042d, 0.0d, 0.0d, 0.0d, 3.0d, 0.0d}, {0.00042d, 0.00042d, 1.0d, 2.0d, 1.0d, 0.0d, 0.0d}, {0.00038d, 0.00038d, 1.0d, -2.0d, 1.0d, 0.0d, 0.0d}, {-0.00024d, -0.00024d, 1.0d, 0.0d, -1.0d, 2.0d, 0.0d}, {-0.00017d, -0.00017d, 0.0d, 0.0d, 0.0d, 0.0d, 1.0d}, {-0.00007d, -0.00007d, 0.0d, 0.0d, 2.0d, 1.0d, 0.0d}, {0.00004d, 0.00004d, 0.0d, -2.0d, 0.0d, 2.0d, 0.0d}, {0.00004d, 0.00004d, 0.0d, 0.0d, 3.0d, 0.0d, 0.0d}, {0.00003d, 0.00003d, 0.0d, -2.0d, 1.0d, 1.0d, 0.0d}, {0.00003d, 0.00003d, 0.0d, 2.0d, 0.0d, 2.0d, 0.0d}, {-0.00003d, -0.00003d, 0.0d, 2.0d, 1.0d, 1.0d, 0.0d}, {0.00003d, 0.00003d, 0.0d, 2.0d, -1.0d, 1.0d, 0.0d}, {-0.00002d, -0.00002d, 0.0d, -2.0d, -1.0d, 1.0d, 0.0d}, {-0.00002d, -0.00002d, 0.0d, 0.0d, 1.0d, 3.0d, 0.0d}, {0.00002d, 0.00002d, 0.0d, 0.0d, 0.0d, 4.0d, 0.0d}};

    public MoonPhaseModel(Context context, String str) {
        super(context, str);
    }

    @Override
    public final void onCreate() {
        AppLog.debug("ModelMoonphase", "create");
        // Leaves all five boundaries at zero; getLunarPhasePosition gives no meaningful result
        // until updatePhaseTimes has filled them.
        Arrays.fill(this.phaseTimes, 0.0d);
    }

    @Override
    public final void onDestroy() {
        AppLog.debug("ModelMoonphase", "destroy");
    }

    /**
     * None of the visibility, activity or listener hooks touch the phase data.
     */
    @Override
    public final void onShow() {
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onActive() {
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onListenerAdded(DataSourceType type) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType type) {
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    // Position of the timestamp within the lunar cycle on a 0..28 scale, 7 units per quarter
    public final double getLunarPhasePosition(double timestamp) {
        double time;
        double currentStart;
        double currentLen;
        int type;
        // Before the stored window: the timestamp is treated as lying in the last quarter of the
        // previous cycle, whose start is phaseTimes[3] moved back by one lunation (phaseTimes[4] -
        // phaseTimes[0]) and whose end is phaseTimes[0].
        if(timestamp < this.phaseTimes[0]) {
            AppLog.error("ModelMoonphase", "Moonphase timestamp value is error!!");
            type = 3;
            currentStart = this.phaseTimes[0] - this.phaseTimes[4] + this.phaseTimes[3];
            currentLen = this.phaseTimes[0];
        }
        else if(timestamp < this.phaseTimes[1]) {
            currentStart = this.phaseTimes[0];
            currentLen = this.phaseTimes[1];
            type = 0;
        }
        else if(timestamp < this.phaseTimes[2]) {
            currentStart = this.phaseTimes[1];
            currentLen = this.phaseTimes[2];
            type = 1;
        }
        else if(timestamp < this.phaseTimes[3]) {
            currentStart = this.phaseTimes[2];
            currentLen = this.phaseTimes[3];
            type = 2;
        }
        else {
            // At or after phaseTimes[4]: the first quarter of the next cycle is extrapolated,
            // starting at phaseTimes[4] and lasting as long as phaseTimes[0]..phaseTimes[1].
            if(!(timestamp < this.phaseTimes[4])) {
                AppLog.error("ModelMoonphase", "Moonphase timestamp value is error!!");
                currentStart = this.phaseTimes[4];
                currentLen = this.phaseTimes[1] + currentStart - this.phaseTimes[0];
                type = 0;
            }
            else {
                currentStart = this.phaseTimes[3];
                currentLen = this.phaseTimes[4];
                type = 3;
            }
        }

        // currentLen holds the end of the interval, not its length. With phaseTimes {0,7,14,21,28}
        // and timestamp 10, the interval is 7..14 with type 1, so the result is 7 + 7*3/7 = 10;
        // timestamps past an extrapolated interval can give results outside 0..28.
        double currentPos = timestamp - currentStart;
        time = 7 * type + 7 * (currentPos / (currentLen - currentStart));
        return time;
    }

    /**
     * Indices 0..7 are eight phase names in cycle order, starting at the new moon; this is a
     * different scale from the 0..28 value of getLunarPhasePosition.
     */
    public final String getPhaseName(int phaseType) {
        String name;
        switch(phaseType) {
            case 0: {
                name = this.context.getString(StringIds.moon_phase_new_moon);
                break;
            }
            case 1: {
                name = this.context.getString(StringIds.moon_phase_waxing_crescent);
                break;
            }
            case 2: {
                name = this.context.getString(StringIds.moon_phase_first_quarter);
                break;
            }
            case 3: {
                name = this.context.getString(StringIds.moon_phase_waxing_gibbous);
                break;
            }
            case 4: {
                name = this.context.getString(StringIds.moon_phase_full_moon);
                break;
            }
            case 5: {
                name = this.context.getString(StringIds.moon_phase_waning_gibbous);
                break;
            }
            case 6: {
                name = this.context.getString(StringIds.moon_phase_last_quarter);
                break;
            }
            case 7: {
                name = this.context.getString(StringIds.moon_phase_waning_crescent);
                break;
            }
            // Any other index gives an empty name and a warning, not an exception.
            default: {
                name = "";
                AppLog.warn("ModelMoonphase", "wrong moonphase type: " + phaseType);
                break;
            }
        }

        return name;
    }

    public final void updatePhaseTimes(double timestamp) {
        // Converts seconds to days, shifts and scales them into a lunation count; a timestamp of
        // 10958*86400 gives t = 0, and every further 36525 days adds 1236.85.
        double t = ((timestamp / 86400 - 10958) / 36525) * 1236.85;
        double phaseTime0 = MoonPhaseModel.computePhaseTime(0, t, 1);
        // If the phase-0 time at floor(t) has already passed, the window runs forward from it
        // through floor(t)+1; otherwise it runs back from it, so phaseTimes stays ascending in
        // both cases.
        if(phaseTime0 < timestamp) {
            this.phaseTimes[0] = phaseTime0;
            this.phaseTimes[1] = MoonPhaseModel.computePhaseTime(1, t, 1);
            this.phaseTimes[2] = MoonPhaseModel.computePhaseTime(2, t, 1);
            this.phaseTimes[3] = MoonPhaseModel.computePhaseTime(3, t, 1);
            this.phaseTimes[4] = MoonPhaseModel.computePhaseTime(4, t, 1);
        }
        else {
            // Direction -1 steps back: phase 4 gives floor(t)-1, phase 3 gives floor(t)-0.75 and
            // so on, so index 0 is the previous phase-0 time and index 4 is phaseTime0.
            this.phaseTimes[0] = MoonPhaseModel.computePhaseTime(4, t, -1);
            this.phaseTimes[1] = MoonPhaseModel.computePhaseTime(3, t, -1);
            this.phaseTimes[2] = MoonPhaseModel.computePhaseTime(2, t, -1);
            this.phaseTimes[3] = MoonPhaseModel.computePhaseTime(1, t, -1);
            this.phaseTimes[4] = phaseTime0;
        }
    }

    // Time in Unix seconds of the phase lying phase * direction quarter lunations from the given lunation
    public static double computePhaseTime(int phase, double lunation, int direction) {
        // The phase is snapped to a quarter offset from the whole lunation: lunation 300.7, phase
        // 3, direction 1 gives t = 300.75, while phase 1 with direction -1 gives 299.75.
        double t = 0.25 * (((double)direction)) * (((double)phase)) + Math.floor(lunation);
        double e = t / 1236.85;
        // Engl shrinks slowly as e grows; each table term is multiplied by it as many times as its
        // power column says.
        double Engl = 1 - 0.002516 * e - 0.0000074 * e * e;
        double E = MoonPhaseModel.normalizeDegrees(2.5534 + 29.10535669 * t - 0.0000218 * e * e - 0.00000011 * e * e * e);
        double Mprime = MoonPhaseModel.normalizeDegrees(201.5643 + 385.81693528 * t + 0.0107438 * e * e + 0.00001239 * e * e * e - 0.000000058 * e * e * e * e);
        double F = MoonPhaseModel.normalizeDegrees(160.7108 + 390.67050274 * t - 0.0016341 * e * e - 0.00000227 * e * e * e + 0.000000011 * e * e * e * e);
        double Omega = MoonPhaseModel.normalizeDegrees(124.7746 - 1.5637558 * t + 0.0020691 * e * e + 0.00000215 * e * e * e);
        // S1 is the mean time of the phase as a day count, linear in t with small powers of e; S2,
        // S3 and S5 add periodic corrections in days to it.
        double S1 = 2451550.09765 + 29.530588853 * t + 0.0001337 * e * e - 0.00000015 * e * e * e + 0.00000000073 * e * e * e * e;
        double S2 = 0;
        double S3;
        // Phase 4 is the phase-0 type one lunation later, so it uses the same table column as
        // phase 0; phase 2 reads column 1.
        if(phase == 0 || phase == 2 || phase == 4) {
            int column = phase != 2 ? 0 : 1;
            int i = 0;
            while(i < 25) {
                double planetaryTerm = MoonPhaseModel.longitudeTerms[i][column];
                int power = 0;
                // Raises the amplitude to the given power of Engl by repeated multiplication; a
                // power column of 2 gives amplitude * Engl * Engl, and 0 leaves it unchanged.
                while(((double)power) < MoonPhaseModel.longitudeTerms[i][2]) {
                    planetaryTerm *= Engl;
                    ++power;
                }

                S2 += planetaryTerm * Math.sin(MoonPhaseModel.toRadians(MoonPhaseModel.normalizeDegrees((MoonPhaseModel.longitudeTerms[i][3] * F + MoonPhaseModel.longitudeTerms[i][4] * E + MoonPhaseModel.longitudeTerms[i][5] * Mprime + MoonPhaseModel.longitudeTerms[i][6] * Omega))));
                ++i;
            }

            // The extra S3 correction applies only to the quarter phases, so it is zero here.
            S3 = 0;
        }
        else {
            int i = 0;
            while(i < 25) {
                double planetaryTerm = MoonPhaseModel.latitudeTerms[i][0];
                int power = 0;
                while(((double)power) < MoonPhaseModel.latitudeTerms[i][1]) {
                    planetaryTerm *= Engl;
                    ++power;
                }

                S2 += planetaryTerm * Math.sin(MoonPhaseModel.toRadians(MoonPhaseModel.normalizeDegrees((MoonPhaseModel.latitudeTerms[i][2] * F + MoonPhaseModel.latitudeTerms[i][3] * E + MoonPhaseModel.latitudeTerms[i][4] * Mprime + MoonPhaseModel.latitudeTerms[i][5] * Omega))));
                ++i;
            }

            // Quarter-only correction built from cosines of E, Mprime, their sum and difference,
            // and 2F; it is added as computed for one quarter and negated for the other.
            S3 = 0.00306 - 0.00038 * Engl * Math.cos(MoonPhaseModel.toRadians(E)) + 0.00026 * Math.cos(MoonPhaseModel.toRadians(Mprime)) - 0.00002 * Math.cos(MoonPhaseModel.toRadians(Mprime - E));
            S3 = S3 + 0.00002 * Math.cos(MoonPhaseModel.toRadians(Mprime + E)) + 0.00002 * Math.cos(MoonPhaseModel.toRadians(F * 2.0));
            // The last quarter applies the same correction with the opposite sign.
            if(phase == (direction < 0 ? 1 : 3)) {
                S3 = -S3;
            }
        }

        double S5 = 0;
        int i = 0;
        // Each angle is normalized before the sine; only row 0 adds an e-squared part.
        while(i < MoonPhaseModel.correctionTerms.length) {
            double planetaryTerm = MoonPhaseModel.correctionTerms[i][0] + MoonPhaseModel.correctionTerms[i][1] * t;
            if(i == 0) {
                planetaryTerm += MoonPhaseModel.correctionTerms[i][2] * e * e;
            }

            S5 += MoonPhaseModel.correctionAmplitudes[i] * Math.sin(MoonPhaseModel.toRadians(MoonPhaseModel.normalizeDegrees(planetaryTerm)));
            ++i;
        }

        // Shifts the day count by 2440587.5, scales days to seconds at 86400 per day, and
        // subtracts 48 seconds.
        double time = (((S1 + S2 + S3 + S5) - 2440587.5) * 86400)
                - 48.0d;
        // Removes one second per full 100000000 seconds: a time of 1.7e9 gives (int)17.0 = 17, so
        // the result is 1.7e9 - 17.
        return time - ((((int)(time / 100000000))));
    }

    public static double normalizeDegrees(double degrees) {
        // The % operator keeps the sign of its left operand, so negative angles need 360 added
        // back; -30 becomes 330, and an exact negative multiple of 360 yields 360, which has the
        // same sine and cosine as 0.
        if(degrees >= 0) {
            degrees %= 360;
        }
        else {
            degrees = degrees % 360 + 360;
        }

        return degrees;
    }

    public static double toRadians(double degrees) {
        return degrees * 3.141592653589793 / 180;
    }
}
