/*
 * Accumulates exercise calorie sensor settings in one Bundle and passes it to the
 * SemSensorAttribute base with the constant 3 after each successful setter. Setters with limits
 * check them first and return false without changing state. Each successful call creates the
 * Bundle on first use, adds its Cmd to the shared EnumSet under "cmd", stores its values and
 * resubmits the whole Bundle, so earlier commands and values travel along.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemExerciseCalorieSensorAttribute
extends SemSensorAttribute {
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;
    public static final Parcelable.Creator<SemExerciseCalorieSensorAttribute> CREATOR = new Parcelable.Creator<SemExerciseCalorieSensorAttribute>(){

        @Override
        public SemExerciseCalorieSensorAttribute createFromParcel(Parcel parcel) {
            return new SemExerciseCalorieSensorAttribute(parcel);
        }

        @Override
        public SemExerciseCalorieSensorAttribute[] newArray(int n) {
            return new SemExerciseCalorieSensorAttribute[n];
        }
    };

    public SemExerciseCalorieSensorAttribute() {
    }

    /**
     * Field initializers run after super(parcel), so a rebuilt instance starts with no commands
     * and no Bundle.
     */
    public SemExerciseCalorieSensorAttribute(Parcel parcel) {
        super(parcel);
    }

    public boolean flush() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.FLUSH);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        super.setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setCoachingTriggerParam(int n, int n2, boolean bl) {
        if (n < 0 || n2 < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.COACHING_TRIGGER_PARAM);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // The calorie argument is stored times 100, so 5 becomes 500; inputs above 21474836
        // overflow int and wrap around.
        this.mAttribute.putInt("coaching_calorie", n * 100);
        this.mAttribute.putInt("coaching_duration", n2);
        // The repeat flag is encoded as char 2 when true and as char 1 when false.
        this.mAttribute.putChar("coaching_repeat", (char)(bl ? 2 : 1));
        super.setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setControl(SemExerciseCalorieSensorParam.Control control, int n) {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.CTRL);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putSerializable("ctrl", control);
        // Narrowing to char keeps only the low 16 bits of the type, so 65537 is stored as 1.
        this.mAttribute.putChar("type", (char)n);
        super.setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setMaxHeartRate(int n) {
        if (n < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.SET_MAX_HR);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // Narrowing to char stores rates up to 65535 exactly; 65536 becomes 0.
        this.mAttribute.putChar("max_hr", (char)n);
        super.setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setOffsetData(int[] nArray) {
        // A null array throws NullPointerException here before any state changes, and any length
        // other than 2 returns false.
        if (nArray.length != 2) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.OFFSET_DATA);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putIntArray("offset_values", nArray);
        super.setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setProfile(int n, int n2, int n3, SemExerciseCalorieSensorParam.Gender gender) {
        // Height and weight may be 0, but age must be at least 1; gender is not checked.
        if (n < 0 || n2 < 0 || n3 <= 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.PROFILE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("height", n);
        this.mAttribute.putInt("weight", n2);
        this.mAttribute.putInt("age", n3);
        this.mAttribute.putSerializable("gender", gender);
        super.setAttribute(3, this.mAttribute);
        return true;
    }

    public boolean setTargetCalorie(int n) {
        if (n < 0) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.SET_CALORIE);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        // The cast to short keeps 0..32767 unchanged, while 40000, for example, is stored as
        // -25536.
        this.mAttribute.putShort("calorie", (short)n);
        super.setAttribute(3, this.mAttribute);
        return true;
    }

    public static enum Cmd {
        FLUSH,
        CTRL,
        SET_CALORIE,
        SET_MAX_HR,
        PROFILE,
        COACHING_TRIGGER_PARAM,
        COACHING_TRIGGER_CTRL,
        OFFSET_DATA;

    }
}
