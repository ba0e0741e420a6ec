/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.obdarex.appmanager.t9;

public abstract class ModeSentinel {


}
