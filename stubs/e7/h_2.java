// Stand-in for Play-services' IAccountAccessor (Play services are not on the class path).
package e7;

public interface h_2 {
}
