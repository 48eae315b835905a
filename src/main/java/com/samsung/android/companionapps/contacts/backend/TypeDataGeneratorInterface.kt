/*
 * Contract for generators that build a JSON model of the given modelType from data reached through
 * a SaContactDbManager.
 */
package com.samsung.android.companionapps.contacts.backend

import com.samsung.android.companionapps.contacts.db.SaContactDbManager
import org.json.JSONObject

interface TypeDataGeneratorInterface {
    fun prepareContactListModel(saContactDbManager: SaContactDbManager, modelType: String): JSONObject
}
