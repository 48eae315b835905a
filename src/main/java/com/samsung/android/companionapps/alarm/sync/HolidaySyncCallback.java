package com.samsung.android.companionapps.alarm.sync;

import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionapps.alarm.model.HolidayItem;

import kotlin.jvm.functions.Function1;

/**
 * Input must be a DataItem; kind 0 reports a holiday DB update, and any other kind reports a China DB
 * update.
 */
public final class HolidaySyncCallback implements Function1 {
   public final int kind;
   public final HolidayItem holiday;

   public HolidaySyncCallback(HolidayItem holiday, int kind) {
      this.kind = kind;
      this.holiday = holiday;
   }

   public final Object invoke(Object input) {
      switch(this.kind) {
         case 0:
            return DataLayerUtil.Companion
               .onSendHolidayDBUpdateDataSuccess(this.holiday, (DataItem) input);
         default:
            return DataLayerUtil.Companion
               .onSendChinaDBUpdateDataSuccess(this.holiday, (DataItem) input);
      }
   }
}
