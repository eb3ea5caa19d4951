/*
 * Holds four values under the names message, className, stackTrace and cause, filled either from
 * four views or from a Throwable. The Throwable constructor copies the localized message, the
 * class name and a transformed stack trace. It then wraps the cause recursively, so an exception
 * with one cause yields two nested objects, the inner one with a null cause.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import app.diagnostics.StackTraceTransformer;

import com.fenlanor.platform.ui.inputs.TextFieldView;

public class ThrowableInfo {

        public final Object message;
        public final Object className;
        public final Object stackTrace;
        public final Object cause;

        public ThrowableInfo(ScrollView scrollView, TextView textView, TextFieldView textField, View view) {
            this.message = scrollView;
            this.className = textView;
            this.stackTrace = textField;
            this.cause = view;
        }

        public ThrowableInfo(Throwable error, StackTraceTransformer transformer) {
            this.message = error.getLocalizedMessage();
            this.className = error.getClass().getName();
            this.stackTrace = transformer.transform(error.getStackTrace());

            Throwable cause = error.getCause();
            this.cause = (cause != null) ? new ThrowableInfo(cause, transformer) : null;
        }
    }
