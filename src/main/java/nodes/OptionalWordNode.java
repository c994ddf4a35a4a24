package nodes;

import nodetypes.NodeType;

/** input-mask node type: a optional letter (mask a). */
public final class OptionalWordNode extends NodeType {
    @Override
    public boolean accepts(char character) {
        return Character.isLetter(character);
    }
}
