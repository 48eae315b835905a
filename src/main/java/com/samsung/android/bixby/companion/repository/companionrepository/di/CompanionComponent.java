/*
 * Injection entry point: inject fills a CompanionService's repository fields.
 */
package com.samsung.android.bixby.companion.repository.companionrepository.di;

import com.samsung.android.bixby.companion.repository.companionrepository.CompanionService;

public interface CompanionComponent {
  void inject(CompanionService service);
}
