package com.evmeno.stars.view.imagepicker

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.huantansheng.easyphotos.engine.ImageEngine

/**
 * Image loading for the album picker. Glide is not used: the picked uri is set on the view
 * directly.
 */
object GlideEngine : ImageEngine {

    override fun loadPhoto(context: Context, uri: Uri, imageView: ImageView) {
        // setImageURI decodes the image on the calling thread.
        imageView.setImageURI(uri)
    }
}
