/*
 * Supplies ReviewRepository instances to Dagger. create() returns one shared factory, held in
 * InstanceHolder so it is built only on first use, while get() and newInstance() construct a new
 * ReviewRepository on every call.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.review;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReviewRepository_Factory implements Factory<ReviewRepository> {
  @Override
  public ReviewRepository get() {
    return newInstance();
  }

  public static ReviewRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReviewRepository newInstance() {
    return new ReviewRepository();
  }

  public static final class InstanceHolder {
    static final ReviewRepository_Factory INSTANCE = new ReviewRepository_Factory();

    private InstanceHolder() {}
  }
}
