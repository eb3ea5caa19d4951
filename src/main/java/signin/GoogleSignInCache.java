/*
 * Reads cached sign-in data from a private shared preferences file through a process-wide
 * singleton. getInstance creates the instance lazily under instanceLock, using the application
 * context. Each read takes the per-instance lock. getSavedAccount does a two-step lookup: a
 * default key gives an id, and a key built from that id holds the account JSON.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class GoogleSignInCache {
    public static GoogleSignInCache instance;
    public static final Lock instanceLock;
    public final Lock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    static {
        instanceLock = new ReentrantLock();
    }

    /**
     * The lock is released both on the normal path and before any exception is rethrown.
     */
    public static GoogleSignInCache getInstance(Context context) {
        Objects.requireNonNull(context, "null reference");
        instanceLock.lock();
        GoogleSignInCache googleSignInCache;
        try {
            if (instance == null) {
                instance = new GoogleSignInCache(context.getApplicationContext());
            }
            googleSignInCache = instance;
        } catch (Throwable throwable) {
            instanceLock.unlock();
            throw throwable;
        }
        instanceLock.unlock();
        return googleSignInCache;
    }

    /**
     * Returns null when no default id is stored, when no JSON is stored for that id, or when the
     * JSON fails to parse.
     */
    public GoogleSignInAccount getSavedAccount() {
        String accountJson;
        String accountId = this.readString("defaultGoogleSignInAccount");
        GoogleSignInAccount googleSignInAccount = null;
        if (!TextUtils.isEmpty((CharSequence)accountId)) {
            accountId = String.valueOf(accountId);
            // The prefix is 19 characters plus the colon, so 20 + id length exactly fits the key;
            // for example, id "42" gives "googleSignInAccount:42" with capacity 22.
            int capacity = 20 + accountId.length();
            StringBuilder stringBuilder = new StringBuilder(capacity);
            stringBuilder.append("googleSignInAccount");
            stringBuilder.append(":");
            stringBuilder.append(accountId);
            accountJson = stringBuilder.toString();
            accountJson = this.readString(accountJson);
            googleSignInAccount = null;
            if (accountJson != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.J(accountJson);
                }
                catch (JSONException exception) {
                    return null;
                }
            }
        }
        return googleSignInAccount;
    }

    public GoogleSignInCache(Context context) {
        // Mode 0 is MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Returns null when the key is absent.
     */
    public final String readString(String key) {
        this.lock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            this.lock.unlock();
        }
    }
}
