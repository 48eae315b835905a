/*
 * Merges two image lists by modified date, like the merge step of a merge sort. Both inputs are
 * expected newest-first, and two indexes advance over them, taking the newer head at each step.
 * This stops when arraySize items are taken or one list runs out, after which the rest of the
 * other list is copied up to the cap.
 */
package com.samsung.android.companionapps.gallery.utils;

import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage;

import java.util.ArrayList;

public class AlbumDataListMerger {
    /**
     * The comparison is strictly greater, so on equal dates the shared item is taken first.
     */
    private static boolean compare(SAGalleryLocalImage albumData, SAGalleryLocalImage albumData2) {
        return albumData.modifiedDate > albumData2.modifiedDate;
    }

    // Merges both lists, newest modified date first, into at most arraySize items
    public static ArrayList<SAGalleryLocalImage> mergeTwoAlbumList(ArrayList<SAGalleryLocalImage> localAlbumList, ArrayList<SAGalleryLocalImage> sharedAlbumList, int arraySize) {
        // An empty or null list short-circuits: the other list is returned as the same object, not
        // capped at arraySize. The result is null when the local list is empty or null and the
        // shared list is null.
        if (localAlbumList == null || localAlbumList.isEmpty()) {
            return sharedAlbumList;
        }
        if (sharedAlbumList == null || sharedAlbumList.isEmpty()) {
            return localAlbumList;
        }
        ArrayList<SAGalleryLocalImage> mergedList = new ArrayList<>();
        int localSize = localAlbumList.size();
        int sharedSize = sharedAlbumList.size();
        int count = 0;
        int localIndex = 0;
        int sharedIndex = 0;
        // Worked example: local dates [9, 5], shared [7, 5] and arraySize 3 give local 9, then
        // shared 7, then shared 5 because 5 > 5 is false. At that point count reaches 3 and the
        // loop ends. An arraySize of zero or less yields an empty list.
        while (true) {
            if (count >= arraySize) {
                break;
            }
            if (localIndex >= localSize) {
                while (sharedIndex < sharedSize) {
                    if (count >= arraySize) {
                        break;
                    }
                    mergedList.add(sharedAlbumList.get(sharedIndex));
                    sharedIndex++;
                    count++;
                }
                break;
            } else if (sharedIndex < sharedSize) {
                if (compare(localAlbumList.get(localIndex), sharedAlbumList.get(sharedIndex))) {
                    mergedList.add(localAlbumList.get(localIndex));
                    localIndex++;
                } else {
                    mergedList.add(sharedAlbumList.get(sharedIndex));
                    sharedIndex++;
                }
                count++;
            } else {
                while (localIndex < localSize) {
                    if (count >= arraySize) {
                        break;
                    }
                    mergedList.add(localAlbumList.get(localIndex));
                    localIndex++;
                    count++;
                }
                break;
            }
        }
        return mergedList;
    }
}
