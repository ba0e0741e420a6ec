/*
 * Wraps the list of default tags as one serializable object.
 */
package com.obdarex.appmanager.netrequest.models;

import com.obdarex.appmanager.manager.default_pinyin.TagBean;

import java.io.Serializable;
import java.util.List;

/**
 * 默认标签
 *
 */
public class DefaultTagBean implements Serializable {

    public List<TagBean> tags;
}
