/*
 * Reads brand.json from the app assets and parses it into the requested type. A null parse result
 * becomes an Exception, and any failure, checked or not, leaves fromJson through rethrow without a
 * throws clause.
 */
package app.trigger2;

import app.util.CommonUtils;

import platform.config.AppFileManager;
import platform.config.JsonConfigReader;

public final class BrandInfoReader extends JsonConfigReader {
	public final AppFileManager assets;

	public BrandInfoReader(AppFileManager assets) {
		super(assets);
		this.assets = assets;
	}

	@Override
	public <T> T fromJson(Class<T> type) {
		try {
			Object result = CommonUtils.createTextWrapper(this.assets.readAsset("brand.json")).parseAs(type);
			// Turns a missing brand object into an error, so callers never receive null.
			if (result == null) throw new Exception("\u2620\ufe0f BrandInfo does not exist");
			return (T) result;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
