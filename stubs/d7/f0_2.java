// Stand-in for Play-services' SignInCoordinator (Play services are not on the class path): its callback (g), scopes (d) and sign-in client (f).
package d7;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class f0_2 {
    public e0_2 g;
    public Set<Scope> d;
    public Object f;
}
