package emojidata;

import android.text.TextPaint;

// Emoji-library role: tells whether the system font draws an emoji (a: the paint; b: a shared builder per thread).
public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> b = new ThreadLocal<>();
    public final TextPaint a = new TextPaint();
}
