package com.evmeno.lib_base.viewadapter.image

import android.widget.ImageView

/**
 * Shows the drawable resId; 0 clears the image.
 */
fun setBitmap(imageView: ImageView, resId: Int) {
    // Matches BaseViewModel.rightIv, where 0 means no icon.
    if (resId == 0) {
        imageView.setImageDrawable(null)
    } else {
        imageView.setImageResource(resId)
    }
}
