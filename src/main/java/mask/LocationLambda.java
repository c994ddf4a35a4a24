package mask;

/** input-mask's State role: one node of a compiled mask, with the node after it (null at the end). */
public abstract class LocationLambda {
    public final LocationLambda child;

    protected LocationLambda(LocationLambda child) {
        this.child = child;
    }
}
