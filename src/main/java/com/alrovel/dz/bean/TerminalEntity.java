/*
 * Carries one station or pile for the map and list screens; JsonParser's parseStationList and
 * parseStationListWithMode fill it field by field. The class also keeps static lists, markers and
 * flags that every screen shares as a single copy, so clearing or replacing one of them changes
 * what all the other screens see. Several accessors store into fields under other names:
 * setCityName writes address, setOwnerName writes phone and setSortIndex writes changeState.
 * Callers must therefore pair accessors by field and not by name.
 */
package com.alrovel.dz.bean;

import com.amap.api.maps.model.Marker;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A pile or station as the map and the lists show it (api/charger/search, api/record/maptime).
 * The static lists hold what the map has loaded and shows, shared by the map, the lists and the
 * search screens.
 */
public class TerminalEntity implements Serializable {
    /** Every station loaded for the map. */
    public static ArrayList<TerminalEntity> terminals = new ArrayList<TerminalEntity>();
    /** The stations the map shows now: all of them, or those a filter kept. */
    public static ArrayList<TerminalEntity> current = new ArrayList<TerminalEntity>();
    /**
     * One shared list for the whole process, like every static list here, and never reset by this
     * class.
     */
    public static ArrayList<TerminalEntity> firstList = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> secondList = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> thirdList = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> myCars = new ArrayList<TerminalEntity>();
    /** The changes of the last map refresh (api/record/maptime). */
    public static ArrayList<TerminalEntity> sortIndex = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> searchList = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> searchResults
 = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> filterCache = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> typeCache = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> statusCache = new ArrayList<TerminalEntity>();
    public static ArrayList<TerminalEntity> searchCache = new ArrayList<TerminalEntity>();
    /** The markers on the map, in the order they were added; each carries its TerminalEntity. */
    public static ArrayList<Marker> markers = new ArrayList<Marker>();
    public static boolean fromSearch;
    public static boolean loading;
    public static boolean loadingMore;
    public static int pageCount;
    public static int searchPage;

    /**
     * Set from each entry's top-level "url" by both station parsers.
     */
    private String url;
    private String id;
    /**
     * Held as text here, unlike TerminalDetail's int stationId.
     */
    private String stationId;
    private String name;
    private String address;
    private String area;
    private String distance;
    /**
     * Read with getDouble, so a numeric string such as "30.5" in the response is accepted too.
     */
    private double latitude;
    private double longitude;
    private String phone;
    private String onwer;
    private String parking;
    /**
     * Held as the response's text, unlike TerminalDetail's double grade.
     */
    private String grade;
    private String eleOutput;
    private String electricityType;
    private String intellect;
    private String power;
    private int number;
    private int free;
    private int freeNumber;
    private int favorite;
    private int cycleCount;
    /**
     * -1 when the response has no audit, as both station parsers default it.
     */
    private int audit;
    private int useState;
    private int reserve;
    /**
     * Holds the "stataionId" of the response's myele object. It is copied into every station of
     * one response, so it is not a per-station value.
     */
    private String deviceCode;
    /**
     * Holds myele's "chargerId", shared by every station of the response in the same way as
     * deviceCode.
     */
    private String deviceName;
    /**
     * Only parseStationListWithMode sets it, from each station's "status"; parseStationList leaves
     * it at 0.
     */
    private int changeState;
    private String description;
    /**
     * Written by setSelectedStatus and read by getPileType.
     */
    private int pileType;
    private String price;
    private String shareState;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns id, the pile id read from the nested "ch" object.
     */
    public String getStakeId() {
        return this.id;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationId() {
        return this.stationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Stores into address, which getAddress returns.
     */
    public void setCityName(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * Returns area, not address.
     */
    public String getCity() {
        return this.area;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return this.distance;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Stores into phone; the parsers pass the optional "phone", which is "" when absent.
     */
    public void setOwnerName(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setOnwer(String onwer) {
        this.onwer = onwer;
    }

    /**
     * Stores into parking.
     */
    public void setSerialNo(String parking) {
        this.parking = parking;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setEleOutput(String eleOutput) {
        this.eleOutput = eleOutput;
    }

    public void setElectricityType(String electricityType) {
        this.electricityType = electricityType;
    }

    /**
     * Returns electricityType.
     */
    public String getType() {
        return this.electricityType;
    }

    public void setIntellect(String intellect) {
        this.intellect = intellect;
    }

    /**
     * Returns intellect.
     */
    public String getTypeName() {
        return this.intellect;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Stores number, which both parsers read from the entry's top level rather than from "ch".
     */
    public void setTotalCount(int number) {
        this.number = number;
    }

    public int getTotalCount() {
        return this.number;
    }

    public void setFree(int free) {
        this.free = free;
    }

    /**
     * Returns free.
     */
    public int getOwnerType() {
        return this.free;
    }

    public void setFreeNumber(int freeNumber) {
        this.freeNumber = freeNumber;
    }

    /**
     * Returns freeNumber.
     */
    public int getAvailableCount() {
        return this.freeNumber;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    /**
     * Returns cycleCount, which is 0 when parseStationListWithMode finds none.
     */
    public int getUsedCount() {
        return this.cycleCount;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public void setUseState(int useState) {
        this.useState = useState;
    }

    /**
     * Returns useState, which both parsers require.
     */
    public int getStatus() {
        return this.useState;
    }

    public void setReserve(int reserve) {
        this.reserve = reserve;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceCode() {
        return this.deviceCode;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    /** 0 means the station left the map. */
    public void setSortIndex(int changeState) {
        this.changeState = changeState;
    }

    public int getSortIndex() {
        return this.changeState;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInfo() {
        return this.description;
    }

    /**
     * Stores into pileType, which getPileType returns.
     */
    public void setSelectedStatus(int pileType) {
        this.pileType = pileType;
    }

    public int getPileType() {
        return this.pileType;
    }

    public String getPrice() {
        return this.price;
    }

    public String getShareState() {
        return this.shareState;
    }
}
