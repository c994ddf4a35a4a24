package dialogs;

import android.app.Dialog;
import android.widget.Button;

import app.backup.ViewClickListener;
import farm.soft.cadastre.screens.kml.ImportKMLactivity;

/**
 * Shown when a KML/KMZ import is done: its button hides it, opens the map and finishes the import
 * screen (ViewClickListener kind 9).
 */
public class KmlImportDialog extends Dialog {

    public KmlImportDialog(ImportKMLactivity activity) {
        super(activity);
        Button openMap = new Button(activity);
        openMap.setText(android.R.string.ok);
        openMap.setOnClickListener(new ViewClickListener(9, this, activity));
        setContentView(openMap);
    }
}
