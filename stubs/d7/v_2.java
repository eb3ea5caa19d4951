// Stand-in for Play-services' GoogleApiManager connection of one API (Play services are not on the class path): the accessor and scopes it got, and its client.
package d7;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public abstract class v_2 implements e0_2 {
    public e7.h_2 c;
    public Set<Scope> d;
    public boolean e;
    public Client a;

    /** Called when sign-in failed with the given result. */
    public abstract void b(b7.b_2 result);

    public interface Client {
        void m(e7.h_2 accessor, Set<Scope> scopes);
    }
}
