package com.samsung.android.watchfaces.large;

/**
 * Called on lock-state change; implementations rebuild their privacy content.
 */
public interface IPrivacyComplicationData {
  void setDeviceLockedMode(boolean deviceLockedMode);
}
