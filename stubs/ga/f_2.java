// Stand-in for firebase-encoders ObjectEncoderContext (not served): add an object field (f) or a numeric field (b).
package ga;

public interface f_2 {
    f_2 f(d_2 field, Object value) throws java.io.IOException;

    f_2 b(d_2 field, long value) throws java.io.IOException;
}
