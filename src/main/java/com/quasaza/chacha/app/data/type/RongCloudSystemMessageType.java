/*
 * Source-retained marker annotation for RongCloud system message type values; it declares no
 * members.
 */
package com.quasaza.chacha.app.data.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RongCloudSystemMessageType {
}
