/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.quasaza.chacha.app.widget.xtablayout;

class ViewUtilsLollipop {
}
