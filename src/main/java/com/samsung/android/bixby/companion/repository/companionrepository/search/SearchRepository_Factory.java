/*
 * Supplies SearchRepository instances to Dagger. create() returns one shared factory, held in
 * InstanceHolder so it is built only on first use, while get() and newInstance() construct a new
 * SearchRepository on every call.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.search;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchRepository_Factory implements Factory<SearchRepository> {
  @Override
  public SearchRepository get() {
    return newInstance();
  }

  public static SearchRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchRepository newInstance() {
    return new SearchRepository();
  }

  public static final class InstanceHolder {
    static final SearchRepository_Factory INSTANCE = new SearchRepository_Factory();

    private InstanceHolder() {}
  }
}
