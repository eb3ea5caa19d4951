package com.brabelia.mobilesdk.utils;


import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Simple service locator implementation
 */
public class ServiceLocator {

    /**
     * Registered services
     */
    private Map<String, Object> services = new LinkedHashMap<>();

    /**
     * Gets registered service
     *
     * @param type Wrapped service key
     * @param <T>  Service type
     * @return Service instance
     */
    @SuppressWarnings("unchecked")
    public final <T> T get(Class<T> type) {
        String key = getKey(type);

        T service = (T) services.get(key);

        if (service == null) throw sneakyThrow(new Exception("\u2620\ufe0f Service is not registered: " + key));

        return service;
    }

    /**
     * Gets human friendly key
     *
     * @param objectOrType Object/class to get human friendly key for
     */
    private String getKey(Object objectOrType) {
        // A Class is used as given and any other object by its class. String.valueOf then gives
        // text such as "class a.B" or "interface a.C".
        return String.valueOf(objectOrType instanceof Class ? objectOrType : objectOrType.getClass());
    }

    /**
     * Register service wrapper
     *
     * @param type    Wrapped component type
     * @param service Wrapped component instance
     * @param <T>     Service type
     */
    public final <T> void register(Class<T> type, Object service) {
        String key = getKey(type);

        // Registering the same type again replaces the earlier service. The service's type is not
        // checked against the key.
        services.put(key, service);
    }

    /**
     * Rethrows a checked exception without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass
        // undeclared. The return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
