/*
 * Holds one message built by parseMessages, parseMessageList or parsePushMessage. The base fields
 * come from every entry, while the charge or booking fields come only from the contentJson of type
 * 1 or 2 entries in parseMessageList. Most getters read a field under another name, so a caller
 * must pair them by field. Several fields have setters only.
 */
package com.alrovel.dz.bean;

import java.io.Serializable;

/**
 * A push message: an entry of the message centre or of a message list, or one received by push.
 * Type 1 service messages carry the charge or booking they tell of (their json type says which
 * fields).
 */
public class TerminalSummary implements Serializable {
    private String content;
    /**
     * parseMessages titles types 1 to 4 and drops type 3; parseMessageList keeps every type.
     */
    private int msgType;
    /**
     * Read back by getReadState.
     */
    private int status;
    private String time;
    private String title;
    private String id;
    /**
     * Chooses which contentJson keys parseMessageList reads; 0 when absent.
     */
    private int jsonType;
    /**
     * Read with optLong, so it is 0 when absent.
     */
    private long amount;
    /**
     * Read with optDouble, so it is NaN when absent.
     */
    private double energy;
    private String chName;
    /**
     * For type 1 it holds "chid", except that jsonType 5 puts "money" here and jsonType 7 puts
     * "id".
     */
    private String chId;
    private String end;
    private String begin;
    private String useTime;
    private String reserveId;
    private String site;
    private String number;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * Returns msgType.
     */
    public int getType() {
        return this.msgType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns status.
     */
    public int getReadState() {
        return this.status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return this.time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns id, which parseMessageList and parsePushMessage fill; parseMessages leaves it null.
     */
    public String getCode() {
        return this.id;
    }

    public void setJsonType(int jsonType) {
        this.jsonType = jsonType;
    }

    /**
     * Returns jsonType.
     */
    public int getSize() {
        return this.jsonType;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setEnergy(double energy) {
        this.energy = energy;
    }

    /**
     * Returns energy, which may be NaN.
     */
    public double getWeight() {
        return this.energy;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    /**
     * Returns chName.
     */
    public String getName() {
        return this.chName;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    /**
     * Returns chId.
     */
    public String getPlugId() {
        return this.chId;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getEndTime() {
        return this.end;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getStartTime() {
        return this.begin;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public void setReserveId(String reserveId) {
        this.reserveId = reserveId;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
