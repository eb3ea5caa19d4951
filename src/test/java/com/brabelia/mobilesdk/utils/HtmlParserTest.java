/*
 * Checks that HtmlParser, passed as Html.fromHtml's tag handler, hands each tag to a handler
 * lambda with an opening flag, the output so far and the attributes. The lambda claims only
 * "mark", underlining its text from the open position to the close position. It returns false for
 * every other tag. The built-in "b" must still get the framework's bold span, and the unknown
 * "inject" adds no text.
 */
package com.brabelia.mobilesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlParserTest {

    @Test
    public void ownTagsReachTheHandlerAndKnownTagsKeepTheirSpans() {
        List<String> seen = new ArrayList<>();
        // A one-element array so the lambda can keep the mark's start between the opening and
        // closing calls.
        int[] start = new int[1];
        HtmlParser parser = new HtmlParser((opening, tag, output, attributes) -> {
            seen.add((opening ? "+" : "-") + tag);
            if (!tag.equals("mark")) {
                return false;
            }
            if (opening) {
                // The output length at the opening tag is where the marked text begins: 11 for
                // "plain bold ".
                start[0] = output.length();
            } else {
                output.setSpan(new UnderlineSpan(), start[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return true;
        });

        Spanned text = (Spanned) Html.fromHtml("<inject/>plain <b>bold</b> <mark>own</mark>",
                Html.FROM_HTML_MODE_LEGACY, null, parser);

        // "inject" contributes nothing, and the tags themselves never reach the text.
        assertEquals("plain bold own", text.toString());
        assertTrue(seen.contains("+mark"));
        assertTrue(seen.contains("-mark"));
        UnderlineSpan[] underlines = text.getSpans(0, text.length(), UnderlineSpan.class);
        assertEquals(1, underlines.length);
        assertEquals("own", text.subSequence(text.getSpanStart(underlines[0]), text.getSpanEnd(underlines[0])).toString());
        StyleSpan[] bold = text.getSpans(0, text.length(), StyleSpan.class);
        // Exactly one StyleSpan, the framework's bold on "bold"; the handler added only the
        // underline.
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
    }
}
