/*
 * Builds one category's ranked list of candidate images. For each CategoryRuleData in filters,
 * loadCategory queries scene rows by tag and groups them per media id. It then narrows the ids
 * through block tags, minimum scene count, scoring, already-taken ids, a score threshold, face and
 * object volume, face-edge and best-shot checks, time grouping and a person-count rule. The
 * imageProvider set is shared state: ids in it are skipped, and each rule's kept ids are added to
 * it, so earlier rules and earlier loaders claim images first. Kept images from all rules are
 * merged, deduplicated by secMediaId, sorted by descending totalScore, indexed in itemsById and
 * given a normalized score.
 */
package com.samsung.android.wallpaper.curation.data.category

import android.content.Context
import android.graphics.Rect
import com.bumptech.glide.manager.s
import com.google.android.material.shape.n_2
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.wallpaper.curation.common.AutoCurationLogger
import com.samsung.android.wallpaper.curation.common.TimeLogger
import com.samsung.android.wallpaper.curation.data.BaseOptionsData
import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData
import com.samsung.android.wallpaper.curation.data.base.FaceData
import com.samsung.android.wallpaper.curation.data.base.SceneData
import com.samsung.android.wallpaper.curation.smp.SceneContract
import kotlin.random.Random

/**
 * Holds one category's rules and, after loadCategory, its results; logger receives the per-image
 * trace lines, and logMessage sends the summary counts to both logger and reporter.
 */
class CategoryLoader(val logger: s, val reporter: AutoCurationLogger) {
    companion object {
        /**
         * Formats each scene as "(sceneName, parentName)" for the trace log, so a dog scene under
         * animal prints as "(dog, animal)" and a null name prints as null.
         */
        fun describeItems(list: List<SceneData>): ArrayList<String> {
            val contents = ArrayList<String>(list.size)
            for (data in list) {
                contents.add(("(" + data.sceneName + ", " + data.parentName + ")"))
            }
            return contents
        }
    }

    /**
     * Compared with "People" to add the single-face query condition, and copied into each
     * ImageInfoData's categoryName.
     */
    var categoryName = ""
    /** Loaders run in ascending priority, so a lower one keeps a shared image first. */
    var categoryPriority = 0
    var selectedIndex = -1
    /**
     * Each rule runs on its own in list order, and the kept images of all rules are merged at the
     * end; a rule earlier in the list claims a shared image before a later one through
     * imageProvider.
     */
    val filters: ArrayList<CategoryRuleData> = ArrayList()
    /**
     * Maps secMediaId to the same ImageInfoData objects that are held in results.
     */
    val itemsById: HashMap<Long, ImageInfoData> = HashMap()
    /**
     * Replaced on each loadCategory call by the deduplicated list, sorted by descending
     * totalScore.
     */
    var results: ArrayList<ImageInfoData> = ArrayList()

    /**
     * Stores its outcome in results and itemsById rather than returning it; imageProvider is read
     * to skip taken ids and written with each rule's kept ids, so passing one set to several
     * loaders keeps them from picking the same image.
     */
    fun loadCategory(
        context: Context,
        baseOptionsData: BaseOptionsData,
        dataContainer: n_2,
        imageProvider: HashSet<Long>
    ) {
        val msg = "=== Load category [" + this.categoryName + "] ==="
        logMessage(msg)
        // Accumulates the kept images of every rule; duplicates are removed after the loop.
        val finalResults = ArrayList<ImageInfoData>()
        for (rule in this.filters) {
            /* Filter by tags */
            val scenes = ArrayList<SceneData>()
            val sb2 = "■ Filter by tag"
            logger.a(sb2)

            // The same id is passed to each logElapsed call below, so those timings are measured
            // from this point.
            TimeLogger.markTime(103)
            val uri = SceneContract.SCENE_URI

            // Only tags of type "base" build the query; with none, selection and arguments stay
            // null, so the query has no condition and the lettering and People conditions are not
            // added.
            val sceneTags = rule.getTagsOfType("base")
            val isPeople = categoryName == "People"
            var (selection, projection) = if (sceneTags.isEmpty()) {
                null to null
            } else {
                val selectionArgs = ArrayList<String>()
                // Each base tag adds one ? placeholder and is bound twice, once for scene_name and
                // once for parent_name, so an image matches if any of its scenes has the tag as
                // its name or its parent; two tags give four arguments.
                var selection_ = "sec_media_id IN (SELECT sec_media_id FROM scene WHERE scene_name IN ("
                for (sceneTag in sceneTags) {
                    selection_ += "?,"
                    selectionArgs.add(sceneTag)
                }
                // Cuts the trailing comma left by the loop; sceneTags is non-empty here, so that
                // comma is present.
                selection_ = selection_.substring(0, selection_.lastIndexOf(","))
                selection_ = LogHelper.concatStrings(selection_ + ") OR ", "parent_name IN (")
                for (sceneTag in sceneTags) {
                    selection_ += "?,"
                    selectionArgs.add(sceneTag)
                }
                selection_ = selection_.substring(0, selection_.lastIndexOf(","))
                selection_ = LogHelper.concatStrings(selection_ + ")", ")")

                // Add filter to exclude lettering photos
                if (rule.filterOutLetteringImages) {
                    // Using ocr_tags column to check if content contains text
                    val contentSelection = "sec_media_id NOT IN (SELECT sec_media_id FROM scene WHERE ocr_tags IS NOT NULL)"
                    // Joined with AND, so every image having any scene row with a non-null
                    // ocr_tags is excluded.
                    selection_ = LogHelper.concatStrings(selection_, " AND $contentSelection")
                }

                // Add filter for People category
                if (isPeople) {
                    // Only images with exactly one face
                    val faceSelection = "sec_media_id IN (SELECT sec_media_id FROM faces GROUP BY sec_media_id HAVING COUNT(sec_media_id) = 1)"
                    // Face rows are counted per sec_media_id, so an image with two faces fails,
                    // and so does one with no face row, because it forms no group.
                    selection_ = LogHelper.concatStrings(selection_, " AND $faceSelection")
                }

                Pair(selection_, selectionArgs.toTypedArray<String>())
            }

            // The fourth argument carries the bound tag values, whose order matches the order of
            // the placeholders built above.
            val cursor = context.contentResolver.query(
                SceneContract.SCENE_URI,
                SceneContract.SCENE_COLUMNS,
                selection,
                projection,
                null
            )
            cursor?.use {
                val indices = ArrayList<Int>()
                // Column indices follow SCENE_COLUMNS order, and the first three are read as the
                // media id, the scene name and the parent name.
                for (column in SceneContract.SCENE_COLUMNS) {
                    indices.add(cursor.getColumnIndex(column))
                }
                if (it.moveToFirst()) {
                    do {
                        // A missing column gives index -1, so the id falls back to 0 and the names
                        // to null instead of throwing.
                        val secMediaId = if (indices[0] < 0) 0L else cursor.getLong(indices[0])
                        val name = if (indices[1] < 0) null else cursor.getString(indices[1])
                        val tagName = if (indices[2] < 0) null else cursor.getString(indices[2])
                        val data = SceneData()
                        data.secMediaId = secMediaId
                        data.sceneName = name
                        data.parentName = tagName
                        // The score starts at 0 and is set per scene during scoring below.
                        data.score = 0f
                        scenes.add(data)
                    } while (it.moveToNext())
                }
                Unit
            }
            TimeLogger.logElapsed(103, "read all data from SMP finished")
            val msg_1 = "Total scene count after query = " + scenes.size
            logMessage(msg_1)

            /*
             * Make scene data list per secMediaId
             */
            val result = HashMap<Long, ImageInfoData>()
            if (scenes.isEmpty()) {
                val msg_2 = "There's no image for category : $categoryName"
                logMessage(msg_2)
            } else {
                // Groups scene rows by secMediaId, so an image with three matching rows becomes
                // one entry holding three SceneData.
                val sceneListMap = HashMap<Long, MutableList<SceneData>>()
                for (sceneData in scenes) {
                    if (sceneListMap.get(sceneData.secMediaId) == null) {
                        sceneListMap.put(sceneData.secMediaId, ArrayList<SceneData>())
                    }
                    val list = sceneListMap.get(sceneData.secMediaId)
                    list?.add(sceneData)
                }
                TimeLogger.logElapsed(103, "build scene list map finished")
                // Iterates over a snapshot copy, so each key's list can be replaced with its
                // pruned list during the loop.
                for ((key, scenes) in sceneListMap.toMap()) {
                    if (scenes != null) {
                        // Keep one scene per name, then drop scenes whose name is a parent name of another scene
                        val uniqueNames = HashSet<String?>()
                        val uniqueScenes = ArrayList<SceneData>()
                        for (sceneData in scenes) {
                            // Keeps only the first scene of each name, including at most one scene
                            // with a null name.
                            if (uniqueNames.add(sceneData.sceneName)) {
                                uniqueScenes.add(sceneData)
                            }
                        }
                        val updatedScenes = uniqueScenes.toMutableList()
                        val categoryWords = HashSet<String?>()
                        for (scene in updatedScenes) {
                            scene.parentName?.let { categoryWords.add(it) }
                        }
                        val finalScenes = ArrayList<SceneData>()
                        for (scene in updatedScenes) {
                            // Example: scenes (dog, animal) and (animal, null) give categoryWords
                            // {animal}, so the generic (animal, null) row is dropped and (dog,
                            // animal) stays.
                            if (scene.sceneName !in categoryWords) {
                                finalScenes.add(scene)
                            }
                        }
                        sceneListMap.put(key, finalScenes.toMutableList())
                    }
                }
                TimeLogger.logElapsed(103, "remove duplicated scene finished")
                val msg_3 = "Total image cnt with query : " + sceneListMap.size
                logMessage(msg_3)

                /* Filter by block tags and missing media data */
                val blockIds = HashSet<Long>()
                // Block tags are matched against both scene names and parent names.
                val blockTagList = rule.getTagsOfType("block")
                val faceVolumeErrorIds = HashSet<Long>()
                logger.a("■ Blocked list with block tag set : $blockTagList")
                for ((key, scenesData) in sceneListMap.toMap()) {
                    if (!blockIds.contains(key)) {
                        // An id with no entry in dataContainer.e is blocked too, and it is counted
                        // separately for the log, because later steps read that entry's data.
                        if (dataContainer.e.get(key) == null) {
                            faceVolumeErrorIds.add(key)
                            blockIds.add(key)
                        } else if (scenesData != null) {
                            for (sceneTagData in scenesData) {
                                if (sceneTagData.sceneName in blockTagList || sceneTagData.parentName in blockTagList) {
                                    blockIds.add(key)
                                    val list = describeItems(scenesData)
                                    val sb12 = "    [" + key + "] "
                                    logger.a(sb12 + list)
                                    // One matching scene is enough to block the image, so the scan
                                    // stops there.
                                    break
                                }
                            }
                        }
                    }
                }
                TimeLogger.logElapsed(103, "build block list finished")
                val msg_4 = "Filter out by media query, blocked tag list : -" + blockIds.size
                logMessage(msg_4)
                val msg_5 = "(only by media query : -" + faceVolumeErrorIds.size + ")"
                logMessage(msg_5)
                logger.a("■ Blocked list with media condition")
                val sb18 = "    $faceVolumeErrorIds"
                logger.a(sb18)
                val sceneMap = HashMap<Long, ImageInfoData>()
                // Only tags of type "score" weight the scenes; the other types were used above for
                // querying and blocking.
                val tagData = ArrayList<CategoryTagData>()
                for (tagData2 in rule.tagDataList) {
                    if (tagData2.type == "score") {
                        tagData.add(tagData2)
                    }
                }
                val sb22 = "■ Filter out with min scene size : " + rule.minTagCnt
                logger.a(sb22)

                for ((key, scenes) in sceneListMap.toMap()) {
                    if (scenes != null) {
                        val mediaData = dataContainer.e.get(key)
                        if (mediaData != null && !blockIds.contains(key)) {
                            // Images with fewer scenes than minTagCnt are only logged and get no
                            // ImageInfoData, so no later step sees them.
                            if (scenes.size < rule.minTagCnt) {
                                val list_ = describeItems(scenes)
                                val sb26 = "    [" + key + "] "
                                logger.a(sb26 + list_)
                            } else {
                                if (sceneMap.get(key) == null) {
                                    sceneMap.put(key, ImageInfoData(key))
                                }
                                var result_ = sceneMap.get(key)
                                if (result_ == null) {
                                    result_ = ImageInfoData(key)
                                }
                                // The media id and timestamp are copied from the dataContainer.e
                                // entry checked above.
                                result_.mediaId = mediaData.mediaId
                                result_.time = mediaData.timestamp
                                result_.categoryName = categoryName
                                sceneMap.put(key, result_)
                                // Every scene adds its score to totalScore, so an image with more
                                // surviving scenes tends to score higher.
                                for (sceneTag in scenes) {
                                    result_.sceneList.add(sceneTag)
                                    var found = false
                                    var highScore = 0f
                                    var score = 0f
                                    // All score tags are checked without stopping, so a later
                                    // matching tag overrides an earlier one of the same kind.
                                    for (tag in tagData) {
                                        if (sceneTag.sceneName in tag.tagSet) {
                                            highScore = tag.score
                                            found = true
                                        }
                                        if (sceneTag.parentName in tag.tagSet) {
                                            score = tag.score
                                            found = true
                                        }
                                    }
                                    if (found) {
                                        // A sceneName match wins over a parentName match unless
                                        // its score is 0. Example: tags {dog}=5 and {animal}=2 on
                                        // scene (dog, animal) give highScore 5 and score 2, so the
                                        // scene scores 5.
                                        if (highScore != 0f) {
                                            score = highScore
                                        }
                                        result_.totalScore += score
                                        sceneTag.score = score
                                    } else {
                                        // Scenes that match no score tag get scoreOthers, and it
                                        // is added to the image total in the same way.
                                        result_.totalScore += rule.scoreOthers
                                        sceneTag.score = rule.scoreOthers
                                    }
                                }
                            }
                        }
                    }
                }
                TimeLogger.logElapsed(103, "scoring finished")
                val msg_6 = "Total image cnt after filter out with block tags, media condition, min tag cnt : " + sceneMap.size
                logMessage(msg_6)
                // result stays empty when no scene matched, so every later step of this rule works
                // on empty sets.
                result.putAll(sceneMap)
            }

            /* Filter out if selected already for different category */
            val passedIds = HashSet<Long>()
            logger.a("■ Filter out already selected images.")
            // Drops ids already claimed by an earlier rule or by another loader that shares
            // imageProvider.
            for (sceneId in result.keys) {
                if (!imageProvider.contains(sceneId)) {
                    passedIds.add(sceneId)
                } else {
                    logger.a("    [$sceneId]")
                }
            }

            val msg_8 = "Total image cnt after filter out already selected images : " + passedIds.size
            logMessage(msg_8)

            /* Filter out by score first */
            logger.a("■ Filter out by score. min score=" + rule.filterOutMinScore)
            logger.a("    Score others : " + rule.scoreOthers)
            // The score tags are gathered again only to print them.
            val sceneTagData2 = ArrayList<CategoryTagData>()
            for (value in rule.tagDataList) {
                if (value.type == "score") {
                    sceneTagData2.add(value)
                }
            }
            for (tagData3 in sceneTagData2) {
                logger.a("    " + tagData3.toString())
            }
            val scoreFiltered = HashSet<Long>()
            for (sceneId in passedIds) {
                val infoData = result.get(sceneId)
                if (infoData != null) {
                    // An image whose totalScore equals filterOutMinScore passes; only lower totals
                    // are dropped.
                    if (infoData.totalScore < rule.filterOutMinScore) {
                        val logger13 = logger.a
                        if (logger13) {
                            logger.a(
                                ScoreLog(sceneId, infoData)()
                            )
                        }
                    } else {
                        scoreFiltered.add(sceneId)
                    }
                }
            }
            val msg_14 = "Total image cnt after filter out by score : " + scoreFiltered.size
            logMessage(msg_14)
            /* Filter out by other rules */
            val sceneSet = HashSet<Long>()
            val minFaceVolume = rule.minFaceVolume
            val maxFaceVolume = rule.maxFaceVolume
            val minObjectVolume = rule.minObjectVolume
            val maxObjectVolume = rule.maxObjectVolume
            val lgger = logger
            val msg_15 = "■ Filter out by others face volume(" + minFaceVolume + ", " +
                    maxFaceVolume + "), object volume(" + minObjectVolume + ", " + maxObjectVolume + ")"
            lgger.a(msg_15)
            val lgger2 = logger
            lgger2.a("■ Filter out by others [secMediaId] (faceVolume, result), (objectVolume, result), isBestShot")
            for (sceneId in scoreFiltered) {
                // Face volume falls back to 0 when dataContainer.l_3 has no entry, so a rule with
                // minFaceVolume above 0 drops images that lack face data.
                val vFloat = dataContainer.l_3[sceneId]
                val faceVolume = vFloat ?: 0f
                val checkFaceVolume =
                    rule.minFaceVolume <= faceVolume && faceVolume <= rule.maxFaceVolume
                val sceneData2 = result.get(sceneId)
                if (sceneData2 != null) {
                    sceneData2.faceVolume = faceVolume
                }
                val infoData2 = dataContainer.e.get(sceneId)

                var objectVolume = 0f
                if (infoData2 != null) {
                    // Object volume is the smart crop rectangle's width times its height, so 200
                    // by 150 gives 30000; it stays 0 when there is no entry.
                    val width = infoData2.smartCropRect.width()
                    objectVolume = width * infoData2.smartCropRect.height()
                }
                val checkObjectVolume =
                    rule.minObjectVolume <= objectVolume && objectVolume <= rule.maxObjectVolume

                val sceneData3 = result.get(sceneId)
                if (sceneData3 != null) {
                    sceneData3.objectVolume = objectVolume
                }
                val internalData = dataContainer.g[sceneId]

                // An image with no dataContainer.g entry counts as a best shot; with an entry, it
                // passes only if its groupId is positive and bestImage is set.
                val isBestShot = if (internalData == null) true else internalData.groupId > 0 && internalData.bestImage
                // A negative faceEdgeRatio turns the edge check off; a missing or non-positive
                // image size, or no faces, also counts as not on the edge.
                val checkFaceEdge = if (rule.faceEdgeRatio < 0) false else {
                    val sizeData = dataContainer.j[sceneId]
                    if (sizeData == null || sizeData.width <= 0 || sizeData.height <= 0) false else {
                        // Example: width 1000 and ratio 0.05 give offsetX 50, so a face whose left
                        // is at or below 50, or whose right is at or above 950, is on the edge.
                        val offsetX = sizeData.width * rule.faceEdgeRatio
                        val offsetY = sizeData.height * rule.faceEdgeRatio
                        dataContainer.f[sceneId].let {
                            if (it.isNullOrEmpty()) false else {
                                var complete = false
                                for (faceData in it) {
                                    val faceRect = faceData.faceRect
                                    // One face near any border rejects the whole image.
                                    if (faceRect.left <= offsetX ||
                                        faceRect.right >= sizeData.width - offsetX ||
                                        faceRect.top <= offsetY ||
                                        faceRect.bottom >= sizeData.height - offsetY) {
                                        val ratio = rule.faceEdgeRatio
                                        val faceOnEdgeMsg = "      [$sceneId] Face is on edge : $sizeData, $ratio, $offsetX, $offsetY, $faceRect"
                                        logger.a(faceOnEdgeMsg)
                                        complete = true
                                        break
                                    }
                                }
                                complete
                            }
                        }
                    }
                }
                // All four checks must hold; a failing image is only logged and is not added.
                if (!checkFaceEdge && checkFaceVolume && checkObjectVolume && isBestShot) {
                    sceneSet.add(sceneId)
                    continue
                }
                if (logger.a) {
                    logger.a(
                        FilterLog(
                            sceneId,
                            faceVolume,
                            checkFaceVolume,
                            objectVolume,
                            checkObjectVolume,
                            isBestShot
                        )()
                    )
                }
            }
            val msg_21 = "Total image cnt after filter out with other options : " + sceneSet.size
            logMessage(msg_21)

            /* One Picture from one time group */
            val groupedIds = HashSet<Long>()
            val exposureIds = ArrayList<Long>()
            // Images whose relativePathPath contains any listed folder as a substring go to time
            // grouping; the rest pass straight through.
            logger.a("■ Passed ID list which not in grouping folders : " + baseOptionsData.timeGroupingFolderList)
            for (sceneId in sceneSet) {
                val infoData2 = dataContainer.e.get(sceneId)
                if (infoData2 != null) {
                    var found = false
                    for (it in baseOptionsData.timeGroupingFolderList) {
                        val relativePath = infoData2.relativePathPath
                        if (relativePath != null && relativePath.contains(it as CharSequence)) {
                            found = true
                        }
                    }
                    if (found) {
                        exposureIds.add(sceneId)
                    } else {
                        groupedIds.add(sceneId)
                        val sb28 = "    [$sceneId]"
                        logger.a(sb28)
                    }
                }
            }
            if (exposureIds.isNotEmpty()) {
                val itemList = ArrayList<TimeItem>()
                val msg_23 = "■ Passed ID list which no time data"
                logger.a(msg_23)
                for (sceneId in exposureIds) {
                    val infoData4 = dataContainer.e.get(sceneId)
                    if (infoData4 != null) {
                        var time = infoData4.timestamp
                        // A timestamp of 0 or less is treated as missing, and such images pass
                        // without grouping.
                        if (time <= 0) {
                            time = -1
                        }
                        if (time < 0) {
                            groupedIds.add(sceneId)
                            val msg_25 = "    ["+ sceneId +"]"
                            logger.a(msg_25)
                        } else {
                            itemList.add(TimeItem(sceneId, time))
                        }
                    }
                }
                // Sorting by time puts neighbouring shots next to each other for the gap check
                // below.
                if (itemList.size > 1) {
                    // Sort by time
                    itemList.sortBy { item: TimeItem -> item.time }
                }

                // Time grouping logic
                val currentSeed = System.nanoTime()
                // Seeded from nanoTime, so the pick from each group can differ from run to run.
                val random = Random(currentSeed)

                val groups = ArrayList<List<TimeItem>>()
                var currentGroup = mutableListOf<TimeItem>()

                for (item in itemList) {
                    if (currentGroup.isEmpty()) {
                        currentGroup.add(item)
                    } else {
                        val lastItem = currentGroup.last()
                        // The gap is measured to the previous item, not to the group's first, so a
                        // chain can span far more than the interval. Example: interval 60 and
                        // times 0, 50, 100, 200 give groups [0, 50, 100] and [200].
                        if (item.time - lastItem.time <= rule.imageGroupingInterval) {
                            currentGroup.add(item)
                        } else {
                            groups.add(currentGroup)
                            currentGroup = mutableListOf(item)
                        }
                    }
                }
                // Adds the last open group, which the loop itself never closes.
                if (currentGroup.isNotEmpty()) {
                    groups.add(currentGroup)
                }

                // Select one random image from each group
                logger.a("■ Select ID list in group")
                for (group in groups) {
                    // Exactly one random id per group is kept, and the other ids in that group are
                    // dropped.
                    val pickedItemIndex = random.nextInt(group.size)
                    val pickedId = group[pickedItemIndex].id
                    groupedIds.add(pickedId)
                    val log = "    [" + (pickedId) + "] " + group
                    logger.a(log)
                }

                val debugLog = "Total image cnt after filter out with time grouping : " + groupedIds.size
                logMessage(debugLog)
            }
            val finalResult = HashSet<Long>()
            // A positive minPersonImageCount keeps only images whose first face belongs to a
            // person seen in enough images; otherwise every grouped id passes.
            if (rule.minPersonImageCount > 0) {
                val personMap = HashMap<Int, Int>()
                for (sceneId in groupedIds) {
                    val listFaceData = dataContainer.f[sceneId] ?: ArrayList()
                    // Use the first face
                    val faceData = if (listFaceData.size == 0) null else listFaceData[0]

                    // Counts only positive person ids, taking the first face of each image still
                    // in play.
                    if (faceData != null && faceData.personId > 0) {
                        personMap.put(faceData.personId, personMap.getOrDefault(faceData.personId, 0) + 1)
                    }
                }
                logger.a("■ Person count for groups : $personMap")
                logger.a("■ Filter out by min person image count=" + rule.minPersonImageCount + " ")
                for (groupId in groupedIds) {
                    val list_4 = dataContainer.f[groupId] ?: ArrayList<FaceData>()
                    val faceData3 = if (list_4.size == 0) null else list_4[0]
                    // Images with no face are dropped here without a log line.
                    if (faceData3 != null) {
                        val personId = faceData3.personId
                        val grouped = personMap.get(personId) ?: 0
                        // Example: with minPersonImageCount 3, a person counted in two images has
                        // both images dropped; a non-positive personId is never counted, so it
                        // gets 0 and is dropped.
                        if (grouped >= rule.minPersonImageCount) {
                            finalResult.add(groupId)
                            val result_2 = result.get(groupId)
                            if (result_2 != null) {
                                // A new Rect copy is made, so later changes to the face data's
                                // rectangle do not move this result's rectangle.
                                result_2.faceRect = Rect(faceData3.faceRect)
                                result_2.imageSize = dataContainer.j[groupId]
                                result_2.personId = personId
                                result_2.personNameId = faceData3.personNameId
                            }
                        } else {
                            val msg = "    [" + groupId + "] " + grouped
                            logger.a(msg)
                        }
                    }
                }
                val msg_1_13 = "Total persons : " + personMap.size
                logMessage(msg_1_13)
            } else {
                finalResult.addAll(groupedIds)
            }
            val msg_1_14 = "Total image cnt after filter out with person group : " + finalResult.size
            logMessage(msg_1_14)
            // Ids are marked as taken here, after all filters, so only kept images are skipped by
            // later rules and by any caller sharing the set.
            imageProvider.addAll(finalResult)
            for (imageId in finalResult) {
                val resultData = result.get(imageId)
                if (resultData != null) {
                    finalResults.add(resultData)
                }
            }
        }

        // Keeps the first ImageInfoData for each secMediaId if the same id reaches finalResults
        // more than once.
        val dedupCheck = HashSet<Long>()
        val uniqueResult = ArrayList<ImageInfoData>()
        for (item in finalResults) {
            if (dedupCheck.add(item.secMediaId)) {
                uniqueResult.add(item)
            }
        }

        val sortedResults = ArrayList(uniqueResult)
        // results and sortedResults are the same list, so the sort below also reorders results.
        results = sortedResults
        if (sortedResults.size > 1) {
            sortedResults.sortByDescending { it.totalScore }
        }

        for (item in results) {
            itemsById[item.secMediaId] = item
        }
        if (results.isNotEmpty()) {
            // The first item replaces both start values unless its score lies beyond ±100000;
            // minScore is only logged.
            var maxScore = -100000f
            var minScore = 100000f
            for (item in results) {
                val score = item.totalScore
                if (maxScore < score) {
                    maxScore = score
                }
                if (minScore > score) {
                    minScore = score
                }
            }
            android.util.Log.d("CategoryData", "minScore = $minScore, maxScore = $maxScore")
            for (item in results) {
                // Each score is divided by the highest, so the top item gets 1, and maxScore 20
                // with totalScore 5 gives 0.25; a result of exactly 0 is set to 0.001 so it is not
                // zero.
                item.normalizedScore = item.totalScore / maxScore
                if (item.normalizedScore == 0f) {
                    item.normalizedScore = 0.001f
                }
            }
        }
    }

    /**
     * Used for summary lines that go to both outputs, while per-image detail lines call logger.a
     * directly.
     */
    fun logMessage(log: String) {
        logger.a(log)
        reporter.log(log)
    }
}
