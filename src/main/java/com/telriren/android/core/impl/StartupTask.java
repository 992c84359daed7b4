/*
 * Performs startup for a ProviderHub: it optionally adds a report for the hub's context, registers
 * a supplier with hub.provider for each kind of value, calls hub.finish and then counts down two
 * optional latches. Native helper calls run at fixed points between the registrations. The lambdas
 * and the wrapper classes shown here capture hub.context and do their lookups only when called,
 * not while run builds them.
 */
package com.telriren.android.core.impl;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.telriren.android.shell.TDOption;
import com.telriren.android.shell.common.HelperJNI;
import com.telriren.android.shell.Config2;
import com.telriren.android.collect.ReportManager;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.concurrent.CountDownLatch;

@NBSInstrumented
class StartupTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final ProviderHub hub;
    final ReportManager reporter;
    final String tag;
    final TDOption option;
    /**
     * Either latch may be null, which only skips its countdown; both are released after hub.finish
     * returns, and countDown makes every registration visible to a thread returning from await.
     */
    final CountDownLatch startLatch;
    final CountDownLatch doneLatch;

    StartupTask(ProviderHub hub, ReportManager reporter, String tag, TDOption option, CountDownLatch startLatch, CountDownLatch doneLatch) {
        this.hub = hub;
        this.reporter = reporter;
        this.tag = tag;
        this.option = option;
        this.startLatch = startLatch;
        this.doneLatch = doneLatch;
    }

    private static String decodeString(String str, int grey) {
        try {
            int size = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[size];

            for (int i = 0; i < size; ++i) {
                bytes[i] = (byte) ("".indexOf(chars[i * 2]) << 4 | "".indexOf(chars[i * 2 + 1]));
            }

            byte grey1 = (byte) (grey ^ 39);
            byte first = (byte) (bytes[0] ^ 57);
            bytes[0] = first;

            for (int i = 1; i < size; ++i) {
                first = (byte) (first ^ bytes[i] ^ grey1);
                bytes[i] = first;
            }

            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Config2.enabled decides only whether the report is added; the registrations below run
        // either way.
        if (Config2.enabled)
            reporter.addReport(hub.context);
        HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(59, new Object[]{});
        HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(60, new Object[]{});
        hub.provider.register(SingletonSupplier.getInstance());
        // This lambda fetches TELEPHONY_SERVICE each time it runs, whereas CountryIsoProvider
        // below is given a TelephonyManager fetched once, right now.
        hub.provider.addCollector(() -> DeviceInfoCollector.getDeviceInfo(hub.context, (TelephonyManager) hub.context.getSystemService(Context.TELEPHONY_SERVICE)));
        hub.provider.addInfo(ContextInfoSupplier.create(hub.context));
        hub.provider.addCountry(new CountryIsoProvider((TelephonyManager) hub.context.getSystemService(Context.TELEPHONY_SERVICE)));
        hub.provider.addValue(ContextSupplier2.of(hub.context));
        HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(50, new Object[]{});
        hub.provider.addContextInfo(ContextSupplier.create(hub.context));
        hub.provider.addService(ServiceSupplier.getInstance());
        // The lambda reads hub.identityItem and hub.identityExtra when the provider calls it, so
        // it sees whatever those fields hold at that time.
        hub.provider.addIdentity(() -> hub.identityItem.resolveId(hub.identityExtra));
        hub.provider.addDefault(EmptySupplier.getInstance());
        hub.provider.addActivity(ActivityManagerSupplier.create(hub.context, hub.activityItem));
        hub.provider.addContext(ContextProvider.create(hub.context));
        hub.provider.addDevice(ContextTask.create(hub.context));
        hub.provider.addBluetooth(new BluetoothAdapterProvider());
        HelperJNI.vvvuvvvuvvvuvuuuvuvuuu(65, new Object[]{});
        // Nothing here catches exceptions, so if any registration throws, finish and both
        // countdowns are skipped and threads awaiting the latches stay blocked.
        hub.finish();
        if (startLatch != null)
            startLatch.countDown();
        if (doneLatch != null)
            doneLatch.countDown();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
