/*
 * Gives callers the quick command data source by taking the repository from the
 * QuickCommandService singleton and returning it as the IQuickCommandDataSource interface.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository;

import com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.IQuickCommandDataSource;

public class InjectionQuickCommand {
    public static IQuickCommandDataSource provideQuickCommandRepository() {
        return QuickCommandService.getInstance().getQuickCommandRepository();
    }
}
