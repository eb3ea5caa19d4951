/*
 * Implements DeviceIdSource: createService returns the value of the flag that FlagSupplier
 * currently gives. The ErrorInfo constructor inspects the error's details text.
 */
package ui.animation;

import api.status.ErrorInfo;

import nc.AppContextHolder;

import runtime.FlagSupplier;
import kotlin.jvm.internal.Intrinsics;

import service.DeviceIdSource;
import service.ServiceFlag;
import service.ServiceFlags;

import text.StringsHelper;

public class ConfigService implements DeviceIdSource {
    public static final ConfigService INSTANCE = new ConfigService();

    public ConfigService(ErrorInfo config) {
        Intrinsics.checkNotNullParameter(config, "apiConfig");
        config.getMessage();
        String details = config.getDetails();
        // The details are checked only in dev mode, against each substring in turn, stopping at
        // the first match. No field is set on any path.
        if (AppContextHolder.devMode) {
            if (StringsHelper.contains(details, "co-oak", false, 2)) {
                return;
            }
            if (StringsHelper.contains(details, "co-mnt", false, 2)) {
                return;
            }
            if (StringsHelper.contains(details, "192.168", false, 2)) {
                return;
            }
            if (StringsHelper.contains(details, "10.0", false, 2)) {
                return;
            }
            StringsHelper.contains(details, "test-run", false, 2);
        }
    }

    @Override
    public Object createService() {
        ServiceFlag flag = ServiceFlags.DEFAULT;
        // Reads the supplier on each call rather than caching the result here.
        return FlagSupplier.INSTANCE.get().value();
    }

    public ConfigService() {
    }

    public ConfigService(int i, float f, float f1) {
    }
}
