// Stand-in for Play-services Api (not served here): an API with its options type.
package c7;

public class a_2<O extends a_2.d_2> {
    public interface d_2 {
    }
}
