// Stand-in for Play-services' GoogleApiManager (not served here).
package d7;

public class k0_2 {
}
