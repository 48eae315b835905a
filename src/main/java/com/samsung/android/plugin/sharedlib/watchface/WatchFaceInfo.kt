/*
 * Describes one watch face service by package, service class and a version pair. As a data class,
 * its equality and hash use all four fields, which are mutable.
 */
package com.samsung.android.plugin.sharedlib.watchface

data class WatchFaceInfo (var packageName: String,
                          var className: String,
                          var minVersion: Long,
                          var currentVersion: Long)
