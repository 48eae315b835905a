/*
 * Model that wraps one Config as its data, next to the inherited device id and timestamp.
 */
package com.samsung.android.companionapps.runestone.model

import com.samsung.android.companionapps.runestone.model.config.Config

class ConfigDataModel : BaseModel() {
    var data: Config = Config()
}
