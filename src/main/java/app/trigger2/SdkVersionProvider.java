package app.trigger2;

import java.util.Map;

import app.collections.MapBuilder;
import app.errors.ServiceLocator2;
import app.tuple.Pair2;

import platform.config.ValueProvider;

public final class SdkVersionProvider implements ValueProvider {
	@Override
	public Map<String, Object> getValues() {
		// Builds a two-entry map. MobileApiVersion is always 0, and the SDK version comes from the
		// located survey service.
		Pair2[] pairs = new Pair2[2];
		Integer apiVersion = Integer.valueOf(0);
		pairs[0] = new Pair2<>("MobileApiVersion", apiVersion);
		pairs[1] = new Pair2<>("MobileSdkVersion", ServiceLocator2.instance.getSurveyService().sdkInfo.getVersion());
		return MapBuilder.mapOf(pairs);
	}
}
