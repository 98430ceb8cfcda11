package com.torvavel.weather;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/**
 * Routes drops and paste menu actions into a view's receive-content listener through
 * ViewCompat.performReceiveContent.
 */
public final class DragAndDropHelper {
  /** Handles a single dragged item into the view. */
  public static boolean handleDrop(final View view, final DragEvent event) {
    // Can't handle the drop on the view if ...
    if (
        // The sdk version is lower than N.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            // Or the API version is 31 or higher.
            || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            // Or the drag event carries a local state.
            || event.getLocalState() != null
            // Or the view doesn't have a content listener.
            || ViewCompat.getOnReceiveContentMimeTypes(view) == null
    ) {
      // False means this helper did not handle the event.
      return false;
    }

    // Read permission for dropped content is requested through an Activity, so without one the
    // drop is refused.
    final Activity activity = findActivity(view);
    if (activity == null) {
      // No activity to request drag-and-drop permissions from.
      return false;
    }

    if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
      // On ACTION_DRAG_STARTED, true signals interest in the rest of the drag. A TextView gets
      // false here, and only its ACTION_DROP is handled below.
      return !(view instanceof TextView);
    } else if (event.getAction() == DragEvent.ACTION_DROP) {
      return view instanceof TextView
          ? DragDropActions.dropIntoTextView(event, (TextView) view, activity)
          : DragDropActions.dropIntoView(event, view, activity);
    }

    return false;
  }

  /**
   * Handles the paste context-menu actions below API 31.
   */
  public static boolean handlePaste(final TextView view, final int id) {
    // From API 31 paste is not handled here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return false;
    }

    if ((ViewCompat.getOnReceiveContentMimeTypes(view) == null)
        || (id != android.R.id.paste // Edit field selection context menu
        && id != android.R.id.pasteAsPlainText)) {
      return false;
    }
    ClipboardManager clipboard = (ClipboardManager) view.getContext()
        .getSystemService(Context.CLIPBOARD_SERVICE);
    // With no clipboard service or an empty clip, nothing is inserted but the paste is still
    // reported as handled.
    ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
    if ((clip != null) && (clip.getItemCount() > 0)) {
      // Source 1 marks the clipboard. Flag 1 asks for plain-text conversion, while plain paste
      // keeps formatting with flags 0.
      ViewCompat.performReceiveContent(
          view,
          new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_CLIPBOARD)
              .setFlags(id == android.R.id.paste ? 0 : ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT)
              .build());
    }
    return true;
  }

  /**
   * Helper class to encapsulate APIs that are only required for the drag/drop flows.
   */
  public static final class DragDropActions {
    public static boolean dropIntoTextView(
        DragEvent event,
        TextView view,
        Activity activity) {
      // Must come before the clip data is read, so that content from another app can be opened.
      activity.requestDragAndDropPermissions(event);
      // The caret moves to the character nearest the drop point, so content lands where it was
      // dropped.
      int offset = view.getOffsetForPosition(event.getX(), event.getY());
      // Groups the caret move and the insertion into one edit. endBatchEdit sits in finally so a
      // throw cannot leave the batch open.
      view.beginBatchEdit();
      try {
        // Assumes the text is Spannable, as in an EditText; otherwise the cast throws.
        Selection.setSelection((Spannable) view.getText(), offset);
        ViewCompat.performReceiveContent(
            view,
            new ContentInfoCompat.Builder(event.getClipData(), ContentInfoCompat.SOURCE_DRAG_AND_DROP)
                .build());
      } finally {
        view.endBatchEdit();
      }
      return true;
    }

    public static boolean dropIntoView(
        DragEvent event,
        View view,
        Activity activity) {
      activity.requestDragAndDropPermissions(event);
      ViewCompat.performReceiveContent(
          view,
          new ContentInfoCompat.Builder(event.getClipData(), ContentInfoCompat.SOURCE_DRAG_AND_DROP).build());
      return true;
    }
  }

  /**
   * Unwraps ContextWrapper layers until an Activity appears. Returns null when the chain ends
   * without one.
   */
  public static Activity findActivity(View view) {
    Context context = view.getContext();
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }
}
