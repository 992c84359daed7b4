package com.telriren.android.core.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.core.impl.task.TimeoutCallable;
import com.telriren.android.shell.Config2;

import java.util.concurrent.CountDownLatch;

@NBSInstrumented
class InitTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final Holder holder;
    final String key;
    final TDOption option;
    final CountDownLatch latch;

    InitTask(Holder holder, String key, TDOption option, CountDownLatch latch) {
        this.holder = holder;
        this.key = key;
        this.option = option;
        this.latch = latch;
    }

    // Turns a hex-encoded string into bytes and undoes the chained XOR mask.
    private static String decode(String data, int order) {
        try {
            int len = data.length() / 2;
            byte[] result = new byte[len];
            char[] chars = data.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                String temp1 = "";
                String temp2 = "";
                result[i] = (byte) (temp1.indexOf(chars[pos]) << 4 | temp2.indexOf(chars[pos + 1]));
            }

            byte mask = 0x7e;
            byte mkey = (byte) (mask ^ order);
            byte res = (byte) (0x75 ^ result[0]);
            result[0] = res;
            for (int i = 1; i < len; i++) {
                res = (byte) (result[i] ^ res ^ mkey);
                result[i] = res;
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        final TimeoutCallable tcall = new TimeoutCallable();
        tcall.setThreadPrefix(decode("", 120));
        if (Config2.step01Enabled) {
            holder.services.step01(tcall.call(Provider01.get(holder.context)));
        }
        if (Config2.step02Enabled) {
            holder.services.step02(tcall.call(Provider02.get(holder.context)));
        }
        if (Config2.step03Enabled) {
            holder.services.step03(tcall.call(Provider03.get(holder.context)));
        }
        holder.services.step04(tcall.call(Provider04.get(holder.context)));
        holder.services.step05(tcall.call(Provider05.get(holder.context)));
        holder.services.step06(tcall.call(Provider06.get(holder.context, holder.appKey)));
        holder.services.step07(tcall.call(Provider07.get(holder.context, holder.deviceId)));
        holder.services.step08(tcall.call(Provider08.get(holder.context)));
        holder.services.step09(tcall.call(Provider09.get(holder.context)));
        holder.services.step10(tcall.call(Provider10.get()));
        holder.services.step11(tcall.call(Provider11.get(holder.context)));
        holder.services.step12(tcall.call(Provider12.get(holder.context)));
        HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(54, new Object[]{});
        holder.services.step13(tcall.call(Provider13.get()));
        holder.services.step14(tcall.call(Provider14.get(holder.context)));
        holder.services.step15(tcall.call(Provider15.get(holder.context)));
        holder.services.step16(tcall.call(Provider16.get()));
        holder.services.step17(tcall.call(Provider17.get()));
        holder.services.step18(tcall.call(Provider18.get(holder.context)));
        holder.services.step19(tcall.call(Provider19.get()));
        holder.services.step20(tcall.call(Provider20.get(holder.context)));
        holder.services.step21(tcall.call(Provider21.get()));
        holder.services.step22(tcall.call(Provider22.get(holder.context)));
        holder.services.step23(tcall.call(Provider23.get()));
        holder.services.step24(tcall.call(Provider24.get(holder.context)));
        holder.services.step25(tcall.call(Provider25.get(holder.context, holder.deviceId, holder.extra, holder.appKey)));
        holder.services.step26(tcall.call(Provider26.get(holder.context)));
        holder.services.step27(tcall.call(Provider27.get(holder.context)));
        holder.services.step28(tcall.call(Provider28.get(holder.context)));
        holder.services.step29(tcall.call(Provider29.get(holder.context, holder.params)));
        holder.services.step30(tcall.call(Provider30.get(holder.context)));
        holder.services.step31(tcall.call(Provider31.get()));
        holder.services.step32(tcall.call(Provider32.get(holder.context, holder.deviceId)));
        holder.services.step33(tcall.call(Provider33.get(holder.context)));
        holder.services.step34(tcall.call(Provider34.get()));
        holder.services.step35(tcall.call(Provider35.get()));
        holder.services.step36(tcall.call(Provider36.get(holder.context)));
        holder.services.step37(tcall.call(Provider37.get()));
        holder.services.step38(tcall.call(Provider38.get(holder.context, holder.extra)));
        holder.services.step39(tcall.call(Provider39.get()));
        holder.services.step40(tcall.call(Provider40.get(holder.context, holder.extra, holder.deviceId)));
        holder.services.step41(tcall.call(Provider41.get(holder.context)));
        if (Config2.step42Enabled) {
            holder.services.step42(tcall.call(Provider42.get(holder.context, holder.extraParams)));
        }
        holder.services.step43(tcall.call(Provider43.get()));
        holder.services.step44(tcall.call(Provider44.get()));
        holder.services.step45(tcall.call(Provider45.get(holder.context)));
        holder.services.step46(tcall.call(Provider46.get()));

        tcall.shutdown();
        if (latch != null) {
            latch.countDown();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
