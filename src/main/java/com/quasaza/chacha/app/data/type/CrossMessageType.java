/*
 * Declares an empty annotation type that is retained only in source code.
 */
package com.quasaza.chacha.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CrossMessageType {
}
