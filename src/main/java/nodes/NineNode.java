package nodes;

import nodetypes.NodeType;

/** input-mask node type: a optional digit (mask 9). */
public final class NineNode extends NodeType {
    @Override
    public boolean accepts(char character) {
        return Character.isDigit(character);
    }
}
