/*
 * Persists a list of Long values as comma-terminated text, for example [10, 20] as "10,20,", and
 * parses it back element by element.
 */
package com.quasaza.chacha.app.util.greendao;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GreendaoLongConverter implements PropertyConverter<List<Long>, String> {

    @Override
    public List<Long> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // split drops trailing empty strings, so the final comma adds no element, and an empty
            // column yields an empty list.
            List<String> originStrings = Arrays.asList(databaseValue.split(","));
            List<Long> elements = new ArrayList();

            // Decoding stops at the first empty element
            for (String od : originStrings) {
                if (TextUtils.isEmpty(od)) {
                    break;
                }
                // A part that Long.valueOf cannot parse throws NumberFormatException out of this
                // method.
                elements.add(Long.valueOf(od));
            }

            return elements;
        }
    }

    @Override
    public String convertToDatabaseValue(List<Long> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();

            // Null stays null, while an empty list is written as "", keeping the two
            // distinguishable on read.
            if (entityProperty.size() > 0) {
                for (Long l : entityProperty) {
                    sb.append(String.valueOf(l))
                            .append(",");
                }
            }
            return sb.toString();
        }
    }

}
