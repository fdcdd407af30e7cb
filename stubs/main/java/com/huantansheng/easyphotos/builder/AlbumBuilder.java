// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which the registry does not serve: start()
// lets the user pick one image with the system's picker (ACTION_GET_CONTENT for image/*) and hands
// its Uri back as a Photo, or reports a cancel.
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class AlbumBuilder {

    private static final AtomicInteger nextKey = new AtomicInteger();

    private final FragmentActivity activity;

    public AlbumBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Used by the album's camera entry, which the system picker does not have.
     */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    /**
     * The system picker hands back a single image, which is what one picture and no video ask
     * for.
     */
    public AlbumBuilder complexSelector(boolean singleType, int videoCount, int pictureCount) {
        return this;
    }

    /**
     * The picker is asked for images only, so videos are never offered.
     */
    public AlbumBuilder setVideo(boolean shouldShow) {
        return this;
    }

    /**
     * The puzzle, clean and original-size menus belong to the album's own screen, which the
     * system picker replaces.
     */
    public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean shouldShow) {
        return this;
    }

    public AlbumBuilder setOriginalMenu(boolean isChecked, boolean usable, String unusableHint) {
        return this;
    }

    /**
     * Registered straight with the activity's result registry rather than through its lifecycle,
     * so it can start in any state; the registration is dropped once the result has arrived.
     */
    public void start(SelectCallback callback) {
        String key = "EasyPhotos#" + nextKey.getAndIncrement();
        AtomicReference<ActivityResultLauncher<Intent>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register(key,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    launcher.get().unregister();
                    Intent data = result.getData();
                    Uri uri = data == null ? null : data.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
                        ArrayList<Photo> photos = new ArrayList<>();
                        photos.add(new Photo(uri));
                        // isOriginal is always false here, unlike EasyPhotos, where it tells
                        // whether the user ticked the original-size option.
                        callback.onResult(photos, false);
                    } else {
                        callback.onCancel();
                    }
                }));
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        launcher.get().launch(intent);
    }
}
