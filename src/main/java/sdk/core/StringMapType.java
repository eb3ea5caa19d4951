/*
 * Captures the generic type HashMap<String, String> as a TypeToken subclass, so Gson can be given
 * the full map type.
 */
package sdk.core;

import java.util.HashMap;

import com.google.gson.reflect.TypeToken;

public final class StringMapType extends TypeToken<HashMap<String, String>> {

}
