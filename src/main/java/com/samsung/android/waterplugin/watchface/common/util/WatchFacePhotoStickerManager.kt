/*
 * Builds the sticker set for photo watch faces, starting from a fixed, ordered list of image
 * names. From that list it decodes WebP bitmaps read from the app's assets. Construction fills the
 * name list first, then starts a coroutine on the main thread. The coroutine decodes each asset on
 * the IO dispatcher in list order and appends one PhotoStickerItem per name. Callers read both
 * lists through the getters, and the item list keeps the name list's order.
 */
package com.samsung.android.waterplugin.watchface.common.util

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.watchface.WatchFaceSharedUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.StringFormatter

private const val TAG = "WatchFacePhotoStickerManager"

/**
 * Fills dataList synchronously at construction. Bitmaps are decoded in the background and added
 * to itemList later on the main thread, so itemList can be shorter than dataList for a while.
 */
class WatchFacePhotoStickerManager(context: Context) {
	/**
	 * Asset names in display order; this order also fixes the order of itemList.
	 */
	private val dataList = ArrayList< String >()
	/**
	 * Only appended to on the main thread; index i matches dataList[i] once that item is decoded,
	 * because decoding runs one name at a time.
	 */
	private val itemList = ArrayList< PhotoStickerItem >()
	/**
	 * Asset subfolder that holds the .webp files named by dataList.
	 */
	private val emojiFolderName = "emojiResource"
	private var stickerSize: Int = 0
	/**
	 * Replaced during construction by stickerSize / 1.4, so with an icon_size of 56 px it becomes
	 * 40.0.
	 */
	private var emojiTextSize: Float = 1.4f
	
	init {
		if (dataList.size == 0) {
			// The name list must be filled before decoding starts, because the coroutine iterates
			// dataList.
			smileysAndPeopleEmojiListInit()
			preparePhotoStickerBitmapList(context)
		}
	}
	
	/**
	 * Builds the path emojiResource/<webp name>; any exception, such as a missing asset, is logged
	 * and gives null, and `use` closes the stream either way.
	 */
	internal fun convertImageToBitmap(imageName: String, context: Context) : Bitmap? {
		val webpImagePath = StringFormatter.concat(emojiFolderName, "/", WatchFaceSharedUtil.webp(imageName))
		val assetManager:AssetManager = context.getAssets()
		var bitmap : Bitmap?
		try {
			val `is` = assetManager.open(webpImagePath)
			bitmap = `is`.use { BitmapFactory.decodeStream(it) }
		} catch (e:Exception) {
			e.printStackTrace()
			WFLog.e(TAG, "Error path :" + webpImagePath);
			bitmap = null
		}
		return bitmap
	}
	
	/**
	 * Returns as soon as the coroutine is launched, so the constructor never waits for bitmaps.
	 */
	private fun preparePhotoStickerBitmapList(context: Context) {
		stickerSize = context.resources.getDimensionPixelSize(R.dimen.icon_size)
		emojiTextSize = stickerSize / 1.4f
		// Decode each emoji asset in the background, one after another, and collect it as a sticker item
		GlobalScope.launch(Dispatchers.Main) {
			for (item in dataList) {
				// Each await finishes before the next name starts, so decoding is sequential and
				// the add below runs back on the main thread.
				val deferred = async(Dispatchers.IO) {
					convertImageToBitmap(item, context)
				}
				val img = deferred.await()
				// A null bitmap is still added, so a finished run leaves itemList the same size as
				// dataList.
				itemList.add(PhotoStickerItem(item, img))
			}
		}
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by a caller alter this manager's
	 * list.
	 */
	fun getDataIdList() : ArrayList< String > {
		return dataList;
	}
	
	/**
	 * Returns the live list, which keeps growing while decoding is still running.
	 */
	fun getPhotoStrikerItemList() : ArrayList< PhotoStickerItem > {
		return itemList;
	}
	
	/**
	 * Holds 166 names; each one must match an asset file name in emojiFolderName, or its bitmap
	 * decodes to null.
	 */
	private fun smileysAndPeopleEmojiListInit() {
		dataList.add("u1f60a");
		dataList.add("u1f600");
		dataList.add("u1f601");
		dataList.add("u1f602");
		dataList.add("u1f603");
		dataList.add("u1f604");
		dataList.add("u1f605");
		dataList.add("u1f606");
		dataList.add("u1f607");
		dataList.add("u1f609");
		dataList.add("u1f642");
		dataList.add("u1f643");
		dataList.add("u1f923");
		dataList.add("u1fae0");
		dataList.add("u1f60d");
		dataList.add("u1f61a");
		dataList.add("u1f617");
		dataList.add("u1f618");
		dataList.add("u1f619");
		dataList.add("u1f929");
		dataList.add("u1f970");
		dataList.add("u1f972");
		dataList.add("u263a");
		dataList.add("u1f60b");
		dataList.add("u1f61b");
		dataList.add("u1f61c");
		dataList.add("u1f61d");
		dataList.add("u1f92a");
		dataList.add("u1f911");
		dataList.add("u1f92b");
		dataList.add("u1f92d");
		dataList.add("u1f914");
		dataList.add("u1f917");
		dataList.add("u1fae1");
		dataList.add("u1fae2");
		dataList.add("u1fae3");
		dataList.add("u1fae8");
		dataList.add("u1f60f");
		dataList.add("u1f62c");
		dataList.add("u1f62e_u200d_u1f4a8");
		dataList.add("u1f610");
		dataList.add("u1f611");
		dataList.add("u1f612");
		dataList.add("u1f636");
		dataList.add("u1f636_u200d_u1f32b_ufe0f");
		dataList.add("u1f644");
		dataList.add("u1f910");
		dataList.add("u1f925");
		dataList.add("u1f928");
		dataList.add("u1fae5");
		dataList.add("u1f60c");
		dataList.add("u1f62a");
		dataList.add("u1f614");
		dataList.add("u1f634");
		dataList.add("u1f924");
		dataList.add("u1f92e");
		dataList.add("u1f92f");
		dataList.add("u1f635");
		dataList.add("u1f635_u200d_u1f4ab");
		dataList.add("u1f637");
		dataList.add("u1f912");
		dataList.add("u1f915");
		dataList.add("u1f922");
		dataList.add("u1f927");
		dataList.add("u1f974");
		dataList.add("u1f975");
		dataList.add("u1f976");
		dataList.add("u1f920");
		dataList.add("u1f973");
		dataList.add("u1f978");
		dataList.add("u1f9d0");
		dataList.add("u1f60e");
		dataList.add("u1f913");
		dataList.add("u1f61e");
		dataList.add("u1f61f");
		dataList.add("u1f62b");
		dataList.add("u1f62d");
		dataList.add("u1f62e");
		dataList.add("u1f62f");
		dataList.add("u1f97a");
		dataList.add("u1f613");
		dataList.add("u1f615");
		dataList.add("u1f616");
		dataList.add("u1f622");
		dataList.add("u1f623");
		dataList.add("u1f625");
		dataList.add("u1f626");
		dataList.add("u1f627");
		dataList.add("u1f628");
		dataList.add("u1f629");
		dataList.add("u1f630");
		dataList.add("u1f631");
		dataList.add("u1f632");
		dataList.add("u1f633");
		dataList.add("u1f641");
		dataList.add("u1f971");
		dataList.add("u1f979");
		dataList.add("u1fae4");
		dataList.add("u2639");
		dataList.add("u1f47f");
		dataList.add("u1f92c");
		dataList.add("u1f480");
		dataList.add("u1f608");
		dataList.add("u1f620");
		dataList.add("u1f621");
		dataList.add("u1f624");
		dataList.add("u2620");
		dataList.add("u1f4a9");
		dataList.add("u1f47a");
		dataList.add("u1f47b");
		dataList.add("u1f47d");
		dataList.add("u1f47e");
		dataList.add("u1f479");
		dataList.add("u1f916");
		dataList.add("u1f921");
		dataList.add("u1f63a");
		dataList.add("u1f63b");
		dataList.add("u1f63c");
		dataList.add("u1f63d");
		dataList.add("u1f63e");
		dataList.add("u1f63f");
		dataList.add("u1f638");
		dataList.add("u1f639");
		dataList.add("u1f640");
		dataList.add("u1f64a");
		dataList.add("u1f648");
		dataList.add("u1f649");
		dataList.add("u1f4a2");
		dataList.add("u1f4a3");
		dataList.add("u1f4a4");
		dataList.add("u1f4a5");
		dataList.add("u1f4a6");
		dataList.add("u1f4a8");
		dataList.add("u1f4ab");
		dataList.add("u1f4ac");
		dataList.add("u1f4ad");
		dataList.add("u1f4af");
		dataList.add("u1f5a4");
		dataList.add("u1f5e8");
		dataList.add("u1f5ef");
		dataList.add("u1f9e1");
		dataList.add("u1f48b");
		dataList.add("u1f48c");
		dataList.add("u1f49a");
		dataList.add("u1f49b");
		dataList.add("u1f49c");
		dataList.add("u1f49d");
		dataList.add("u1f49e");
		dataList.add("u1f49f");
		dataList.add("u1f90d");
		dataList.add("u1f90e");
		dataList.add("u1f493");
		dataList.add("u1f494");
		dataList.add("u1f495");
		dataList.add("u1f496");
		dataList.add("u1f497");
		dataList.add("u1f498");
		dataList.add("u1f499");
		dataList.add("u1f573");
		dataList.add("u1fa75");
		dataList.add("u1fa76");
		dataList.add("u1fa77");
		dataList.add("u2763");
		dataList.add("u2764_ufe0f_u200d_u1f525");
		dataList.add("u2764_ufe0f_u200d_u1fa79");
		dataList.add("u2764");
	}
	
	/**
	 * Prints both lists, and items appear through PhotoStickerItem's own toString.
	 */
	override fun toString(): String = buildString {
		append("\n dataList: ")
		append(dataList)
		append("\n itemList: ")
		append(itemList)
		append("\n emojiFolderName: ")
		append(emojiFolderName)
	}
}
