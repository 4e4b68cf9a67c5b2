package app.ui;

import android.text.Spanned;

public abstract class SpanUtils {
    public static boolean isSpanEndAt(int i, CharSequence charsequence, Object obj)
    {
        // False for plain non-Spanned text, even when i is -1.
        return (charsequence instanceof Spanned) && ((Spanned)charsequence).getSpanEnd(obj) == i;
    }

    public static boolean isSpanStartAt(int i, CharSequence charsequence, Object obj)
    {
        return (charsequence instanceof Spanned) && ((Spanned)charsequence).getSpanStart(obj) == i;
    }
}
