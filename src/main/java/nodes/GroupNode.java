package nodes;

import mask.LocationLambda;

import nodetypes.NodeType;

/** input-mask's ValueState role: a required character of a type; with no child it repeats (the "…" form). */
public final class GroupNode extends LocationLambda {
    public final NodeType type;

    public GroupNode(LocationLambda child, NodeType type) {
        super(child);
        this.type = type;
    }

    public GroupNode(NodeType type) {
        this(null, type);
    }
}
