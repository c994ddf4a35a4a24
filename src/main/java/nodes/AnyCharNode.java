package nodes;

import nodetypes.NodeType;

/** input-mask node type: a letter or digit (mask _). */
public final class AnyCharNode extends NodeType {
    @Override
    public boolean accepts(char character) {
        return Character.isLetterOrDigit(character);
    }
}
