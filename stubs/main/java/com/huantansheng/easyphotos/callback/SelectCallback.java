// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which the registry does not serve: what
// an album reports when the user has picked images or backed out.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class SelectCallback {
    public abstract void onResult(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
