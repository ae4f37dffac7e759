/*
 * Shared string constants naming reminder entries; the fields are public and not final, so they
 * can be reassigned.
 */
package com.alrovel.dz.json;

public class RemindKeys {
	public static String SERVER_REMIND = "serverRemind";

	public static String ADD_ELE_REMIND = "addEleRemind";
	public static String JUDIAN_REMIND = "judianRemind";
	public static String SYSTEM_REMIND = "systemRemind";
	public static String NEW_INSTALL = "newInstall";
}
