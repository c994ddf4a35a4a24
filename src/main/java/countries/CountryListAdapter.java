package countries;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CCPCountry;

import java.util.ArrayList;
import java.util.List;

/**
 * The country list of the phone-code picker dialog (ccp's CountryCodeAdapter role): the rows that match the search
 * text, an empty view shown when none match, and the search field's clear button.
 */
public class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<CCPCountry> countries;
    public List<CCPCountry> results;
    public View emptyView;
    public View clearButton;

    public CountryListAdapter(List<CCPCountry> countries, View emptyView, View clearButton) {
        this.countries = countries;
        this.results = new ArrayList<>(countries);
        this.emptyView = emptyView;
        this.clearButton = clearButton;
    }

    /** Countries whose name, name code or phone code contains the (lower-case) query. */
    public List<CCPCountry> filter(String query) {
        List<CCPCountry> found = new ArrayList<>();
        for (CCPCountry country : countries) {
            if (String.valueOf(country.getName()).toLowerCase().contains(query)
                    || String.valueOf(country.getNameCode()).toLowerCase().contains(query)
                    || String.valueOf(country.getPhoneCode()).contains(query)) {
                found.add(country);
            }
        }
        return found;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CCPCountry country = results.get(position);
        ((TextView) holder.itemView).setText(country.getName() + " (+" + country.getPhoneCode() + ")");
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
}
