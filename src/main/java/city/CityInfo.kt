package city

/** A weather location's city as the location list orders it: its id and its list priority. */
class CityInfo(
    var cityId: String? = null,
    var priority: Int? = null,
)
