package app.text2;

import android.text.Spannable;

public final class SpanUtils {
  /**
   * Removes spans of the same class that have the same start, end and flags, then sets the span.
   */
  public static void replaceSpan(Spannable sp, Object span, int start, int end, int flags) {
    // Iterate in the range.
    for (Object spn : sp.getSpans(start, end, span.getClass())) {
      // Only exact duplicates are removed; spans of the same class that merely overlap the range
      // are kept.
      if (sp.getSpanStart(spn) == start &&
          sp.getSpanEnd(spn) == end &&
          sp.getSpanFlags(spn) == flags) {
        sp.removeSpan(spn);
      }
    }

    sp.setSpan(span, start, end, flags);
  }
}
