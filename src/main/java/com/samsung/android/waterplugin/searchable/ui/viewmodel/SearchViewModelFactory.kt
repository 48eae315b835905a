/*
 * Builds the search view models in one process-wide factory around a single shared pair of
 * repositories: index 0 holds the home repository and index 1 the result repository. getInstance
 * creates the pair and the factory on its first call. Every view model that instance makes
 * afterwards receives the same repository objects, so their LiveData is shared between screens.
 * destroyInstance drops the reference, and the next getInstance then builds fresh repositories.
 */
package com.samsung.android.waterplugin.searchable.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.waterplugin.searchable.repositories.SearchHomeRepository
import com.samsung.android.waterplugin.searchable.repositories.SearchRepository
import com.samsung.android.waterplugin.searchable.repositories.SearchResultRepository
import com.samsung.android.waterplugin.searchable.utils.SearchLog

class SearchViewModelFactory private constructor(val repository: Array<SearchRepository>) : ViewModelProvider.Factory {
    companion object {
        private val TAG = "SearchViewModelFactory"
        @Volatile
        private var instance: SearchViewModelFactory? = null

        fun getInstance() : SearchViewModelFactory {
            SearchLog.i(TAG, "instance is available: " + (instance != null))
            if (instance == null) {
                instance = SearchViewModelFactory(
                    arrayOf(
                        SearchHomeRepository(),
                        SearchResultRepository()))
            }

            return instance!!
        }

        fun destroyInstance() {
            SearchLog.d(TAG, "destroyInstance() enter.")
            // View models already created keep their references to the old repositories.
            instance = null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        SearchLog.d(TAG, "create() enter.")
        SearchLog.iw(TAG, "create() modelClass name: " + modelClass.simpleName)
        // Classes are matched by exact equality, so a subclass of a listed view model is not
        // recognised; the unchecked cast to T holds because each branch builds exactly the class
        // that was asked for.
        return if (modelClass == SearchActivityViewModel::class.java) {
            SearchActivityViewModel(repository[0] as SearchHomeRepository, repository[1] as SearchResultRepository) as T
        } else if (modelClass == SearchHomeViewModel::class.java) {
            SearchHomeViewModel(repository[0] as SearchHomeRepository) as T
        } else if (modelClass == SearchResultViewModel::class.java) {
            SearchResultViewModel(repository[1] as SearchResultRepository) as T
        } else if (modelClass == SearchSettingsViewModel::class.java) {
            SearchSettingsViewModel(repository[0] as SearchHomeRepository) as T
        } else if (modelClass == SearchAllSuggestionsViewModel::class.java) {
            SearchAllSuggestionsViewModel(repository[0] as SearchHomeRepository) as T
        } else {
            // Any class not listed above is passed to the interface's default create.
            SearchLog.ew(TAG, "create() could not create view model for the model class, calling super.")
            super.create(modelClass)
        }
    }
}
