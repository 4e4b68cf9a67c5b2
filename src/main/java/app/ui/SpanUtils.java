/*
 * Tests whether a span starts or ends exactly at a given position, answering false for text that
 * carries no spans.
 */
package app.ui;

import android.text.Spanned;

public abstract class SpanUtils {
    public static boolean isSpanEndAt(int position, CharSequence text, Object span)
    {
        // False for plain non-Spanned text, even when position is -1.
        return (text instanceof Spanned) && ((Spanned)text).getSpanEnd(span) == position;
    }

    public static boolean isSpanStartAt(int position, CharSequence text, Object span)
    {
        // Spanned returns -1 for a span not attached to the text, so a position of -1 matches a
        // detached span.
        return (text instanceof Spanned) && ((Spanned)text).getSpanStart(span) == position;
    }
}
