package location

import city.CityInfo

/** One saved weather location, holding the city it stands for. */
class LocationRecord(
    var cityInfo: CityInfo? = null,
)
