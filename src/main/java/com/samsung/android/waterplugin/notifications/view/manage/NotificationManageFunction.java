/*
 * Adapts four NotificationManageFragment update handlers to a one-argument Kotlin function that
 * returns Unit, casting the argument to the type the chosen handler takes.
 */
package com.samsung.android.waterplugin.notifications.view.manage;

import com.samsung.android.waterplugin.notifications.livedata.SingleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NotificationManageFunction implements Function1 {
  public final int classId;
  public final NotificationManageFragment fragment;

  public NotificationManageFunction(NotificationManageFragment notificationManageFragment, int classId) {
    this.classId = classId;
    this.fragment = notificationManageFragment;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // 0 and 1 take a Boolean, 2 an Integer and any other value a SingleEvent; for example,
    // selector 2 with a Boolean argument throws ClassCastException before the handler runs.
    switch (this.classId) {
      case 0:
        // The function's result is Unit in every branch, whatever the handler does.
        NotificationManageFragment.updateNotiEnabled(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
      case 1:
        NotificationManageFragment.updateAppNotiState(this.fragment, (Boolean) obj);
        return Unit.INSTANCE;
      case 2:
        NotificationManageFragment.updateItemCount(this.fragment, (Integer) obj);
        return Unit.INSTANCE;
      default:
        NotificationManageFragment.handleManageEvent(this.fragment, (SingleEvent) obj);
        return Unit.INSTANCE;
    }
  }
}
