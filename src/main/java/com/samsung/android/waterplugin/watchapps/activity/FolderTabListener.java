/*
 * Click listener whose actionType picks one of eight actions on an AppsScreenFolderView. Values 0
 * to 2, 5 and 6 each pass one of the view's stored folder contents to setFolderContents. Value 3
 * swaps the icon list out for the edit list, and 4 swaps it back. Any other value loads the third
 * contents. The listener keeps no state of its own; everything it changes lives on the folder view
 * given at construction.
 */
package com.samsung.android.waterplugin.watchapps.activity;

import android.view.View;

public final class FolderTabListener implements View.OnClickListener {
    public final int actionType;
    public final AppsScreenFolderView folderView;

    public FolderTabListener(AppsScreenFolderView appsScreenFolderView, int folderTabType) {
        this.actionType = folderTabType;
        this.folderView = appsScreenFolderView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                this.folderView.setFolderContents(this.folderView.fourthFolderContents);
                return;
            case 1:
                this.folderView.setFolderContents(this.folderView.fifthFolderContents);
                return;
            case 2:
                this.folderView.setFolderContents(this.folderView.sixthFolderContents);
                return;
            // This enters edit mode: the plain icon list is hidden before the edit list is shown.
            // Each view is skipped if it is null, so a missing one still leaves the other
            // switched.
            case 3:
                View appsIconList = this.folderView.appsIconList;
                if (appsIconList != null) {
                    // 8 is View.GONE, which also frees the layout space.
                    appsIconList.setVisibility(View.GONE);
                }
                View appsIconEditList = this.folderView.appsIconEditList;
                if (appsIconEditList != null) {
                    appsIconEditList.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            // This leaves edit mode, the mirror of case 3: the edit list goes and the icon list
            // becomes visible.
            case 4:
                View appsIconEditList2 = this.folderView.appsIconEditList;
                if (appsIconEditList2 != null) {
                    appsIconEditList2.setVisibility(View.GONE);
                }
                View appsIconList2 = this.folderView.appsIconList;
                if (appsIconList2 != null) {
                    appsIconList2.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 5:
                this.folderView.setFolderContents(this.folderView.firstFolderContents);
                return;
            case 6:
                this.folderView.setFolderContents(this.folderView.secondFolderContents);
                return;
            // This catches 7 and any unlisted value, for example -1, so an unexpected actionType
            // still loads the third contents instead of doing nothing.
            default:
                this.folderView.setFolderContents(this.folderView.thirdFolderContents);
        }
    }
}
