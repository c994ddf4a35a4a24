package nodes;

import nodetypes.NodeType;

/** input-mask node type: a letter (mask A). */
public final class WordNode extends NodeType {
    @Override
    public boolean accepts(char character) {
        return Character.isLetter(character);
    }
}
