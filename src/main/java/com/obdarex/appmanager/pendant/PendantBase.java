package com.obdarex.appmanager.pendant;

/**
 * 悬浮球逻辑
 */
public abstract class PendantBase {
}
