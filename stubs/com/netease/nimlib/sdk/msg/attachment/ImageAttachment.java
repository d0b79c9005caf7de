// Stand-in for the NetEase IM SDK (com.netease.nimlib): plain in-memory sessions and messages, nothing leaves the device.
package com.netease.nimlib.sdk.msg.attachment;

/** An image: the local file, its thumbnail and its url (the local file's uri until uploaded). */
public class ImageAttachment implements MsgAttachment {
    private String path;
    private String thumbPath;
    private String url;

    public ImageAttachment(String path) {
        this.path = path;
        this.thumbPath = path;
        this.url = path == null ? null : "file://" + path;
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public String getUrl() {
        return url;
    }
}
