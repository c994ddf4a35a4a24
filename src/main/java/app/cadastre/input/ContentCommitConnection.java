/*
 * Wraps an InputConnection so that content committed by an input method is first offered to an
 * ActionDispatcher. Only when the dispatcher returns false does the call reach the wrapped
 * connection.
 */
package app.cadastre.input;

import app.news.TaggedHolder;
import app.ui.ActionDispatcher;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
   
   public final ActionDispatcher callback;
   
   public ContentCommitConnection(InputConnection target, ActionDispatcher callback) {
      super(target, false);
      this.callback = callback;
   }
   
   @Override
   public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
      // The dispatcher receives null instead of a TaggedHolder when the info is null or the API
      // level is below 25.
      TaggedHolder wrapped = (inputContentInfo == null || Build.VERSION.SDK_INT < 25) ? null : new TaggedHolder(new InputContentInfoWrapper(inputContentInfo), 8);
      return callback.commitContent(wrapped, flags, opts) ? true : super.commitContent(inputContentInfo, flags, opts);
   }
}
