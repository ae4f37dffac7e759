package com.alrovel.dz.activity.view;

/**
 * The current choice of a two-level list; the rows whose name equals it show as ticked.
 */
public interface ItemInfo {

	/** The chosen first-level name (StationNode), for ChoiceItemView. */
	String getSelectedNodeName();

	/** The chosen second-level name (StationItem), for SelectableItemView. */
	String getSelectedItemName();
}
