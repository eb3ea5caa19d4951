// Stand-in for Play-services' Objects.ToStringHelper (not on the class path): "Name{key=value, ...}".
package app.gms;

public final class ObjectsHelper {
    private ObjectsHelper() {}

    public static final class Builder {
        private final Object instance;
        private final StringBuilder fields = new StringBuilder();

        public Builder(Object instance) {
            this.instance = instance;
        }

        /**
         * A null name appends "null" here, while the Play-services helper throws
         * NullPointerException instead.
         */
        public Builder add(String name, Object value) {
            if (fields.length() > 0) {
                fields.append(", ");
            }
            fields.append(name).append('=').append(value);
            return this;
        }

        @Override
        public String toString() {
            return instance.getClass().getSimpleName() + "{" + fields + "}";
        }
    }
}
