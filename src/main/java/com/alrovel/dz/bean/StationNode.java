/*
 * A brand keeps a fixed link to the StationGroup given at construction, and a model list that
 * starts empty.
 */
package com.alrovel.dz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One car brand of a StationGroup, with its models.
 */
public class StationNode {
    public final StationGroup group;
    public int id;
    public String imageUrl;
    public String name;
    public List<StationItem> items = new ArrayList<StationItem>();

    public StationNode(StationGroup group) {
        this.group = group;
    }
}
