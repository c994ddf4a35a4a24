/*
 * Group entry of the expandable list: a geozone name with its list of field entries. The
 * constructor also stores them as the inherited title and children, so the expandable-list code
 * displays them. Equality and hashing use only the name and the list.
 */
package app.geozone;

import items.ExpandableItem;

import java.util.ArrayList;

public final class GeozoneItem extends ExpandableItem {

    public final String geozoneName;

    public final ArrayList listFieldsData;

    public GeozoneItem(String geozoneName, ArrayList listFieldsData) {
        // title and children reference the same string and list as geozoneName and listFieldsData,
        // so changes made to the list through either name are seen by both.
        this.title = geozoneName;
        this.children = listFieldsData;
        this.geozoneName = geozoneName;
        this.listFieldsData = listFieldsData;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeozoneItem)) return false;
        GeozoneItem that = (GeozoneItem) o;
        String that_geozoneName = that.geozoneName;
        // There is no null check, so a null name or list makes equals and hashCode throw.
        if (!this.geozoneName.equals(that_geozoneName)) return false;
        if (!this.listFieldsData.equals(that.listFieldsData)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, a name hash of 2 and a list hash of 5 give 2*31+5 = 67.
        int result = this.geozoneName.hashCode() * 31;
        return this.listFieldsData.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "GeozoneItem(geozoneName=" + this.geozoneName + ", listFieldsData=" + this.listFieldsData + ")";
    }
}
