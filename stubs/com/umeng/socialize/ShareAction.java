// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: a share never happens;
// the callback hears onStart and then onError; the media last handed to it is kept for the phone's owner (a test) to look at.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private static BaseMediaObject lastMedia;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** The media of the last share asked for (none happened). */
    public static BaseMediaObject lastMedia() {
        return lastMedia;
    }

    public void share() {
        lastMedia = media;
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        listener.onError(platform, new UnsupportedOperationException("sharing to " + platform + " is not available"));
    }
}
