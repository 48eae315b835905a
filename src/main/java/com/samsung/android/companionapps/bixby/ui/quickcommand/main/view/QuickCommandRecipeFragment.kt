/*
 * Shows the recipe screen by binding its layout to an activity-scoped recipe view model, then
 * asking that model to load its data each time the view is created.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.samsung.android.companionapps.R
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel
import com.samsung.android.companionapps.databinding.BixbyQuickcommandRecipeFragmentBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuickCommandRecipeFragment :
    Hilt_QuickCommandRecipeFragment(R.layout.bixby_quickcommand_recipe_fragment) {

    private val quickCommandRecipeViewModel by activityViewModels<QuickCommandRecipeViewModel>()
    private var binding: BixbyQuickcommandRecipeFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner lets layout expressions observe the view model's LiveData.
        binding = BixbyQuickcommandRecipeFragmentBinding.bind(view).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = quickCommandRecipeViewModel
        }

        // Runs on every view creation, including when the view is recreated.
        quickCommandRecipeViewModel.loadData()
    }
}
