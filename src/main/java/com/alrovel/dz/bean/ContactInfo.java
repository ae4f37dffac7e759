/*
 * Holds the gift-share reply field by field; every setter stores its value as given.
 */
package com.alrovel.dz.bean;

/**
 * The gift-share reply (api/share/giftUrl): share text and image, and the uid and sign of the
 * share link.
 */
public class ContactInfo {
    private String sign;
    private String uid;
    /**
     * Stays 0 until setStatus is called.
     */
    private int status;
    private String content;
    private String image;
    private String title;
    private String url;

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return this.sign;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return this.status;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns image, the address of the share picture.
     */
    public String getImageUrl() {
        return this.image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns url, the share link, under the name getEmail.
     */
    public String getEmail() {
        return this.url;
    }
}
