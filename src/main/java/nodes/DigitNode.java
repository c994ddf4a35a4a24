package nodes;

import nodetypes.NodeType;

/** input-mask node type: a digit (mask 0). */
public final class DigitNode extends NodeType {
    @Override
    public boolean accepts(char character) {
        return Character.isDigit(character);
    }
}
