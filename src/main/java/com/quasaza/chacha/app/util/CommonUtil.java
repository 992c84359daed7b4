/*
 * Declares an empty public class with no fields or methods.
 */
package com.quasaza.chacha.app.util;

public class CommonUtil {
}
