/*
 * Brand list result with its code; nodes starts as an empty list.
 */
package com.alrovel.dz.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The car brands of api/carBrand/all, each with its models.
 */
public class StationGroup {
    public int code;
    public List<StationNode> nodes = new ArrayList<StationNode>();
}
