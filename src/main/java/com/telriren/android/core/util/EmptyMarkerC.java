/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.telriren.android.core.util;

public final class EmptyMarkerC {
}
