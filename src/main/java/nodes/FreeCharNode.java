package nodes;

import mask.LocationLambda;

/** input-mask's FreeState role: a literal character outside any group, shown but not extracted. */
public final class FreeCharNode extends LocationLambda {
    public final char ownCharacter;

    public FreeCharNode(LocationLambda child, char ownCharacter) {
        super(child);
        this.ownCharacter = ownCharacter;
    }
}
