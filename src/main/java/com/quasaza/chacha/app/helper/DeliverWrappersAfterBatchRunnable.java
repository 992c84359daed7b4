/*
 * Runnable that hands a batch of conversation wrappers, collected in a map, to a fetch callback as
 * a list. The map and callback are captured when the object is built and used when run() executes,
 * wherever it is posted.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.util.ListUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;

@NBSInstrumented
class DeliverWrappersAfterBatchRunnable implements Runnable {

    final HashMap txCombinedConversationWrapper;
    final BaseGetObjectCallback callback;
    final ConversationBatchCallback parent;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();



   DeliverWrappersAfterBatchRunnable(ConversationBatchCallback parent, BaseGetObjectCallback callback, HashMap txCombinedConversationWrapper) {
      this.parent = parent;
      this.callback = callback;
      this.txCombinedConversationWrapper = txCombinedConversationWrapper;
   }

   @Override
   public void run() {
      NBSRunnableInstrumentation.preRunMethod(this);
      // ListUtil.toList converts the map into the list onFetched expects; the instrumentation pre
      // and post hooks bracket this delivery.
      this.callback.onFetched(ListUtil.toList(this.txCombinedConversationWrapper));
      NBSRunnableInstrumentation.sufRunMethod(this);
   }
}
