package com.brirarix.ad.mediation.base;

import android.app.Activity;

/**
 * What a native ad needs to bind its views: the activity and the ids of the video parent, the
 * image and the image parent in the host's layout.
 */
public class RegisterParam {

    private Activity context;
    private int videoId;
    private int imageId;
    private int imageParentId;

    public Activity getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getImageParentId() {
        return imageParentId;
    }

    public void setImageParentId(int imageParentId) {
        this.imageParentId = imageParentId;
    }
}
