/*
 * Runs as a one-shot background job that gathers many device, app, network and environment values
 * and hands each to the holder's services, one step at a time. Each value comes from a callable
 * run through one shared TimeoutCallable, and its result goes straight into the matching services
 * step. Steps 1 to 3 and 42 run only when their Config2 flag is set. After the last step the
 * runner is shut down and the latch, if present, is counted down so a waiting thread can go on.
 */
package com.telriren.android.core.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.core.impl.task.TimeoutCallable;
import com.telriren.android.shell.Config2;
import com.telriren.android.shell.util.SettingsReader;
import com.telriren.android.core.util.BuildVersion;
import com.telriren.android.core.util.EmulatorDetector;
import com.telriren.android.core.util.ResultItem;
import com.telriren.android.core.util.RuntimeHelper;
import com.telriren.android.core.util.SecureStore;

import java.util.concurrent.CountDownLatch;

@NBSInstrumented
class InitTask implements Runnable {
    /**
     * Instrumentation handle; transient, so default Java serialization skips it.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Supplies the context, identifiers, extra values and system-service accessors read by the
     * steps, plus the services object that receives every result.
     */
    final Holder holder;
    final String key;
    final TDOption option;
    /**
     * May be null; when present it is counted down once, after all steps and the runner shutdown.
     */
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
            // Two input characters make one output byte, so a trailing odd character is ignored.
            int len = data.length() / 2;
            byte[] result = new byte[len];
            char[] chars = data.toCharArray();
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                String temp1 = "";
                String temp2 = "";
                // Each character's position in its alphabet gives four bits: the first character
                // gives the high half and the second the low half.
                result[i] = (byte) (temp1.indexOf(chars[pos]) << 4 | temp2.indexOf(chars[pos + 1]));
            }

            byte mask = 0x7e;
            // For example, order 120 gives mkey = 0x7e ^ 0x78 = 0x06.
            byte mkey = (byte) (mask ^ order);
            byte res = (byte) (0x75 ^ result[0]);
            result[0] = res;
            for (int i = 1; i < len; i++) {
                // Each byte is XORed with the byte decoded just before it and with mkey, so
                // decoding must run strictly left to right.
                res = (byte) (result[i] ^ res ^ mkey);
                result[i] = res;
            }
            return new String(result, "");
        } catch (Exception e) {
            // Any failure is printed and swallowed, and the caller gets an empty string instead of
            // an exception.
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void run() {
        // Must pair with sufRunMethod at the end; run has no try/finally, so if a call here
        // throws, the shutdown, countDown and sufRunMethod are not reached.
        NBSRunnableInstrumentation.preRunMethod(this);
        // One runner serves every step and is released only after step 46.
        final TimeoutCallable tcall = new TimeoutCallable();
        tcall.setThreadPrefix(decode("", 120));
        // Only these flagged steps and step 42 can be skipped; all the others always run.
        if (Config2.step01Enabled) {
            holder.services.step01(tcall.call(ContextProvider.create(holder.context)));
        }
        if (Config2.step02Enabled) {
            holder.services.step02(tcall.call(ContextSupplier.create(holder.context)));
        }
        if (Config2.step03Enabled) {
            holder.services.step03(tcall.call(ContextInfoSupplier.create(holder.context)));
        }
        // Steps run one after another on this thread, in this fixed order, each result passed on
        // as returned.
        holder.services.step04(tcall.call(AppInfoTask.create(holder.context)));
        holder.services.step05(tcall.call(ConfigSupplier.create(holder.context)));
        holder.services.step06(tcall.call(() -> SettingsReader.readSettingValue(holder.context, holder.appKey)));
        holder.services.step07(tcall.call(() -> EmulatorDetector.isEmulator(holder.context, holder.deviceId)));
        holder.services.step08(tcall.call(ContextTask.create(holder.context)));
        holder.services.step09(tcall.call(ContextBooleanSupplier.create(holder.context)));
        holder.services.step10(tcall.call(EmptySupplier.getInstance()));
        holder.services.step11(tcall.call(ContextCheckCallable.create(holder.context)));
        holder.services.step12(tcall.call(ContextAwareProvider.create(holder.context)));
        // A native call sits between steps 12 and 13, and its return value is discarded.
        HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(54, new Object[]{});
        holder.services.step13(tcall.call(NoArgSupplier.create()));
        holder.services.step14(tcall.call(ContextServiceProvider.create(holder.context)));
        holder.services.step15(tcall.call(ServiceIdCallable.create(holder.context)));
        holder.services.step16(tcall.call(SingletonSupplier.getInstance()));
        holder.services.step17(tcall.call(SharedSingletonSupplier.getInstance()));
        holder.services.step18(tcall.call(ContextSystemProvider.create(holder.context)));
        holder.services.step19(tcall.call(SharedSingletonSupplierB.getInstance()));
        holder.services.step20(tcall.call(ContextSupplier3.create(holder.context)));
        holder.services.step21(tcall.call(SharedSingletonSupplierC.getInstance()));
        holder.services.step22(tcall.call(ContextProviderFactoryB.create(holder.context)));
        holder.services.step23(tcall.call(ExtraInfoSupplier.create()));
        holder.services.step24(tcall.call(ContextSupplier2.of(holder.context)));
        holder.services.step25(tcall.call(() -> RuntimeHelper.queryString(holder.context, holder.extra)));
        holder.services.step26(tcall.call(ContextWifiProvider.create(holder.context)));
        holder.services.step27(tcall.call(NetworkTypeCallable.create(holder.context)));
        // Arguments such as holder.telephony() are evaluated on this thread before tcall.call
        // starts, so only the callable's own work runs inside the call.
        holder.services.step28(tcall.call(ContextTelephonyProvider.create(holder.context, holder.telephony())));
        // The ArgsMapHandler is built here from holder.params; only its invoke method runs inside
        // the call.
        holder.services.step29(tcall.call(new ArgsMapHandler(holder.params)::invoke));
        holder.services.step30(tcall.call(ActivityTask.create(holder.context, holder.activity())));
        holder.services.step31(tcall.call(StaticProvider.create()));
        holder.services.step32(tcall.call(() -> DeviceIdentityStore.getInstance().resolveId(holder.context)));
        holder.services.step33(tcall.call(ActivityManagerSupplier.create(holder.context, holder.activity())));
        holder.services.step34(tcall.call(StatelessProvider.create()));
        holder.services.step35(tcall.call(SingletonProvider.getInstance()));
        holder.services.step36(tcall.call(LocationTask.create(holder.context, holder.location())));
        holder.services.step37(tcall.call(SingletonServiceProvider.getInstance()));
        holder.services.step38(tcall.call(() -> ResultItem.lookupSetting(holder.context, holder.extra)));
        holder.services.step39(tcall.call(ServiceSupplier.getInstance()));
        holder.services.step40(tcall.call(() -> SecureStore.getValue(holder.context, holder.extra, holder.deviceId)));
        holder.services.step41(tcall.call(WifiNetworkSupplier.create(holder.context, holder.connectivity(), holder.wifi())));
        if (Config2.step42Enabled) {
            holder.services.step42(tcall.call(() -> BuildVersion.hasAllPermissions(holder.context, holder.extraParams)));
        }
        holder.services.step43(tcall.call(ProcessSupplier.getInstance()));
        holder.services.step44(tcall.call(CellSupplier.getInstance()));
        holder.services.step45(tcall.call(NetworkSnapshotSupplier.create(holder.context, holder.wifi(), holder.connectivity(), holder.telephony())));
        holder.services.step46(tcall.call(SingletonTask.getInstance()));

        // Shutdown comes before countDown, so a thread released by the latch finds every step
        // already attempted.
        tcall.shutdown();
        if (latch != null) {
            latch.countDown();
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

}
