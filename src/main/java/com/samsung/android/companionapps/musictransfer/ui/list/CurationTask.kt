package com.samsung.android.companionapps.musictransfer.ui.list

import com.google.android.gms.internal.wear_companion.hs
import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData
import com.samsung.android.wallpaper.curation.data.advanced.PersonData
import com.samsung.android.wallpaper.curation.data.category.CategoryLoader

/**
 * A step of the portrait curation run, picked by kind. Kind 25 builds the people found: the images
 * of the People category grouped by the person of their first face (person ids above 0), each
 * person with their images, the person with most images first, into host.f.
 */
class CurationTask(private val host: hs, private val kind: Int) : Function0<Unit> {

    override fun invoke() {
        if (kind != 25) return
        val byPerson = LinkedHashMap<Int, ArrayList<ImageInfoData>>()
        @Suppress("UNCHECKED_CAST")
        for (category in host.d as List<CategoryLoader>) {
            if (category.categoryName != "People") continue
            for (image in category.results) {
                if (image.personId > 0) {
                    byPerson.getOrPut(image.personId) { ArrayList() }.add(image)
                }
            }
        }
        val persons = ArrayList<PersonData>()
        byPerson.forEach { (personId, images) -> persons.add(PersonData(personId, images)) }
        persons.sortByDescending { it.imageInfoDataList.size }
        host.f = persons
        host.f("Total persons : " + persons.size)
    }
}
