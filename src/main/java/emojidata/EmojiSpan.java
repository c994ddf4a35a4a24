package emojidata;

import android.text.style.ReplacementSpan;

// Emoji-library role: the span that draws one emoji.
public abstract class EmojiSpan extends ReplacementSpan {
}
