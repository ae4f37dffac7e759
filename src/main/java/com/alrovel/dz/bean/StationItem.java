/*
 * Public fields only, set directly by whoever builds the model.
 */
package com.alrovel.dz.bean;

/**
 * One car model of a brand (StationNode).
 */
public class StationItem {
    public String id;
    public String name;
    public String style;
    public int normType;
    public int status;
}
