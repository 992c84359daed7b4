// Stand-in for Google Play Billing (com.android.billingclient.api): which purchases to query. a() and Builder.a() are the names the app's
// code calls newBuilder and build by.
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder a() {
        return newBuilder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            return new QueryPurchasesParams(productType);
        }

        public QueryPurchasesParams a() {
            return build();
        }
    }
}
