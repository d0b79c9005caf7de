// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache), not served on Maven Central:
// no local caching proxy runs here, so getProxyUrl(url) hands back the url itself and playback goes direct.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    private final Context context;

    public HttpProxyCacheServer(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        return url;
    }
}
