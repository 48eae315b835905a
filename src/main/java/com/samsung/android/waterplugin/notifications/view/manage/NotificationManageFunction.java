package com.samsung.android.waterplugin.notifications.view.manage;

import com.samsung.android.waterplugin.notifications.livedata.SingleEvent;

import kotlin.jvm.functions.Function1;

/**
 * The argument type depends on classId: 0 and 1 take a Boolean, 2 an Integer, and anything else a
 * SingleEvent. A mismatched value throws ClassCastException before any handler runs.
 */
public final class NotificationManageFunction implements Function1 {
  public final int classId;
  public final NotificationManageFragment fragment;

  public NotificationManageFunction(NotificationManageFragment notificationManageFragment, int i) {
    this.classId = i;
    this.fragment = notificationManageFragment;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    int i = this.classId;
    NotificationManageFragment notificationManageFragment = this.fragment;
    switch (i) {
      case 0:
        return NotificationManageFragment.updateNotiEnabled$lambda$7(notificationManageFragment, (Boolean) obj);
      case 1:
        return NotificationManageFragment.updateAppNotiState$lambda$9(notificationManageFragment, (Boolean) obj);
      case 2:
        // The value is passed on as Integer and not unboxed here, so a null reaches the handler as
        // is.
        return NotificationManageFragment.updateItemCount$lambda$14(notificationManageFragment, (Integer) obj);
      default:
        return NotificationManageFragment.handleManageEvent$lambda$13(notificationManageFragment, (SingleEvent) obj);
    }
  }
}
