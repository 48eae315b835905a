/*
 * RxJava combiner for three values, whose selector picks which static zip or build step receives
 * the three emitted values together with the stored object.
 */
package com.samsung.android.bixby.companion.discovery;

import com.samsung.android.bixby.companion.preferredcapsule.OpenPreferredCapsuleStreamUseCase;
import com.samsung.android.bixby.companion.repository.memberrepository.vo.settings.Device;
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl;
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarTripleFunction;

import io.reactivex.functions.Function3;

import java.util.List;

public final class DiscoveryCombineFunction implements Function3 {
   public final int selector;
   /**
    * Its required type depends on the selector: DiscoveryCombiner for 0, Device for 1 and
    * ManageCalendarTripleFunction otherwise. A mismatch throws ClassCastException when apply runs.
    */
   public final Object baseViewModel;

   public DiscoveryCombineFunction(Object baseViewModel, int selector) {
      this.selector = selector;
      this.baseViewModel = baseViewModel;
   }

   @Override
   public final Object apply(Object first, Object second, Object third) {
      switch(this.selector) {
      case 0:
         return DiscoveryModel.zipDiscovery((DiscoveryCombiner)this.baseViewModel, first, second, third);
      case 1:
         // This case also casts all three emitted values to List, so a value of another type fails
         // here.
         return OpenPreferredCapsuleStreamUseCase.buildCategories((Device)this.baseViewModel, (List)first, (List)second, (List)third);
      default:
         return ManageCalendarModelImpl.zipThreeLists((ManageCalendarTripleFunction)this.baseViewModel, first, second, third);
      }
   }
}
