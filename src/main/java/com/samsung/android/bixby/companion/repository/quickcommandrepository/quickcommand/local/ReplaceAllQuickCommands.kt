/*
 * Carries a complete QuickCommandV2 list as one UpdateQuickCommand message, named for replacing
 * every command.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandV2

data class ReplaceAllQuickCommands(val quickCommands: List<QuickCommandV2>) :
    UpdateQuickCommand
