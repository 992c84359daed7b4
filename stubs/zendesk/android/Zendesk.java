// Stand-in for the Zendesk messaging SDK (zendesk.*, not served): the SDK. Its settings come from the Zendesk service, which can't be
// reached here: initialize reports failure, and the instance getInstance gives before a successful start refuses
// logins and opens no conversation.
package zendesk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import zendesk.android.events.ZendeskEventListener;
import zendesk.android.messaging.Messaging;
import zendesk.android.messaging.MessagingFactory;

public class Zendesk {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Zendesk NOT_INITIALIZED = new Zendesk(context -> { });

    private final Messaging messaging;
    private final List<ZendeskEventListener> listeners = new CopyOnWriteArrayList<>();

    private Zendesk(Messaging messaging) {
        this.messaging = messaging;
    }

    public static void initialize(Context context, String channelKey, SuccessCallback<Zendesk> success,
                                  FailureCallback<Throwable> failure, MessagingFactory messagingFactory) {
        MAIN.post(() -> failure.onFailure(new IllegalStateException("Zendesk settings unreachable")));
    }

    public static Zendesk getInstance() {
        return NOT_INITIALIZED;
    }

    public Messaging getMessaging() {
        return messaging;
    }

    public void addEventListener(ZendeskEventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(ZendeskEventListener listener) {
        listeners.remove(listener);
    }

    public void loginUser(String jwt, SuccessCallback<ZendeskUser> success, FailureCallback<Throwable> failure) {
        MAIN.post(() -> failure.onFailure(new IllegalStateException("Zendesk is not initialized")));
    }

    public void logoutUser(SuccessCallback<Unit> success, FailureCallback<Throwable> failure) {
        MAIN.post(() -> success.onSuccess(Unit.INSTANCE));
    }
}
