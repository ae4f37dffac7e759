/*
 * Holds one charge order: an id, phone number, plate number, remark, station name and start time.
 * Every field is only set and read through plain accessors.
 */
package com.alrovel.dz.bean;

public class ChargeOrder {
    private String chargeId;
    private String phone;
    private String plateNo;
    private String remark;
    /**
     * A boxed Long, so getStartTime returns null until it is set. Unboxing it into a long at that
     * point would throw NullPointerException.
     */
    private Long startTime;
    private String stationName;

    public String getChargeId() {
        return this.chargeId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setChargeId(String chargeId) {
        this.chargeId = chargeId;
    }

    public String getStationName() {
        return this.stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public Long getStartTime() {
        return this.startTime;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getPlateNo() {
        return this.plateNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return this.remark;
    }
}
