// Stand-in for firebase-encoders AtProtobuf's ProtobufImpl (not served): an instance of the Protobuf annotation.
package ja;

import java.lang.annotation.Annotation;

public final class a_2 implements d_2 {
    private final int tag;
    private final d_2.a_2 intEncoding;

    public a_2(int tag, d_2.a_2 intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override public int tag() { return tag; }

    @Override public d_2.a_2 intEncoding() { return intEncoding; }

    @Override public Class<? extends Annotation> annotationType() { return d_2.class; }
}
