/*
 * Abstract base type that declares no fields or methods of its own.
 */
package com.obdarex.appmanager.pendant.dragin;

public abstract class DraginBase {
}
