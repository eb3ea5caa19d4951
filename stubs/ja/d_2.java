// Stand-in for firebase-encoders Protobuf annotation (not served): field tag and integer encoding.
package ja;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
    int tag();

    a_2 intEncoding() default a_2.DEFAULT;

    enum a_2 { DEFAULT, SIGNED, FIXED }
}
