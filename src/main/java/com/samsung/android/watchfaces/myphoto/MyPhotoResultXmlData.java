/*
 * Parses the "background" item of a result XML document into an ordered list of photo backgrounds,
 * and writes new background choices back into the same DOM element.
 * onLoadingResultXmlItemSelectionElement reads each BackgroundImageSelection child into a
 * file-backed entry and puts the selected one first. It then checks that each image file exists
 * under the backgrounds directory; missing ones are recorded with a timestamp and dropped, and the
 * element is rewritten before save() runs. setSelectedBackgrounds, setAlbum and setStory all clear
 * the remembered element and rebuild a BackgroundDetails block plus Selection and
 * BackgroundImageSelection children, so a load must first set the document and element they use.
 * The two background lists are shared state: loading fills them, and reordering and recovery edit
 * them together.
 */
package com.samsung.android.watchfaces.myphoto;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.browser.trusted.c;
import androidx.core.os.UserManagerCompat;
import androidx.work.impl.e_2;

import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryAlbumInfo;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryContract;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryImageInfo;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryStoryInfo;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.StreamProvider;
import com.samsung.android.watch.watchface.util.ImageFileFormatChecker.ImageType;
import com.samsung.android.watch.watchface.util.ImageUtil.CreatableFileSize;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watchfaces.myphoto.util.BackgroundsPathUtil;

import kotlin.reflect.full.a_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MyPhotoResultXmlData extends ResultXmlData {
    private static final String TAG = "MyPhotoResultXmlData";
    private long albumCoverId;
    private long albumId;
    private boolean albumIsExternal;
    /**
     * Owner document of the last loaded item element; every element the setters create comes from
     * it, so a load must set it before any setter runs.
     */
    private Document mResultDoc;
    private String selectedImage;
    private long storyCoverId;
    private long storyId;
    private final InstanceContext instanceContext;
    /**
     * Null until the first load of the "background" selection; setSelectedBackgrounds does nothing
     * while it is null, but setAlbum, setStory and reloadBackgrounds use it directly.
     */
    private Element backgroundItemElement = null;
    /**
     * Every entry added to mFileTypeBackgrounds is also added here, and in image mode in the same
     * order; in album or story mode this list also receives URI-backed gallery entries.
     */
    private final ArrayList<MyPhotoBackgroundItem.IBackgroundData> mBackgrounds = new ArrayList<>();
    private final ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> mFileTypeBackgrounds = new ArrayList<>();
    private String backgroundDirectoryPath = "";
    /**
     * Reset to UNKNOWN at each background load and never left UNKNOWN at its end, because an
     * UNKNOWN result is turned into IMAGE.
     */
    private ResultXmlType resultXmlType = ResultXmlType.UNKNOWN;
    /**
     * Limit passed to isEnableFileSizeForCreateBitmap to drop gallery images before they become
     * album or story backgrounds.
     */
    private CreatableFileSize maxFileSizeType = CreatableFileSize.MAXIMUM;

    public enum ResultXmlType {
        UNKNOWN,
        IMAGE,
        ALBUM_SET_BY_PHONE,
        ALBUM_SET_BY_WATCH,
        STORY_SET_BY_PHONE,
        STORY_SET_BY_WATCH
    }

    /**
     * Registers "background" as a force-reload selection, then stores the directory that
     * checkNonExistentBackground resolves image names against.
     */
    public MyPhotoResultXmlData(@NonNull InstanceContext instanceContext, @NonNull SettingsXmlData settingsXml, @NonNull StreamProvider streamProvider, String backgroundDirectoryPath) {
        super(instanceContext, settingsXml, streamProvider);
        this.instanceContext = instanceContext;
        updateReloadForceSelections();
        this.backgroundDirectoryPath = backgroundDirectoryPath;
    }

    /**
     * Adds to the inherited reloadForceSelections collection; called once, from the constructor.
     */
    private void updateReloadForceSelections() {
        reloadForceSelections.add("background");
    }

    @Override
    public void onLoadingResultXmlItemSelectionElement(String selectionName, Element itemElement, Element childElement) {
        // While the user is still locked the method returns before touching any state, so the
        // lists and mResultDoc keep whatever an earlier load left in them.
        if (!UserManagerCompat.isUserUnlocked(this.instanceContext)) {
            Log.i(TAG, "isUserLocked false!! skip now!!");
            return;
        }
        // Stored for every selection name, not only "background", because the setters create their
        // elements from this document.
        this.mResultDoc = itemElement.getOwnerDocument();
        if (selectionName.equals("background")) {
            this.resultXmlType = ResultXmlType.UNKNOWN;
            this.backgroundItemElement = itemElement;
            // Both lists are cleared so that a reload, such as reloadBackgrounds, rebuilds them
            // from the element instead of appending duplicates.
            this.mBackgrounds.clear();
            this.mFileTypeBackgrounds.clear();
            // Matched with contains against each child's id attribute, so a selected id "p2" also
            // matches a child id such as "p2_copy".
            String selectedId = getSelectedCandidate("background");
            // Entries other than the selected one wait here in document order; only the
            // non-gallery branch below appends them after the selected entry.
            ArrayList<MyPhotoBackgroundItem.IBackgroundData> unselectedList = new ArrayList<>();
            ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> unselectedFileList = new ArrayList<>();
            boolean isSelected = false;
            Node child = itemElement.getFirstChild();
            while (child != null) {
                // Text and whitespace nodes between elements are logged and skipped; elements with
                // other names are skipped without a log.
                if (!(child instanceof Element)) {
                    Log.e(TAG, "child is not Element!");
                } else if (child.getNodeName().equals("BackgroundImageSelection")) {
                    if (this.resultXmlType == ResultXmlType.UNKNOWN) {
                        this.resultXmlType = ResultXmlType.IMAGE;
                    }
                    // Once a BackgroundImageSelection is reached the type is IMAGE, so this check
                    // admits each such child; children without an ImageName child are dropped.
                    if (this.resultXmlType == ResultXmlType.IMAGE || this.resultXmlType == ResultXmlType.ALBUM_SET_BY_PHONE || this.resultXmlType == ResultXmlType.STORY_SET_BY_PHONE) {
                        Element childElem = (Element) child;
                        String id = childElem.getAttribute("id");
                        Node imageName = ResultXmlData.getChild(childElem, "ImageName");
                        if (imageName != null) {
                            // Each entry is built from the id and type attributes, the ImageName
                            // text and the backgrounds directory; its image name is what the later
                            // checks and reorders compare.
                            MyPhotoBackgroundItem.FileTypeBackgroundData data = new MyPhotoBackgroundItem.FileTypeBackgroundData(this.instanceContext, id, childElem.getAttribute("type"), imageName.getTextContent(), this.backgroundDirectoryPath);
                            // The first entry matching the selected candidate goes to the front
                            if (isSelected || !id.contains(selectedId)) {
                                unselectedList.add(data);
                                unselectedFileList.add(data);
                            } else {
                                // Set only when a match is found, so getSelectedImage keeps an
                                // earlier value if no child matches on this load.
                                this.selectedImage = imageName.getTextContent();
                                isSelected = true;
                                this.mBackgrounds.add(data);
                                this.mFileTypeBackgrounds.add(data);
                            }
                        }
                    }
                }
                child = child.getNextSibling();
            }
            Log.d(TAG, "ResultXmlType : " + this.resultXmlType);
            // A background element with no BackgroundImageSelection children still ends up as
            // IMAGE, with empty lists.
            if (this.resultXmlType == ResultXmlType.UNKNOWN) {
                this.resultXmlType = ResultXmlType.IMAGE;
            }
            // In the album and story branches the entries parsed into the unselected lists are
            // discarded and the list is filled from the gallery instead; if nothing is added, the
            // type falls back to IMAGE.
            if (this.resultXmlType == ResultXmlType.ALBUM_SET_BY_WATCH) {
                addAlbumImageToBackgroundData();
                if (this.mBackgrounds.size() == 0) {
                    Log.e(TAG, "No Album Images : Change to ImageMode");
                    this.resultXmlType = ResultXmlType.IMAGE;
                }
            } else if (this.resultXmlType == ResultXmlType.STORY_SET_BY_WATCH) {
                addStoryImageToBackgroundData();
                if (this.mBackgrounds.size() == 0) {
                    Log.e(TAG, "No Story Images : Change to ImageMode");
                    this.resultXmlType = ResultXmlType.IMAGE;
                }
            } else {
                // Worked example: children p1, p2, p3 with p2 selected give the order p2, p1, p3
                // in both lists.
                this.mBackgrounds.addAll(unselectedList);
                this.mFileTypeBackgrounds.addAll(unselectedFileList);
                Log.i(TAG, "loaded " + this.mBackgrounds.size() + " backgrounds!!");
                // Only file-backed entries are checked; missing files are first recorded with the
                // current time, then removed, and the element is rewritten and saved.
                ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> missingImageList = checkNonExistentBackground();
                if (missingImageList.size() > 0) {
                    writeNonExistentBackgroundInfo(missingImageList);
                    recoveryBackground(missingImageList);
                }
            }
            Log.d(TAG, "Final ResultXmlType : " + this.resultXmlType);
        }
    }

    /**
     * Returns the live list rather than a copy, so callers see later reorders and removals.
     */
    public ArrayList<MyPhotoBackgroundItem.IBackgroundData> getBackgrounds() {
        return this.mBackgrounds;
    }

    public ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> getFileBackgrounds() {
        return this.mFileTypeBackgrounds;
    }

    public String getSelectedImage() {
        return this.selectedImage;
    }

    /**
     * Re-parses the remembered element; when the user is unlocked a prior load is required, since
     * a null element would reach getOwnerDocument.
     */
    public void reloadBackgrounds() {
        onLoadingResultXmlItemSelectionElement("background", this.backgroundItemElement, null);
    }

    @Override
    public boolean setSelectedCandidate(String selectionName, String candidateId) {
        if (selectionName.equals("background")) {
            moveToFirstBackground(candidateId);
        }
        return super.setSelectedCandidate(selectionName, candidateId);
    }

    /**
     * Finds the first file-backed entry whose image name contains candidateId and moves it to
     * index 0 of both lists; for example, [a.jpg, b.jpg, c.jpg] with candidate "c" becomes [c.jpg,
     * a.jpg, b.jpg]. With no match, nothing changes.
     */
    private void moveToFirstBackground(String candidateId) {
        MyPhotoBackgroundItem.FileTypeBackgroundData foundItem = null;
        Iterator<MyPhotoBackgroundItem.FileTypeBackgroundData> it = this.mFileTypeBackgrounds.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MyPhotoBackgroundItem.FileTypeBackgroundData item = it.next();
            if (item.getImageName().contains(candidateId)) {
                foundItem = item;
                break;
            }
        }
        // A non-null match proves the list is non-empty, so get(0) cannot throw; an entry already
        // at the front is left in place.
        if (foundItem != null && this.mFileTypeBackgrounds.get(0) != foundItem) {
            this.mBackgrounds.remove(foundItem);
            this.mBackgrounds.add(0, foundItem);
            this.mFileTypeBackgrounds.remove(foundItem);
            this.mFileTypeBackgrounds.add(0, foundItem);
        }
    }

    /**
     * Replaces all children of the background element with an image-type description built from
     * file names.
     */
    public void setSelectedBackgrounds(ArrayList<String> selectionId) {
        if (this.backgroundItemElement != null) {
            removeBackgroundItemElement();
            // Title, AutoSync, Id and CoverId are appended empty; only Type and Set get text.
            Element details = this.mResultDoc.createElement("BackgroundDetails");
            Element type = this.mResultDoc.createElement("Type");
            Element title = this.mResultDoc.createElement("Title");
            Element autoSync = this.mResultDoc.createElement("AutoSync");
            Element id = this.mResultDoc.createElement("Id");
            Element coverId = this.mResultDoc.createElement("CoverId");
            Element set = this.mResultDoc.createElement("Set");
            type.setTextContent("Image");
            set.setTextContent("Watch");
            details.appendChild(type);
            details.appendChild(title);
            details.appendChild(autoSync);
            details.appendChild(id);
            details.appendChild(coverId);
            details.appendChild(set);
            this.backgroundItemElement.appendChild(details);
            if (selectionId.size() > 0) {
                Log.e(TAG, "Add New Wallpaper, num:" + selectionId.size());
                Element selectionElem2 = this.mResultDoc.createElement("Selection");
                // Each name must contain a '.', or substring(0, -1) throws; "a.jpg" gives the id
                // "a".
                String defaultSelectedId = selectionId.get(0).substring(0, selectionId.get(0).lastIndexOf("."));
                selectionElem2.setAttribute("id", defaultSelectedId);
                this.backgroundItemElement.appendChild(selectionElem2);
                // Example: ["a.jpg", "b.png"] yields Selection id "a" and two
                // BackgroundImageSelection children with ids "a" and "b", each holding its full
                // file name in ImageName, which is the shape the loading loop parses back.
                Iterator<String> it = selectionId.iterator();
                while (it.hasNext()) {
                    String selectedId = it.next();
                    String selectedId2 = selectedId.substring(0, selectedId.lastIndexOf("."));
                    Element selection2 = this.mResultDoc.createElement("BackgroundImageSelection");
                    selection2.setAttribute("id", selectedId2);
                    selection2.setAttribute("type", "Gallery");
                    this.backgroundItemElement.appendChild(selection2);
                    Element imageName = this.mResultDoc.createElement("ImageName");
                    imageName.setTextContent(selectedId);
                    selection2.appendChild(imageName);
                }
                // Returning here skips the default selection below.
                return;
            }
            // With an empty list, only a Selection with the fixed id "photo_clock_bg" is written,
            // and no BackgroundImageSelection children.
            Log.e(TAG, "Use Default Image : " + this.mBackgrounds.size());
            Element selectionElem3 = this.mResultDoc.createElement("Selection");
            selectionElem3.setAttribute("id", "photo_clock_bg");
            this.backgroundItemElement.appendChild(selectionElem3);
        }
    }

    /**
     * Rewrites the background element as an album description; unlike setSelectedBackgrounds it
     * does not check for a loaded element, so a load must come first.
     */
    public void setAlbum(long albumId, ArrayList<String> coverIds) {
        removeBackgroundItemElement();
        Element details = this.mResultDoc.createElement("BackgroundDetails");
        Element type = this.mResultDoc.createElement("Type");
        Element title = this.mResultDoc.createElement("Title");
        Element external = this.mResultDoc.createElement("External");
        Element id = this.mResultDoc.createElement("Id");
        Element coverId = this.mResultDoc.createElement("CoverId");
        Element set = this.mResultDoc.createElement("Set");
        type.setTextContent("Album");
        set.setTextContent("Watch");
        ArrayList<GalleryAlbumInfo> albums = a_2.m(this.instanceContext, albumId);
        // The details are filled only when the returned list's first entry carries albumId; an
        // empty list or a different id leaves Title, External, Id and CoverId empty and suppresses
        // the cover selections below.
        boolean isSuccessful2 = true;
        if (albums.size() == 0) {
            Log.e(TAG, "albumResult is none!");
            isSuccessful2 = false;
        } else if (albums.get(0).id == albumId) {
            title.setTextContent(albums.get(0).title);
            external.setTextContent(albums.get(0).isExternal ? "true" : "false");
            id.setTextContent(Long.toString(albums.get(0).id));
            coverId.setTextContent(Long.toString(albums.get(0).coverId));
        } else {
            Log.e(TAG, c.o(albumId, "Album id is different : ", " / ").append(albums.get(0).id).toString());
            isSuccessful2 = false;
        }
        // The details block is appended even when the lookup failed, so the element always records
        // an Album type set on the watch.
        details.appendChild(type);
        details.appendChild(title);
        details.appendChild(external);
        details.appendChild(id);
        details.appendChild(coverId);
        details.appendChild(set);
        this.backgroundItemElement.appendChild(details);
        // Cover names follow the same rule as in setSelectedBackgrounds: each must contain a '.',
        // and the first one, without its extension, becomes the Selection id.
        if (isSuccessful2 && coverIds != null && coverIds.size() > 0) {
            Log.e(TAG, "Add Cover Images, num:" + coverIds.size());
            Element selectionElem = this.mResultDoc.createElement("Selection");
            String defaultSelectedId = coverIds.get(0).substring(0, coverIds.get(0).lastIndexOf("."));
            selectionElem.setAttribute("id", defaultSelectedId);
            this.backgroundItemElement.appendChild(selectionElem);
            Iterator<String> it = coverIds.iterator();
            while (it.hasNext()) {
                String selectedId = it.next();
                String selectedId2 = selectedId.substring(0, selectedId.lastIndexOf("."));
                Element selectionElem2 = this.mResultDoc.createElement("BackgroundImageSelection");
                selectionElem2.setAttribute("id", selectedId2);
                selectionElem2.setAttribute("type", "Gallery");
                this.backgroundItemElement.appendChild(selectionElem2);
                Element imageName = this.mResultDoc.createElement("ImageName");
                imageName.setTextContent(selectedId);
                selectionElem2.appendChild(imageName);
            }
        }
    }

    /**
     * Builds URI-backed backgrounds for the album in albumId and appends them to mBackgrounds
     * only, leaving mFileTypeBackgrounds as it is.
     */
    public void addAlbumImageToBackgroundData() {
        // The two arguments fill the placeholders in order: group_id gets the album id, and
        // is_external gets "true" or "false" from String.valueOf.
        String[] selectionArgs = {String.valueOf(this.albumId), String.valueOf(this.albumIsExternal)};
        ArrayList<GalleryImageInfo> imageList = a_2.D(this.instanceContext, "is_deleted=0 and (bucket_id=3 or bucket_id=5) and group_id=? and is_external=?", selectionArgs);
        // The first pass drops every image whose size maxFileSizeType rejects; removing through
        // the iterator avoids a ConcurrentModificationException.
        Iterator<GalleryImageInfo> it = imageList.iterator();
        while (it.hasNext()) {
            GalleryImageInfo image = it.next();
            long imageSize = a_2.o(this.instanceContext, image.id);
            if (!this.maxFileSizeType.isEnableFileSizeForCreateBitmap(imageSize)) {
                Log.e(TAG, "Size is too big! skip this image : " + image.id + " / " + imageSize);
                it.remove();
            }
        }
        // The second pass opens each remaining image, detects its format from the file contents
        // and adds an entry; a null descriptor skips the image, and an IOException is logged
        // without stopping the loop.
        Iterator<GalleryImageInfo> it2 = imageList.iterator();
        while (it2.hasNext()) {
            GalleryImageInfo image2 = it2.next();
            // try-with-resources closes the descriptor as soon as the type has been detected,
            // including when an exception is thrown.
            try (ParcelFileDescriptor pfd = a_2.n(this.instanceContext, image2.id)) {
                if (pfd != null) {
                    ImageType imageType = WatchUtils.detectImageType(pfd.getFileDescriptor());
                    MyPhotoBackgroundItem.UriTypeBackgroundData data = new MyPhotoBackgroundItem.UriTypeBackgroundData(this.instanceContext, image2.id, imageType);
                    this.mBackgrounds.add(data);
                }
            } catch (IOException e) {
                Log.e(TAG, "failed to getFileDescriptor!! id:" + image2.id + " e:" + e);
            }
        }
    }

    /**
     * Rewrites the background element as a story description, looking the story up through the
     * ContentResolver; a load must have set the element and document first.
     */
    public void setStory(long storyId, ArrayList<String> coverIds) {
        removeBackgroundItemElement();
        Element details = this.mResultDoc.createElement("BackgroundDetails");
        Element type = this.mResultDoc.createElement("Type");
        Element title = this.mResultDoc.createElement("Title");
        Element autoSync2 = this.mResultDoc.createElement("AutoSync");
        Element id = this.mResultDoc.createElement("Id");
        Element coverId = this.mResultDoc.createElement("CoverId");
        Element set = this.mResultDoc.createElement("Set");
        type.setTextContent("Story");
        set.setTextContent("Watch");
        Context context = this.instanceContext;
        ArrayList<GalleryStoryInfo> stories = new ArrayList<>();
        String[] projection = {"story_id", "cover_id", "_title", "type"};
        Bundle queryArgs = e_2.f("android:query-arg-sql-selection", "type=2 or type=4");
        // Uses the Bundle-based query overload with no cancellation signal; try-with-resources
        // closes the cursor even if reading a row throws.
        try (Cursor cursor = context.getContentResolver().query(GalleryContract.STORY_URI, projection, queryArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int storyIdIndex = cursor.getColumnIndex("story_id");
                int coverIdIndex = cursor.getColumnIndex("cover_id");
                int titleIndex = cursor.getColumnIndex("_title");
                int typeIndex = cursor.getColumnIndex("type");
                do {
                    // Rows are read only when both the story_id and cover_id columns exist.
                    if (storyIdIndex > -1 && coverIdIndex > -1) {
                        long foundStoryId = cursor.getLong(storyIdIndex);
                        long coverImageId = a_2.q(context, cursor.getLong(coverIdIndex));
                        String storyTitle = cursor.getString(titleIndex);
                        int storyType = cursor.getInt(typeIndex);
                        // Other stories, and stories whose cover can't be resolved, are skipped
                        if (coverImageId >= 0L && foundStoryId == storyId) {
                            GalleryStoryInfo story = new GalleryStoryInfo();
                            story.id = foundStoryId;
                            story.coverId = coverImageId;
                            story.title = storyTitle;
                            story.type = storyType;
                            stories.add(story);
                        }
                    }
                } while (cursor.moveToNext());
            } else {
                Log.e("GalleryDataHandler", "cursor is null!");
            }
        }
        // Only rows carrying storyId are collected, so a non-empty list starts with that story; an
        // empty list leaves Title, AutoSync, Id and CoverId empty and writes no cover selections.
        boolean isSuccessful = true;
        if (stories.size() == 0) {
            Log.e(TAG, "storyResult is none!");
            isSuccessful = false;
        } else if (stories.get(0).id == storyId) {
            title.setTextContent(stories.get(0).title);
            autoSync2.setTextContent(stories.get(0).type == 4 ? "true" : "false");
            id.setTextContent(Long.toString(stories.get(0).id));
            coverId.setTextContent(Long.toString(stories.get(0).coverId));
        } else {
            Log.e(TAG, c.o(storyId, "Story id is different : ", " / ").append(stories.get(0).id).toString());
            isSuccessful = false;
        }
        details.appendChild(type);
        details.appendChild(title);
        details.appendChild(autoSync2);
        details.appendChild(id);
        details.appendChild(coverId);
        details.appendChild(set);
        // Appended whether or not the lookup succeeded, so a Story type set on the watch is always
        // recorded.
        this.backgroundItemElement.appendChild(details);
        // Same cover-name rule as setAlbum: each name needs a '.', and the first name without its
        // extension is the Selection id.
        if (isSuccessful && coverIds != null && coverIds.size() > 0) {
            Log.e(TAG, "Add Cover Images, num:" + coverIds.size());
            Element selectionElem = this.mResultDoc.createElement("Selection");
            String defaultSelectedId = coverIds.get(0).substring(0, coverIds.get(0).lastIndexOf("."));
            selectionElem.setAttribute("id", defaultSelectedId);
            this.backgroundItemElement.appendChild(selectionElem);
            Iterator<String> it = coverIds.iterator();
            while (it.hasNext()) {
                String selectedId = it.next();
                String selectedId2 = selectedId.substring(0, selectedId.lastIndexOf("."));
                Element selectionElem2 = this.mResultDoc.createElement("BackgroundImageSelection");
                selectionElem2.setAttribute("id", selectedId2);
                selectionElem2.setAttribute("type", "Gallery");
                this.backgroundItemElement.appendChild(selectionElem2);
                Element imageName = this.mResultDoc.createElement("ImageName");
                imageName.setTextContent(selectedId);
                selectionElem2.appendChild(imageName);
            }
        }
    }

    /**
     * Removes children from the front until none remain, clearing details, Selection and
     * BackgroundImageSelection entries alike; the element itself stays attached.
     */
    private void removeBackgroundItemElement() {
        while (this.backgroundItemElement.hasChildNodes()) {
            this.backgroundItemElement.removeChild(this.backgroundItemElement.getFirstChild());
        }
    }

    /**
     * Same two-pass size filtering and descriptor handling as addAlbumImageToBackgroundData, but
     * it selects by storyId alone, without an is_external argument.
     */
    public void addStoryImageToBackgroundData() {
        ArrayList<GalleryImageInfo> imageList = a_2.D(this.instanceContext, "is_deleted=0 and (bucket_id=2 or bucket_id=4) and group_id=?", new String[]{String.valueOf(this.storyId)});
        Iterator<GalleryImageInfo> it = imageList.iterator();
        while (it.hasNext()) {
            GalleryImageInfo image = it.next();
            long imageSize = a_2.o(this.instanceContext, image.id);
            if (!this.maxFileSizeType.isEnableFileSizeForCreateBitmap(imageSize)) {
                Log.e(TAG, "Size is too big! skip this image : " + image.id + " / " + imageSize);
                it.remove();
            }
        }
        Iterator<GalleryImageInfo> it2 = imageList.iterator();
        while (it2.hasNext()) {
            GalleryImageInfo image2 = it2.next();
            try (ParcelFileDescriptor pfd = a_2.n(this.instanceContext, image2.id)) {
                if (pfd != null) {
                    ImageType imageType = WatchUtils.detectImageType(pfd.getFileDescriptor());
                    MyPhotoBackgroundItem.UriTypeBackgroundData data = new MyPhotoBackgroundItem.UriTypeBackgroundData(this.instanceContext, image2.id, imageType);
                    this.mBackgrounds.add(data);
                }
            } catch (IOException e) {
                Log.e(TAG, "failed to getFileDescriptor!! id:" + image2.id + " e:" + e);
            }
        }
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public long getAlbumCoverId() {
        return this.albumCoverId;
    }

    public boolean getAlbumIsExternal() {
        return this.albumIsExternal;
    }

    public long getStoryId() {
        return this.storyId;
    }

    public long getStoryCoverId() {
        return this.storyCoverId;
    }

    public ResultXmlType getResultXmlType() {
        return this.resultXmlType;
    }

    /**
     * True only in ALBUM_SET_BY_WATCH mode with both elements present and holding non-empty text;
     * for example, an empty CoverId makes it false.
     */
    private boolean isEnableGetAlbumCoverId(Element albumId, Element coverId) {
        return this.resultXmlType == ResultXmlType.ALBUM_SET_BY_WATCH && albumId != null && albumId.getTextContent() != null && !albumId.getTextContent().isEmpty() && coverId != null && coverId.getTextContent() != null && !coverId.getTextContent().isEmpty();
    }

    /**
     * Story counterpart of isEnableGetAlbumCoverId; it needs only a non-empty cover element.
     */
    private boolean isEnableGetStoryCoverId(Element coverId) {
        return this.resultXmlType == ResultXmlType.STORY_SET_BY_WATCH && coverId != null && coverId.getTextContent() != null && !coverId.getTextContent().isEmpty();
    }

    /**
     * Resolves each image name against the directory from BackgroundsPathUtil and returns, in list
     * order, the entries whose file does not exist; an empty result means there is nothing to
     * recover.
     */
    private ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> checkNonExistentBackground() {
        ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> nonExistenImageList = new ArrayList<>();
        for (int i = 0; i < this.mFileTypeBackgrounds.size(); i++) {
            File imageFile = new File(BackgroundsPathUtil.getBackgroundsDirFile(this.backgroundDirectoryPath), this.mFileTypeBackgrounds.get(i).getImageName());
            if (imageFile.exists()) {
                Log.i(TAG, imageFile.getAbsolutePath() + " : exist!");
            } else {
                Log.e(TAG, imageFile.getAbsolutePath() + "  : not exist!");
                nonExistenImageList.add(this.mFileTypeBackgrounds.get(i));
            }
        }
        return nonExistenImageList;
    }

    /**
     * Collects just the image names and hands them to NonExistenImageListManager together with the
     * current time in milliseconds.
     */
    private void writeNonExistentBackgroundInfo(ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> missingImageList) {
        NonExistenImageListManager nonExistenImageListManager = new NonExistenImageListManager(this.instanceContext);
        ArrayList<String> imageList = new ArrayList<>();
        for (int i = 0; i < missingImageList.size(); i++) {
            imageList.add(missingImageList.get(i).getImageName());
        }
        nonExistenImageListManager.add(System.currentTimeMillis(), imageList);
    }

    /**
     * Removes from both lists every entry whose name equals a missing name, then rewrites the
     * element from the survivors and calls the inherited save().
     */
    private void recoveryBackground(ArrayList<MyPhotoBackgroundItem.FileTypeBackgroundData> missingImageList) {
        boolean isRemoved;
        ArrayList<String> selectionList = new ArrayList<>();
        Iterator<MyPhotoBackgroundItem.FileTypeBackgroundData> it = this.mFileTypeBackgrounds.iterator();
        while (it.hasNext()) {
            MyPhotoBackgroundItem.FileTypeBackgroundData data = it.next();
            // Linear scan over the missing names; isRemoved tells the outer loop whether to keep
            // this name for the new selection.
            int j = 0;
            while (true) {
                if (j >= missingImageList.size()) {
                    isRemoved = false;
                    break;
                } else if (!data.getImageName().equals(missingImageList.get(j).getImageName())) {
                    j++;
                } else {
                    Log.e(TAG, "Removed : " + data.getImageName());
                    // Removing through the iterator keeps the loop over mFileTypeBackgrounds
                    // valid; mBackgrounds is edited directly because it is not being iterated.
                    it.remove();
                    this.mBackgrounds.remove(data);
                    isRemoved = true;
                    break;
                }
            }
            if (!isRemoved) {
                selectionList.add(data.getImageName());
            }
        }
        // Example: with a.jpg, b.jpg and c.jpg where b.jpg is missing, this writes Selection id
        // "a" and entries for a.jpg and c.jpg; if all are missing, the list is empty and only the
        // default "photo_clock_bg" selection is written.
        setSelectedBackgrounds(selectionList);
        save();
    }
}
