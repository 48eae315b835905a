/*
 * Reads a capsule's user preferences from the preference repository and shapes them two ways: as
 * flat items with a Boolean state, or as groups holding only their enabled values. It also writes
 * one preference's state back as a Completable. Both reads make the same repository call and
 * convert the returned list inside the Observable's map, so conversion runs again on every
 * emission. States travel as the strings "enable" and "disable", and reads compare them ignoring
 * case.
 */
package com.samsung.android.bixby.companion.marketplace.capsule

import com.samsung.android.bixby.companion.repository.companionrepository.InjectionCompanion
import com.samsung.android.bixby.companion.repository.companionrepository.vo.user.Preference
import io.reactivex.Completable
import io.reactivex.Observable

class CapsulePreferenceModel {

    companion object{
        /** The capsule's preferences grouped (CapsuleMultiFunction 0). */
        @JvmStatic
        fun groupPreferencesFor(model: CapsulePreferenceModel, capsuleId: String, preferences: List<Preference>): List<CapsulePreferenceGroup> =
            with(model) { preferences.toGroupList(capsuleId) }

        // The bridges of the Java dispatchers (a Rx or Task callback made from a function object):
        // each hands the value to the function it was made with.
        @JvmStatic
        fun invokeUserCapsulePreference(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        @JvmStatic
        fun invokeUserCapsulePreferenceGroup(function: Function1<Any?, Any?>, value: Any?): Any? = function.invoke(value)

        /**
         * These are the state strings sent to the repository; any other stored state reads as
         * disabled.
         */
        const val ENABLE = "enable"
        const val DISABLE = "disable"
    }

    fun getUserCapsulePreference(capsuleId: String): Observable<List<CapsulePreference>> {
        return InjectionCompanion
                .providePreferenceRepository()
                .getUserCapsulePreference(true, capsuleId)
                .map { list -> list.map { it.toPreferenceItem() } }
    }

    /**
     * This passes the model itself into the companion helper, because the private List extension
     * needs a CapsulePreferenceModel receiver to be called.
     */
    fun getUserCapsulePreferenceGroup(capsuleId: String): Observable<List<CapsulePreferenceGroup>> {
        return  InjectionCompanion
                .providePreferenceRepository()
                .getUserCapsulePreference(true, capsuleId)
                .map { groupPreferencesFor(this, capsuleId, it) }
    }

    /**
     * The Boolean is mapped to ENABLE or DISABLE, so true sends "enable".
     */
    fun updateCapsulePreference(capsuleId: String, preferenceId: String, state: Boolean): Completable {
        return InjectionCompanion
                .providePreferenceRepository()
                .updatePreferenceCompletable(capsuleId, preferenceId, if(state) ENABLE else DISABLE)
    }

    // Groups preferences by their group, keeping only the values of enabled ones
    private fun List<Preference>.toGroupList(capsuleId: String): List<CapsulePreferenceGroup> {
        // Keys are group names. mutableMapOf keeps insertion order, so groups come out in the
        // order they first appear.
        val values = mutableMapOf<String, MutableList<String>>()
        for (preference in this) {
            // Fetching the existing list before adding keeps values from earlier preferences of
            // the same group instead of replacing them.
            val group = values[preference.group] ?: mutableListOf()
            // The check ignores case, so "ENABLE" also counts as enabled, while any other state is
            // dropped.
            if(preference.state.equals(ENABLE, ignoreCase = true)) {
                group.add(preference.value)
            }
            // The group is stored even when nothing was added, so for example group A with
            // disabled x and y still comes out as A with an empty list.
            values[preference.group] = group
        }
        return values.entries.map { CapsulePreferenceGroup(capsuleId, it.key, it.value) }
    }

    private fun Preference.toPreferenceItem() =
            CapsulePreference(id, capsuleId, group, value, state.equals(ENABLE, ignoreCase = true))
}
