/*
 * A single BiFunction class serves two unrelated combinations, chosen by the type code fixed at
 * construction.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.notice;

import com.samsung.android.bixby.companion.repository.companionrepository.vo.notice.SealedNoticeList;
import com.samsung.android.bixby.companion.repository.memberrepository.conversationhistory.ConversationHistoryRepository;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class SwitchBiFunction implements BiFunction {
   public final int type;

   public SwitchBiFunction(int type) {
      this.type = type;
   }

   @Override
   public final Object apply(Object first, Object second) {
      Object result = null;
      // Type 0 pairs a Long time with a notice List into a SealedNoticeList, as
      // getSealedNoticeList uses it. Every other code treats the arguments as a Throwable and an
      // Integer for ConversationHistoryRepository.retryDelay, so a mismatched code causes a
      // ClassCastException.
      switch (this.type) {
         case 0:
            result = new SealedNoticeList((Long) first, (List) second);
            break;
         default:
            result = ConversationHistoryRepository.retryDelay((Throwable) first, (Integer) second);
            break;
      }
      return result;
   }
}
