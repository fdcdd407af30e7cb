// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which the registry does not serve: the
// image loader an album is created with. The stand-in album uses the system's picker, which shows
// the images itself, so it never calls this.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
