/*
 * Decodes the VCP store reply and, through conver, moves it into a VCPSubsInfo for display. The
 * same call also sets the red-dot and enabled flags on the shared VcpExperimentGroupHelper
 * singleton, so converting a reply changes global state as well as the returned object.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.helper.VcpExperimentGroupHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.util.ListUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VCPDetailsResponse extends BaseResponse {
    @SerializedName("description")
    private VCPDescription[] mDescriptions;

    @SerializedName("products")
    private List<PrimeProduct> multiProducts;

    @SerializedName("purchase_products")
    private List<PrimeProduct> multiPurchaseProducts;

    @SerializedName("svip_subscription_products")
    private List<PrimeProduct> multiSVIPProducts;

    @SerializedName("svip_description")
    private List<VCPDescription> sVipDescriptionList;

    /**
     * Fills the given VCPSubsInfo, or a new one when null is passed, and returns it. Purchase
     * products go in as subs products, and the SVIP products and descriptions go in as extras. The
     * red dot is forced whenever the purchase list is non-empty. The enabled flag is written only
     * when the product list is non-empty, and it is true if any product has a first discount above
     * 0. For example, discounts 0 and 5 give true, and 0 and 0 give false. With an empty product
     * list the helper keeps its previous enabled value.
     */
    public VCPSubsInfo conver(VCPSubsInfo vcpSubsInfo) {
        if (vcpSubsInfo == null) vcpSubsInfo = new VCPSubsInfo();
        vcpSubsInfo.setDescriptions(getDescriptions());
        vcpSubsInfo.setMultiProducts(getMultiProducts());
        vcpSubsInfo.setSubsProducts(getMultiPurchaseProducts());
        VcpExperimentGroupHelper.getInstance().setForceShowRedDot(!ListUtil.isEmpty(getMultiPurchaseProducts()));
        if (!ListUtil.isEmpty(getMultiProducts())) {
            boolean isEnable = false;
            // The loop does not stop at the first hit, but the result is the same as an any-match
            // check.
            for (PrimeProduct primeProduct : getMultiProducts()) {
                if (primeProduct.getFirstDiscount() > 0) {
                    isEnable = true;
                }
            }
            VcpExperimentGroupHelper.getInstance().setEnabled(isEnable);
        }
        vcpSubsInfo.setExtraProducts(getMultiSVIPProducts());
        vcpSubsInfo.setVcpDescriptions(getsVipDescriptionList());

        return vcpSubsInfo;
    }

    public VCPDescription[] getDescriptions() {
        return mDescriptions;
    }

    public List<PrimeProduct> getMultiProducts() {
        return multiProducts;
    }


    public List<PrimeProduct> getMultiPurchaseProducts() {
        return multiPurchaseProducts;
    }

    public List<PrimeProduct> getMultiSVIPProducts() {
        return multiSVIPProducts;
    }

    public List<VCPDescription> getsVipDescriptionList() {
        return sVipDescriptionList;
    }
}
