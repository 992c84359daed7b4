// Stand-in for the Zendesk messaging SDK (zendesk.*, not served): the messaging screen.
package zendesk.android.messaging;

import android.content.Context;

public interface Messaging {
    void showMessaging(Context context);
}
