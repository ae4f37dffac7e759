/*
 * Pile state before charging, filled field by field. Several getters have names other than their
 * fields, and the photo list is created empty and handed out directly.
 */
package com.alrovel.dz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A pile as the charge screen shows it before charging (api/record/toelectricize): the pile, the
 * user's balance and any booking the user holds on it.
 */
public class TerminalApply {
    private String amount;
    private String energy;
    private String code;
    private String eleType;
    private String id;
    private String name;
    private String normType;
    private String power;
    /**
     * The only int state field; its values come from the reply as they are.
     */
    private int useState;
    private String eleOutput;
    /**
     * Never null from the start, and it has no setter, so it can only be filled through the list
     * that getPhotos returns.
     */
    private List<String> photos = new ArrayList<String>();
    private double useTime;
    private String beginTime;
    private String endTime;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns amount, the user's balance.
     */
    public String getBalance() {
        return this.amount;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    public void setEleType(String eleType) {
        this.eleType = eleType;
    }

    /**
     * Returns eleType.
     */
    public String getCurrentType() {
        return this.eleType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setNormType(String normType) {
        this.normType = normType;
    }

    /**
     * Returns normType.
     */
    public String getStandard() {
        return this.normType;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPower() {
        return this.power;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    /**
     * Returns useState as an int code, as the reply set it.
     */
    public int getStatus() {
        return this.useState;
    }

    public void setEleOutput(String eleOutput) {
        this.eleOutput = eleOutput;
    }

    /**
     * Returns eleOutput.
     */
    public String getCurrent() {
        return this.eleOutput;
    }

    /**
     * Returns the live list, not a copy, so changes to it reach this object.
     */
    public List<String> getPhotos() {
        return this.photos;
    }

    public void setUseTime(double useTime) {
        this.useTime = useTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
