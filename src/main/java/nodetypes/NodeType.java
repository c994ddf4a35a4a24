package nodetypes;

/** input-mask's StateType role: which characters a value node accepts. */
public abstract class NodeType {
    /** Whether this type accepts [character]. */
    public abstract boolean accepts(char character);
}
