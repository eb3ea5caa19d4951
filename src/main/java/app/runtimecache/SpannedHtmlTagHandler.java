package app.runtimecache;

import kotlin.text.StringsKt;
import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import com.brabelia.mobilesdk.utils.HtmlParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tag handler for HtmlParser that styles span, ul, ol and li tags.
 * <p>
 * Inline styles read from the style attribute: text-decoration (underline), font-size,
 * color and background / background-color. Block tags also honour text-align.
 * </p>
 */
public final class SpannedHtmlTagHandler implements HtmlParser.TagHandler {
    /**
     * Opening tags drop zero-length marker spans at the current end of the text. Closing tags swap
     * the most recent marker of each kind for the real span, covering everything written in
     * between. This helper does the lookup and the swap and holds no state.
     */
    public static final SpanUtils spanHelper = new SpanUtils();

    // ========= State Held During Parsing ===========

    // to keep track of list type and key
    public boolean orderedList;

    /**
     * Counts li tags since the last ol opened and is only read for ordered items. It is
     * incremented before each item's marker is made, so the first item is numbered 1.
     */
    public int listItemIndex;

    // ------------- Helpers to implement all those <span> things -------------

    public static Pattern textDecorationPattern = null;

    public static Pattern fontSizePattern = null;

    public static Pattern backgroundPattern = null;

    public static Pattern colorPattern = null;

    // -----------  Helpers for handling block styling e.g. <ul> -------------
    public static Pattern textAlignPattern = null;

    // =========== Handling of Text Block Styling e.g. <ul> ===========
    public final void closeBlock(Editable output) {
        // Look for paragraph breaks and some styles
        final SpanUtils.ParagraphBreakMarker pbBreak = spanHelper.getLastSpan(output, SpanUtils.ParagraphBreakMarker.class);
        // A block opened with newlines leaves a break marker. The same count is re-applied so the
        // block also ends on its own line, then the marker is dropped.
        if (pbBreak != null) {
            SpanUtils.appendNewlines(spanHelper, output, pbBreak.newlineCount);
            output.removeSpan(pbBreak);
        }

        // The alignment marker becomes an AlignmentSpan.Standard running from where the block
        // opened to the current end.
        final SpanUtils.AlignmentSpanMarker textAligned = spanHelper.getLastSpan(output, SpanUtils.AlignmentSpanMarker.class);
        if (textAligned != null) {
            final Layout.Alignment alignment = textAligned.alignment;
            final AlignmentSpan.Standard standard = new AlignmentSpan.Standard(alignment);
            spanHelper.replaceSpan(output, textAligned, standard);
        }
    }

    // =========== Support methods ============
    public final String getAttributeValue(String name, Attributes attributes) {
        // Null attributes return null, the same as a missing attribute. The first attribute whose
        // local name matches wins.
        if (attributes == null) {
            return null;
        }
        final int l = attributes.getLength();
        for (int i = 0; i < l; i++) {
            if (Intrinsics.areEqual(name, attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    // =========== Handling of tags which cause block level styling ============
    public final void openBlock(Editable output, Attributes attributes, int newLinesRequired) {
        // A count of zero or less skips both the newlines and the break marker, so closeBlock adds
        // no newlines for this block either.
        if (newLinesRequired > 0) {
            // Make sure the block starts on a new line and remember how many line breaks it needs at its end
            SpanUtils.appendNewlines(spanHelper, output, newLinesRequired);
            final SpanUtils.ParagraphBreakMarker pbm = new SpanUtils.ParagraphBreakMarker(newLinesRequired);
            final int length = output.length();
            // SPAN_MARK_MARK keeps this zero-length marker at its offset while text is appended
            // after it, so it still marks the block start at close.
            output.setSpan(pbm, length, length, Spanned.SPAN_MARK_MARK);
        }

        final String style = getAttributeValue("style", attributes);
        // Without a style attribute, only the line breaks apply.
        if (style == null) {
            return;
        }

        // Handle text-alignment
        if (textAlignPattern == null) {
            // Compiled on first use and kept in a static field shared by all instances. A property
            // name matches only at the start of the style or after whitespace. The value is the
            // non-space run cut back to a word boundary, e.g. "text-align: center;" gives
            // "center".
            textAlignPattern = Pattern.compile("(?:\\s+|\\A)text-align\\s*:\\s*(\\S*)\\b");
        }
        final Pattern textAlignMatcher = textAlignPattern;
        Intrinsics.checkNotNull(textAlignMatcher);
        final Matcher matcher = textAlignMatcher.matcher(style);

        // Only the first occurrence in the style is used.
        if (matcher.find()) {
            final String alignVal = matcher.group(1);

            SpanUtils.AlignmentSpanMarker asm;
            // values are compared ignoring case
            if (StringsKt.equals(alignVal, "start", true)) {
                asm = new SpanUtils.AlignmentSpanMarker(Layout.Alignment.ALIGN_NORMAL);
            } else if (StringsKt.equals(alignVal, "left", true)) {
                asm = new SpanUtils.AlignmentSpanMarker(Layout.Alignment.ALIGN_NORMAL);
            } else if (StringsKt.equals(alignVal, "center", true)) {
                asm = new SpanUtils.AlignmentSpanMarker(Layout.Alignment.ALIGN_CENTER);
            } else if (StringsKt.equals(alignVal, "end", true)) {
                asm = new SpanUtils.AlignmentSpanMarker(Layout.Alignment.ALIGN_OPPOSITE);
            } else if (StringsKt.equals(alignVal, "right", true)) {
                asm = new SpanUtils.AlignmentSpanMarker(Layout.Alignment.ALIGN_OPPOSITE);
            } else {
                // Unknown value: no alignment.
                return;
            }

            final int length = output.length();
            output.setSpan(asm, length, length, Spanned.SPAN_MARK_MARK);
        }
    }

    //============== Handling of Inline Styles =====

    public final int openSpan(Editable output, Attributes attributes) {

        // Returns the parsed font size, or 0 when there is no style or no usable size; handleTag
        // ignores the result.
        int fontSizePoints = 0;
        final String style = getAttributeValue("style", attributes);
        if (style == null) {
            return fontSizePoints;
        }

        // Handle text-decoration
        if (textDecorationPattern == null) {
            // Same matching rules as text-align; "text-decoration: underline;" yields "underline".
            textDecorationPattern = Pattern.compile("(?:\\s+|\\A)text-decoration\\s*:\\s*(\\S*)\\b");
        }
        final Pattern textDecoratorMatcher = textDecorationPattern;
        Intrinsics.checkNotNull(textDecoratorMatcher);
        final Matcher matcher = textDecoratorMatcher.matcher(style);

        // Only the value underline sets a marker. Any other decoration value is ignored.
        if (matcher.find()) {
            final String textDecorationVal = matcher.group(1);

            // values are compared ignoring case
            if (StringsKt.equals(textDecorationVal, "underline", true)) {
                final SpanUtils.UnderlineSpanMarker usm = new SpanUtils.UnderlineSpanMarker();
                final int length = output.length();
                output.setSpan(usm, length, length, Spanned.SPAN_MARK_MARK);
            }
        }

        if (fontSizePattern == null) {
            // "font-size: 14px;" captures "14px".
            fontSizePattern = Pattern.compile("(?:\\s+|\\A)font-size\\s*:\\s*(\\S*)\\b");
        }

        final Pattern fontSizeMatcher = fontSizePattern;
        Intrinsics.checkNotNull(fontSizeMatcher);
        final Matcher matcher1 = fontSizeMatcher.matcher(style);

        if (matcher1.find()) {

            final String fontSizePtStr = matcher1.group(1);

            // A missing capture is treated as an empty string.
            final String fontSizeStr = StringsKt.replace(fontSizePtStr != null ? fontSizePtStr : "", "px", "", false);
            final Integer fontSizeMatchVal = mc.h_2.e(fontSizeStr);

            // When no integer results, no size marker is set and 0 is returned.
            if (fontSizeMatchVal != null) {
                fontSizePoints = fontSizeMatchVal;

                final SpanUtils.FontSizeSpan fss = new SpanUtils.FontSizeSpan(fontSizeMatchVal);
                final int length = output.length();
                output.setSpan(fss, length, length, Spanned.SPAN_MARK_MARK);
            }
        }

        // Handle color
        if (colorPattern == null) {
            // The name must follow whitespace or the start, so the color inside background-color
            // does not match here. "color: #336699;" captures "#336699".
            colorPattern = Pattern.compile("(?:\\s+|\\A)color\\s*:\\s*(\\S*)\\b");
        }
        final Pattern colorMatcher = colorPattern;
        Intrinsics.checkNotNull(colorMatcher);
        final Matcher matcher2 = colorMatcher.matcher(style);

        if (matcher2.find()) {
            final String fcm = matcher2.group(1);

            // A parsed "#80336699" is 0x80336699; OR-ing it with 0xFF000000 below gives
            // 0xFF336699, so any alpha in the style is dropped.
            int fontColour;
            try {
                fontColour = Color.parseColor(fcm);
            } catch (IllegalArgumentException e) {
                // unsupported colour value: skipped like -1
                fontColour = -1;
            }
            // a parsed value of -1 is skipped
            if (fontColour != -1) {
                // force full opacity
                final SpanUtils.ForegroundColorSpanMarker fcsm = new SpanUtils.ForegroundColorSpanMarker(-16777216 | fontColour);
                final int length = output.length();
                output.setSpan(fcsm, length, length, Spanned.SPAN_MARK_MARK);
            }
        }

        // Handle background
        if (backgroundPattern == null) {
            // Matches both background and background-color. Whichever appears first in the style
            // wins.
            backgroundPattern = Pattern.compile("(?:\\s+|\\A)background(?:-color)?\\s*:\\s*(\\S*)\\b");
        }
        final Pattern backgroundMatcher = backgroundPattern;
        Intrinsics.checkNotNull(backgroundMatcher);
        final Matcher matcher3 = backgroundMatcher.matcher(style);

        if (matcher3.find()) {

            final String backgroundColourVal = matcher3.group(1);

            int backgroundColour;
            try {
                backgroundColour = Color.parseColor(backgroundColourVal);
            } catch (IllegalArgumentException e) {
                // unsupported background value: skipped like -1
                backgroundColour = -1;
            }
            // a parsed value of -1 is skipped
            if (backgroundColour != -1) {
                // force full opacity
                final SpanUtils.BackgroundColorSpanMarker bcsm = new SpanUtils.BackgroundColorSpanMarker(-16777216 | backgroundColour);
                final int length = output.length();
                output.setSpan(bcsm, length, length, Spanned.SPAN_MARK_MARK);
            }
        }

        return fontSizePoints;
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable editable, Attributes attributes) {
        Intrinsics.checkNotNullParameter(tag, "tag");

        // Only ul, ol and li return true. A span is styled, but the method still returns false for
        // it.
        if (StringsKt.equals(tag, "span", true)) {
            Intrinsics.checkNotNull(editable);
            if (opening) {
                // Retain the format detected in the style and apply it when we see the close tag
                openSpan(editable, attributes);
            } else {
                closeSpan(editable);
            }
        } else if (StringsKt.equals(tag, "ul", true)) {
            if (opening) {
                // ul does not reset listItemIndex, since the index is only read for ordered items.
                orderedList = false;
                Intrinsics.checkNotNull(editable);
                // One newline so the list starts on its own line.
                openBlock(editable, attributes, 1);
            } else {
                Intrinsics.checkNotNull(editable);
                closeBlock(editable);
                restoreEnclosingList(editable);
            }
            return true;
        } else if (StringsKt.equals(tag, "ol", true)) {
            if (opening) {
                orderedList = true;
                // Numbering restarts at every ol.
                listItemIndex = 0;
                Intrinsics.checkNotNull(editable);
                openBlock(editable, attributes, 1);
            } else {
                Intrinsics.checkNotNull(editable);
                closeBlock(editable);
                restoreEnclosingList(editable);
            }
            return true;
        } else if (StringsKt.equals(tag, "li", true)) {
            if (opening) {
                listItemIndex++;
                Intrinsics.checkNotNull(editable);
                openBlock(editable, attributes, 1);
                // li also takes inline styles from its own style attribute; closeSpan closes them
                // when the item ends.
                openSpan(editable, attributes);

                Object openListItemMarker;
                if (orderedList) {
                    openListItemMarker = new SpanUtils.OrderedListMarker(listItemIndex);
                } else {
                    openListItemMarker = new SpanUtils.UnorderedBulletMarker();
                }

                final int length = editable.length();
                editable.setSpan(openListItemMarker, length, length, Spanned.SPAN_MARK_MARK);
            } else {
                Intrinsics.checkNotNull(editable);
                // The flag is read before the item's spans are closed. It decides which marker
                // kind to replace.
                boolean isOrdered = orderedList;
                // Inline spans are closed before the block, so both end at the same text end.
                closeSpan(editable);
                closeBlock(editable);

                if (isOrdered) {
                    final SpanUtils.OrderedListMarker lastMarker = spanHelper.getLastSpan(editable, SpanUtils.OrderedListMarker.class);
                    if (lastMarker != null) {
                        // The marker's depth holds the item number, which becomes the ordinal
                        // drawn in the margin; the third item shows "3.".
                        final BulletLeadingMarginSpan bullet = new BulletLeadingMarginSpan(lastMarker.depth);
                        final Object openListItemMarker = spanHelper.getLastSpan(editable, SpanUtils.OrderedListMarker.class);
                        if (openListItemMarker != null) {
                            spanHelper.replaceSpan(editable, openListItemMarker, bullet);
                        }
                    }
                } else {
                    // Ordinal 0 makes the margin span draw a bullet instead of a number.
                    final BulletLeadingMarginSpan bullet = new BulletLeadingMarginSpan(0);
                    final Object openListItemMarker = spanHelper.getLastSpan(editable, SpanUtils.UnorderedBulletMarker.class);
                    if (openListItemMarker != null) {
                        spanHelper.replaceSpan(editable, openListItemMarker, bullet);
                    }
                }
            }
            return true;
        }
        return false;
    }
    /**
     * After a list closes, takes the list type and item number back from the innermost item
     * marker that is still open, i.e. the item of the enclosing list.
     */
    private void restoreEnclosingList(Editable output) {
        final Object[] spans = output.getSpans(0, output.length(), Object.class);
        for (int i = spans.length - 1; i >= 0; i--) {
            if (spans[i] instanceof SpanUtils.OrderedListMarker) {
                orderedList = true;
                listItemIndex = ((SpanUtils.OrderedListMarker) spans[i]).depth;
                return;
            }
            if (spans[i] instanceof SpanUtils.UnorderedBulletMarker) {
                orderedList = false;
                return;
            }
        }
    }

    /**
     * Replaces the most recent marker of each inline kind with its real span. A kind without a
     * marker is skipped, and an empty range gets no span.
     */
    public final void closeSpan(Editable output) {

        final SpanUtils.UnderlineSpanMarker usm = spanHelper.getLastSpan(output, SpanUtils.UnderlineSpanMarker.class );
        if( usm != null )
        {
            final UnderlineSpan underline = new UnderlineSpan();
            spanHelper.replaceSpan(output, usm, underline);
        }

        final SpanUtils.FontSizeSpan fss = spanHelper.getLastSpan(output, SpanUtils.FontSizeSpan.class );
        if( fss != null )
        {
            // true makes the size density-independent, matching the density scaling in
            // BulletLeadingMarginSpan.
            final AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fss.fontSize, true);
            spanHelper.replaceSpan(output, fss, absoluteSizeSpan);
        }

        final SpanUtils.BackgroundColorSpanMarker bcsm = spanHelper.getLastSpan(output, SpanUtils.BackgroundColorSpanMarker.class );
        if( bcsm != null )
        {
            final BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(bcsm.backgroundColor);
            spanHelper.replaceSpan(output, bcsm, backgroundColorSpan);
        }

        final SpanUtils.ForegroundColorSpanMarker fcsm = spanHelper.getLastSpan(output, SpanUtils.ForegroundColorSpanMarker.class );
        if( fcsm != null )
        {
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(fcsm.color);
            spanHelper.replaceSpan(output, fcsm, foregroundColorSpan);
        }
    }

    public static final class SpanUtils {
        /**
         * Makes sure the text ends in at least minNewline newlines, counting those already there.
         * For "a\n", a value of 1 appends nothing and 2 appends one. Empty text gets none, so a
         * block at the very start adds no blank line.
         */
        public static final void appendNewlines(SpanUtils spanUtils, Editable editable, int minNewline) {
            final int len = editable.length();

            if (len == 0) {
                return;
            }

            int existingNewlines = 0;
            for (int i = len - 1; i >= 0 && editable.charAt(i) == '\n'; i--) {
                existingNewlines++;
            }

            for (int j = existingNewlines; j < minNewline; j++) {
                editable.append("\n");
            }
        }

        // ========= Helpers for working convenient text manipulation ===========

        public final <T> T getLastSpan(final Spanned text, final Class<T> kind) {
            // The last span returned is taken as the most recently opened one, so nested tags
            // close innermost first. Returns null when there is none.
            final T[] objs = text.getSpans(0, text.length(), kind);
            Intrinsics.checkNotNullExpressionValue(objs, "objs");
            if (objs.length == 0) {
                return null;
            } else {
                return objs[objs.length - 1];
            }
        }

        public final void replaceSpan(final Spannable text, final Object what, final Object ... builtSpan) {

            // The start is read before removal, since a removed span no longer has a position.
            final int start = text.getSpanStart(what);
            text.removeSpan(what);

            final int end = text.length();
            // An empty range (nothing written since the marker) sets no span, though the marker is
            // still removed.
            if (start != end) {
                for (final Object newWhat : builtSpan) {
                    // EXCLUSIVE_EXCLUSIVE, so text appended later does not extend the finished
                    // style.
                    text.setSpan(newWhat, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // ================ Marker spans that record where a styled range starts ================
        public static final class ParagraphBreakMarker {
            /**
             * Number of newlines to guarantee again when the block closes.
             */
            public final int newlineCount;

            public ParagraphBreakMarker(final int newlineCount) {
                this.newlineCount = newlineCount;
            }
        }

        public static final class AlignmentSpanMarker {
            public final Layout.Alignment alignment;

            public AlignmentSpanMarker(final Layout.Alignment alignment) {
                Intrinsics.checkNotNullParameter(alignment, "alignment");

                this.alignment = alignment;
            }
        }

        public static final class UnorderedBulletMarker {}

        public static final class OrderedListMarker {
            /**
             * Holds the item number taken from listItemIndex.
             */
            public final int depth;

            public OrderedListMarker(final int depth) {
                this.depth = depth;
            }
        }

        // Markers for all the inline styling
        public static final class UnderlineSpanMarker {}

        public static final class ForegroundColorSpanMarker
        {
            public final int color;

            public ForegroundColorSpanMarker(final int color) {
                this.color = color;
            }
        }

        public static final class BackgroundColorSpanMarker
        {
            public final int backgroundColor;

            public BackgroundColorSpanMarker(final int backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        }

        /**
         * Size in density-independent pixels; closeSpan turns it into an AbsoluteSizeSpan.
         */
        public static final class FontSizeSpan
        {
            public final int fontSize;

            public FontSizeSpan(final int fontSize) {
                this.fontSize = fontSize;
            }
        }
    }
}
