/*
 * Decodes each tile's preview image file into a BitmapDrawable and stores it in the repository's
 * drawable cache under the tile class name. Tiles without a class name, and tiles already in the
 * cache, are skipped. The caller-owned isUpdated flag is set whenever an entry is added, and the
 * listener is notified once after the whole list, not once per tile.
 */
package com.samsung.android.waterplugin.tiles.repository

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.samsung.android.companionservice.tiles.util.TLSLog
import java.io.File
import kotlin.jvm.internal.Ref

internal fun fetchTileIconDrawable(tileList:List<TileInfo>, isUpdated:Ref.BooleanRef, context: Context){
    tileList.forEach { tileInfo ->
        //get imagepath for drawable

        tileInfo.className?.let {
            val drawableCache =   TilesDataRepository.drawableCache
            // Only cache misses are decoded, so a tile whose preview file changes keeps its old
            // drawable until its cache entry is removed.
            if(drawableCache[it]==null){
                val imagePath = tileInfo.previewPath
                val className = tileInfo.className
                if(imagePath!=null){
                    val file = File(imagePath)
                    // A path that does not exist becomes null and is logged, so BitmapFactory is
                    // never handed a missing file.
                    val absolutePath = if(file.exists()) file.absolutePath else null
                    if(absolutePath!=null){
                        val bitmapImage= BitmapFactory.decodeFile(absolutePath)
                        if(bitmapImage!=null){
                            val bitmapDrawable= BitmapDrawable(context.resources,bitmapImage)
                            if(className!=null){
                                isUpdated.element = true
                                drawableCache.put(className,bitmapDrawable)
                            }
                        } else {
                            TLSLog.i("TilesDataRepository"," [fetchTileIconDrawable] bitmap is null")
                        }
                    } else {
                        TLSLog.i("TilesDataRepository"," [fetchTileIconDrawable] imageData is null for tile className [${className}]")
                    }
                } else {
                    TLSLog.d("TilesDataRepository","[fetchTileIconDrawable] getImagePath null for tile className [${className}]")
                }
            }
        }
    }
    // This code only ever sets the flag to true, so a flag that was already true on entry also
    // triggers the notification even if nothing new was cached.
    if(isUpdated.element){
        TilesDataRepository.tilesListener?.onCleared2()
    }
}
