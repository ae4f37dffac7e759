/*
 * Empty marker interface; handleResultWithCallback accepts an instance of it.
 */
package com.alrovel.dz.json;

public interface ActionCallback {

}
