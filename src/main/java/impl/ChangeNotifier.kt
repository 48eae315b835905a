package impl

import android.content.Context
import datasync.weatherDataSync

/** Tells the API's observers that the weather changed, as a data sync from the weather app does. */
object ChangeNotifier {
    suspend fun notifyChanged(context: Context) {
        weatherDataSync(context)
    }
}
