/*
 * Declares an abstract class with no fields or methods of its own.
 */
package com.obdarex.appmanager;

public abstract class UnusedPlaceholder {
}
