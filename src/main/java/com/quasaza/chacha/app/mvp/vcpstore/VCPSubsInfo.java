/*
 * Plain holder for the subscription data the store screen loads: descriptions, held both as an
 * array and as a list, and three product lists. Setters store the given references and getters
 * return them unchanged, so callers share the same arrays and lists.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;

import java.util.Arrays;
import java.util.List;

public class VCPSubsInfo {
    /**
     * The array form is the one the presenter passes to showDescriptions.
     */
    private VCPDescription[] descriptions;

    private List<PrimeProduct> multiProducts;

    private List<PrimeProduct> subsProducts;
    private List<PrimeProduct> extraProducts;

    private List<VCPDescription> vcpDescriptions;

    public VCPDescription[] getDescriptions() {
        return descriptions;
    }

    public List<PrimeProduct> getMultiProducts() {
        return multiProducts;
    }

    public List<PrimeProduct> getSubsProducts() {
        return subsProducts;
    }

    public List<PrimeProduct> getExtraProducts() {
        return extraProducts;
    }

    public List<VCPDescription> getVcpDescriptions() {
        return vcpDescriptions;
    }

    public void setDescriptions(VCPDescription[] descriptions) {
        this.descriptions = descriptions;
    }

    public void setMultiProducts(List<PrimeProduct> multiProducts) {
        this.multiProducts = multiProducts;
    }

    public void setSubsProducts(List<PrimeProduct> subsProducts) {
        this.subsProducts = subsProducts;
    }

    public void setExtraProducts(List<PrimeProduct> extraProducts) {
        this.extraProducts = extraProducts;
    }

    public void setVcpDescriptions(List<VCPDescription> vcpDescriptions) {
        this.vcpDescriptions = vcpDescriptions;
    }

    /**
     * Prints only descriptions and multiProducts; the other lists are left out.
     */
    @Override
    public String toString() {
        return "VIPSubsInfo{" +
                ", descriptions=" + Arrays.toString(descriptions) +
                ", multiProducts=" + multiProducts +
                '}';
    }
}
