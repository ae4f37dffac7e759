/*
 * Built by JsonParser.parseShareConfig for the prize screen; the share text, link, image and title
 * can be read back, and the energy field is read through getRemark.
 */
package com.alrovel.dz.bean;

/**
 * The share/prize settings of the recommend-prize screen, and the reward earned so far.
 */
public class SubscribeInfo {
    private String button;
    private String imgUrl;
    private String shareContent;
    private String shareUrl;
    private String shareImage;
    private String shareTitle;
    private String url;
    private String energy;

    public void setButton(String button) {
        this.button = button;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContent() {
        return this.shareContent;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Returns shareUrl; url is a separate field.
     */
    public String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareImage() {
        return this.shareImage;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitle() {
        return this.shareTitle;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    /**
     * Returns energy under the name getRemark.
     */
    public String getRemark() {
        return this.energy;
    }
}
