/*
 * Fetches a terms URL from a web service on a background thread and hands it to an
 * SvoiceAsyncResponse. doInBackground fills the three %s slots of the request path with country
 * code, culture code and device model, then sends a GET and reads the body through
 * getResponseBody. On HTTP 200 it takes the url field of the entry at index 1 of the terms array.
 * onPostExecute passes that string, or an empty string after any failure, to processFinish.
 */
package com.samsung.android.waterplugin.watchstatus.utils

import android.os.AsyncTask

import com.samsung.android.companionservice.watchstatus.WSTSLog

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

/**
 * AsyncTask runs onPostExecute on the main thread, so response is called there.
 */
class SvoiceLegalAsyncHttpRequest(val response: SvoiceAsyncResponse): AsyncTask<String, Void, String>() {
    private val TAG = "SvoiceLegalAsyncHttpRequest"
    /**
     * The three %s slots are filled in order by doInBackground.
     */
    private var SVOICE_SERVER_PATH = "https://terms.voice-service.example/getTermsVersion?countryCode=%s&cultureCode=%s&deviceModel=%s&serviceCode=SERVICE_CODE_PLACEHOLDER"

    override fun doInBackground(vararg params: String?): String {
        var result = ""
        // With no arguments no request is made and the result is empty. Otherwise three arguments
        // are read.
        if (params.size == 0) return result
        var urlConnection: HttpURLConnection? = null
        try {
            // Null arguments become empty strings in the URL.
            var countryCode = if (params[0] == null) "" else params[0]!!
            var cultureCode = if (params[1] == null) "" else params[1]!!
            var deviceModel = if (params[2] == null) "" else params[2]!!

            // Each replaceFirst fills the leftmost remaining %s, so the order of these three calls
            // decides which value lands in which slot.
            SVOICE_SERVER_PATH = "%s".toRegex().replaceFirst(SVOICE_SERVER_PATH, countryCode)
            SVOICE_SERVER_PATH = "%s".toRegex().replaceFirst(SVOICE_SERVER_PATH, cultureCode)
            SVOICE_SERVER_PATH = "%s".toRegex().replaceFirst(SVOICE_SERVER_PATH, deviceModel)

            val url = URL(SVOICE_SERVER_PATH)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection!!.setRequestMethod("GET")
            WSTSLog.I(TAG, "doInBackground()", "countryCode: " + countryCode)
            WSTSLog.I(TAG, "doInBackground()", "cultureCode: " + cultureCode)
            WSTSLog.I(TAG, "doInBackground()", "deviceModel: " + deviceModel)
            WSTSLog.I(TAG, "doInBackground()", "path: " + SVOICE_SERVER_PATH)

            val respCode = urlConnection.responseCode
            WSTSLog.I(TAG, "doInBackground()", "respcode:" + respCode)
            WSTSLog.I(TAG, "doInBackground()", "respMessage:" + urlConnection.responseMessage)
            val respBody = getResponseBody(urlConnection)
            WSTSLog.I(TAG, "doInBackground()", "respBody:" + respBody)
            if (respCode == HttpURLConnection.HTTP_OK) {
                val term: JSONObject
                // A null body parses as an empty object, and getJSONArray then throws into the
                // catch below, leaving the result empty.
                val exObject = JSONObject(respBody ?: "{}")
                val termJarray = exObject.getJSONArray("terms")
                // Reads the second array entry, and fewer than two entries throws and leaves the
                // result empty.
                term = termJarray.get(1) as JSONObject
                result = term.get("url") as String

                WSTSLog.D(TAG, "doInBackground()", "term url:" + (result))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on success and failure alike, so the connection is released either way.
            urlConnection?.disconnect()
        }

        return result
    }

    override fun onPostExecute(result: String?) {
        super.onPostExecute(result)
        response.processFinish(result)
    }

    /**
     * Reads the success stream for 200 or 201 and the error stream otherwise. Returns null for a
     * null connection.
     */
    private fun getResponseBody(con: HttpURLConnection?): String? {
        var result = ""
        if (con == null) {
            return null
        }
        var `is`: InputStream? = null
        try {
            var responseCode = con.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                // Remains the result only when the success stream turns out to be null.
                result = "OK"
                `is` = con.inputStream
            } else {
                `is` = con.getErrorStream()
            }
            if (`is` != null) {
                // The body read from the stream replaces the status text
                result = ""
                val reader = BufferedReader(InputStreamReader(`is`))
                var line: String? = reader.readLine()
                while (line != null) {
                    // readLine drops line endings, so a multi-line body comes back as one unbroken
                    // string.
                    result += line
                    line = reader.readLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closes the stream even when reading fails.
            `is`?.close()
        }
        return result
    }
}
