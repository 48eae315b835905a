/*
 * Implements java.io.FilenameFilter for several directory listings by delegating accept() to one
 * of five static predicates in contacts, tutorial and watch-face code. The selector fixed at
 * construction picks the predicate. The directory and file name given to accept() pass through
 * unchanged, so the result is whatever that predicate returns.
 */
package com.samsung.android.companionapps.contacts.bnr.util;

import com.samsung.android.companionservice.service.tutorial.TutorialUtilities;
import com.samsung.android.companionservice.watchface.characterwatchface.aremoji.AREmojiWatchFaceManager;
import com.samsung.android.waterplugin.watchface.common.util.WatchfaceEmojiUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class BnrFileFilter implements FilenameFilter {
    // Selects which check accept() makes.
    public final int switching_field;

    public BnrFileFilter(int i) {
        this.switching_field = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        // Cases 0 to 3 are explicit; 4 and any other value, negatives included, reach the
        // WatchfaceEmojiUtils preview-file check.
        switch (this.switching_field) {
            case 0:
                return SmartSwitchUtil.isAcceptedFile(file, str);
            case 1:
                return TutorialUtilities.isZipFileName(file, str);
            case 2:
                return AREmojiWatchFaceManager.isAvatarStickerFile(file, str);
            case 3:
                return WatchfaceEmojiUtils.isDefaultCharacterFile(file, str);
            default:
                return WatchfaceEmojiUtils.isBitmojiPreviewFile(file, str);
        }
    }
}
