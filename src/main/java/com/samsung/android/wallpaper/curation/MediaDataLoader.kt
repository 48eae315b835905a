/*
 * Loads gallery data for wallpaper curation, choosing the work by taskType when invoked. Task 0
 * runs four content resolver queries in a fixed order: media rows, faces, group contents and
 * person names. Each query fills maps and lists on a new n_2 stored in host.e. The media query
 * must run first, because the face pass reads the image sizes it records. Any other taskType sorts
 * the category loaders in host.d by priority and runs loadCategory on each, passing them all one
 * shared set of excluded ids.
 */
package com.samsung.android.wallpaper.curation

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import com.google.android.gms.internal.wear_companion.hs
import com.google.android.material.shape.n_2
import com.samsung.android.wallpaper.curation.common.TimeLogger
import com.samsung.android.wallpaper.curation.data.BaseOptionsData
import com.samsung.android.wallpaper.curation.data.base.FaceData
import com.samsung.android.wallpaper.curation.data.base.GroupContentsData
import com.samsung.android.wallpaper.curation.data.base.MediaData
import com.samsung.android.wallpaper.curation.data.base.PersonNameData
import com.samsung.android.wallpaper.curation.data.category.CategoryLoader
import com.samsung.android.wallpaper.curation.smp.FaceContract
import com.samsung.android.wallpaper.curation.smp.GroupContract
import com.samsung.android.wallpaper.curation.smp.MediaContract
import com.samsung.android.wallpaper.curation.smp.PersonContract

/**
 * Runs as a no-argument function, so whatever holds it can execute the chosen task by calling
 * invoke().
 */
class MediaDataLoader(
    private val host: hs,
    private val context: Context,
    private val taskType: Int
) : Function0<Unit> {

    override fun invoke() {
        when (taskType) {
            0 -> {
                // Fresh data container filled by the queries below
                host.e = n_2(1)
                // Every later logElapsed call passes the same id 102 given to markTime here.
                TimeLogger.markTime(102)
                var listener = host.e as n_2
                var timeLogger = host.d()
                var duration = host.c()
                var selection: String
                // Each fixed condition ends with " AND ", so every clause appended later joins
                // correctly, and the width/height clause closes the expression without a trailing
                // connector.
                val whereClause = StringBuilder().apply {
                    append("is_drm=0")
                    append(" AND media_type=1")
                    append(" AND is_pending=0")
                    append(" AND mime_type NOT LIKE '%gif%'")
                    append(" AND (sef_file_types NOT LIKE '%3153%' OR sef_file_types IS NULL)")
                    append(" AND ")
                }
                val settings = host.c as BaseOptionsData
                val args = arrayListOf<String>()
                // The selfie filter adds no placeholder, so args stays aligned with the ? marks
                // that follow.
                if (settings.filterOutSelfie) {
                    whereClause.append("(sef_file_type != 2320 OR sef_file_type IS NULL)").append(" AND ")
                }
                // Each excluded folder adds one ? and one argument in the same order. For example,
                // with exceptFolderList ["Download"] and minimum 800x600, args becomes
                // ["%Download%", "800", "600"], matching the relative_path, width and height
                // placeholders in turn.
                settings.exceptFolderList.forEach { excludedFolder ->
                    whereClause.append("relative_path NOT LIKE ?").append(" AND ")
                    args.add("%$excludedFolder%")
                }
                whereClause.append("width>=? AND height>=?")
                args.add(settings.minImageWidth.toString())
                args.add(settings.minImageHeight.toString())
                context.contentResolver.query(
                    MediaContract.MEDIA_URI,
                    MediaContract.MEDIA_COLUMNS,
                    whereClause.toString(),
                    args.toTypedArray(),
                    null
                ).use { cursor ->
                    if (cursor == null) return@use
                    // The indices follow the order of MediaContract.MEDIA_COLUMNS, and the loop
                    // below reads them by position (0 id, 1 cloud id, 2 width, 3 height, 4
                    // updated, 5 taken, 6 crop, 7 path). Reordering that array changes which value
                    // lands in each field.
                    val columnIndices = arrayOfNulls<Int>(MediaContract.MEDIA_COLUMNS.size)
                    repeat(MediaContract.MEDIA_COLUMNS.size) { index: Int ->
                        columnIndices[index] = cursor.getColumnIndex(MediaContract.MEDIA_COLUMNS[index])
                    }
                    val resultList = listener.a as ArrayList<MediaData>
                    if (cursor.moveToFirst()) {
                        duration.a("=== Query to files table ===")
                        timeLogger.log("=== Query to files table ===")
                        do {
                            // getColumnIndex returns -1 for a column the cursor lacks; every such
                            // field then falls back to 0 or null instead of throwing. The !!
                            // cannot fail, because repeat filled every slot.
                            val id = if (columnIndices[0]!! < 0) 0L else cursor.getLong(columnIndices[0]!!)
                            val cloudMediaId = if (columnIndices[1]!! < 0) 0L else cursor.getLong(columnIndices[1]!!)
                            val width = if (columnIndices[2]!! < 0) 0 else cursor.getInt(columnIndices[2]!!)
                            val height = if (columnIndices[3]!! < 0) 0 else cursor.getInt(columnIndices[3]!!)
                            val updated = if (columnIndices[4]!! < 0) 0L else cursor.getLong(columnIndices[4]!!)
                            val taken = if (columnIndices[5]!! < 0) 0L else cursor.getLong(columnIndices[5]!!)
                            val cropRect = MediaContract.parseSmartCropRect(columnIndices[6]!!, cursor)
                            var path: String? = null
                            if (columnIndices[7]!! >= 0) {
                                path = cursor.getString(columnIndices[7]!!)
                            }
                            val mediaData = MediaData(
                                id,
                                cloudMediaId,
                                width,
                                height,
                                updated,
                                taken,
                                cropRect,
                                path
                            )
                            (listener.e as HashMap<Long, MediaData>)[id] = mediaData
                            (listener.j as HashMap<Long, Size>)[id] = Size(width, height)
                            duration.a("    [$id] $path")
                            // The maps are keyed by id, so a repeated id overwrites its map
                            // entries, but resultList still gains one entry per row.
                            resultList.add(mediaData)
                        } while (cursor.moveToNext())
                    }
                    // When the cursor has no rows this logs a count of 0. A null cursor returns
                    // early and logs nothing.
                    selection = "Total files cnt : " + resultList.size
                    duration.a(selection)
                    timeLogger.log(selection)
                }
                TimeLogger.logElapsed(102, "read media data finished")
                listener = host.e as n_2
                timeLogger = host.d()
                duration = host.c()
                context.contentResolver.query(
                    FaceContract.FACES_URI,
                    FaceContract.FACE_COLUMNS,
                    null,
                    null,
                    null
                ).use { cursor ->
                    if (cursor == null) return@use
                    // The face loop reads its indices by position: 0 media id, 1 to 4 left, top,
                    // right and bottom, 5 person id, 6 name id.
                    val columnIndices = arrayOfNulls<Int>(FaceContract.FACE_COLUMNS.size)
                    repeat(FaceContract.FACE_COLUMNS.size) { index ->
                        columnIndices[index] = cursor.getColumnIndex(FaceContract.FACE_COLUMNS[index])
                    }
                    // Unlike the group and person sections, this header is logged even when the
                    // faces cursor is empty.
                    duration.a("=== Query to faces table ===")
                    timeLogger.log("=== Query to faces table ===")
                    val personMap = listener.f as HashMap<Long, ArrayList<FaceData>>
                    if (cursor.moveToFirst()) {
                        do {
                            val left = if (columnIndices[1]!! < 0) 0 else cursor.getInt(columnIndices[1]!!)
                            val top = if (columnIndices[2]!! < 0) 0 else cursor.getInt(columnIndices[2]!!)
                            val right = if (columnIndices[3]!! < 0) 0 else cursor.getInt(columnIndices[3]!!)
                            val bottom = if (columnIndices[4]!! < 0) 0 else cursor.getInt(columnIndices[4]!!)
                            val rect = Rect(left, top, right, bottom)
                            val mediaId = if (columnIndices[0]!! < 0) 0L else cursor.getLong(columnIndices[0]!!)
                            val personId = if (columnIndices[5]!! < 0) 0 else cursor.getInt(columnIndices[5]!!)
                            val nameId = if (columnIndices[6]!! < 0) 0 else cursor.getInt(columnIndices[6]!!)
                            val face = FaceData().apply {
                                secMediaId = mediaId
                                faceRect = rect
                                this.personId = personId
                                personNameId = nameId
                            }
                            // The first face seen for a media id creates its list; later faces for
                            // that id are appended to the same list.
                            val faces = personMap[mediaId]
                            if (faces == null) {
                                val newList = ArrayList<FaceData>()
                                personMap[mediaId] = newList
                            }
                            personMap[mediaId]?.add(face)
                            // Every face row counts toward its media id, including faces whose
                            // rect is empty.
                            val faceCountMap = listener.k as HashMap<Long, Int>
                            val faceCount = faceCountMap[mediaId] ?: 0
                            faceCountMap[mediaId] = faceCount + 1
                            // Only rects with positive width and height add to the area sum, and
                            // only when the media query recorded a size for that id.
                            if (rect.width() > 0 && rect.height() > 0) {
                                val size = (listener.j as HashMap<Long, Size>)[mediaId]
                                if (size != null) {
                                    // Face rect relative to the image size
                                    val relative = RectF(
                                        rect.left.toFloat() / size.width,
                                        rect.top.toFloat() / size.height,
                                        rect.right.toFloat() / size.width,
                                        rect.bottom.toFloat() / size.height
                                    )
                                    if (relative.width() > 0.0f && relative.height() > 0.0f) {
                                        val faceAreaMap = listener.l_3 as HashMap<Long, Float>
                                        // The summed value is each face's share of the image area.
                                        // For example, on a 4000x3000 image a rect (1000, 750,
                                        // 2000, 1500) becomes 0.25 by 0.25 and adds 0.0625.
                                        faceAreaMap[mediaId] =
                                            (faceAreaMap[mediaId] ?: 0.0f) + (relative.width() * relative.height())
                                    }
                                }
                            }
                            duration.a("    [$mediaId] $personId")
                            (listener.b_3 as ArrayList<FaceData>).add(face)
                        } while (cursor.moveToNext())
                    }
                    // personMap is keyed by media id, so this logged figure is the number of
                    // distinct media ids that have at least one face.
                    duration.a("Total person cnt : " + personMap.size)
                    timeLogger.log("Total person cnt : " + personMap.size)
                }
                TimeLogger.logElapsed(102, "read face data finished")
                listener = host.e as n_2
                duration = host.c()
                context.contentResolver.query(
                    GroupContract.GROUP_URI,
                    GroupContract.GROUP_COLUMNS,
                    null,
                    null,
                    null
                ).use { cursor ->
                    if (cursor == null) return@use
                    val columnIndices = arrayOfNulls<Int>(GroupContract.GROUP_COLUMNS.size)
                    repeat(GroupContract.GROUP_COLUMNS.size) { index ->
                        columnIndices[index] = cursor.getColumnIndex(GroupContract.GROUP_COLUMNS[index])
                    }
                    if (cursor.moveToFirst()) {
                        duration.a("=== Query to group contents table ===")
                        do {
                            val mediaId = if (columnIndices[0]!! < 0) 0L else cursor.getLong(columnIndices[0]!!)
                            val groupId = if (columnIndices[1]!! < 0) 0L else cursor.getLong(columnIndices[1]!!)
                            // bestImage is true only when the column exists and holds exactly 1; a
                            // missing column gives false.
                            val bestImage = columnIndices[2]!! >= 0 && cursor.getInt(columnIndices[2]!!) == 1
                            val groupData = GroupContentsData().apply {
                                secMediaId = mediaId
                                this.groupId = groupId
                                this.bestImage = bestImage
                            }
                            (listener.g as HashMap<Long, GroupContentsData>)[mediaId] = groupData
                            duration.a("    $groupData")
                            (listener.c_3 as ArrayList<GroupContentsData>).add(groupData)
                        } while (cursor.moveToNext())
                    }
                }
                TimeLogger.logElapsed(102, "read group content data finished")
                listener = host.e as n_2
                duration = host.c()
                context.contentResolver.query(
                    PersonContract.PERSONS_URI,
                    PersonContract.PERSON_COLUMNS,
                    null,
                    null,
                    null
                ).use { cursor ->
                    if (cursor == null) return@use
                    val columnIndices = arrayOfNulls<Int>(PersonContract.PERSON_COLUMNS.size)
                    repeat(PersonContract.PERSON_COLUMNS.size) { index ->
                        columnIndices[index] = cursor.getColumnIndex(PersonContract.PERSON_COLUMNS[index])
                    }
                    if (cursor.moveToFirst()) {
                        duration.a("=== Query to persons table ===")
                        do {
                            val nameId = if (columnIndices[0]!! < 0) 0 else cursor.getInt(columnIndices[0]!!)
                            // A missing name column leaves the name null rather than an empty
                            // string.
                            val name = if (columnIndices[1]!! < 0) null else cursor.getString(columnIndices[1]!!)
                            val nameData = PersonNameData().apply {
                                personNameId = nameId
                                this.name = name
                            }
                            (listener.h as HashMap<Int, PersonNameData>)[nameId] = nameData
                            duration.a("    $nameData")
                            (listener.d_3 as ArrayList<PersonNameData>).add(nameData)
                        } while (cursor.moveToNext())
                    }
                }
                TimeLogger.logElapsed(102, "read person name data finished")
            }
            else -> {
                val categories = host.d as MutableList<CategoryLoader>
                // Sorts host.d's list in place by ascending categoryPriority, so loaders run from
                // the lowest priority value to the highest.
                if (categories.size > 1) {
                    categories.sortWith { loader1, loader2 ->
                        loader1.categoryPriority - loader2.categoryPriority
                    }
                }

                // One set is shared by all loaders and passed to each in sorted order, so anything
                // an earlier loader puts in it is visible to later ones.
                val excludedPaths = HashSet<Long>()
                for (category in categories) {
                    val settings = host.c as BaseOptionsData
                    // When host.b is true, only loaders whose categoryName is exactly "People"
                    // run; otherwise every loader runs.
                    if (host.b) {
                        if (category.categoryName == "People") {
                            category.loadCategory(context, settings, host.e as n_2, excludedPaths)
                        }
                    } else {
                        category.loadCategory(context, settings, host.e as n_2, excludedPaths)
                    }
                }
            }
        }
    }
}
