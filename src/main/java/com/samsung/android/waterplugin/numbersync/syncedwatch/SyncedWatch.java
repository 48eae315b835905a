/*
 * Holds one paired watch's relation record: an id, the secondary device's model name, a status
 * string and a derived checked flag. The constructor and setTwiningRelationStatus both recompute
 * that flag from the status. It is true only when the status equals the text of
 * TwiningRelationStatus.On, and "Off", "Pending" or any other string gives false.
 */
package com.samsung.android.waterplugin.numbersync.syncedwatch;

public class SyncedWatch {
    private String secondaryDeviceModelName;
    private String twiningRelationStatus;
    private String twinningRelationId;
    private boolean twinningRelationChecked;

    public SyncedWatch (String twinningRelationId, String secondaryDeviceModelName, String twiningRelationStatus) {
        this.twinningRelationId = twinningRelationId;
        this.secondaryDeviceModelName = secondaryDeviceModelName;
        this.twiningRelationStatus = twiningRelationStatus;
        // default is off
        if (twiningRelationStatus.equals(TwiningRelationStatus.On.toString())) {
            this.setTwinningRelationChecked(true);
        } else {
            this.setTwinningRelationChecked(false);
        }
    }

    private void setTwinningRelationChecked(boolean checked) {
        twinningRelationChecked = checked;
    }

    /**
     * Only On sets the checked flag; Off and Pending both map to false.
     */
    public enum TwiningRelationStatus {
        On,
        Off,
        Pending
    }

    public String getSecondaryDeviceModelName() {
        return secondaryDeviceModelName;
    }

    public String getTwiningRelationStatus() {
        return twiningRelationStatus;
    }

    public String getTwinningRelationId() {
        return twinningRelationId;
    }

    public boolean isTwinningRelationChecked() {
        return twinningRelationChecked;
    }

    public void setSecondaryDeviceModelName(String secondaryDeviceModelName) {
        this.secondaryDeviceModelName = secondaryDeviceModelName;
    }

    public void setTwiningRelationStatus(String twiningRelationStatus) {
        this.twiningRelationStatus = twiningRelationStatus;
        // default is off
        if (twiningRelationStatus.equals(TwiningRelationStatus.On.toString())) {
            this.setTwinningRelationChecked(true);
        } else {
            this.setTwinningRelationChecked(false);
        }
    }

    public void setTwinningRelationId(String twinningRelationId) {
        this.twinningRelationId = twinningRelationId;
    }
}
