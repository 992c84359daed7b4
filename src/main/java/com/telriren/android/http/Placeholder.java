/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.telriren.android.http;

class Placeholder {}
