package text;

// kotlin text internal role: the shared default instance read when a line sequence is built.
public final class TextBase {
    public static final TextBase DEFAULT = new TextBase();
}
