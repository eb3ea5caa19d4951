package app.storage;

import android.content.Context;

import java.util.UUID;

public final class DatabaseRegistrar implements o9.f_2 {

	public static final DatabaseRegistrar instance = new DatabaseRegistrar();

	@Override
	public Object e(o9.d_2 componentContainer) {
		// Throws ClassCastException if the container is not an o9.y_2.
		o9.y_2 scope = (o9.y_2) componentContainer;

		return new la.f_2(
				scope.a(Context.class),
				scope.a(i9.d_2.class).c(),
				scope.b(la.g_2.class),
				scope.e(va.g_2.class));

	}

	/**
	 * Appends the simple name of [type], [separator], the simple name again and [suffix],
	 * and returns the whole content of [builder].
	 */
	public static String appendSimpleNames(Class type, StringBuilder builder, String separator, String suffix) {
		// For String.class with separator ":" and suffix "!", this appends "String:String!". Any
		// earlier builder content stays at the front of the result.
		builder.append(type.getSimpleName());
		builder.append(separator);
		builder.append(type.getSimpleName());
		builder.append(suffix);
		return builder.toString();
	}

	/**
	 * Returns a new random UUID as a string.
	 */
	public static String newUuid(String expression) {
		String uuid = UUID.randomUUID().toString();
		return uuid;
	}
}
