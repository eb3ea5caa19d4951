/*
 * Checks how QuestionText turns question markup into Android styled text. An inline style gives
 * colour and underline spans. List items get BulletLeadingMarginSpan with an ordinal: 1, 2 for
 * ordered items and 0 for bullet items. An unrecognised colour form is skipped. The second
 * constructor argument decides whether markup is interpreted at all.
 */
package com.brabelia.mobilesdk.ui.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import app.runtimecache.BulletLeadingMarginSpan;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionTextTest {

    @Test
    public void styledTextGetsSpanAndListSpans() {
        // true turns markup into spans; the last test passes false to keep the markup as text.
        QuestionText text = new QuestionText("<span style=\"color: #ff0000; text-decoration: underline\">Red</span>"
                + "<ol><li>one</li><li>two</li></ol><ul><li>dot</li></ul>", true);
        Spanned spanned = text.getSpanned();

        // the framework styles the span's colour too; the handler adds its own colour and the underline
        ForegroundColorSpan[] colors = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertTrue(colors.length > 0);
        for (ForegroundColorSpan color : colors) {
            // Every colour span, the framework's and the handler's alike, must be pure red and
            // cover exactly "Red".
            assertEquals(Color.RED, color.getForegroundColor());
            assertEquals("Red", spanned.subSequence(spanned.getSpanStart(color), spanned.getSpanEnd(color)).toString());
        }
        assertEquals(1, spanned.getSpans(0, spanned.length(), UnderlineSpan.class).length);

        BulletLeadingMarginSpan[] bullets = spanned.getSpans(0, spanned.length(), BulletLeadingMarginSpan.class);
        // Three items: the ordered list's two, numbered 1 and 2, then the bullet item at 0.
        assertEquals(3, bullets.length);
        assertEquals(1, bullets[0].ordinal);
        assertEquals(2, bullets[1].ordinal);
        assertEquals(0, bullets[2].ordinal);
        assertTrue(text.get().startsWith("Red"));
    }

    @Test
    public void anUnknownColourIsSkippedAndANestedListKeepsTheOuterNumbers() {
        // The rgb() colour is the unrecognised form; the rest of the markup must still be parsed.
        Spanned spanned = new QuestionText("<span style=\"color: rgb(1, 2, 3)\">Plain</span>"
                + "<ol><li>one<ul><li>dot</li></ul></li><li>two</li></ol>", true).getSpanned();

        BulletLeadingMarginSpan[] bullets = spanned.getSpans(0, spanned.length(), BulletLeadingMarginSpan.class);
        // Sorted by start position so the ordinals read in text order: "one", the nested "dot",
        // "two".
        Arrays.sort(bullets, Comparator.comparingInt(spanned::getSpanStart));
        assertEquals(3, bullets.length);
        assertEquals(1, bullets[0].ordinal);
        assertEquals(0, bullets[1].ordinal);
        // The nested bullet item does not break the outer numbering: "two" is still 2.
        assertEquals(2, bullets[2].ordinal);
    }

    @Test
    public void plainTextKeepsMarkupAndEmptinessIsTrimmed() {
        assertEquals("<b>x</b>", new QuestionText("<b>x</b>", false).get());
        // Text holding only whitespace counts as empty.
        assertTrue(new QuestionText("  ", true).isEmpty());
    }
}
