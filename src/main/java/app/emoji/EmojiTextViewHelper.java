/*
 * Adds or removes emoji handling on a TextView by inserting an EmojiInputFilter into its filters
 * and wrapping its transformation method in EmojiTransformationMethod. The enabled flag lives in
 * EmojiTextViewInternal and decides which way filterInputs and transformMethod act. updateEnabled
 * stores that flag and rewrites both on the view, while setEnabled only re-wraps the
 * transformation method. EmojiTextViewWrapper forwards to its own internal instance only once
 * EmojiCompat is configured. The base type throws on every method.
 */
package app.emoji;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.emoji2.text.EmojiCompat;

import app.util.CommonUtils;

/**
 * A helper class for EmojiTextViews. It applies the emoji input filter and transformation method
 * to a TextView through its delegate.
 */
public final class EmojiTextViewHelper {
    public final EmojiTextViewHelperBase delegate;

    public EmojiTextViewHelper(@NonNull final TextView textView, boolean emojiPlacement) {
        CommonUtils.requireNotNullWithMessage(textView, "textView cannot be null");
        // When emojiPlacement is true the TextView is changed directly; when it is false, every
        // change waits on EmojiCompat being configured.
        delegate = !emojiPlacement ? new EmojiTextViewWrapper(textView) : new EmojiTextViewInternal(textView);
    }


    /**
     * Applies the emoji input filter and transformation method to a TextView.
     */
    public static class EmojiTextViewInternal extends EmojiTextViewHelperBase {

        public final TextView textView;
        /**
         * Starts true, so the first filterInputs or transformMethod call adds emoji handling.
         */
        public boolean enabled;
        /**
         * One filter instance per helper, found again later by identity in filterInputs.
         */
        public final EmojiInputFilter filter;

        public EmojiTextViewInternal(@NonNull TextView textView) {
            this.textView = textView;
            this.enabled = true;
            filter = new EmojiInputFilter(this.textView);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Re-applies the transformation method on the TextView if {@code enabled} is true.
         *
         * @param enabled {@code true} if the transformation method should be re-applied.
         */
        @Override public void setEnabled(final boolean enabled) {
            // False does nothing here; removing emoji handling happens only through updateEnabled.
            if (enabled) {
                final TransformationMethod transformationMethod =
                        transformMethod(textView.getTransformationMethod());
                textView.setTransformationMethod(transformationMethod);
            }
        }

        /**
         * Stores the new state and re-applies the transformation method and the input filters on
         * the TextView.
         *
         * @param enabled {@code true} if filters should be applied, or {@code false} if they should be
         *                removed.
         */
        @Override public void updateEnabled(final boolean enabled) {
            // Stored first, because transformMethod and filterInputs both read this field.
            this.enabled = enabled;
            final TransformationMethod transformationMethod =
                    transformMethod(textView.getTransformationMethod());
            textView.setTransformationMethod(transformationMethod);
            final InputFilter[] inputFilters = textView.getFilters();
            textView.setFilters(filterInputs(inputFilters));
        }

        /**
         * Adds the emoji input filter when {@code enabled} is set, otherwise removes every
         * {@link EmojiInputFilter}.
         */
        @Override @NonNull  public InputFilter[] filterInputs(
                @NonNull final InputFilter[] filters) {
            // Searches for this helper's own filter by identity. If it is found, the same array is
            // returned; otherwise a new array one element longer is built with the filter
            // appended, for example [A, B] becomes [A, B, filter].
            if (enabled) {
                for (int i = 0, length = filters.length; i < length; i++) {
                    if (filters[i] == filter) {
                        // our filter has already been installed, no need to add one more
                        return filters;
                    }
                }

                final InputFilter[] newFilters = new InputFilter[filters.length + 1];
                System.arraycopy(filters, 0, newFilters, 0, filters.length);
                newFilters[filters.length] = filter;
                return newFilters;
            } else {
                // The disabled branch drops every EmojiInputFilter, including those from other
                // helpers, because it tests the type and not identity.
                int noFilterIndex = 0;
                // Keys are array positions, used only to mark which entries to skip.
                final SparseArray<InputFilter> toBeRemoved = new SparseArray<>(1);
                for (int i = 0; i < filters.length; i++) {
                    final InputFilter inputFilter = filters[i];
                    if (inputFilter instanceof EmojiInputFilter) {
                        // mark the filter to be removed
                        toBeRemoved.put(i, filters[i]);
                    }
                }
                // no filter to remove, just return
                if (toBeRemoved.size() == 0) {
                    return filters;
                }

                final int totalCount = filters.length;
                // Example: [A, E1, B, E2] marks two positions, so the new array has length 2 and
                // becomes [A, B], with order kept.
                final InputFilter[] newFilters = new InputFilter[totalCount - toBeRemoved.size()];
                for (int i = 0; i < totalCount; i++) {
                    // A negative index means the position was not marked, so the filter is kept.
                    if (toBeRemoved.indexOfKey(i) < 0) {
                        newFilters[noFilterIndex] = filters[i];
                        noFilterIndex++;
                    }
                }
                return newFilters;
            }
        }

        @Override @NonNull public TransformationMethod transformMethod(
                @NonNull final TransformationMethod transformationMethod) {
            if (enabled) {
                // Wraps only once and never wraps a password transformation, so password masking
                // is left as it is.
                if (!(transformationMethod instanceof EmojiTransformationMethod)
                        && !(transformationMethod instanceof PasswordTransformationMethod)) {
                    return new EmojiTransformationMethod(transformationMethod);
                } else {
                    return transformationMethod;
                }
            } else {
                // Unwraps exactly one level and returns the wrapped method; any other method is
                // returned unchanged.
                if (transformationMethod instanceof EmojiTransformationMethod) {
                    // unwrap the original method
                    return ((EmojiTransformationMethod) transformationMethod).wrappedMethod;
                } else {
                    return transformationMethod;
                }
            }
        }
    }

    public static class EmojiTextViewWrapper extends EmojiTextViewHelperBase {

        /**
         * All state, including enabled, lives in this internal instance.
         */
        public final EmojiTextViewInternal delegate;

        public EmojiTextViewWrapper(@NonNull final TextView textView) {
            delegate = new EmojiTextViewInternal(textView);
        }

        @Override
        public boolean isEnabled() {
            return delegate.isEnabled();
        }

        @Override public void setEnabled(final boolean enabled) {
            // setEnabled is dropped entirely until EmojiCompat is configured.
            if (shouldSkip()) {
                return;
            }
            delegate.setEnabled(enabled);
        }

        @Override public void updateEnabled(final boolean enabled) {
            // While skipping, the flag is still recorded without touching the view, so calls made
            // after configuration act on it.
            if (shouldSkip()) {
                delegate.enabled = enabled;
            } else {
                delegate.updateEnabled(enabled);
            }
        }

        @Override @NonNull public InputFilter[] filterInputs(
                @NonNull final InputFilter[] filters) {
            if (shouldSkip()) {
                // Unconfigured, the filters pass through unchanged.
                return filters;
            }
            return delegate.filterInputs(filters);
        }

        @Override @NonNull public TransformationMethod transformMethod(
                @NonNull final TransformationMethod transformationMethod) {
            if (shouldSkip()) {
                // Unconfigured, the method passes through unchanged.
                return transformationMethod;
            }
            return delegate.transformMethod(transformationMethod);
        }

        // Emoji processing is skipped until EmojiCompat is configured.
        public final boolean shouldSkip() {
            return !EmojiCompat.isConfigured();
        }
    }

    /**
     * Every method throws, so only the two subclasses above can be used.
     */
    public static class EmojiTextViewHelperBase {
        public EmojiTextViewHelperBase() {
        }

        public boolean isEnabled() {
            throw null;
        }

        public void setEnabled(boolean enabled) {
            throw null;
        }

        public void updateEnabled(boolean enabled) {
            throw null;
        }

        @NonNull public InputFilter[] filterInputs(
                @NonNull final InputFilter[] filters) {
            throw null;
        }

        @NonNull
        public TransformationMethod transformMethod(
                @NonNull final TransformationMethod transformationMethod) {
            throw null;
        }
    }
}
