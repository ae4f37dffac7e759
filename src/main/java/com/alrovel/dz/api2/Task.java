/*
 * Declares one no-argument execute() method with no result, for implementers to define.
 */
package com.alrovel.dz.api2;

public interface Task {
    void execute();
}
