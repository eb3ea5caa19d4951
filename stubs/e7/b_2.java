// Stand-in for Play-services' SignInClient (Play services are not on the class path): p() disconnects it.
package e7;

public interface b_2 {
    void p();
}
