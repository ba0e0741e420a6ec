package com.obdarex.appmanager.utils;

/**
 * 仅用作构造函数参数的标记类型
 */
public abstract class ConstructorMarker {
}
