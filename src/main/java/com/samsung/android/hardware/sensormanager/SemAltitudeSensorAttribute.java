/*
 * Collects altitude sensor commands in one Bundle and passes it to the SemSensorAttribute base
 * with the constant 18. Each setter creates the Bundle on first use, adds its command to the
 * shared EnumSet stored under "cmd", and resubmits the whole Bundle, so earlier commands stay set.
 */
package com.samsung.android.hardware.sensormanager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

public class SemAltitudeSensorAttribute
extends SemSensorAttribute {
    private EnumSet<Cmd> mCmd = EnumSet.noneOf(Cmd.class);
    private Bundle mAttribute = null;
    public static final Parcelable.Creator<SemAltitudeSensorAttribute> CREATOR = new Parcelable.Creator<SemAltitudeSensorAttribute>(){

        @Override
        public SemAltitudeSensorAttribute createFromParcel(Parcel parcel) {
            return new SemAltitudeSensorAttribute(parcel);
        }

        @Override
        public SemAltitudeSensorAttribute[] newArray(int n) {
            return new SemAltitudeSensorAttribute[n];
        }
    };

    public SemAltitudeSensorAttribute() {
    }

    /**
     * Field initializers run after super(parcel), so a rebuilt instance starts with an empty
     * command set and no Bundle.
     */
    public SemAltitudeSensorAttribute(Parcel parcel) {
        super(parcel);
    }

    public boolean flush() {
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.FLUSH);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        super.setAttribute(18, this.mAttribute);
        return true;
    }

    public boolean setDuration(int n) {
        // 0 is accepted as is, and any other value must lie in 180..3600000 inclusive. For
        // example, 179 returns false without touching state, while 180 is stored.
        if (n != 0 && (n < 180 || n > 3600000)) {
            return false;
        }
        if (this.mAttribute == null) {
            this.mAttribute = new Bundle();
        }
        this.mCmd.add(Cmd.DURATION);
        this.mAttribute.putSerializable("cmd", this.mCmd);
        this.mAttribute.putInt("duration", n);
        super.setAttribute(18, this.mAttribute);
        return true;
    }

    public static enum Cmd {
        FLUSH,
        DURATION;

    }
}
