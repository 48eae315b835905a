package com.samsung.android.plugin.sharedlib.settings.lib.kotlin.file

import com.samsung.android.plugin.sharedlib.settings.lib.kotlin.file.path.Path
import java.io.File

/**
 * path로 지정된 파일/폴더 삭제
 * @return 삭제 성공하면 true, 실패하면 false 반환
 * */
fun deleteFile(path: Path): Boolean {
    // Success means the path no longer exists afterwards, so a path that was already missing also
    // returns true.
    File(path.absolutePath).deleteRecursively()
    return path.notExists().also {
        println("deleteFile() : ${"$it (from $path)"}")
    }
}
