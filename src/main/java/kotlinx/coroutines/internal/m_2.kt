package kotlinx.coroutines.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher under the short name the code calls it by: a is Dispatchers.Main. */
object m_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
