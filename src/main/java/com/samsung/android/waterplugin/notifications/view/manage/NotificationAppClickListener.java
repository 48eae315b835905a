/*
 * Routes a click to either NotificationManageFragment or NotificationAppDetailFragment, carrying a
 * dialog, context, app name string and integer index captured at construction. The constructor
 * used sets the selector, so for objects built through these two constructors the fragment type
 * and selector always agree and the cast in onClick matches the stored fragment.
 */
package com.samsung.android.waterplugin.notifications.view.manage;

import android.content.Context;
import android.view.View;

import com.samsung.android.waterplugin.notifications.view.NotificationBaseFragment;
import com.samsung.android.waterplugin.notifications.view.manage.detail.NotificationAppDetailFragment;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class NotificationAppClickListener implements View.OnClickListener {
  public final int classId;
  public final CommonDialog dialog;
  /**
   * Typed as the shared base so either fragment fits; onClick casts it back according to the
   * selector.
   */
  public final NotificationBaseFragment fragment;
  public final String name;
  public final Context context;
  public final int index;

  /**
   * Sets the selector to 0, tying this instance to the manage handler.
   */
  public NotificationAppClickListener(CommonDialog commonDialog, NotificationManageFragment notificationManageFragment, String str, Context context, int i) {
    this.classId = 0;
    this.dialog = commonDialog;
    this.fragment = notificationManageFragment;
    this.name = str;
    this.context = context;
    this.index = i;
  }

  /**
   * Sets the selector to 1. Index and name arrive in swapped positions but land in the same
   * fields, so onClick reads them the same way in both branches.
   */
  public NotificationAppClickListener(CommonDialog commonDialog, NotificationAppDetailFragment notificationAppDetailFragment, int i, Context context, String str) {
    this.classId = 1;
    this.dialog = commonDialog;
    this.fragment = notificationAppDetailFragment;
    this.index = i;
    this.context = context;
    this.name = str;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.classId) {
      case 0:
        NotificationManageFragment.handleAppManageClick(this.dialog, (NotificationManageFragment) this.fragment, this.name, this.context, this.index, view);
        return;
      default:
        NotificationAppDetailFragment.handleAppDetailClick(this.dialog, (NotificationAppDetailFragment) this.fragment, this.index, this.context, this.name, view);
        return;
    }
  }
}
