/*
 * Chains a node lookup to a message send. When the lookup task succeeds with a list of nodes,
 * onSuccess passes the stored context, data or tag, message and listener, together with that list,
 * to one of five feature senders chosen by kind. Kind 0 uses the alarm sender, 1 the
 * STFDataLayerUtil sender, 2 the SIM info sender, 3 the timer sender, and any other kind the world
 * clock sender.
 */
package com.samsung.android.companionapps.alarm.sync;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.samsung.android.companionapps.stfinder.sync.STFDataLayerUtil;
import com.samsung.android.companionapps.telephonyui.simcardmanager.sender.PhoneSimInfoMessageSender;
import com.samsung.android.companionapps.timer.sync.TimerDataLayerUtil;
import com.samsung.android.companionapps.worldclock.sync.Sender;

import java.util.List;

public final class SyncSendCallback implements OnSuccessListener {
   public final int kind;
   public final Context context;
   public final String dataOrTag;
   public final OnSuccessListener listener;
   public final String message;

   /**
    * The constructor takes message before listener, matching the argument order each sender
    * receives. The listener is handed on without being called here.
    */
   public SyncSendCallback(Context context, String dataOrTag, String message, OnSuccessListener listener, int kind) {
      this.kind = kind;
      this.context = context;
      this.dataOrTag = dataOrTag;
      this.message = message;
      this.listener = listener;
   }

   @Override
   public final void onSuccess(Object result) {
      // Each branch casts the result to List, so a task that yields another type throws
      // ClassCastException before any send starts.
      switch(this.kind) {
         case 0:
            List alarmNodes = (List)result;
            DataLayerUtil.Companion.sendMessageToAllNodes(
               this.context, this.dataOrTag, this.message, this.listener, alarmNodes
            );
            break;
         case 1:
            List finderNodes = (List)result;
            STFDataLayerUtil.sendMessageToNodes(
               this.context, this.dataOrTag, this.message, this.listener, finderNodes
            );
            break;
         case 2:
            List simNodes = (List)result;
            PhoneSimInfoMessageSender.Companion.sendToNodes(
               this.context, this.dataOrTag, this.message, this.listener, simNodes
            );
            break;
         case 3:
            List timerNodes = (List)result;
            TimerDataLayerUtil.Companion.sendMessageToAllNodes(
               this.context, this.dataOrTag, this.message, this.listener, timerNodes
            );
            break;
         default:
            List clockNodes = (List)result;
            Sender.Companion.sendMessageToNodes(
               this.context, this.dataOrTag, this.message, this.listener, clockNodes
            );
      }
   }
}
