/*
 * Describes an API by a name and a builder that creates its client. The nested interfaces set out
 * the client contract, the kinds of options and the typed keys. AbstractClientBuilder builds a
 * client from a context, looper, config, options and connection callbacks. Both of its build
 * methods end in buildClient, whose default only throws, so each concrete builder has to override
 * it.
 */
package app.gapi;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import app.gms.BaseClient;
import app.gms.ClientConfig;
import app.gms.ServiceAccessor;
import app.model.state.NamedVersion;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import d7.ConnectionCallbacks;
import connection.ConnectionFailedListener;

import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GoogleApi<O extends GoogleApi.ApiOptionsBase> {
    public final String name;
    public final GoogleApi.AbstractClientBuilder<?, O> clientBuilder;

    /**
     * Stores the name and builder; the key ties builder and key to the same client type C.
     */
    public <C extends ApiClient> GoogleApi(String name, GoogleApi.AbstractClientBuilder<C, O> abstractClientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = abstractClientBuilder;
    }

    /**
     * Contract a built client fulfils: connection state, scopes, account, service lookup, and the
     * package, version and features it needs.
     */
    public interface ApiClient extends GoogleApi.ApiOptions {
        boolean isConnected();

        Set<Scope> getScopes();

        void setAccountName(String str);

        void connectWithCallbacks(BaseClient.ConnectCallbacks callbacks);

        boolean requiresSignIn();

        int getMinApkVersion();

        boolean requiresGooglePlayServices();

        NamedVersion[] getAvailableFeatures();

        String getEndpointPackageName();

        void getRemoteService(BaseClient.RemoteServiceCallbacks callbacks);

        String getStartServiceAction();

        boolean isCapabilityAvailable();

        void getRemoteServiceWithScopes(ServiceAccessor accessor, Set<Scope> set);
    }

    public interface ApiOptions {
    }

    public static final class ClientKey<C extends ApiClient> extends ApiKey<C> {
    }

    public static class ApiKey<C extends ApiOptions> {
    }

    /**
     * Option types: NoOptions, or options that supply a sign-in account or an Android account.
     */
    public interface ApiOptionsBase {
        /**
         * Shared instance for APIs that take no options, made through the marker constructor.
         */
        GoogleApi.ApiOptionsBase.NoOptions NO_OPTIONS = new GoogleApi.ApiOptionsBase.NoOptions(null);

        final class NoOptions implements GoogleApi.ApiOptionsBase {
            public NoOptions() {
            }

            public NoOptions(DefaultConstructorMarker marker) {
            }
        }

        interface HasSignInAccountOptions extends GoogleApi.ApiOptionsBase {
            GoogleSignInAccount getSignInAccount();
        }

        interface HasAccountOptions extends GoogleApi.ApiOptionsBase {
            Account getAccount();
        }
    }

    public static abstract class AbstractClientBuilder<T extends ApiClient, O> extends ClientBuilderBase<T, O> {
        @Deprecated
        public T buildClientDeprecated(Context context, Looper looper, ClientConfig clientConfig, O o, ApiConnection.ConnectedCallbacks connectedCallbacks, ApiConnection.FailureListener failureListener) {
            return buildClient(context, looper, clientConfig, o, connectedCallbacks, failureListener);
        }

        /**
         * Throws UnsupportedOperationException unless a subclass overrides it.
         */
        public T buildClient(Context context, Looper looper, ClientConfig clientConfig, O o, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener failedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }
    }

    public static abstract class ClientBuilderBase<T extends ApiOptions, O> {
    }
}
