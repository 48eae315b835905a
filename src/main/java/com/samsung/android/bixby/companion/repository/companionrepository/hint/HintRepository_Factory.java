/*
 * Dagger factory for HintRepository, which needs no dependencies. create() returns one shared
 * factory that InstanceHolder initialises when it is first used, and every get() builds a new
 * HintRepository.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.hint;

import dagger.internal.Provider;

public final class HintRepository_Factory implements Provider {
   @Override
   public HintRepository get() {
      return newInstance();
   }

   public static HintRepository_Factory create() {
      return HintRepository_Factory.InstanceHolder.INSTANCE;
   }

   public static HintRepository newInstance() {
      return new HintRepository();
   }

   public static final class InstanceHolder {
      static final HintRepository_Factory INSTANCE = new HintRepository_Factory();

      private InstanceHolder() {
      }
   }
}
