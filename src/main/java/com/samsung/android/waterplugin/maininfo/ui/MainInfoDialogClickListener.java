/*
 * Routes a dialog button press to one of two MainInfoUIUtils handlers, passing along the stored
 * MainInfoActivity, the dialog and the button index unchanged.
 */
package com.samsung.android.waterplugin.maininfo.ui;

import android.content.DialogInterface;

import com.samsung.android.waterplugin.maininfo.MainInfoActivity;

public final class MainInfoDialogClickListener implements DialogInterface.OnClickListener {
  public final int classId;
  public final MainInfoActivity activity;

  public MainInfoDialogClickListener(MainInfoActivity mainInfoActivity, int i) {
    this.classId = i;
    this.activity = mainInfoActivity;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    // 0 runs onVerifyAgeClick; any other value, including negatives, runs onCloseAppClick, so an
    // unexpected id takes the close path rather than failing.
    switch (this.classId) {
      case 0:
        MainInfoUIUtils.onVerifyAgeClick(this.activity, dialogInterface, i);
        return;
      default:
        MainInfoUIUtils.onCloseAppClick(this.activity, dialogInterface, i);
        return;
    }
  }
}
