package nodes;

import mask.LocationLambda;

/** input-mask's EOLState role: the end of a mask. */
public final class EndNode extends LocationLambda {
    public EndNode(LocationLambda child) {
        super(child);
    }
}
