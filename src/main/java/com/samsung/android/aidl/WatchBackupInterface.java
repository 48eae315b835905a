/*
 * Binder interface whose three operations WatchBackupStub serves under transaction codes 1 to 3.
 */
package com.samsung.android.aidl;

import android.os.IInterface;

import java.util.List;

public interface WatchBackupInterface extends IInterface {
  boolean canWatchBackup();
  
  List getWearableInfo();
  
  void startBackup();
}
