package nodes;

import mask.LocationLambda;

/** input-mask's FixedState role: a literal character ({...}) that is part of the extracted value. */
public final class FixedCharNode extends LocationLambda {
    public final char ownCharacter;

    public FixedCharNode(LocationLambda child, char ownCharacter) {
        super(child);
        this.ownCharacter = ownCharacter;
    }
}
