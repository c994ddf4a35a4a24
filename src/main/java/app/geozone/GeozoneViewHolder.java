/*
 * Holder for a field row that looks up its title, container and body views once in the
 * constructor, so binding can use these fields without searching the view tree again.
 */
package app.geozone;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import farm.soft.cadastre.R;

public final class GeozoneViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;

    public final ConstraintLayout container;

    public final TextView valueView;

    /**
     * Each cast throws if the layout's view under that id has a different type.
     */
    public GeozoneViewHolder(View itemView) {
        super(itemView);
        View viewById = itemView.findViewById(R.id.tvTitle);
        this.nameView = (TextView) viewById;
        View viewById2 = itemView.findViewById(R.id.constraintLayout);
        this.container = (ConstraintLayout) viewById2;
        View viewById3 = itemView.findViewById(R.id.body);
        this.valueView = (TextView) viewById3;
    }
}
