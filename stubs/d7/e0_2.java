// Stand-in for Play-services' sign-in coordinator callback (Play services are not on the class path).
package d7;

public interface e0_2 {
}
