/*
 * Turns a click on a CommonDialog's view into a call to NotificationMainFragment's confirm or
 * cancel handler, passing the stored fragment and dialog along with the clicked view.
 */
package com.samsung.android.waterplugin.notifications.view.main;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class NotificationMainDialogClickListener implements View.OnClickListener {
  public final int classId;
  public final NotificationMainFragment fragment;
  public final CommonDialog dialog;

  public NotificationMainDialogClickListener(NotificationMainFragment notificationMainFragment, CommonDialog commonDialog, int i) {
    this.classId = i;
    this.fragment = notificationMainFragment;
    this.dialog = commonDialog;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // 0 confirms; every other value, including negatives, cancels, so a mistyped selector falls to
    // cancelDialogAction rather than failing.
    switch (this.classId) {
      case 0:
        NotificationMainFragment.confirmDialogAction(this.fragment, this.dialog, view);
        return;
      default:
        NotificationMainFragment.cancelDialogAction(this.fragment, this.dialog, view);
        return;
    }
  }
}
