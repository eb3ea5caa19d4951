// Stand-in name: hands on to kotlinx.coroutines.BuildersKt.launch and androidx.viewbinding.ViewBindings (obfuscated R8 facade used by the decompiled code); i() is the dialog keyboard helper merged into it.
package ab;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class d_2 {
    private d_2() {}

    /** Hides the soft keyboard for the fragment's window, clearing focus (no window token: nothing to do). */
    public static void i(Fragment fragment) {
        View view = fragment.getView();
        if (view == null || view.getWindowToken() == null) return;
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** ViewBindings.findChildViewById(View, int) */
    public static View j(View rootView, int id) { return ViewBindings.findChildViewById(rootView, id); }

    /**
     * launch(scope, context, start, block) with defaults: mask bit 1 = context (EmptyCoroutineContext),
     * bit 2 = start (DEFAULT); start arrives unboxed by R8 as ordinal + 1.
     */
    public static Job n(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask, Object marker) {
        if ((mask & 1) != 0) context = EmptyCoroutineContext.INSTANCE;
        CoroutineStart coroutineStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start - 1];
        return BuildersKt.launch(scope, context, coroutineStart, block);
    }
}
