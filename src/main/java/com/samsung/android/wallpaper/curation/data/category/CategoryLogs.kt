package com.samsung.android.wallpaper.curation.data.category

import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData

/**
 * The log line of an image the score filter drops: its id, total score and scenes.
 */
class ScoreLog(private val sceneId: Long, private val infoData: ImageInfoData) : () -> String {
    override fun invoke(): String =
        "    [" + sceneId + "] " + infoData.totalScore + " " + CategoryLoader.describeItems(infoData.sceneList)
}

/**
 * The log line of an image the face, object and best-shot checks drop: each value with its result.
 */
class FilterLog(
    private val sceneId: Long,
    private val faceVolume: Float,
    private val faceVolumeOk: Boolean,
    private val objectVolume: Float,
    private val objectVolumeOk: Boolean,
    private val isBestShot: Boolean
) : () -> String {
    override fun invoke(): String =
        "    [$sceneId] ($faceVolume, $faceVolumeOk), ($objectVolume, $objectVolumeOk), $isBestShot"
}

/**
 * An image of a time-grouping folder with the time it was taken, for grouping by time.
 */
data class TimeItem(val id: Long, val time: Long)
