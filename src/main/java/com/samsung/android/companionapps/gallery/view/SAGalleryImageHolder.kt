package com.samsung.android.companionapps.gallery.view

import com.samsung.android.companionapps.gallery.data.SAGalleryLocalImage

/**
 * The picked image that the replace dialog asks about: one that the watch already has.
 */
class SAGalleryImageHolder(val image: SAGalleryLocalImage)
