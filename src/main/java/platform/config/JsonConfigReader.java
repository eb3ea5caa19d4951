/*
 * Base for config readers: construction decodes the bundled variable.json into variables and also
 * reads and decodes config.json, while subclasses supply fromJson.
 */
package platform.config;

import app.util.CommonUtils;

import app.model.config.AppInfo;
import app.model.config.VersionInfo;

public abstract class JsonConfigReader {

    public final VersionInfo variables;

    public JsonConfigReader(AppFileManager fileManager) {
        {
            // readAsset rethrows read failures, so a missing asset makes construction fail.
            String text = fileManager.readAsset("variable.json");
            variables = (VersionInfo) CommonUtils.createTextWrapper(text).decode(VersionInfo.class);
        }
        {
            String text = fileManager.readAsset("config.json");
            AppInfo appInfo = (AppInfo) CommonUtils.createTextWrapper(text).decode(AppInfo.class);
        }
    }

    public abstract <T> T fromJson(Class<T> javaClass);

}
