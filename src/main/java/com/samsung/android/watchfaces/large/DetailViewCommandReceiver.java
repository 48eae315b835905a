/*
 * Callback that receives a DetailViewCommand.
 */
package com.samsung.android.watchfaces.large;

public interface DetailViewCommandReceiver {
  void onDetailViewCommand(DetailViewCommand command);
}
