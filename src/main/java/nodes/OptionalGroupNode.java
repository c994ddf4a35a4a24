package nodes;

import mask.LocationLambda;

import nodetypes.NodeType;

/** input-mask's OptionalValueState role: an optional character of a type. */
public final class OptionalGroupNode extends LocationLambda {
    public final NodeType type;

    public OptionalGroupNode(LocationLambda child, NodeType type) {
        super(child);
        this.type = type;
    }
}
