/*
 * Turns one success-listener class into five logging callbacks chosen by kind: 0 logs a
 * forward-to-watch success, 1 a mute, 2 a stop, 3 a snooze change, and any other value an alarm
 * start. The task result must be an Integer code, which is passed on to the chosen logger.
 */
package com.samsung.android.companionapps.alarm.receiver;

import com.google.android.gms.tasks.OnSuccessListener;

public final class AlarmTaskSuccessListener implements OnSuccessListener {
   public final int kind;

   public AlarmTaskSuccessListener(int kind) {
      this.kind = kind;
   }

   @Override
   public final void onSuccess(Object result) {
      int kind = this.kind;
      Integer code = (Integer)result;
      switch(kind) {
         case 0:
            AlarmProtectedActionReceiver.logForwardToWatchSuccess(code);
            break;
         case 1:
            AlarmActionReceiver.logAlarmMutedSuccess(code);
            break;
         case 2:
            AlarmActionReceiver.logAlarmStoppedSuccess(code);
            break;
         case 3:
            AlarmActionReceiver.logAlarmSnoozeChangedSuccess(code);
            break;
         default:
            AlarmActionReceiver.logAlarmStartedSuccess(code);
      }
   }
}
