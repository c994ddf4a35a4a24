package items;

// Expandable-list library role (ExpandableListPosition): a flat list position resolved to its group and child.
public final class ItemPosition {
    /** A child row. */
    public static final int CHILD = 1;
    /** A group header row. */
    public static final int GROUP = 2;

    public final int type;
    /** The group's index. */
    public final int index;
    /** The child's index in its group; -1 for a group header. */
    public final int childIndex;
    public final int flatPosition;

    public ItemPosition(int type, int index, int childIndex, int flatPosition) {
        this.type = type;
        this.index = index;
        this.childIndex = childIndex;
        this.flatPosition = flatPosition;
    }

    public static ItemPosition of(int type, int index, int childIndex, int flatPosition) {
        return new ItemPosition(type, index, childIndex, flatPosition);
    }
}
