// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which the registry does not serve: an
// "album" that is the system's image picker.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    private EasyPhotos() {
    }

    /**
     * The system picker has no camera entry and shows images its own way, so isShowCamera,
     * useWidth and imageEngine change nothing.
     */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera,
                                           boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
