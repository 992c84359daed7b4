/*
 * Empty shared parent that many response models extend. It adds no fields or behaviour.
 */
package com.quasaza.chacha.app.data.response;

public class BaseResponse {
}
