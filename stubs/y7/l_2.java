// Stand-in for Play-services' SignInResponse (Play services are not on the class path): its connection result (o) and account response (p).
package y7;

public final class l_2 {
    public b7.b_2 o;
    public e7.e0_2 p;
}
