package com.telriren.android.core.impl;

/** The values of the init task's 46 steps, each kept in its slot (null when a step gave none or did not run). */
final class ReportSteps {
    private final Object[] values = new Object[46];

    /** the value of step n (1..46) */
    Object get(int n) {
        return values[n - 1];
    }

    void step01(Object value) { values[0] = value; }
    void step02(Object value) { values[1] = value; }
    void step03(Object value) { values[2] = value; }
    void step04(Object value) { values[3] = value; }
    void step05(Object value) { values[4] = value; }
    void step06(Object value) { values[5] = value; }
    void step07(Object value) { values[6] = value; }
    void step08(Object value) { values[7] = value; }
    void step09(Object value) { values[8] = value; }
    void step10(Object value) { values[9] = value; }
    void step11(Object value) { values[10] = value; }
    void step12(Object value) { values[11] = value; }
    void step13(Object value) { values[12] = value; }
    void step14(Object value) { values[13] = value; }
    void step15(Object value) { values[14] = value; }
    void step16(Object value) { values[15] = value; }
    void step17(Object value) { values[16] = value; }
    void step18(Object value) { values[17] = value; }
    void step19(Object value) { values[18] = value; }
    void step20(Object value) { values[19] = value; }
    void step21(Object value) { values[20] = value; }
    void step22(Object value) { values[21] = value; }
    void step23(Object value) { values[22] = value; }
    void step24(Object value) { values[23] = value; }
    void step25(Object value) { values[24] = value; }
    void step26(Object value) { values[25] = value; }
    void step27(Object value) { values[26] = value; }
    void step28(Object value) { values[27] = value; }
    void step29(Object value) { values[28] = value; }
    void step30(Object value) { values[29] = value; }
    void step31(Object value) { values[30] = value; }
    void step32(Object value) { values[31] = value; }
    void step33(Object value) { values[32] = value; }
    void step34(Object value) { values[33] = value; }
    void step35(Object value) { values[34] = value; }
    void step36(Object value) { values[35] = value; }
    void step37(Object value) { values[36] = value; }
    void step38(Object value) { values[37] = value; }
    void step39(Object value) { values[38] = value; }
    void step40(Object value) { values[39] = value; }
    void step41(Object value) { values[40] = value; }
    void step42(Object value) { values[41] = value; }
    void step43(Object value) { values[42] = value; }
    void step44(Object value) { values[43] = value; }
    void step45(Object value) { values[44] = value; }
    void step46(Object value) { values[45] = value; }
}
