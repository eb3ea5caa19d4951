/*
 * Runnable whose int kind picks one of four actions on two untyped fields. Kind 0 completes a
 * sign-in response for a coordinator, 1 fills an AtomicReference and wakes a waiting thread, and 2
 * sends screen info to a service. Any other value passes a result from o to a listener under a
 * lock.
 */
package d7;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import w7.j6_2;
import w7.k2_2;
import w7.m5_2;
import w7.n2_2;
import w7.s5_2;

public final class d0_2 implements Runnable {

    public final int n;
    public final Object p, o;

    public d0_2(Object first, Object second, int kind) {
        this.n = kind;
        this.p = first;
        this.o = second;
    }

    public final void run() {
        switch (n) {
            case 0:
                {
                    final f0_2 coordinator = (f0_2) p;
                    final y7.l_2 response = (y7.l_2) o;
                    // A failure at either status check goes to the connection's b(), and the
                    // account data is not used; on every path the coordinator's f is then cast to
                    // e7.b_2 and p() is called.
                    var result = response.o;
                    if (result.J()) {
                        e7.e0_2 accountResponse = response.p;
                        Objects.requireNonNull(accountResponse, "null reference");
                        result = accountResponse.p;
                        if (result.J()) {
                            e0_2 callback = coordinator.g;
                            e7.h_2 accessor = accountResponse.I();
                            Set<Scope> scopes = coordinator.d;
                            v_2 connection = (v_2) callback;
                            // Both values are required. They are stored on the connection and
                            // passed to m() right away only when its e flag is set.
                            if (accessor != null && scopes != null) {
                                connection.c = accessor;
                                connection.d = scopes;
                                if (connection.e) {
                                    connection.a.m(accessor, scopes);
                                }
                            } else {
                                Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                                // A null accessor or a null scope set is reported as a b_2 failure
                                // instead of being stored.
                                connection.b(new b7.b_2(4));
                            }
                        } else {
                            var message = String.valueOf(result);
                            Exception exception = new Exception();
                            Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(message), exception);
                            ((v_2) coordinator.g).b(result);
                        }
                    } else {
                        ((v_2) coordinator.g).b(result);
                    }

                    ((e7.b_2) coordinator.f).p();
                    break;
                }
            case 1:
                {
                        // The value is set, and notify runs in finally while the reference's
                        // monitor is held, so a waiting thread wakes even if computing the value
                        // throws. Outside the lock, notify would throw
                        // IllegalMonitorStateException.
                        synchronized ((AtomicReference)this.o) {
                            try {
                                ((AtomicReference)this.o).set(((m5_2)this.p).n.t.q(((m5_2)this.p).n.q().m(), k2_2.M));
                            } finally {
                                ((AtomicReference)this.o).notify();
                            }
                        }
                        break;
                    }
            case 2:
                {
                    j6_2 screen = (j6_2) p;
                    n2_2 service = screen.q;
                    // With no service, the failure is only logged and s() is not called.
                    if (service == null) {
                        screen.n.d().s.a("Failed to send current screen to service");
                    } else {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            s5_2 info = (s5_2) o;
                            // A null info sends 0L and two nulls, and the package name is sent in
                            // both cases.
                            if (info == null) {
                                service.j(0L, null, null, screen.n.n.getPackageName());
                            } else {
                                service.j(info.c, info.a, info.b, screen.n.n.getPackageName());
                            }

                            ((j6_2) p).s();
                        } catch (RemoteException e) {
                            ((j6_2) p).n.d().s.b("Failed to send current screen to the service", e);
                        }
                    }
                    break;
                }
            default:
                // The listener is read and called under the monitor of p's o field, the same
                // pattern as the other listener branches.
                synchronized (((a8.u_2)this.p).o) {
                    a8.f_2 listener = ((a8.u_2)this.p).p;
                    if (listener != null) {
                        listener.c(((a8.i_2)this.o).h());
                    }
                    break;
                }
        }
    }
}
