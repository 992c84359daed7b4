/*
 * Runs the connection loop for the IM socket on its own maximum-priority thread. The loop waits
 * until the network is available and an activity is active, logs in with a copy of the current
 * user, then waits for messages while the socket stays open. When the socket closes or an error is
 * thrown, the loop starts over. Requirement changes and shutdown wake any wait through one shared
 * lock, and a kick-out or the stopped flag ends the thread for good.
 */
package world.holla.lib;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import world.holla.lib.model.User;
import world.holla.lib.requirement.ActiveActivitiesRequirementProvider;
import world.holla.lib.requirement.NetworkRequirementProvider;
import world.holla.lib.requirement.RequirementListener;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.util.ThreadUtil;

public class IMMessagerWorkerThread extends Thread implements RequirementListener {
    private final IWebSocketEntry webSocket;
    private final NetworkRequirementProvider networkProvider;
    private final ActiveActivitiesRequirementProvider activeActivitiesProvider;
    private final ThreadUtil.LockObject lock = new ThreadUtil.LockObject();
    private AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Holds a clone so that later changes to the caller's User do not reach the login. updateUser
     * can replace it from another thread while run reads it.
     */
    private AtomicReference<User> user;

    public IMMessagerWorkerThread(IWebSocketEntry webSocket,
            NetworkRequirementProvider networkProvider,
            ActiveActivitiesRequirementProvider activeActivitiesProvider, User user) {
        super("IMMessagerWorkerThread");
        super.setPriority(Thread.MAX_PRIORITY);
        this.webSocket = webSocket;
        this.user = new AtomicReference<>(user.clone());
        this.networkProvider = networkProvider;
        this.activeActivitiesProvider = activeActivitiesProvider;
        // Both providers keep this thread as a listener and call onRequirementStatusChanged, which
        // wakes any wait on lock.
        networkProvider.addListener(this);
        activeActivitiesProvider.addListener(this);
    }

    private void waitForRequirements() {
        // Both conditions are checked again after every wake, so a signal for an unrelated change
        // just loops back into waiting. Setting stopped ends the wait even if the requirements
        // never hold.
        while (!stopped.get() && (!this.networkProvider.isNetworkAvailable() || !this.activeActivitiesProvider.hasActiveActivities())) {
            ThreadUtil.waitOn(lock);
        }
    }

    public void updateUser(User user) {
        this.user.set(user.clone());
        // Also logs in immediately. On a thread the service has just built, this comes on top of
        // the login that run makes after its requirement wait.
        webSocket.login(user.clone());
    }

    public void shutdown() {
        Timber.d("stopThread");
        // The flag is set before the signal, so a wait woken by signalAll sees it and leaves. The
        // signal also cuts short the five-second reconnect wait.
        stopped.set(true);
        webSocket.close();
        ThreadUtil.signalAll(lock);
    }

    @Override
    public void onRequirementStatusChanged() {
        Timber.d("onRequirementStatusChanged: network:%s hasActiveActivities: %s",
                networkProvider.isNetworkAvailable(),
                activeActivitiesProvider.hasActiveActivities()
        );
        ThreadUtil.signalAll(lock);
    }

    @Override
    public void run() {
        while (!stopped.get()) {
            // A kicked-out socket ends the thread. The service builds a new thread on its next
            // start, because this one is then no longer alive.
            if (webSocket.isKickedOut()) {
                Timber.e("Kick out, will not wait and connect");
                break;
            }
            Timber.e("waiting for websocket state change...");
            waitForRequirements();
            if (stopped.get()) {
                break;
            }

            if (webSocket.isKickedOut()) {
                Timber.e("Kick out, will not connect");
                break;
            }
            Timber.e("Making websocket connection...");
            webSocket.login(user.get().clone());

            try {
                while (!stopped.get()) {
                    try {
                        if (webSocket.isOpen()) {
                            // wait up to a minute for a message to come
                            webSocket.waitForMessage(TimeUnit.MINUTES.toMillis(1));
                        } else {
                            // if for any reason, websocket is not opened in
                            // current loop, sleep few seconds and connect again
                            ThreadUtil.waitOn(lock, TimeUnit.SECONDS.toMillis(5));
                            Timber.d("sleep few seconds, reconnecting...");
                            // Leaving the inner loop sends control back to the requirement wait
                            // and a fresh login.
                            break;
                        }
                    } catch (TimeoutException e) {
                        // A minute without a message is normal, and the inner loop simply waits
                        // again.
                        Timber.d("No message to process during specified period");
                    } catch (IllegalArgumentException | AssertionError e) {
                        Timber.i(e);
                    }
                }
            } catch (Throwable e) {
                Timber.wtf(e, "Got a exception");
                webSocket.close();
            }
            Timber.e("Go to next loop...");
        }

        Timber.e("Exiting thread...");
    }
}
