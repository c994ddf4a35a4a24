package m1;

import android.widget.EditText;

// Plays the country list of hbb20's CountryCodePicker dialog for app.cadastre.map.ClickActionHandler mode 8 (its clear-search button): j = the search field.
public class e {
    public EditText j;
}
