/*
 * Generic interface with type parameter T and no methods.
 */
package com.quasaza.chacha.app.callback;

public interface IResultCallback<T> {
}
