/*
 * Carries a complete QuickCommandRecipeV2 list as one UpdateQuickCommandRecipe message, named for
 * replacing every stored recipe.
 */
package com.samsung.android.bixby.companion.repository.quickcommandrepository.quickcommand.local

import com.samsung.android.bixby.companion.repository.quickcommandrepository.vo.QuickCommandRecipeV2

data class ReplaceAllQuickCommandRecipes(val quickCommandRecipes: List<QuickCommandRecipeV2>) :
    UpdateQuickCommandRecipe
