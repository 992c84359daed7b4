/*
 * Wraps one CardFilterRequest in a BaseRequest subclass so card filters travel together as a
 * single request field.
 */
package com.quasaza.chacha.app.data.request;

public class FiltersRequest extends BaseRequest {

    CardFilterRequest filters;

    public CardFilterRequest getFilters() {
        return filters;
    }

    public void setFilters(CardFilterRequest filters) {
        this.filters = filters;
    }
}
