/*
 * Keeps the watch face's "background" selection both in memory and in the result XML DOM. When the
 * base class loads the background item, onLoadingResultXmlItemSelectionElement rebuilds
 * mBackgrounds from the BackgroundImageSelection children and puts the selected candidate first.
 * It then drops images whose files are missing from the backgrounds directory, records them
 * through NonExistenImageListManager and rewrites the element. setSelectedBackgrounds, setAlbum
 * and setStory later replace the children of that stored element using the captured owner
 * document. setSelectedCandidate reorders the in-memory list before passing the call to the base
 * class.
 */
package com.samsung.android.watchfaces.mypebble;

import androidx.annotation.NonNull;
import androidx.core.os.UserManagerCompat;

import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryAlbumInfo;
import com.com.samsung.android.watch.watchface.gallerydatahandler.GalleryImageInfo;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.stylize.ResultXmlData;
import com.samsung.android.watch.watchface.stylize.SettingsXmlData;
import com.samsung.android.watch.watchface.stylize.StreamProvider;
import com.samsung.android.watchfaces.mypebble.util.BackgroundsPathUtil;
import com.samsung.android.watchfaces.util.WFLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MyPebbleResultXmlData extends ResultXmlData {
    /**
     * Kind of background the loaded result describes; each background load resets it to UNKNOWN,
     * and the shown code changes it to IMAGE once an image selection is seen.
     */
    public enum ResultXmlType {
        UNKNOWN,
        IMAGE,
        ALBUM_SET_BY_PHONE,
        ALBUM_SET_BY_WATCH,
        STORY_SET_BY_PHONE,
        STORY_SET_BY_WATCH
    }

    private static final String TAG = "MyPebbleResultXmlData";
    /**
     * Image ids as strings, appended by addAlbumImageToBackgroundData and never cleared in this
     * class.
     */
    private final ArrayList<String> mAlbumImageIdList;
    private long albumCoverId;
    private long albumId;
    private boolean albumIsExternal;
    /**
     * Value element of the background item, captured on load; every writer method replaces its
     * children, so none of them can run before a background load.
     */
    private Element backgroundItemElement;
    /**
     * Ordered backgrounds; after a load or a setSelectedCandidate, index 0 holds the selected
     * image.
     */
    private final ArrayList<MyPebbleItem.BackgroundData> mBackgrounds;
    /**
     * Owner document of the last loaded item, used to create every new element that is written
     * back.
     */
    private Document mResultDoc;
    private final ArrayList<String> mStoryImageIdList;
    private final InstanceContext instanceContext;
    private ResultXmlType resultXmlType;
    private String selectedImage;
    private long storyCoverId;
    private long storyId;

    public MyPebbleResultXmlData(@NonNull InstanceContext context, @NonNull SettingsXmlData settingsXmlData, @NonNull StreamProvider streamProvider) {
        super(context, settingsXmlData, streamProvider);
        backgroundItemElement = null;
        mBackgrounds = new ArrayList<>();
        mAlbumImageIdList = new ArrayList<>();
        mStoryImageIdList = new ArrayList<>();
        resultXmlType = ResultXmlType.UNKNOWN;
        instanceContext = context;
        // Runs in the constructor, so "background" is in the inherited reloadForceSelections
        // before any item is loaded.
        updateReloadForceSelections();
    }

    /**
     * Returns, in list order, the entries whose image file is absent from the instance backgrounds
     * directory; an empty result means every file exists. Example: [a.jpg, b.jpg] with only a.jpg
     * on disk returns [b.jpg].
     */
    private ArrayList<MyPebbleItem.BackgroundData> checkNonExistentBackground() {
        ArrayList<MyPebbleItem.BackgroundData> nonExistentList = new ArrayList<>();
        for (int i = 0; i < mBackgrounds.size(); i++) {
            File backgroundFile = new File(BackgroundsPathUtil.getBackgroundsDirFile(instanceContext), mBackgrounds.get(i).getImageName());

            if (backgroundFile.exists()) {
                WFLog.i(TAG, backgroundFile.getAbsolutePath() + " : exist!");
            } else {
                WFLog.e(TAG, backgroundFile.getAbsolutePath() + "  : not exist!");
                nonExistentList.add(mBackgrounds.get(i));
            }
        }
        return nonExistentList;
    }

    // Moves the first background whose image name contains the given id to the front of the list.
    private void moveToFirstBackground(String backgroundId) {
        MyPebbleItem.BackgroundData movedBackground = null;
        Iterator<MyPebbleItem.BackgroundData> it = mBackgrounds.iterator();

        while (it.hasNext()) {
            MyPebbleItem.BackgroundData currentBackground = it.next();
            // This is a substring match, so an id of "1" also matches "img10.jpg" if that entry
            // comes first.
            if (currentBackground.getImageName().contains(backgroundId)) {
                movedBackground = currentBackground;
                break;
            }
        }

        // A match means the list is non-empty, so get(0) cannot fail; an id that matches nothing,
        // or matches the entry already first, leaves the order as it is. Example: [a.jpg, b.jpg,
        // c.jpg] with id "c" becomes [c.jpg, a.jpg, b.jpg].
        if (movedBackground != null && mBackgrounds.get(0) != movedBackground) {
            mBackgrounds.remove(movedBackground);
            mBackgrounds.add(0, movedBackground);
        }
    }

    // Drops missing images from the list and rewrites the background selection with the remaining ones.
    private void recoveryBackground(ArrayList<MyPebbleItem.BackgroundData> nonExistentList) {
        // Names of the surviving images, in list order; they become the new selection.
        ArrayList<String> temp = new ArrayList<>();
        Iterator<MyPebbleItem.BackgroundData> iterator = mBackgrounds.iterator();
        // The label lets a match jump straight to the next background, so a removed entry is never
        // added to temp.
        L0 : while (iterator.hasNext()) {
            MyPebbleItem.BackgroundData currentBackground = iterator.next();
            for (int i = 0; i < nonExistentList.size(); i++) {
                if (currentBackground.getImageName().equals(nonExistentList.get(i).getImageName())) {
                    WFLog.e(TAG, "Removed : " + currentBackground.getImageName());
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // mBackgrounds is being walked.
                    iterator.remove();
                    continue L0;
                }

            }
            temp.add(currentBackground.getImageName());
        }
        // Rewrites the DOM from the survivors, with the first one becoming the Selection, then
        // persists the result through the inherited save().
        setSelectedBackgrounds(temp);
        save();
    }

    /**
     * Empties the stored background element; backgroundItemElement must already be set by a
     * background load, or this throws NullPointerException.
     */
    private void removeBackgroundItemElement() {
        while(backgroundItemElement.hasChildNodes()) {
            backgroundItemElement.removeChild(backgroundItemElement.getFirstChild());
        }
    }

    private void updateReloadForceSelections() {
        reloadForceSelections.add("background");
    }

    /**
     * Saves only the image names together with the current time, replacing whatever recovery
     * record was stored before.
     */
    private void writeNonExistentBackgroundInfo(ArrayList<MyPebbleItem.BackgroundData> nonExistentList) {
        NonExistenImageListManager listManager = new NonExistenImageListManager(instanceContext);
        ArrayList<String> nonExistentFileList = new ArrayList<>();

        for (int i = 0; i < nonExistentList.size(); i++) {
            nonExistentFileList.add(nonExistentList.get(i).getImageName());
        }

        listManager.add(System.currentTimeMillis(), nonExistentFileList);
    }

    /**
     * Appends, in returned order, the id of each GalleryImageInfo that a_2.D returns for a
     * selection on bucket_id 3 or 5, with albumId and albumIsExternal as its two arguments.
     */
    public void addAlbumImageToBackgroundData() {
        ArrayList<GalleryImageInfo> albumImageList = (ArrayList<GalleryImageInfo>) kotlin.reflect.full.a_2.D(this.instanceContext, "is_deleted=0 and (bucket_id=3 or bucket_id=5) and group_id=? and is_external=?", new String[]{String.valueOf(this.albumId), String.valueOf(this.albumIsExternal)});

        int i = 0;
        while(i < albumImageList.size()) {
            this.mAlbumImageIdList.add(Long.toString(((GalleryImageInfo)albumImageList.get(i)).id));
            ++i;
        }
    }

    /**
     * Same pattern as the album case, using bucket_id 2 or 4 and storyId as the only argument, and
     * appending to mStoryImageIdList.
     */
    public void addStoryImageToBackgroundData() {
        ArrayList<GalleryImageInfo> storyImageList = (ArrayList<GalleryImageInfo>) kotlin.reflect.full.a_2.D(this.instanceContext, "is_deleted=0 and (bucket_id=2 or bucket_id=4) and group_id=?", new String[]{String.valueOf(this.storyId)});

        for(int i = 0; i < storyImageList.size(); ++i) {
            this.mStoryImageIdList.add((storyImageList.get(i)).id + "");
        }

    }

    public long getAlbumCoverId() {
        return this.albumCoverId;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public ArrayList<String> getAlbumImageIdList() {
        return this.mAlbumImageIdList;
    }

    public boolean getAlbumIsExternal() {
        return this.albumIsExternal;
    }

    /**
     * Each path is getBackgroundsDirPath followed directly by the image name, in mBackgrounds
     * order.
     */
    public ArrayList<String> getBackgroundFileList() {
        ArrayList<String> backgroundFileList = new ArrayList<>();

        for(int i = 0; i < this.mBackgrounds.size(); ++i) {
            backgroundFileList.add(BackgroundsPathUtil.getBackgroundsDirPath(instanceContext) + mBackgrounds.get(i).getImageName());
        }

        return backgroundFileList;
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller are seen by every
     * later read in this class.
     */
    public ArrayList<MyPebbleItem.BackgroundData> getBackgrounds() {
        return mBackgrounds;
    }

    public ResultXmlType getResultXmlType() {
        return resultXmlType;
    }

    public String getSelectedImage() {
        return selectedImage;
    }

    public long getStoryCoverId() {
        return storyCoverId;
    }

    public long getStoryId() {
        return storyId;
    }

    public ArrayList<String> getStoryImageIdList() {
        return mStoryImageIdList;
    }

    /**
     * Does nothing until the user is unlocked. Only the "background" item is handled: the list and
     * type are reset, and each BackgroundImageSelection with an ImageName child becomes a
     * BackgroundData. The first entry whose id contains the selected candidate goes to index 0 and
     * sets selectedImage.
     */
    @Override
    public void onLoadingResultXmlItemSelectionElement(String itemId, Element itemValueElement, Element detailsValueElement) {
        Node child;
        if (!UserManagerCompat.isUserUnlocked(this.instanceContext)) {
            WFLog.i("MyPebbleResultXmlData", "isUserLocked false!! skip now!!");
        } else {
            // Captured for every item so that the writer methods create their elements in the same
            // document.
            this.mResultDoc = itemValueElement.getOwnerDocument();
            if (itemId.equals("background")) {
                this.resultXmlType = ResultXmlType.UNKNOWN;
                this.backgroundItemElement = itemValueElement;
                // Clearing first makes a reload start from the DOM alone, with no entries left
                // over from an earlier load.
                this.mBackgrounds.clear();
                getChild(itemValueElement, "BackgroundDetails");
                ArrayList<MyPebbleItem.BackgroundData> tmpSelections = new ArrayList<>();
                String selectedCandidate = getSelectedCandidate("background");
                boolean found = false;
                for (child = itemValueElement.getFirstChild(); child != null; child = child.getNextSibling()) {


                    // Text and comment nodes between the elements are skipped here.
                    if (!(child instanceof Element)) {
                        WFLog.e("MyPebbleResultXmlData", "child is not Element!");
                    } else if (child.getNodeName().equals("BackgroundImageSelection")) {
                        if (this.resultXmlType == ResultXmlType.UNKNOWN) {
                            this.resultXmlType = ResultXmlType.IMAGE;
                        }
                        Element image = (Element) child;
                        String id = image.getAttribute("id");
                        Node imageNameNode = getChild(image, "ImageName");

                        // A selection without an ImageName child is dropped silently.
                        if (imageNameNode != null) {
                            String type = image.getAttribute("type");
                            String name = imageNameNode.getTextContent();

                            MyPebbleItem.BackgroundData data = new MyPebbleItem.BackgroundData(id, type, name);
                            // The selected candidate goes first, the rest follow in document order.
                            if (!found && id.contains(selectedCandidate)) {
                                this.selectedImage = name;
                                this.mBackgrounds.add(data);
                                found = true;
                            } else {
                                tmpSelections.add(data);
                            }
                        }
                    }
                }
                // The album and story types fill their id lists instead of mBackgrounds and skip
                // the missing-file check.
                if (this.resultXmlType == ResultXmlType.ALBUM_SET_BY_WATCH) {
                    addAlbumImageToBackgroundData();
                } else if (this.resultXmlType == ResultXmlType.STORY_SET_BY_WATCH) {
                    addStoryImageToBackgroundData();
                } else {
                    // Appending after the candidate keeps the candidate at index 0.
                    mBackgrounds.addAll(tmpSelections);
                    WFLog.i("MyPebbleResultXmlData", "loaded " + this.mBackgrounds.size() + " backgrounds!!");
                    tmpSelections = checkNonExistentBackground();

                    // The recovery record is written and the DOM rewritten and saved only when
                    // some file is missing; otherwise the DOM stays as loaded.
                    if (tmpSelections.size() > 0) {
                        writeNonExistentBackgroundInfo(tmpSelections);
                        recoveryBackground(tmpSelections);
                    }
                }
            }
        }
    }

    /**
     * Re-runs the load on the stored element; a background load must have happened first, since a
     * null element makes the load fail once the user is unlocked.
     */
    public void reloadBackgrounds() {
        onLoadingResultXmlItemSelectionElement("background", backgroundItemElement, null);
    }

    /**
     * Stores the album fields, then replaces the element's children with a BackgroundDetails block
     * of type Album followed by the default Selection "photo_clock_bg".
     */
    public void setAlbum(long id, long coverId, boolean isExternal) {
        removeBackgroundItemElement();
        this.albumId = id;
        this.albumCoverId = coverId;
        this.albumIsExternal = isExternal;

        Node albumElement = mResultDoc.createElement("BackgroundDetails");
        Node albumTypeElement = mResultDoc.createElement("Type");
        Node albumTitleElement = mResultDoc.createElement("Title");
        Node albumIsExternalElement = mResultDoc.createElement("External");
        Node albumIdElement = mResultDoc.createElement("Id");
        Node albumCoverIdElement = mResultDoc.createElement("CoverId");
        albumTypeElement.setTextContent("Album");
        ArrayList<GalleryAlbumInfo> infoList = (ArrayList<GalleryAlbumInfo>) kotlin.reflect.full.a_2.m(this.instanceContext, id);
        // Title, External, Id and CoverId get text only when the first returned entry has the
        // requested id; otherwise they are appended empty, with a log when the ids differ.
        if (!infoList.isEmpty() && infoList.get(0).id == id) {
            albumTitleElement.setTextContent((infoList.get(0)).title);
            albumIsExternalElement.setTextContent((infoList.get(0)).isExternal ? "true" : "false");
            albumIdElement.setTextContent(Long.toString((infoList.get(0)).id));
            albumCoverIdElement.setTextContent(Long.toString((infoList.get(0)).coverId));
        } else if (!infoList.isEmpty()) {
            WFLog.e("MyPebbleResultXmlData", "Album id is different : " + id + " / " + (infoList.get(0)).id);
        }
        albumElement.appendChild(albumTypeElement);
        albumElement.appendChild(albumTitleElement);
        albumElement.appendChild(albumIsExternalElement);
        albumElement.appendChild(albumIdElement);
        albumElement.appendChild(albumCoverIdElement);
        backgroundItemElement.appendChild(albumElement);


        Element selectionElement = mResultDoc.createElement("Selection");
        selectionElement.setAttribute("id", "photo_clock_bg");
        backgroundItemElement.appendChild(selectionElement);
    }

    /**
     * Rewrites the element from file names. The first name without its extension becomes the
     * Selection id, and each name becomes a Gallery BackgroundImageSelection. Example: [cat.jpg,
     * dog.png] gives Selection "cat" and entries with ids "cat" and "dog". An empty list writes
     * only "photo_clock_bg". Does nothing before a load. Each name needs a '.', because
     * lastIndexOf returning -1 makes substring throw.
     */
    public void setSelectedBackgrounds(ArrayList<String> imageFileList) {
        if (backgroundItemElement != null) {
            removeBackgroundItemElement();

            if (imageFileList.size() > 0) {
                WFLog.e("MyPebbleResultXmlData", "Add New Wallpaper, num:" + imageFileList.size());

                Element selectionElement = mResultDoc.createElement("Selection");
                selectionElement.setAttribute("id", imageFileList.get(0).substring(0, imageFileList.get(0).lastIndexOf(".")));
                backgroundItemElement.appendChild(selectionElement);


                for(int i = 0; i < imageFileList.size(); ++i) {
                    String id = imageFileList.get(i).substring(0, imageFileList.get(i).lastIndexOf("."));
                    Element background = mResultDoc.createElement("BackgroundImageSelection");
                    background.setAttribute("id", id);
                    background.setAttribute("type", "Gallery");
                    backgroundItemElement.appendChild(background);
                    Node backgroundName = mResultDoc.createElement("ImageName");
                    backgroundName.setTextContent(imageFileList.get(i));
                    background.appendChild(backgroundName);
                }

            } else {
                WFLog.e("MyPebbleResultXmlData", "Use Default Image : " + mBackgrounds.size());
                Element selectionElement = mResultDoc.createElement("Selection");
                selectionElement.setAttribute("id", "photo_clock_bg");
                backgroundItemElement.appendChild(selectionElement);
            }

        }
    }

    /**
     * Reorders the in-memory list before the base class records the candidate, so that index 0
     * matches the new selection.
     */
    @Override
    public boolean setSelectedCandidate(String xmlStyleName, String candidateId) {
        if (xmlStyleName.equals("background")) {
            moveToFirstBackground(candidateId);
        }
        return super.setSelectedCandidate(xmlStyleName, candidateId);
    }

    /**
     * Uses the same layout as setAlbum with type Story; Title, AutoSync, Id and CoverId are
     * appended empty, and storyId and storyCoverId keep their previous values.
     */
    public void setStory(long id, long coverId) {
        removeBackgroundItemElement();

        Node storyElement = mResultDoc.createElement("BackgroundDetails");
        Node storyTypeElement = mResultDoc.createElement("Type");
        Element storyTitleElement = mResultDoc.createElement("Title");
        Element storyAutoSyncElement = mResultDoc.createElement("AutoSync");
        Element storyIdElement = mResultDoc.createElement("Id");
        Element storyCoverIdElement = mResultDoc.createElement("CoverId");
        storyTypeElement.setTextContent("Story");
        storyElement.appendChild(storyTypeElement);
        storyElement.appendChild(storyTitleElement);
        storyElement.appendChild(storyAutoSyncElement);
        storyElement.appendChild(storyIdElement);
        storyElement.appendChild(storyCoverIdElement);
        backgroundItemElement.appendChild(storyElement);

        Element selectionElement = mResultDoc.createElement("Selection");
        selectionElement.setAttribute("id", "photo_clock_bg");
        backgroundItemElement.appendChild(selectionElement);
    }
}
