package kotlinx.coroutines

/** Job builders under the short names the code calls: d makes a new parent job. */
object D {
    @JvmStatic
    fun d(): Job = Job()
}
