/*
 * Wires emoji support into an EditText. Construction installs a text watcher and a shared editable
 * factory, and callers send the EditText's key listener and input connection through the
 * delegate's wrap methods. The outer constructor always picks EmojiEditTextHelperImpl, since the
 * base type throws on every method. Changing the enabled state removes any pending EmojiCompat
 * init callback the watcher holds; when enabling, it also reprocesses the current text against
 * EmojiCompat's current load state.
 */
package app.emoji;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.text.EmojiCompat;

import app.util.CommonUtils;

/**
 * Used by the developer to add emoji support for their EditTexts. The helper installs a text
 * watcher and an editable factory on the EditText, and its delegate wraps key listeners and
 * input connections.
 */
public final class   EmojiEditTextHelper {
    public final EmojiEditTextHelperBase delegate;

    /**
     * Default constructor.
     *
     * @param editText The {@link android.widget.EditText} instance.
     */
    public  EmojiEditTextHelper(@NonNull EditText editText, boolean enabled) {
        // A null EditText fails here, before any watcher or factory is attached.
        CommonUtils.requireNotNullWithMessage(editText, "editText cannot be null");
        delegate = new EmojiEditTextHelperImpl(editText, enabled);
    }

    /**
     * Every method throws, so any subclass must override each method that gets called on it.
     */
    public static class EmojiEditTextHelperBase {
        public EmojiEditTextHelperBase() {
        }

        @Nullable public KeyListener wrapKeyListener(@Nullable final KeyListener keyListener) {
            throw null;
        }

        @Nullable public InputConnection wrapInputConnection(@NonNull final InputConnection inputConnection,
                                                             @NonNull final EditorInfo outAttrs) {
            throw null;
        }

        public void setEnabled(final boolean enabled) {
            throw null;
        }
    }

    public static class EmojiEditTextHelperImpl extends EmojiEditTextHelperBase {
        public final EmojiTextWatcher watcher;
        public final EditText editText;

        public EmojiEditTextHelperImpl(EditText editText, boolean enabledByDefault) {
            this.editText = editText;
            // The watcher starts in the enabledByDefault state and is added as a text listener
            // immediately.
            watcher = new EmojiTextWatcher(editText, enabledByDefault);
            editText.addTextChangedListener(watcher);
            // Lazily create the shared editable factory.
            if (EmojiEditableFactory.instance == null) {
                // The outer check avoids locking once the factory exists; the inner check stops
                // two concurrent constructors from each creating a factory.
                synchronized (EmojiEditableFactory.instanceLock) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory.instance = new EmojiEditableFactory();
                    }
                }
            }
            // Every helper installs the same factory instance.
            editText.setEditableFactory(EmojiEditableFactory.instance);
        }

        @Override
        public void setEnabled(boolean enabled) {
            EmojiTextWatcher watcher = this.watcher;
            // Does nothing when the state is unchanged, so repeated calls do not reprocess the
            // text.
            if (watcher.enabled != enabled) {
                // The pending init callback is removed from EmojiCompat's callback list while
                // holding the init write lock; the finally block releases the lock even if removal
                // throws.
                if (watcher.initCallback != null) {
                    EmojiCompat emojiCompat = EmojiCompat.get();
                    EmojiCompat.InitCallback initCallback = watcher.initCallback;
                    CommonUtils.requireNotNullWithMessage(initCallback, "initCallback cannot be null");
                    emojiCompat.mInitLock.writeLock().lock();
                    try {
                        emojiCompat.mInitCallbacks.remove(initCallback);
                    } finally {
                        emojiCompat.mInitLock.writeLock().unlock();
                    }
                }
                watcher.enabled = enabled;
                // Only enabling triggers reprocessing, using the load state read at that moment.
                if (enabled) {
                    EmojiTextWatcher.processTextOnEnablingEvent(watcher.editText, EmojiCompat.get().getLoadState());
                }
            }
        }

        @Nullable public KeyListener wrapKeyListener(@Nullable final KeyListener keyListener) {
            // An already wrapped listener is returned unchanged, so wrapping twice does not nest
            // wrappers; null passes through as null.
            if (keyListener instanceof EmojiKeyListener) {
                return keyListener;
            } else if (keyListener == null) {
                return null;
            } else {
                return new EmojiKeyListener(keyListener);
            }
        }

        @Nullable public InputConnection wrapInputConnection(@NonNull final InputConnection inputConnection,
                                                             @NonNull final EditorInfo outAttrs) {
            // An already wrapped connection is returned as is; any other connection is wrapped
            // together with the EditText and the editor info.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            } else {
                return new EmojiInputConnection(editText, inputConnection, outAttrs);
            }
        }
    }
}
