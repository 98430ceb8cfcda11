package com.torvavel.weather;

import android.util.AttributeSet;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Tracks the xml parsers of the layouts being inflated, to detect views that are inflated
 * through an include tag.
 */
public class IncludeTracker {

  /**
   * The top entry is the latest layout root's parser. A cleared weak reference reads as null and
   * counts as finished.
   */
  public final Deque<WeakReference<XmlPullParser>> parserStack = new ArrayDeque<>();

  /**
   * Check if the parser is at the end of the document. If the parser is at the end (or null), then
   * return true.
   */
  public static boolean isEndOfDocument(XmlPullParser currentParser) {
    try {
      return currentParser == null || (
          currentParser.getEventType() == XmlPullParser.END_TAG
              || currentParser.getEventType() == XmlPullParser.END_DOCUMENT);
    } catch (XmlPullParserException e) {
      // A parser error is treated as finished, so that parser gets popped.
      return true;
    }
  }

  /**
   * Retrieve the active parser from the stack. Removes parsers off the stack, until the top parser
   * is not at the end document.
   */
  public static XmlPullParser peekActiveParser(Deque<WeakReference<XmlPullParser>> parserStack) {
    while (!parserStack.isEmpty()) {
      XmlPullParser parser = parserStack.peek().get();

      if (!isEndOfDocument(parser)) {
        return parser;
      } else {
        // Drops finished or collected parsers. Null is returned once the stack is empty.
        parserStack.pop();
      }
    }
    return null;
  }

  public static boolean isNestedInclude(XmlPullParser inflatingParser,
      XmlPullParser currentParser) {
    try {
      // It counts as an include only if the enclosing parser differs from the new one and sits on
      // a start tag named "include".
      return currentParser != null && inflatingParser != currentParser
          && currentParser.getEventType() == XmlPullParser.START_TAG
          && "include".equals(currentParser.getName());
    } catch (XmlPullParserException e) {
      return false;
    }
  }

  public boolean pushAndCheckInclude(AttributeSet set) {
    // Depth 1 means the parser is at a layout's root element, and only then is a parser pushed.
    if ((set instanceof XmlPullParser) && ((XmlPullParser) set).getDepth() == 1) {
      // This call is at the root of the resource being inflated.
      XmlPullParser currentParser = peekActiveParser(parserStack);
      XmlPullParser inflatingParser = (XmlPullParser) set;
      parserStack.push(new WeakReference<>(inflatingParser));

      // The enclosing parser sits on an include tag, so this view comes from an include.
      if (isNestedInclude(inflatingParser, currentParser)) {
        return true;
      }
    }
    return false;
  }
}
