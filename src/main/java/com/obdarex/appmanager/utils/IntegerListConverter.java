/*
 * Lets ObjectBox store a List<Integer> property as a comma-separated string and read it back.
 * convertToDatabaseValue follows every value with a comma, and convertToEntityProperty splits on
 * commas and drops entries that don't parse.
 */
package com.obdarex.appmanager.utils;

import android.text.TextUtils;

import io.objectbox.converter.PropertyConverter;

import java.util.LinkedList;
import java.util.List;

public class IntegerListConverter implements PropertyConverter<List<Integer>, String> {
    private static final String DIVIDER = ",";

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        final List<Integer> integerList = new LinkedList<>();
        if (TextUtils.isEmpty(databaseValue)) {
            return integerList;
        }

        final String[] integers = databaseValue.split(DIVIDER);
        for (String integer : integers) {
            try {
                final int intValue = Integer.valueOf(integer);
                integerList.add(intValue);
            } catch (Exception ignore) {
            }
        }
        return integerList;
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        final StringBuilder listToStr = new StringBuilder();
        // [1, 2] becomes "1,2," and an empty list becomes "". Unboxing a null element, or
        // iterating a null list, throws NullPointerException.
        for (int intValue : entityProperty) {
            listToStr.append(String.valueOf(intValue)).append(DIVIDER);
        }
        return listToStr.toString();
    }
}
