/*
 * Captures the generic type ArrayList<String> so Gson can deserialize string lists.
 */
package com.samsung.android.companionservice.service

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class FocusModeListTypeToken : TypeToken<ArrayList<String>>()
