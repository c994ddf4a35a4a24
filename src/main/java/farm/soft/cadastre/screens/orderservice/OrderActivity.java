package farm.soft.cadastre.screens.orderservice;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui.ActionDispatcher;
import app.ui.ActionRunner;

/**
 * The land-management service order for a parcel (extras "cadnumber", "username", "email"), with a
 * document the user may attach (picked through pickFileActivityResult, ActionRunner 11).
 */
public class OrderActivity extends ui.BaseActivity {
    public final ActivityResultLauncher<String> pickFileActivityResult =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new ActionDispatcher(this, 0));
    public String cadNumber;
    public String userName;
    public String email;
    /** The attached document, or null. */
    public Uri document;
    public TextView documentView;

    /** The document picker's answer; a cancelled pick (null) keeps the previous document. */
    public static void onDocumentSelected(OrderActivity activity, Uri uri) {
        if (uri != null) {
            activity.document = uri;
            activity.documentView.setText(uri.getLastPathSegment());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cadNumber = getIntent().getStringExtra("cadnumber");
        userName = getIntent().getStringExtra("username");
        email = getIntent().getStringExtra("email");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView parcel = new TextView(this);
        parcel.setText(cadNumber);
        documentView = new TextView(this);
        Button attach = new Button(this);
        attach.setText("Attach document");
        attach.setOnClickListener(v -> new ActionRunner(11, this, this).invoke());
        root.addView(parcel);
        root.addView(documentView);
        root.addView(attach);
        setContentView(root);
    }
}
