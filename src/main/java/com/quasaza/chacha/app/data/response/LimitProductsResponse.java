/*
 * Wraps a limited-offer response: a nested ProductResponse, a countdown in seconds and a
 * match-success count. convert builds a PayInfo from the nested product's id, price and dollar
 * price, tagged with the limited_product store channel. The nested price has no annotation, so it
 * must be filled through ProductResponse.setPrice before convert if the PayInfo is to carry a
 * display price.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.mvp.store.PayInfo;
import com.google.gson.annotations.SerializedName;

public class LimitProductsResponse {
    /**
     * Null when the JSON lacks the key, unless setProduct supplies one.
     */
    @SerializedName("product")
    private ProductResponse product;

    @SerializedName("second")
    private int second;

    @SerializedName("match_success_times")
    private int matchSuccessTimes;

    /**
     * Reads the nested private fields directly, which the enclosing class may do; a null product
     * throws NullPointerException, so check getProduct first.
     */
    public PayInfo convert() {
        PayInfo payInfo = new PayInfo();
        payInfo.setProductId(product.productId);
        // Null unless setPrice was called on the nested product.
        payInfo.setPrice(product.price);
        payInfo.setDollarPrice(product.dollarPrice);
        payInfo.setStoreChannel(AppConstant.StoreChannel.limited_product);
        return payInfo;
    }

    public int getMatchSuccessTimes() {
        return matchSuccessTimes;
    }

    public ProductResponse getProduct() {
        return product;
    }

    public int getSecond() {
        return second;
    }

    public void setProduct(ProductResponse product) {
        this.product = product;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    @Override
    public String toString() {
        return "LimitProductsResponse{" +
                "product=" + product +
                ", second=" + second +
                ", matchSuccessTimes=" + matchSuccessTimes +
                '}';
    }

    /**
     * Static, so instances exist without an enclosing response, whether built by deserialization
     * or by callers before setProduct. gemCount, discount and type are read from JSON, but convert
     * uses none of them.
     */
    public static class ProductResponse {
        @SerializedName("gemcount")
        private int gemCount;
        @SerializedName("dollar_price")
        private double dollarPrice;
        @SerializedName("discount")
        private String discount;
        @SerializedName("product_id")
        private String productId;
        @SerializedName("type")
        private int type;
        /**
         * No annotation; it is filled through setPrice and read by the outer convert.
         */
        private String price;

        public String getDiscount() {
            return discount;
        }

        public double getDollarPrice() {
            return dollarPrice;
        }

        /**
         * The getter name keeps a lowercase c while the field is gemCount; callers must use this
         * spelling.
         */
        public int getGemcount() {
            return gemCount;
        }

        public String getPrice() {
            return price;
        }

        public String getProductId() {
            return productId;
        }

        public int getType() {
            return type;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDollarPrice(double dollarPrice) {
            this.dollarPrice = dollarPrice;
        }

        public void setGemCount(int gemCount) {
            this.gemCount = gemCount;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "ProductResponse{" +
                    "gemCount=" + gemCount +
                    ", dollarPrice=" + dollarPrice +
                    ", discount='" + discount + '\'' +
                    ", productId='" + productId + '\'' +
                    ", type=" + type +
                    ", price='" + price + '\'' +
                    '}';
        }
    }

}
