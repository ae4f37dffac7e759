/*
 * Serializable record of one charge. It holds the vehicle (VIN, brand, model, battery capacity),
 * the charger (name, code, plug) and the session figures (start, end, duration, energy, cost).
 * Those figures are stored as strings exactly as given, with no parsing or units applied. Only
 * count and statusCode are ints, and they have setters but no getters here.
 */
package com.alrovel.dz.bean;

import java.io.Serializable;

public class ChargeRecord implements Serializable {
    private String batteryCapacity;
    private String carBrand;
    private String carModel;
    private String carVin;
    private String chargePlug;
    private String chargerCode;
    private String chargerName;
    /**
     * A String here, unlike the Double cost in ChargeDetail, so the value passes through as text.
     */
    private String cost;
    /**
     * count and statusCode default to 0 when they are never set.
     */
    private int count;
    private String duration;
    private String endTime;
    private String energy;
    private String startTime;
    private int statusCode;

    public String getStartTime() {
        return this.startTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEnergy() {
        return this.energy;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public String getCost() {
        return this.cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCarVin() {
        return this.carVin;
    }

    public void setCarVin(String carVin) {
        this.carVin = carVin;
    }

    public String getCarBrand() {
        return this.carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarModel() {
        return this.carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getBatteryCapacity() {
        return this.batteryCapacity;
    }

    public void setBatteryCapacity(String batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }

    public String getChargePlug() {
        return this.chargePlug;
    }

    public void setChargePlug(String chargePlug) {
        this.chargePlug = chargePlug;
    }

    public String getChargerName() {
        return this.chargerName;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public String getChargerCode() {
        return this.chargerCode;
    }

    public void setChargerCode(String chargerCode) {
        this.chargerCode = chargerCode;
    }
}
