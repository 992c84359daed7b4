/*
 * Holds the product list, description array and config block of one subscription details result,
 * exposed through plain getters and setters. The presenter reads only the descriptions itself and
 * hands the whole object to the view. Getters return the stored references directly, so callers
 * share the same array and list. toString prints the descriptions and products but not the
 * configs.
 */
package com.quasaza.chacha.app.mvp.hiplus;

import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.data.response.HiPlusDetailsResponse;

import java.util.Arrays;
import java.util.List;

public class HiPlusSubsInfo {
    private List<PrimeProduct> multiProducts;

    private VCPDescription[] descriptions;

    private HiPlusDetailsResponse.Configs configs;

    public HiPlusDetailsResponse.Configs getConfigs() {
        return configs;
    }

    public VCPDescription[] getDescriptions() {
        return descriptions;
    }

    public List<PrimeProduct> getMultiProducts() {
        return multiProducts;
    }

    public void setConfigs(HiPlusDetailsResponse.Configs configs) {
        this.configs = configs;
    }

    public void setDescriptions(VCPDescription[] descriptions) {
        this.descriptions = descriptions;
    }

    public void setMultiProducts(List<PrimeProduct> multiProducts) {
        this.multiProducts = multiProducts;
    }

    @Override
    public String toString() {
        return "VIPSubsInfo{, descriptions=" + Arrays.toString(descriptions) +
                ", multiProducts=" + multiProducts +
                '}';
    }
}
