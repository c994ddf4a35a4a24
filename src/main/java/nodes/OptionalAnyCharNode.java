package nodes;

import nodetypes.NodeType;

/** input-mask node type: a optional letter or digit (mask -). */
public final class OptionalAnyCharNode extends NodeType {
    @Override
    public boolean accepts(char character) {
        return Character.isLetterOrDigit(character);
    }
}
