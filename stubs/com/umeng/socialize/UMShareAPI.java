// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: no sharing or sign-in
// happens here; a platform counts as installed only when its app is on the device, and sign-in reports an error
// unless a test has named the platform account that answers.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The action code of a profile answer. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    /** The platform account's fields a sign-in hands back; none unless a test sets them. */
    private static Map<String, String> platformAccount;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** True when the app of the platform is installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (activity == null || platform == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Names the account (its profile fields) the platform answers a sign-in with; null: no account answers. */
    public static void setPlatformAccount(Map<String, String> fields) {
        platformAccount = fields;
    }

    /** The listener hears, on the main thread, the account's fields, or an error when no account answers. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        Map<String, String> account = platformAccount;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                listener.onError(platform, 0, new UnsupportedOperationException("sign-in through " + platform + " is not available"));
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(account));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
