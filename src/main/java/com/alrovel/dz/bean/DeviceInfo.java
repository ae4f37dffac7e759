/*
 * Holds a device's name, phone and address, plus its city and district names. Name, phone and
 * address can be read back; city and district can only be set.
 */
package com.alrovel.dz.bean;

public class DeviceInfo {
    private String address;
    private String cityName;
    private String districtName;
    private String name;
    private String phone;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
