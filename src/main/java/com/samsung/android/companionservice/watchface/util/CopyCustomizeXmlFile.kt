/*
 * Copies the settings and result XML files from one watch face's resource folder into that watch
 * face's xml folder. It does nothing unless a resource version is given and the plugin is unified.
 */
package com.samsung.android.companionservice.watchface.util

import android.content.Context
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import java.io.File

fun copyCustomizeXmlFile(context: Context, packageName: String, className: String, resourceVersion: String?
) {
    WFLog.d("WatchFaceFunctionUtil", "copyCustomizeXmlFile copy xml $packageName $className $resourceVersion")
    if (resourceVersion != null && WatchFaceSharedUtil.isUnifiedPlugin()) {

        // If this path is not a readable directory, listFiles returns null and nothing is copied.
        val watchFacePackageResourceFolderPath = WatchFaceResourceFolder.getWatchFacePackageResourceFolderPath(
                    context,
                    packageName,
                    className,
                    resourceVersion,
                )

        //설정/결과 Xml 파일들을 xml 폴더로 복사한다.
        File(watchFacePackageResourceFolderPath)
                .listFiles()
                ?.filter { it.isSettingsXML() or it.isResultXML() }
                ?.forEach {

                    // The xml folder is resolved and created inside the loop, so it is made only
                    // when at least one matching file exists.
                    val watchFaceXmlFolderPath = WatchFaceResourceFolder.getWatchFaceXmlFolderPath(
                            context,
                            packageName,
                            className,
                        )
                    WatchFaceSharedUtil.mkDirIsNotExist(watchFaceXmlFolderPath)

                    // The file name is appended straight to the folder path; no separator is added
                    // here.
                    val copyPath = "$watchFaceXmlFolderPath${it.nameIfFile}"
                    WFLog.d("WatchFaceFunctionUtil", "copyCustomizeXmlFile copy xml : ${it.absolutePath} -> $copyPath")
                    SharedFileUtils.copyFile(it.absolutePath, copyPath)
                }
    }
}
