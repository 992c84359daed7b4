/*
 * Holds the Mode enum, which picks Single or Multiple for the swipe utilities.
 */
package com.quasaza.chacha.extralibs.swipe.util;

public class Attributes {
    public enum Mode {Single, Multiple}
}
