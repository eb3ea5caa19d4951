// Stand-in name: hands on to androidx.viewbinding.ViewBindings and kotlinx.coroutines.JobKt.cancel (R8 facade the view bindings call).
package app.util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class ViewBinder {
    private ViewBinder() {}

    /** ViewBindings.findChildViewById(View, int): the view with that id under the root, or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    /** Same lookup; the generated bindings check the result for null themselves. */
    public static <T extends View> T findRequiredView(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    /** context.cancel(cause) with Kotlin's default-argument mask: 1 = no cause. */
    public static void cancel(CoroutineContext context, CancellationException cause, int mask, Object marker) {
        JobKt.cancel(context, (mask & 1) != 0 ? null : cause);
    }
}
