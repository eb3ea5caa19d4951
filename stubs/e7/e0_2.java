// Stand-in for Play-services' ResolveAccountResponse (Play services are not on the class path): its connection result (p) and account accessor (I()).
package e7;

public final class e0_2 {
    public b7.b_2 p;
    public h_2 accessor;

    public h_2 I() {
        return accessor;
    }
}
