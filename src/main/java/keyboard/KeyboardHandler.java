/*
 * insetsListener must be attached to a view's inset callback, which this class does not do itself.
 * On each pass it records the IME bottom inset in state and dispatches an event only when
 * visibility flips. The window is stored for callers.
 */
package keyboard;

import android.view.View;
import android.view.Window;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import app.messaging2.MessageEvent;

/**
 * Follows the window insets: keeps the keyboard height and posts keyboardWillShow/keyboardWillHide
 * when the keyboard appears or goes.
 */
public final class KeyboardHandler {
    /**
     * Mutable and shared: the listener writes it and anyone holding the handler reads it.
     */
    public static final class State {
        public float height;
        public boolean visible;
    }

    public final Window window;
    public final State state = new State();

    public final OnApplyWindowInsetsListener insetsListener = new OnApplyWindowInsetsListener() {
        @Override
        public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
            boolean visible = insets.isVisible(WindowInsetsCompat.Type.ime());
            // Updated on every pass, even without a visibility change, so height follows keyboard
            // resizes.
            state.height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
            // Repeated passes with unchanged visibility send nothing. Because visible starts
            // false, a first pass with the keyboard hidden sends no hide event.
            if (visible != state.visible) {
                state.visible = visible;
                (visible ? MessageEvent.keyboardWillShow : MessageEvent.keyboardWillHide).dispatch(state.height);
            }
            // The insets are returned unchanged so later listeners still receive them.
            return insets;
        }
    };

    public KeyboardHandler(Window window) {
        this.window = window;
    }

    public Window getWindow() {
        return window;
    }
}
