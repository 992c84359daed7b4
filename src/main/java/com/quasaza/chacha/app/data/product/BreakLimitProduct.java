/*
 * Reuses StoreGemProduct unchanged, so break-limit products get their own type with the same
 * fields.
 */
package com.quasaza.chacha.app.data.product;

public class BreakLimitProduct extends StoreGemProduct {

}
