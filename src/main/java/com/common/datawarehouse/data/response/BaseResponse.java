/*
 * Empty base type for response classes; it declares no fields or methods.
 */
package com.common.datawarehouse.data.response;

public class BaseResponse {
}
