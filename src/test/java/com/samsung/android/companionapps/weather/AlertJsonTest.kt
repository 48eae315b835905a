/*
 * Round-trips a weather alert through its JSON adapter and checks how missing, unknown and null
 * keys are handled.
 */
package com.samsung.android.companionapps.weather

import com.samsung.android.companionapps.weather.domain.entity.weather.Alert
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** Weather alerts go to the watch as JSON through their generated adapter. */
class AlertJsonTest {
    /**
     * Built from a plain Moshi builder with no added factories.
     */
    private val adapter = Moshi.Builder().build().adapter(Alert::class.java)

    @Test
    fun alertRoundTripsAndMissingKeysTakeDefaults() {
        val alert = Alert("k1", "Storm", 3, 1_700_000_000_000L, "10:00", "UTC", "https://weather.example/a", "TO", "W")
        val json = adapter.toJson(alert)
        assertTrue(json.contains("\"severityCode\":3"))
        assertEquals(alert, adapter.fromJson(json))

        // Keys left out take the constructor defaults and the key unknown is skipped, so the
        // result equals an Alert built with only the two given values.
        val partial = adapter.fromJson("""{"detailKey":"k2","severityCode":2,"unknown":1}""")!!
        assertEquals(Alert(detailKey = "k2", severityCode = 2), partial)
    }

    @Test
    fun explicitNullIsRejected() {
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"detailKey":null}""") }
    }
}
