/*
 * Keeps two process-wide maps keyed by config id: registerConfig writes ConfigItem entries into
 * configs, while getReadyConfig and isConfigReady read only readyConfigs. getReadyConfig turns a
 * missing or null entry into a checked Exception, which sneakyThrow rethrows without a throws
 * clause.
 */
package app.config;

import com.fenlanor.platform.data.configs.ConfigItem;

import io.realm.h0_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ConfigCache {
    public static final ConfigCache INSTANCE = null;
    /**
     * LinkedHashMap keeps first-insertion order, so registering an id again replaces the item
     * without moving it.
     */
    public static final Map<String, ConfigItem> configs = new LinkedHashMap<>();
    public static final Map<String, h0_2> readyConfigs = new LinkedHashMap<>();

    public static h0_2 getReadyConfig(String str) {
        try {
            h0_2 config = readyConfigs.get(str);
            if (config == null) {
                String message = "Config is not ready: " + str;
                Intrinsics.checkNotNullParameter(message, "message");
                // Caught just below and rethrown unchanged by sneakyThrow.
                throw new Exception("\u2620\ufe0f" + " " + message);
            }
            return config;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void registerConfig(ConfigItem configItem) {
        configs.put(configItem.getId(), configItem);
    }

    public static boolean isConfigReady(String str) {
        return readyConfigs.get(str) != null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
