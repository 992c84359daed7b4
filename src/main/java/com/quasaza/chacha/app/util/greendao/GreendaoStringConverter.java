/*
 * Keeps a list of strings in one column by appending each element plus a comma, so ["a","b"]
 * becomes "a,b,". It splits on commas to rebuild the list.
 */
package com.quasaza.chacha.app.util.greendao;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GreendaoStringConverter implements PropertyConverter<List<String>, String> {

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        } else {
            // Elements are not escaped, so an element containing a comma comes back as several
            // elements: "x,y" reads as "x" and "y".
            List<String> originStrings = Arrays.asList(databaseValue.split(","));
            List<String> elements = new ArrayList();

            // Decoding stops at the first empty element
            for (String od : originStrings) {
                // Because of this check, an empty element and everything after it are lost:
                // ["a","","b"] is written as "a,,b," and reads back as ["a"].
                if (TextUtils.isEmpty(od)) {
                    break;
                }
                elements.add(od);
            }

            return elements;
        }
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();

            if (entityProperty.size() > 0) {
                for (String s : entityProperty) {
                    sb.append(s)
                            .append(",");
                }
            }
            return sb.toString();
        }
    }

}
