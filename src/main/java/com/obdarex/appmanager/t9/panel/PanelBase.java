/*
 * An abstract class that declares no members of its own.
 */
package com.obdarex.appmanager.t9.panel;

public abstract class PanelBase {
}
