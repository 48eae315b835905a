/*
 * Keeps the chosen character as an observable index and resolves it to one of four fixed option
 * sets. The init block sets the index to slot 0. The getter passes the index to
 * getCharacterOptionSet, which logs any value outside 0..3 and returns slot 0 instead, so a set is
 * always returned.
 */
package com.samsung.android.watchfaces.superfiction

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils
import com.samsung.android.watch.watchface.util.ObservableValue

class SuperfictionCharacterOptions {
    val characterOptionIndex = ObservableValue<Int?>(null)

    val characterOptionSet: CharacterOptionSet?
        get() {
            // The non-null assertion throws if the index has been set back to null.
            return getCharacterOptionSet(characterOptionIndex.value!!)
        }

    fun getCharacterOptionSet(index: Int): CharacterOptionSet? {
        var index = index
        if (index < 0 || index >= characterOptionSets.size) {
            WatchFaceUtils.logError(index, "wrong character index: ", TAG)
            index = DEFAULT_INDEX
        }
        return characterOptionSets[index]
    }

    class CharacterOptionSet(var name: String, @JvmField var id: Int)
    companion object {
        private const val TAG = "SuperfictionCharacterOptions"

        // default selected index
        private const val DEFAULT_INDEX = 0
        private val characterOptionSets = arrayOf(

            CharacterOptionSet("character_1", 0),
            CharacterOptionSet("character_2", 1),
            CharacterOptionSet("character_3", 2),
            CharacterOptionSet("character_4", 3)
        )
    }

    init {
        characterOptionIndex.setValue(DEFAULT_INDEX)
    }
}
