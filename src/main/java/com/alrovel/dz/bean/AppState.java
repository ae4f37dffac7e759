/*
 * Holds the app's shared session and charging state in one object that every screen reaches
 * through getInstance, which creates it on first use. Login code fills the account token, the user
 * fields and the logged-in flag. Charging code writes progress, time, order and payment fields
 * that other screens read back later. setInstance swaps in any given object, and clearInstance
 * drops the shared one so that the next getInstance builds a fresh object with default values.
 */
package com.alrovel.dz.bean;

import java.io.Serializable;

public class AppState implements Serializable {
    /**
     * The shared object. It is null until the first getInstance call, and again after
     * clearInstance or setInstance(null).
     */
    private static AppState instance = null;
    private String accountToken;
    private String address;
    private String avatar;
    private String carNo;
    private int chargeProgress;
    private int chargeSeconds;
    private int chargeTimeLeft;
    private int chargeTimeUsed;
    private String city;
    private String deviceId;
    private String nickname;
    private String orderNo;
    private String payAmount;
    private String payType;
    private String phone;
    private String referrer;
    private String stationId;
    private String stationName;
    /**
     * Starts at -1 rather than 0, so a status that was never set can be told apart from a real
     * status of 0.
     */
    private int status = -1;
    private String token;
    private String tradeNo;
    private String userId;
    private String version;
    private String vin;
    /**
     * Starts at -1 like status, so an unset cursor differs from position 0.
     */
    private int cursor = -1;
    private boolean started = false;
    /**
     * Starts as an empty string rather than null, so it is readable before setLastError is called.
     */
    private String lastError = "";
    private boolean loggedIn = false;
    private String password;

    private AppState() {
    }

    /**
     * Reads the field without locking. Only when it is null does the call go through the
     * synchronized createInstance.
     */
    public static AppState getInstance() {
        if (instance == null) {
            return createInstance();
        }
        return instance;
    }

    /**
     * Replaces the shared object outright. Passing null has the same effect as clearInstance.
     */
    public static void setInstance(AppState state) {
        instance = state;
    }

    /**
     * Synchronized, and it checks for null again, so two threads that both pass the first check in
     * getInstance still end up with one object.
     */
    private static synchronized AppState createInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public void setChargeProgress(int progress) {
        this.chargeProgress = progress;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * UserSession.autoLogin sets this to true only after the token check or the re-login succeeds.
     */
    public void setLoggedIn(boolean isLogged) {
        this.loggedIn = isLogged;
    }

    /**
     * Although it is called on an instance, it nulls the static field. The object it is called on
     * keeps its values, but getInstance then returns a new AppState with status and cursor at -1
     * and both flags false.
     */
    public void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public void setChargeTimeLeft(int left) {
        this.chargeTimeLeft = left;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    /**
     * ChargeFragment.finishCharge sets this back to false once a charge's end screen has been
     * opened.
     */
    public void setStarted(boolean start) {
        this.started = start;
    }

    public int getChargeProgress() {
        return this.chargeProgress;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setChargeTimeUsed(int used) {
        this.chargeTimeUsed = used;
    }

    public int getChargeTimeLeft() {
        return this.chargeTimeLeft;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setChargeSeconds(int seconds) {
        this.chargeSeconds = seconds;
    }

    public int getChargeTimeUsed() {
        return this.chargeTimeUsed;
    }

    public void setNickname(String name) {
        this.nickname = name;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public int getChargeSeconds() {
        return this.chargeSeconds;
    }

    public void setPassword(String pwd) {
        this.password = pwd;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCarNo() {
        return this.carNo;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCursor() {
        return this.cursor;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setOrderNo(String no) {
        this.orderNo = no;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public void setTradeNo(String no) {
        this.tradeNo = no;
    }

    public String getTradeNo() {
        return this.tradeNo;
    }

    public void setPayType(String type) {
        this.payType = type;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getStationId() {
        return this.stationId;
    }

    public void setPayAmount(String amount) {
        this.payAmount = amount;
    }

    public String getAddress() {
        return this.address;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getAccountToken() {
        return this.accountToken;
    }

    public void setStationName(String name) {
        this.stationName = name;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * Named setAddressValue rather than setAddress. It is the only writer of address, which
     * getAddress returns.
     */
    public void setAddressValue(String address) {
        this.address = address;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * autoLogin writes the saved token here, and UserSession.saveUserInfo reads it back to store
     * it under "token".
     */
    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public boolean isLoggedIn() {
        return this.loggedIn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isStarted() {
        return this.started;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return this.status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return this.version;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public void setLastError(String error) {
        this.lastError = error;
    }
}
