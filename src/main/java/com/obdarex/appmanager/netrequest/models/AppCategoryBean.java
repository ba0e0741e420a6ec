/*
 * Holds named categories, each with a pinyin initial and package names, and maps a package back to
 * its category.
 */
package com.obdarex.appmanager.netrequest.models;

import java.io.Serializable;
import java.util.List;

public class AppCategoryBean implements Serializable {
    public List<Category> category_list;

    /**
     * Scans in list order and returns the first category whose pkgs contains pkgName, so a package
     * listed twice resolves to the earlier one; null when none match.
     */
    public Category findCategoryByPkg(String pkgName) {
        for (Category category : category_list) {
            if (category.pkgs.contains(pkgName)) {
                return category;
            }
        }
        return null;
    }

    public static class Category implements Serializable {
        public String name; // 名称
        public String pinyin;// 拼音首字母
        public List<String> pkgs; // 应用包名
    }
}
