package store.holder

/**
 * The data source the Weather API was initialized with (a provider.ProviderSource); null before
 * initialization.
 */
object DataSourceHolder {
    @JvmStatic
    var source: Any? = null
}
