// Stand-in for Firebase Authentication (com.google.firebase.auth): signs in locally. A Google credential keeps the
// Google account token, a phone credential needs the code the phone stand-in sent, and a custom token (issued by
// the app's backend) is taken as is; the backend stand-in is what accepts or refuses these tokens.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        post(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    public Task<AuthResult> signInWithCustomToken(String token) {
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CUSTOM_TOKEN", "empty custom token"));
        }
        return signedIn(new FirebaseUser(token, "custom", token));
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String number = PhoneAuthProvider.getInstance().check(phone.getVerificationId(), phone.getSmsCode());
            if (number == null) {
                return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_VERIFICATION_CODE", "wrong code"));
            }
            return signedIn(new FirebaseUser(number, PhoneAuthProvider.PROVIDER_ID, "phone:" + number));
        }
        String token = credential == null ? null : credential.getToken();
        if (token == null || token.isEmpty()) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "no token in credential"));
        }
        int colon = token.indexOf(':');
        String uid = colon >= 0 ? token.substring(colon + 1) : token;
        return signedIn(new FirebaseUser(uid, credential.getProvider(), token));
    }

    public void signOut() {
        if (currentUser != null) {
            currentUser = null;
            notifyListeners();
        }
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        });
    }

    private void notifyListeners() {
        for (AuthStateListener l : listeners) {
            post(l);
        }
    }

    private void post(final AuthStateListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuthStateChanged(FirebaseAuth.this);
            }
        });
    }
}
