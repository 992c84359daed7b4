/*
 * Stores a list of integers as comma-terminated text, such as "4,5,", and splits that text back
 * into a list.
 */
package com.quasaza.chacha.app.util.greendao;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GreenIntegerConverter implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // split drops trailing empty strings, so "4,5," gives two parts. An empty column ""
            // gives one empty part and so an empty list.
            List<String> originStrings = Arrays.asList(databaseValue.split(","));
            List<Integer> elements = new ArrayList();

            // Decoding stops at the first empty element
            for (String od : originStrings) {
                if (TextUtils.isEmpty(od)) {
                    break;
                }
                // A part that is not a valid int throws NumberFormatException, which is not caught
                // here.
                elements.add(Integer.valueOf(od));
            }

            return elements;
        }
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();

            // Null stays null, while an empty list is written as "" and reads back as an empty
            // list, so the two stay distinct.
            if (entityProperty.size() > 0) {
                for (Integer integer : entityProperty) {
                    sb.append(String.valueOf(integer))
                            .append(",");
                }
            }
            return sb.toString();
        }
    }

}
