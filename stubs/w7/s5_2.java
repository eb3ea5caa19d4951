// Stand-in for Play-services measurement's screen info (Play services are not on the class path): name (a), class (b), id (c).
package w7;

public final class s5_2 {
    public String a;
    public String b;
    public long c;
}
