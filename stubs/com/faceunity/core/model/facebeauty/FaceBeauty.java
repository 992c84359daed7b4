// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): the face beauty model. Each one-letter setter (the names the app's code
// calls them by) stores one beauty parameter; v(String) and L(String) pick the filter by name.
package com.faceunity.core.model.facebeauty;

import com.faceunity.core.entity.FUBundleData;
import java.util.HashMap;
import java.util.Map;

public class FaceBeauty {
    private final FUBundleData controlBundle;
    private final Map<String, Double> params = new HashMap<>();
    private String filterName = "origin";

    public FaceBeauty(FUBundleData controlBundle) {
        this.controlBundle = controlBundle;
    }

    public FUBundleData getControlBundle() {
        return controlBundle;
    }

    public Map<String, Double> getParams() {
        return new HashMap<>(params);
    }

    public String getFilterName() {
        return filterName;
    }

    public void v(String filterName) {
        this.filterName = filterName;
    }

    public void L(String filterName) {
        this.filterName = filterName;
    }

    public void A(double value) {
        params.put("A", value);
    }

    public void B(double value) {
        params.put("B", value);
    }

    public void C(double value) {
        params.put("C", value);
    }

    public void D(double value) {
        params.put("D", value);
    }

    public void E(double value) {
        params.put("E", value);
    }

    public void F(double value) {
        params.put("F", value);
    }

    public void G(double value) {
        params.put("G", value);
    }

    public void H(double value) {
        params.put("H", value);
    }

    public void I(double value) {
        params.put("I", value);
    }

    public void J(double value) {
        params.put("J", value);
    }

    public void K(double value) {
        params.put("K", value);
    }

    public void L(double value) {
        params.put("L", value);
    }

    public void M(double value) {
        params.put("M", value);
    }

    public void N(double value) {
        params.put("N", value);
    }

    public void O(double value) {
        params.put("O", value);
    }

    public void P(double value) {
        params.put("P", value);
    }

    public void Q(double value) {
        params.put("Q", value);
    }

    public void R(double value) {
        params.put("R", value);
    }

    public void S(double value) {
        params.put("S", value);
    }

    public void T(double value) {
        params.put("T", value);
    }

    public void U(double value) {
        params.put("U", value);
    }

    public void V(double value) {
        params.put("V", value);
    }

    public void W(double value) {
        params.put("W", value);
    }

    public void X(double value) {
        params.put("X", value);
    }

    public void Y(double value) {
        params.put("Y", value);
    }

    public void o(double value) {
        params.put("o", value);
    }

    public void p(double value) {
        params.put("p", value);
    }

    public void q(double value) {
        params.put("q", value);
    }

    public void r(double value) {
        params.put("r", value);
    }

    public void s(double value) {
        params.put("s", value);
    }

    public void t(double value) {
        params.put("t", value);
    }

    public void u(double value) {
        params.put("u", value);
    }

    public void v(double value) {
        params.put("v", value);
    }

    public void w(double value) {
        params.put("w", value);
    }

    public void x(double value) {
        params.put("x", value);
    }

    public void y(double value) {
        params.put("y", value);
    }

    public void z(double value) {
        params.put("z", value);
    }
}
