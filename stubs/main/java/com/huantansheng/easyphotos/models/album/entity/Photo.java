// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which the registry does not serve: one
// picked image, known by its content Uri.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public Uri uri;

    public Photo(Uri uri) {
        this.uri = uri;
    }
}
