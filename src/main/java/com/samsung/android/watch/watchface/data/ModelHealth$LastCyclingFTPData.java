package com.samsung.android.watch.watchface.data;

/**
 * One float, starting at 0.0f, plus the inherited Strings. The shallow clone therefore shares
 * nothing mutable.
 */
public class ModelHealth$LastCyclingFTPData extends ModelHealth$HealthData implements Cloneable {
        public float ftp = 0.0f;

        @Override
        public final ModelHealth$LastCyclingFTPData clone() {
            try {
                return (ModelHealth$LastCyclingFTPData) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError();
            }
        }

        @Override
        public final String toString() {
            StringBuilder stringBuilder = new StringBuilder("LastCyclingFTPData{ftp=");
            stringBuilder.append(this.ftp);
            stringBuilder.append(", error='");
            stringBuilder.append(this.error);
            stringBuilder.append('\'');
            stringBuilder.append(", link='");
            return androidx.browser.trusted.c.D(stringBuilder, this.link, "'}");
        }
    }
