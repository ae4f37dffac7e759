/*
 * Holds one finished-charge value. parseReserveSlots fills the public fields directly, while
 * parseResult fills the private ones through setters. Most getters read a field under another
 * name.
 */
package com.alrovel.dz.bean;

import java.io.Serializable;

/**
 * A finished charge: an entry of the charge records (public fields, api/record/list) or the
 * result of stopping a charge (api/record/close), with its share text.
 */
public class TerminalInfo implements Serializable {
    public int id;
    public int chargerId;
    /**
     * From the entry's required "apartHour"; minutes come from "apartMinute".
     */
    public int hours;
    public int minutes;
    public String time;
    /**
     * From "chargerCode"; stationName comes from "chargerName".
     */
    public String pileNo;
    public String stationName;
    /**
     * From the entry's "energy" text, not from a price key.
     */
    public String price;

    /**
     * parseResult sets it for every code. A code-14 result therefore holds only this field, and
     * its other private fields stay null.
     */
    private int code;
    private String timeStr;
    private String energy;
    private String mileage;
    private String amount;
    private String url;
    private String imgUrl;
    private String content;
    private String title;
    private String phone;

    public void setCode(int code) {
        this.code = code;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    /**
     * Returns timeStr, which parseResult fills only for code 0.
     */
    public String getVersion() {
        return this.timeStr;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    /**
     * Returns energy.
     */
    public String getEnergyBlocks() {
        return this.energy;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Returns mileage.
     */
    public String getModel() {
        return this.mileage;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return this.amount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns phone, which parseResult requires only for code 15.
     */
    public String getOwnerPhone() {
        return this.phone;
    }
}
