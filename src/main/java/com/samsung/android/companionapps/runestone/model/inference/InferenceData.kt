/*
 * Base for named, versioned data sets; init copies the constructor's name and version, and
 * subclasses load their rows in loadDataList.
 */
package com.samsung.android.companionapps.runestone.model.inference

import android.content.Context

abstract class InferenceData(dataName: String, version: String) {
    /**
     * 数据类型名称
     */
    var data_name = ""

    /**
     * 数据版本号
     */
    var version = ""

    abstract fun loadDataList(context: Context)

    init {
        data_name = dataName
        this.version = version
    }
}
