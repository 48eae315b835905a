/*
 * Holds one city's identity and time-zone data in mutable public fields, and gives it value
 * equality over all five fields. The offset is compared within a small tolerance instead of
 * exactly.
 */
package com.samsung.android.watch.watchface.data;

import androidx.browser.trusted.c;

import java.util.Objects;

public final class CityInfo {
    public int id;
    public String name;
    public String countryName;
    public float gmtOffset;
    public String timeZonePath;

    /**
     * Only the name comes from the caller; the other four fields get fixed defaults for the
     * Europe/London zone.
     */
    public CityInfo(String name2) {
        this.id = 44;
        this.name = name2;
        this.countryName = "UK";
        this.gmtOffset = 0.0f;
        this.timeZonePath = "Europe/London";
    }

    /**
     * Leaves the strings null, so callers must fill them before calling equals, which calls
     * methods on them.
     */
    public CityInfo() {
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CityInfo)) {
            return false;
        }
        CityInfo cityInfo = (CityInfo) o;
        // The offset difference is widened to double and accepted up to 1e-9, so 5.5 against 5.5
        // passes while 5.5 against 5.75 differs by 0.25 and fails.
        if (this.id != cityInfo.id || !this.name.equals(cityInfo.name) || !this.countryName.equals(cityInfo.countryName) || ((double) Math.abs(this.gmtOffset - cityInfo.gmtOffset)) > 1.0E-9d || !this.timeZonePath.equals(cityInfo.timeZonePath)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Integer.valueOf(this.id), this.name, this.countryName, Float.valueOf(this.gmtOffset), this.timeZonePath);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ID: [");
        sb.append(this.id);
        sb.append("], Name: [");
        sb.append(this.name);
        sb.append("], Country Name: [");
        sb.append(this.countryName);
        sb.append("], GMT: [");
        sb.append(this.gmtOffset);
        sb.append("], Time Zone Path: [");
        return c.D(sb, this.timeZonePath, "]");
    }
}
