/*
 * Serializable holder for the details of one charge session: begin and end times, cost, balance,
 * power, duration, state, and station, vehicle and user fields. Callers fill it through the
 * setters and read selected values back through the getters. It does no calculation or validation,
 * so every value comes back exactly as it was set.
 */
package com.alrovel.dz.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChargeDetail implements Serializable {
    /**
     * balance and cost are boxed Doubles, so they stay null until set, whereas the int fields
     * default to 0.
     */
    private Double balance;
    private String beginTime;
    private int chargeType;
    private Double cost;
    private int count;
    private int duration;
    private String endTime;
    private String orderNo;
    private int power;
    private int state;
    private String message;
    private String userName;
    private String code;
    private String phoneNumber;
    private String stationId;
    private String portNo;
    private String address;
    private String brand;
    private String model;
    private String stationNameDetail;
    /**
     * A primitive long, so it reads 0 until setTimestamp is called.
     */
    private long timestamp;
    private Map<String, ArrayList<String>> tagMap = new HashMap<>();

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return this.message;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setCost(Double cost) {
        this.cost = cost;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns null if setBalance was never called. Unboxing that result into a double would throw
     * NullPointerException.
     */
    public Double getBalance() {
        return this.balance;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Like getBalance, this returns null until setCost has been called.
     */
    public Double getCost() {
        return this.cost;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCode() {
        return this.code;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBeginTime() {
        return this.beginTime;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationNameDetail() {
        return this.stationNameDetail;
    }

    public void setStationNameDetail(String stationNameDetail) {
        this.stationNameDetail = stationNameDetail;
    }

    public int getChargeType() {
        return this.chargeType;
    }

    public void setPortNo(String portNo) {
        this.portNo = portNo;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getModel() {
        return this.model;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
