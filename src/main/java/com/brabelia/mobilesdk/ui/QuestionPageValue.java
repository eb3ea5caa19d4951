/*
 * Holds one question's declarator and its answer as a raw string, and converts that string to a
 * requested type on demand. valueAs compares the requested class with `int`, `Date`, `String` and
 * `double` in turn and converts with the matching rule. A null answer or any other class gives
 * null. Exceptions from a conversion, including the checked `ParseException` from date parsing,
 * reach the caller unwrapped through rethrow.
 */
package com.brabelia.mobilesdk.ui;

import com.brabelia.mobilesdk.surveyengine.QuestionPageData;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import mc.h_2;

import declarations.QuestionDeclarator;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionPageValue implements QuestionPageData {
    public QuestionDeclarator declarator;
    /**
     * Raw answer text, kept unparsed so that valueAs can convert it to whichever type the caller
     * asks for; it may be null.
     */
    public String updatedValue;

    @Override
    public QuestionDeclarator getDeclarator() {
        return this.declarator;
    }

    @Override
    public String getUpdatedValue() {
        return this.updatedValue;
    }

    @Override
    public void setDeclarator(QuestionDeclarator declarator) {
        Intrinsics.checkNotNullParameter(declarator, "<set-?>");
        this.declarator = declarator;
    }

    /**
     * Only the primitive classes match the numeric branches, so `valueAs(Integer.class)` falls
     * through every check and returns null, while `valueAs(int.class)` converts. The result is
     * cast unchecked to `T`.
     */
    public final <T> T valueAs(Class<T> type) {
        try {
            Object result;
            String value;
            // Each matching branch breaks out of this block with its result; reaching the end of
            // the block, through a null value or an unmatched class, leaves the result null.
            parse: {
                value = this.updatedValue;
                if (value != null) {
                    if (Intrinsics.areEqual(type, int.class)) {
                        result = h_2.e(value);
                        break parse;
                    }

                    if (Intrinsics.areEqual(type, Date.class)) {
                        // The pattern takes minutes precision with a literal `T` separator and a
                        // literal `Z` suffix and no seconds; a value that does not fit throws
                        // `ParseException`.
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd'T'HH:mm'Z'",
                                Locale.ENGLISH
                        );
                        // The trailing `Z` is matched only as text, so the zone must be set
                        // explicitly for the parsed instant to be read as UTC.
                        TimeZone timeZone = TimeZone.getTimeZone("UTC");
                        sdf.setTimeZone(timeZone);
                        result = sdf.parse(value);
                        break parse;
                    }

                    if (Intrinsics.areEqual(type, String.class)) {
                        result = value;
                        break parse;
                    }

                    if (Intrinsics.areEqual(type, double.class)) {
                        result = h_2.d(value);
                        break parse;
                    }
                }

                result = null;
            }

            return (T) result;
        } catch (Throwable thrown) {
            // Passes the original throwable on unchanged rather than wrapping it, so callers see
            // the exact exception type.
            throw rethrow(thrown);
        }
    }

    public QuestionPageValue(QuestionDeclarator declarator, String updatedValue) {
        this.declarator = declarator;
        this.updatedValue = updatedValue;
    }

    // Rethrows checked exceptions such as ParseException without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
