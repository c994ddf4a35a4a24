package emojidata;

import java.nio.ByteBuffer;

// Emoji-library role: one emoji's metadata (c: the cached has-glyph answer, 0 unknown, 1 no, 2 yes; c(): its table entry).
public class EmojiMetadata {
    public int c;
    private final Item item = new Item();

    public Item c() {
        return item;
    }

    /** A flatbuffer table entry: its buffer, its position and the offsets of its fields. */
    public static class Item {
        public ByteBuffer buffer = ByteBuffer.allocate(0);
        public int position;

        public int vtableOffset(int field) {
            return 0;
        }
    }
}
