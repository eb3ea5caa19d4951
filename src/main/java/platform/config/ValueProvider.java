/*
 * Contract for anything that can return its values as a map from names to arbitrary objects.
 */
package platform.config;

import java.util.Map;

public interface ValueProvider {
    Map<String, Object> getValues();
}
