package com.samsung.android.waterplugin.notifications.view.main;

import android.view.View;

/**
 * classId 0 to 2 select the app notification, help and manage clicks. 3 and any unknown value fall
 * through to onSettingsClick, so a wrong id still acts as settings.
 */
public final class NotificationMainClickListener implements View.OnClickListener {
  public final int classId;
  public final NotificationMainFragment fragment;

  public NotificationMainClickListener(NotificationMainFragment notificationMainFragment, int i) {
    this.classId = i;
    this.fragment = notificationMainFragment;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.classId) {
      case 0:
        NotificationMainFragment.onAppNotiClick(this.fragment, view);
        return;
      case 1:
        NotificationMainFragment.onHelpClick(this.fragment, view);
        return;
      case 2:
        NotificationMainFragment.onManageClick(this.fragment, view);
        return;
      default:
        NotificationMainFragment.onSettingsClick(this.fragment, view);
        return;
    }
  }
}
