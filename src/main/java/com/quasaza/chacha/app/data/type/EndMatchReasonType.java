/*
 * Annotation with no elements, kept only in source and dropped from compiled classes.
 */
package com.quasaza.chacha.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EndMatchReasonType {
}
