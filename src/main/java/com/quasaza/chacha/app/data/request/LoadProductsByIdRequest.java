/*
 * Sends a list of product id strings under "product_id_list"; the list is stored as passed,
 * without copying.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadProductsByIdRequest extends BaseRequest {

    @SerializedName("product_id_list")
    private List<String> productsIdList;

    public void setProductsIdList(List<String> productsIdList) {
        this.productsIdList = productsIdList;
    }
}
