/*
 * Keeps the chosen character index in an observable value and resolves it to one of seven fixed
 * name/id pairs held in the companion object. The index starts at 0 in init, and
 * characterOptionSet re-resolves the current value on each read through the bounds-checked lookup.
 */
package com.samsung.android.watchfaces.animal

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue

class AnimalCharacterOptions {
    val characterOptionIndex: ObservableValue<Int> = ObservableValue<Int>(null)

    fun getCharacterOptionSet(index: Int): CharacterOptionSet {
        var indexVal = index
        // Out-of-range indices fall back to the first option set
        if (indexVal < 0 || indexVal >= characterOptionSets.size) {
            WatchFaceUtils.logError(indexVal, "wrong character index: ", TAG)
            indexVal = 0
        }
        return characterOptionSets[indexVal]

    }

    /**
     * Throws if the index value has been set to null.
     */
    val characterOptionSet get() = getCharacterOptionSet(characterOptionIndex.value!!)

    class CharacterOptionSet(var name: String, @JvmField var id: Int)

    companion object {
        private const val TAG = "AnimalCharacterOptions"
        private const val DEFAULT_INDEX = 0

        // Each entry's array position equals its id, so index 3 yields bg_animal_3 with id 3.
        private val characterOptionSets =
            arrayOf(
                CharacterOptionSet("bg_rotate_all", 0),
                CharacterOptionSet("bg_animal_1", 1),
                CharacterOptionSet("bg_animal_2", 2),
                CharacterOptionSet("bg_animal_3", 3),
                CharacterOptionSet("bg_animal_4", 4),
                CharacterOptionSet("bg_animal_5", 5),
                CharacterOptionSet("bg_animal_6", 6)
            )
    }

    init {
        characterOptionIndex.value = DEFAULT_INDEX
    }
}
