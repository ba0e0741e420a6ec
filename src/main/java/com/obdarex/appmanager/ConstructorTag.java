/*
 * Declares an abstract class with no fields, methods or constructors of its own.
 */
package com.obdarex.appmanager;

public abstract class ConstructorTag {
}
