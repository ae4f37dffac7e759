/*
 * Holds one statement entry field by field; only the name, the creation time and the amount can be
 * read back, each through a getter with a different name.
 */
package com.alrovel.dz.bean;

/**
 * One entry of the account statement (api/order/list).
 */
public class ApplyInfo {
    private String name;
    private String details;
    private String url;
    private String createTime;
    private String orderId;
    private String money;
    private int status;

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns name.
     */
    public String getRegion() {
        return this.name;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns createTime.
     */
    public String getContact() {
        return this.createTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns money as text, not as a number.
     */
    public String getPhone() {
        return this.money;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
