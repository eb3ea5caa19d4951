// Stand-in for firebase-encoders FieldDescriptor (not served): a named field with its annotation properties.
package ga;

import java.util.Map;

public final class d_2 {
    public final String name;
    public final Map properties;

    public d_2(String name, Map properties, Object unused) {
        this.name = name;
        this.properties = properties;
    }

    public static d_2 a(String name) {
        return new d_2(name, java.util.Collections.emptyMap(), null);
    }
}
