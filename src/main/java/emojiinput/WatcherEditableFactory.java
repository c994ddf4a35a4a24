package emojiinput;

import android.text.Editable;

// Emoji-library role: the one Editable factory for emoji-aware EditTexts (watcherClass: the layout's change watcher, if found).
public class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}
