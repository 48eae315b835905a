/*
 * Lists the generators in the order QueryGenerator tries them, ending with NOT_GENERATED, which
 * has no generator and stops the search.
 */
package com.samsung.android.waterplugin.searchable.engine.querygenerator

enum class SearchableQueryGenerators(val generator: ISearchableQueryGenerator?) {
    FUZZY_QUERY_GENERATOR(FuzzyQueryGenerator),
    NO_SPACE_QUERY_GENERATOR(NoSpaceQueryGenerator),
    EXACT_QUERY_GENERATOR(ExactQueryGenerator),
    TYPO_QUERY_GENERATOR(TypoQueryGenerator),
    NOT_GENERATED(null);

    companion object {
        /**
         * Rebuilt from values() on each access, so declaration order is the try order.
         */
        val allQueryGenerators: List<SearchableQueryGenerators>
            get() = values().toList()
    }
}
