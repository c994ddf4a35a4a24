package emojidata;

// Emoji-library role: the emoji metadata an emoji text helper works from.
public class MetadataStore {
}
