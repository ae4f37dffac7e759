/*
 * One page of charge items, holding the item list together with its page number and page size. The
 * list is stored by reference and stays null until setChargeItems is called.
 */
package com.alrovel.dz.bean;

import java.util.List;

public class ChargeList {
    private List<ChargeItem> chargeItems;
    private int pageNo;
    private int pageSize;

    public List<ChargeItem> getChargeItems() {
        return this.chargeItems;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setChargeItems(List<ChargeItem> chargeItems) {
        this.chargeItems = chargeItems;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
