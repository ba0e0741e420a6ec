/*
 * Declares a single save operation that returns a long.
 */
package com.obdarex.appmanager.utils;

public interface Saveable {

    long save();

}
