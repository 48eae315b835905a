/*
 * Parcelable record of one wearable device's identifying strings and OS type;
 * CheckAppInstallStateProxy.wrGetWearableInfo rebuilds lists of these through CREATOR. The Parcel
 * constructor and writeToParcel share one field order: deviceId, csc, modelName, swVersion,
 * serial, osVersion, watchName, osType, pluginName. The two must stay in step, or values would
 * shift into the wrong fields. The nine-argument constructor takes its values in a different
 * order.
 */
package com.samsung.android.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.P;
import com.samsung.android.aidl.constant.WPMConstant;

public class WearableDeviceInfo implements Parcelable {
  /**
   * The creator that CheckAppInstallStateProxy.wrGetWearableInfo passes to createTypedArrayList to
   * rebuild each element of the reply.
   */
  public static final Parcelable.Creator<WearableDeviceInfo> CREATOR = new P(7);
  
  public String csc;
  
  public String deviceId;
  
  public String modelName;
  
  public String osVersion;
  
  /**
   * Stored as a WPMConstant.OS and sent with writeSerializable, so that type has to stay
   * Serializable. A null value is carried through by writeSerializable and readSerializable.
   */
  public WPMConstant.OS osType;
  
  public String pluginName;
  
  public String serial;
  
  public String swVersion;
  
  public String watchName;
  
  /**
   * Reads the fields in exactly the order writeToParcel writes them. The cast fails with
   * ClassCastException if the sender serialized some type other than WPMConstant.OS.
   */
  public WearableDeviceInfo(Parcel paramParcel) {
    this.deviceId = paramParcel.readString();
    this.csc = paramParcel.readString();
    this.modelName = paramParcel.readString();
    this.swVersion = paramParcel.readString();
    this.serial = paramParcel.readString();
    this.osVersion = paramParcel.readString();
    this.watchName = paramParcel.readString();
    this.osType = (WPMConstant.OS)paramParcel.readSerializable();
    this.pluginName = paramParcel.readString();
  }
  
  /**
   * Arguments arrive as deviceId, modelName, watchName, csc, swVersion, serial, osType, osVersion,
   * pluginName, which is not the parcel order, so check positions when calling. Nothing is
   * validated, and nulls are stored as given.
   */
  public WearableDeviceInfo(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, String paramString6, WPMConstant.OS paramOS, String paramString7, String paramString8) {
    this.deviceId = paramString1;
    this.modelName = paramString2;
    this.watchName = paramString3;
    this.csc = paramString4;
    this.swVersion = paramString5;
    this.serial = paramString6;
    this.osType = paramOS;
    this.osVersion = paramString7;
    this.pluginName = paramString8;
  }
  
  /**
   * Returns 0 because no field is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }
  
  public String getCSC() {
    return this.csc;
  }
  
  public String getDeviceId() {
    return this.deviceId;
  }
  
  public String getModelName() {
    return this.modelName;
  }
  
  public String getOSVersion() {
    return this.osVersion;
  }
  
  public String getPluginName() {
    return this.pluginName;
  }
  
  public String getSWVersion() {
    return this.swVersion;
  }
  
  public String getSerial() {
    return this.serial;
  }
  
  public String getWatchName() {
    return this.watchName;
  }
  
  public void setCSC(String paramString) {
    this.csc = paramString;
  }
  
  public void setDeviceId(String paramString) {
    this.deviceId = paramString;
  }
  
  public void setModelName(String paramString) {
    this.modelName = paramString;
  }
  
  public void setOSVersion(String paramString) {
    this.osVersion = paramString;
  }
  
  public void setOsType(WPMConstant.OS paramOS) {
    this.osType = paramOS;
  }
  
  public void setPluginName(String paramString) {
    this.pluginName = paramString;
  }
  
  public void setSWVersion(String paramString) {
    this.swVersion = paramString;
  }
  
  public void setSerial(String paramString) {
    this.serial = paramString;
  }
  
  public void setWatchName(String paramString) {
    this.watchName = paramString;
  }
  
  /**
   * The text covers deviceId, modelName, watchName, csc, swVersion and osType; serial, osVersion
   * and pluginName do not appear in it.
   */
  @Override
  @NonNull
  public String toString() {
    return "deviceId : " + this.deviceId + "// modelName : " + this.modelName + "// watchName : " + this.watchName + "// csc : " + this.csc + "// swVersion : " + this.swVersion + "// osType : " + this.osType;
  }
  
  /**
   * The flags argument is not used; the nine values are written in the order the Parcel
   * constructor reads them.
   */
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    paramParcel.writeString(this.deviceId);
    paramParcel.writeString(this.csc);
    paramParcel.writeString(this.modelName);
    paramParcel.writeString(this.swVersion);
    paramParcel.writeString(this.serial);
    paramParcel.writeString(this.osVersion);
    paramParcel.writeString(this.watchName);
    paramParcel.writeSerializable(this.osType);
    paramParcel.writeString(this.pluginName);
  }
  
  /**
   * Accessor for osType, the read counterpart of setOsType.
   */
  public WPMConstant.OS osType() {
    return this.osType;
  }
}
