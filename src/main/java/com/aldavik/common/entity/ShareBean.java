/*
 * Mutable share content in which setImgType ties the image type to the image-only flag. Any
 * positive type turns onlyImg on, and 0 or below turns it off. So a setOnlyImg call made before
 * setImgType is overwritten, and it must come afterwards to take effect.
 */
package com.aldavik.common.entity;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 分享内容：链接分享用 shareTitle、shareContent、shareUrl、shareImgUrl；
 * 图片分享按 imgType：1 网络图片 shareImgUrl，2 base64 图片 imageBase64，3 位图 bitmap
 */
public class ShareBean {
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImgUrl;
    private int imgType;
    private String imageBase64;
    /**
     * transient, so the bitmap is dropped whenever the bean is serialized, and a copy made that
     * way has a null bitmap.
     */
    private transient Bitmap bitmap;
    private boolean onlyImg;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public void setShareImgUrl(String shareImgUrl) {
        this.shareImgUrl = shareImgUrl;
    }

    public int getImgType() {
        return imgType;
    }

    /** Setting an image type makes this an image-only share. */
    public void setImgType(int imgType) {
        this.imgType = imgType;
        // Example: setImgType(2) sets onlyImg to true, and setImgType(0) sets it back to false,
        // overriding an earlier setOnlyImg(true).
        this.onlyImg = imgType > 0;
    }

    public String getImageBase64() {
        return imageBase64;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isOnlyImg() {
        return onlyImg;
    }

    public void setOnlyImg(boolean onlyImg) {
        this.onlyImg = onlyImg;
    }

    /** Thumbnail used when the share has no image: the app icon. */
    public int getDefDrawableIc(Context context) {
        // Returns the resource id held in ApplicationInfo.icon, not a drawable, so the caller must
        // load the image from it.
        return context.getApplicationInfo().icon;
    }
}
