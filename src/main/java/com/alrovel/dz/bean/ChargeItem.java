/*
 * Plain holder for one entry of a charge list: a status number, code, name and description that
 * callers set and read back. itemName has a setter but no getter here.
 */
package com.alrovel.dz.bean;

public class ChargeItem {
    private int itemStatus;
    private String itemCode;
    private String itemName;
    private String itemDesc;

    public int getItemStatus() {
        return this.itemStatus;
    }

    public void setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemCode() {
        return this.itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemDesc() {
        return this.itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }
}
