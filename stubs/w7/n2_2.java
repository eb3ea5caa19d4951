// Stand-in for Play-services measurement's service interface (Play services are not on the class path): j sends the current screen.
package w7;

public interface n2_2 {
    void j(long id, String screenName, String screenClass, String packageName);
}
