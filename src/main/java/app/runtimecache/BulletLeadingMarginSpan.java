package app.runtimecache;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws the bullet or the number of a list item in the leading margin.
 */
public final class BulletLeadingMarginSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    /**
     * Item number; if greater than zero the item belongs to an ordered list.
     */
    public final int ordinal;
    /**
     * Space before the bullet, scaled by the screen density.
     */
    public final float indentWidth;
    /**
     * Space between the bullet and the text, scaled by the screen density.
     */
    public final float gapWidth;
    /**
     * Taken from the paint in updateDrawState or updateMeasureState, and 0 until one of them runs.
     */
    public float density;
    /**
     * Width of the last drawn marker plus its indent, in pixels. It is 0 before the first draw,
     * and getLeadingMargin uses whatever value it holds.
     */
    public float measuredWidth;

    @Override // android.text.style.LeadingMarginSpan

    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout l) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(p, "p");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(l, "l");

        Spanned spanned = (Spanned) text;
        // Draws only on the item's first line. Wrapped lines keep the margin without a marker.
        if (spanned.getSpanStart(this) != start) {
            return;
        }
        final Paint.Style oldStyle = p.getStyle();
        final float oldTextSize = p.getTextSize();

        p.setStyle(Paint.Style.FILL);

        // Look for the first character that is not a zero-width marker
        int firstVisible = -1;
        for (int i = start; i < end; i++) {
            char currentChar = spanned.charAt(i);

            if (currentChar != '\u200b' && currentChar != '\ufeff') {
                firstVisible = i;
                break;
            }
        }

        // Draw the marker in the text size of that character
        if (firstVisible >= 0) {
            // The last AbsoluteSizeSpan at that character is used. Its size is in dp, hence the
            // density factor.
            final AbsoluteSizeSpan[] absoluteSizeSpans = spanned.getSpans(firstVisible, firstVisible, AbsoluteSizeSpan.class);
            Intrinsics.checkNotNullExpressionValue(absoluteSizeSpans, "absoluteSizeSpans");
            if (absoluteSizeSpans.length != 0) {
                final AbsoluteSizeSpan absoluteSizeSpan = absoluteSizeSpans[absoluteSizeSpans.length - 1];
                p.setTextSize(absoluteSizeSpan.getSize() * density);
            } else {
                p.setTextSize(oldTextSize);
            }
        } else {
            p.setTextSize(oldTextSize);
        }

        // At density 2, the indent of 16 becomes 32 px before the marker.
        final float bulletSpaceWidth = indentWidth * density;

        String str;
        if (ordinal > 0) {
            str = ordinal + ".";
        } else {
            // bullet for unordered items
            str = "●";
        }
        measuredWidth = p.measureText(str) + bulletSpaceWidth;

        c.drawText(str, x + bulletSpaceWidth, baseline, p);
        // The paint is shared with the layout, so the style and size are restored.
        p.setStyle(oldStyle);
        p.setTextSize(oldTextSize);
    }

    @Override // android.text.style.LeadingMarginSpan
    public int getLeadingMargin(boolean first) {
        // With density 2 and measuredWidth 50, this gives round(50 + 8 * 2) = 66 px.
        return Math.round(measuredWidth + (gapWidth * density));
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");

        this.density = textPaint.density;
    }

    @Override // android.text.style.MetricAffectingSpan
    public void updateMeasureState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "textPaint");

        this.density = textPaint.density;
    }

    public BulletLeadingMarginSpan(int ordinal) {
        this.ordinal = ordinal;
        this.gapWidth = 8.0f;
        this.indentWidth = 16.0f;
    }
}
