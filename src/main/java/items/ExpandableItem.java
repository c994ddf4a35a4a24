package items;

import java.util.ArrayList;

// Expandable-list library role (ExpandableGroup): one group of an expandable list, its title and child rows.
public class ExpandableItem {
    public String title;
    public ArrayList children;
}
