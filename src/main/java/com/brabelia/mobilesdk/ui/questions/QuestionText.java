/*
 * Holds a question or option text in two forms: a Spanned built once in the constructor, and a
 * plain string derived from that span on every get() call. When hasStyle is false the raw text is
 * wrapped unchanged; when true it is parsed as HTML with a custom tag handler, so callers use
 * getSpanned() for display and isEmpty() for content checks.
 */
package com.brabelia.mobilesdk.ui.questions;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import com.brabelia.mobilesdk.utils.HtmlParser;

import kotlin.jvm.internal.DefaultConstructorMarker;

import mc.m_2;

import app.runtimecache.SpannedHtmlTagHandler;

public final class QuestionText {
    private final boolean hasStyle;
    private final Spanned cachedSpan;

    @SuppressWarnings("deprecation")
    public QuestionText(String rawText, boolean hasStyle) {
        this.hasStyle = hasStyle;
        Spanned spanned;
        if (!hasStyle) {
            spanned = new SpannedString(rawText);
        } else {
            // The raw text is enclosed in one outer element before parsing, so the tag handler
            // receives an unknown tag that spans the whole input.
            String text = "<dummy>" + rawText + "</dummy>";
            // API 24 and later use the flags overload in legacy mode; older releases use the
            // deprecated overload, which the constructor's annotation covers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, null,
                        new HtmlParser(new SpannedHtmlTagHandler()));
            } else {
                spanned = Html.fromHtml(text, null, new HtmlParser(new SpannedHtmlTagHandler()));
            }
        }
        cachedSpan = spanned;
    }

    // Default-arguments constructor: bit 2 of the mask selects the default hasStyle = true.
    public QuestionText(String rawText, boolean hasStyle, int defaultsMask, DefaultConstructorMarker marker) {
        this(rawText, (defaultsMask & 2) != 0 ? true : hasStyle);
    }

    public final String get() {
        return m_2.F(cachedSpan.toString()).toString();
    }

    public final boolean getHasStyle() {
        return hasStyle;
    }

    public final Spanned getSpanned() {
        return cachedSpan;
    }

    public final boolean isEmpty() {
        // Checks get()'s output rather than the span, so the result follows whatever processing
        // get() applies.
        return get().length() == 0;
    }
}
