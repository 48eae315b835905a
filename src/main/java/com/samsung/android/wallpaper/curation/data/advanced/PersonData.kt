package com.samsung.android.wallpaper.curation.data.advanced

/**
 * Ties a person id to that person's image records; the list passed in is stored as given and not
 * copied.
 */
class PersonData(
    val personId: Int,
    val imageInfoDataList: ArrayList<ImageInfoData>
) {
    /**
     * Always null here, so equality in practice rests on personId and the list contents.
     */
    val personName: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonData) return false

        if (personId != other.personId) return false
        if (imageInfoDataList != other.imageInfoDataList) return false
        if (personName != other.personName) return false

        return true
    }

    /**
     * Changes whenever images are added to the list or any listed ImageInfoData changes.
     */
    override fun hashCode(): Int {
        var result = personId
        result = 31 * result + imageInfoDataList.hashCode()
        result = 31 * result + (personName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PersonData(personId=$personId, imageInfoDataList=$imageInfoDataList, personName=$personName)"
    }


}
