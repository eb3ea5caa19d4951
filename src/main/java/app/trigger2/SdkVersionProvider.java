/*
 * Supplies two version values as a map: MobileApiVersion, fixed at 0, and MobileSdkVersion, read
 * on each call from the survey service's variables through ServiceLocator2.
 */
package app.trigger2;

import java.util.Map;

import collections.MapBuilder;
import app.errors.ServiceLocator2;
import kotlin.Pair;

import platform.config.ValueProvider;

public final class SdkVersionProvider implements ValueProvider {
	@Override
	public Map<String, Object> getValues() {
		Pair[] pairs = new Pair[2];
		Integer apiVersion = Integer.valueOf(0);
		pairs[0] = new Pair<>("MobileApiVersion", apiVersion);
		pairs[1] = new Pair<>("MobileSdkVersion", ServiceLocator2.instance.getSurveyService().variables.getSecondaryVersion());
		return MapBuilder.mapOf(pairs);
	}
}
