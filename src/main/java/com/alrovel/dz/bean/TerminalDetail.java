/*
 * Holds one pile or station's detail values, which JsonParser's parseStationInfo and
 * parseStationDetail fill through the setters and the detail screens read back through the
 * getters. Many accessors reach a field under another name: getDescription returns id, getPrice
 * returns free and getDislikeCount returns favoriteNum, so callers must pair accessors by the
 * field they touch. The three image lists are created empty with the object and are never
 * replaced. Parsers and screens therefore add to and read from the same list instances.
 */
package com.alrovel.dz.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A pile or station as its detail screens show it (api/charger/point, api/charger/detail): where
 * it is, its charger, its state, the user's favourite and like flags and the counts beside them.
 */
public class TerminalDetail implements Serializable {
    /**
     * Taken from the top-level "sign" of the detail response; both parsers require it.
     */
    private String sign;
    private String id;
    private int stationId;
    private String name;
    private String address;
    private String subtitle;
    private String latitude;
    private String longitude;
    private String distance;
    private String phone;
    private String owner;
    private String open;
    private String parking;
    /**
     * Read with getDouble only by parseStationDetail; parseStationInfo leaves it at 0.0.
     */
    private double grade;
    private int number;
    private int free;
    private int freeNumber;
    private int cycleCount;
    /**
     * Kept as an int and handed out as text by getStatus, so 2 reads back as "2".
     */
    private int status;
    /**
     * Kept as text whichever setUseState overload fills it, and the later call wins.
     */
    private String useState;
    private String reserve;
    private String eleOutput;
    private String eleType;
    private String intellect;
    private String power;
    private String normType;
    private String favorite;
    private String favoriteNum;
    private String praise;
    private String praiseNum;
    private String commentNum;
    /**
     * Created with the object and handed out live by getImages. parseStationDetail adds each
     * photo's "bigUrl" here, and parseStationInfo adds each image's "url".
     */
    private ArrayList<String> bigImages = new ArrayList<String>();
    /**
     * parseStationDetail adds to this list in step with bigImages, so index i of both lists names
     * the same photo, unless a later read fails between the two adds.
     */
    private ArrayList<String> thumbs = new ArrayList<String>();
    /**
     * parseStationInfo fills it from each car brand's "imageUrl".
     */
    private ArrayList<String> carBrandImages = new ArrayList<String>();

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return this.sign;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the id field that setId fills, read from the "id" of the response.
     */
    public String getDescription() {
        return this.id;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationId() {
        return this.stationId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return this.address;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Returns the latitude text as the response gave it; it is not converted to a number here.
     */
    public String getStationLatitude() {
        return this.latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStationLongitude() {
        return this.longitude;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContactPhone() {
        return this.phone;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public String getOpenState() {
        return this.open;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }

    public double getGrade() {
        return this.grade;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setFree(int free) {
        this.free = free;
    }

    /**
     * Returns free, the value setFree stores from the response's "free".
     */
    public int getPrice() {
        return this.free;
    }

    public void setFreeNumber(int freeNumber) {
        this.freeNumber = freeNumber;
    }

    /**
     * Returns freeNumber.
     */
    public int getFreeCount() {
        return this.freeNumber;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    /**
     * Returns cycleCount; 0 when parseStationInfo finds no cycleCount.
     */
    public int getChargeCount() {
        return this.cycleCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus() {
        return String.valueOf(this.status);
    }

    /**
     * Converts the int to text, so 1 is stored as "1".
     */
    public void setUseState(int useState) {
        this.useState = String.valueOf(useState);
    }

    /**
     * parseStationInfo calls the int overload and then this one for the same key. This text
     * therefore remains, and an absent useState ends as "" rather than "0".
     */
    public void setUseState(String useState) {
        this.useState = useState;
    }

    public String getPileStatus() {
        return this.useState;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    /**
     * Returns reserve. In parseStationDetail a top-level reserve object's id replaces the value
     * that was read from "ch".
     */
    public String getSubscribeStatus() {
        return this.reserve;
    }

    public void setEleOutput(String eleOutput) {
        this.eleOutput = eleOutput;
    }

    /**
     * Returns eleOutput.
     */
    public String getMaxCurrent() {
        return this.eleOutput;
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

    public void setIntellect(String intellect) {
        this.intellect = intellect;
    }

    /**
     * Returns intellect.
     */
    public String getServiceType() {
        return this.intellect;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * Returns power.
     */
    public String getRatedPower() {
        return this.power;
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

    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }

    /**
     * Returns favorite, which both parsers read from "favorite".
     */
    public String getCollectState() {
        return this.favorite;
    }

    /**
     * Writes favoriteNum, which parseStationDetail fills from cf's "favoriteNum".
     */
    public void setDislikeCount(String favoriteNum) {
        this.favoriteNum = favoriteNum;
    }

    public String getDislikeCount() {
        return this.favoriteNum;
    }

    /**
     * Writes praise, which getLikeFlag reads back.
     */
    public void setLikeState(String praise) {
        this.praise = praise;
    }

    public String getLikeFlag() {
        return this.praise;
    }

    /**
     * Writes praiseNum, read from cf's "praiseNum".
     */
    public void setLikeCount(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getLikeCount() {
        return this.praiseNum;
    }

    public void setCommentCount(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getCommentCount() {
        return this.commentNum;
    }

    /**
     * Returns the live bigImages list, so whatever a caller adds stays in this object.
     */
    public ArrayList<String> getImages() {
        return this.bigImages;
    }

    public ArrayList<String> getThumbs() {
        return this.thumbs;
    }

    public ArrayList<String> getCarBrandImages() {
        return this.carBrandImages;
    }
}
