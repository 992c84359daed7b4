/*
 * Member-less marker annotation that is retained only at source level.
 */
package com.quasaza.chacha.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TypeWithCurrentUser {
}
