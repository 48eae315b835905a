/*
 * Dagger component contract whose only job is filling QuickCommandService's injected field.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.di;

import com.samsung.android.bixby.companion.repository.quickcommandrepository.QuickCommandService;

public interface QuickCommandComponent {
    void inject(QuickCommandService quickCommandService);
}
