package com.lib.core.field;

/**
 * Stand-in for the resource-type enum of a view-injection library, the type of the in-tree
 * annotation com.b.a.g.bind.FieldBinding's target(). Nothing uses that annotation, so no constant
 * is named.
 */
public enum FieldTarget {
}
