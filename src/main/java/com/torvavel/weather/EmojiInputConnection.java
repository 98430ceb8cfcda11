/*
 * Wraps an existing InputConnection so that deleting text around the cursor goes through
 * EmojiCompat first, which lets a whole emoji be removed in one step. The call reaches the wrapped
 * connection only when the helper reports that it handled nothing. The editor info is updated for
 * EmojiCompat once, in the constructor, and the text being edited is read from the TextView.
 */
package com.torvavel.weather;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextView textView;
    public final EmojiHelper emojiHelper;

    public EmojiInputConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo) {
      this(textView, inputConnection, editorInfo, new EmojiHelper());
    }

    public EmojiInputConnection(
        TextView textView,
        InputConnection inputConnection,
        EditorInfo editorInfo,
        EmojiHelper emojiHelper) {
      // The wrapped target is passed as not mutable, so it is not meant to be swapped later with
      // setTarget.
      super(inputConnection, /* mutable= */ false);
      this.textView = textView;
      this.emojiHelper = emojiHelper;
      emojiHelper.attachEditorInfo(editorInfo);
    }

    public final Editable getEditable() {
      return textView.getEditableText();
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
      // Short-circuit: a true result from the helper means the deletion is done, and super is
      // skipped.
      return emojiHelper.deleteWithEmoji(this, getEditable(), beforeLength, afterLength, false)
          || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
      // The trailing true tells the helper that the lengths count code points rather than UTF-16
      // chars, matching this method's contract.
      return emojiHelper.deleteWithEmoji(this, getEditable(), beforeLength, afterLength, true)
          || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public static class EmojiHelper {
      public void attachEditorInfo(EditorInfo editorInfo) {
        // EmojiCompat.get needs a configured instance, so the editor info stays untouched until
        // EmojiCompat is set up.
        if (EmojiCompat.isConfigured()) {
          EmojiCompat.get().updateEditorInfo(editorInfo);
        }
      }

      public boolean deleteWithEmoji(InputConnection ic, Editable editable, int before, int after,
          boolean inCodePoints) {
        return EmojiCompat.handleDeleteSurroundingText(ic, editable, before, after, inCodePoints);
      }
    }
  }
