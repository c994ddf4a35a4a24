/*
 * Collects a service order for one parcel and sends it to the server as a flat map of text fields.
 * onCreate fills the form from the extras, wires both lists and starts loading partners in the
 * background. Clicking a partner sets selectedPartner, and picked documents go into
 * fileAdapter.files. On send, check gates the form on the main thread. A background task then adds
 * each document as base64 and posts the map with retries, and the main thread either closes the
 * screen or shows an alert.
 */
package farm.soft.cadastre.screens.orderservice;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.map.AppUtils;
import app.ui.ActionDispatcher;
import app.ui.ActionRunner;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.orderservice.adapters.OrderFileAdapter;
import farm.soft.cadastre.screens.orderservice.adapters.OrderPartnerAdapter;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp;
import farm.soft.cadastre.softfarmsupport.helpers.api.servicesapi.PartnerInfo;
import retrofit2.Response;

/**
 * The land-management service order for a parcel (extras "cadnumber", "username", "email"; layout activity_order):
 * contact inputs, the partner that does the work (OrderPartnerAdapter), the documents attached (picked through
 * pickFileActivityResult, ActionRunner 11; OrderFileAdapter), and the send button, which checks the form and sends
 * it with retries.
 */
public class OrderActivity extends ui.BaseActivity {
    /** Tries after the first, one second apart (as DrrpActions.sendWithRetries). */
    public static final int RETRIES = 6;
    /**
     * Registered as a field initializer because activity result launchers have to be registered
     * before the activity is STARTED; registering later, such as from a click, throws.
     */
    public final ActivityResultLauncher<String> pickFileActivityResult =
            registerForActivityResult(new ActivityResultContracts.GetContent(), new ActionDispatcher(this, 0));
    public String cadNumber;
    public String userName;
    public String email;
    /**
     * The documents to send; the list is read at send time, so rows removed by a click before then
     * are not sent.
     */
    public final OrderFileAdapter fileAdapter = new OrderFileAdapter();
    /**
     * Handed to partnerAdapter as its own list, so loadPartners refills it in place and notifies
     * the adapter instead of swapping lists.
     */
    public final List<PartnerInfo> partners = new ArrayList<>();
    public OrderPartnerAdapter partnerAdapter;
    /**
     * Null until a partner row is clicked, and check refuses to send while it is null.
     */
    public PartnerInfo selectedPartner;
    private EditText nameInput, emailInput, phoneInput, commentInput;

    /** The document picker's answer is attached; a cancelled pick (null) attaches nothing. */
    public static void onDocumentSelected(OrderActivity activity, Uri uri) {
        if (uri != null) {
            // Appended at the end, so the new document takes the next index in the file_nameN /
            // file_dataN keys.
            activity.fileAdapter.files.add(uri);
            activity.fileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        cadNumber = getIntent().getStringExtra("cadnumber");
        userName = getIntent().getStringExtra("username");
        email = getIntent().getStringExtra("email");
        ((TextView) findViewById(R.id.order_parcel)).setText(getString(R.string.order_parcel, cadNumber == null ? "" : cadNumber));
        nameInput = findViewById(R.id.order_name);
        emailInput = findViewById(R.id.order_email);
        phoneInput = findViewById(R.id.order_phone);
        commentInput = findViewById(R.id.order_comment);
        nameInput.setText(userName);
        emailInput.setText(email);
        // Runs on a row click: it remembers the partner and puts its title into the order_partner
        // label.
        partnerAdapter = new OrderPartnerAdapter(partners, info -> {
            selectedPartner = info;
            ((TextView) findViewById(R.id.order_partner)).setText(getString(R.string.order_partner, info.getTitle()));
            return kotlin.Unit.INSTANCE;
        });
        RecyclerView partnerList = findViewById(R.id.order_partners);
        partnerList.setLayoutManager(new LinearLayoutManager(this));
        partnerList.setAdapter(partnerAdapter);
        RecyclerView fileList = findViewById(R.id.order_files);
        fileList.setLayoutManager(new LinearLayoutManager(this));
        fileList.setAdapter(fileAdapter);
        findViewById(R.id.order_attach).setOnClickListener(v -> new ActionRunner(11, this, this).invoke());
        findViewById(R.id.order_send).setOnClickListener(v -> send());
        // Network calls can't run on the main thread, so partners load in the background; until
        // they arrive the list is empty and no partner can be chosen.
        AppUtils.runOnBackgroundThread(this, () -> {
            loadPartners();
            return kotlin.Unit.INSTANCE;
        });
    }

    /** The partners from the server; none when it can't be reached. */
    private void loadPartners() {
        List<PartnerInfo> list = null;
        try {
            // A synchronous Retrofit call; a missing body or any exception leaves list null.
            BaseResp<List<PartnerInfo>> body = ApiCore.getService().getPartners(ApiCore.getCLIENT_ID_FOR_OPEN_METHODS()).execute().body();
            list = body == null ? null : body.getData();
        } catch (Exception e) {
            // no partners to show
        }
        // Copied into an effectively final local so the main-thread lambda can capture it.
        List<PartnerInfo> loaded = list;
        AppUtils.runOnMainThread(this, () -> {
            // On failure the list is left as it was, so a failed load never empties it.
            if (loaded != null) {
                // The shared list is changed only on the main thread, where the adapter reads it.
                partners.clear();
                partners.addAll(loaded);
                partnerAdapter.notifyDataSetChanged();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Checks the form; the inputs that fail get the check's text. True if it can be sent. */
    public boolean check() {
        // Every check runs even after one fails, so all failing inputs are marked in one pass.
        boolean ok = true;
        if (nameInput.getText().toString().trim().isEmpty()) {
            nameInput.setError(getString(R.string.registration_error_name));
            ok = false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches()) {
            emailInput.setError(getString(R.string.login_error_email_invalid));
            ok = false;
        }
        // Only the length is checked: "555 12" trims to 6 characters and fails, "5551234" passes.
        if (phoneInput.getText().toString().trim().length() < 7) {
            phoneInput.setError(getString(R.string.registration_error_phone));
            ok = false;
        }
        if (selectedPartner == null) {
            Toast.makeText(this, R.string.order_choose_partner, Toast.LENGTH_SHORT).show();
            ok = false;
        }
        // The parcel number from the extras must be present as well; it has no input of its own to
        // mark.
        return ok && cadNumber != null;
    }

    private void send() {
        if (!check()) {
            return;
        }
        // LinkedHashMap keeps keys in insertion order, so the form fields come before the file
        // keys that attach adds.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("cadnumber", cadNumber);
        fields.put("name", nameInput.getText().toString().trim());
        fields.put("email", emailInput.getText().toString().trim());
        fields.put("phone", phoneInput.getText().toString().trim());
        fields.put("partner", selectedPartner.getTitle());
        fields.put("comment", commentInput.getText().toString().trim());
        // A snapshot, so rows removed while the background task runs don't change what is read.
        List<Uri> files = new ArrayList<>(fileAdapter.files);
        AppUtils.showLoadingDialog(this);
        AppUtils.runOnBackgroundThread(this, () -> {
            // The && short-circuits: if any document can't be read, no request is made at all.
            boolean sent = attach(fields, files) && sendWithRetries(fields);
            // Back on the main thread because the dialog, the toast and finish all touch the UI.
            AppUtils.runOnMainThread(this, () -> {
                AppUtils.dismissLoadingDialog(this);
                if (sent) {
                    Toast.makeText(this, R.string.order_sent, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    AppUtils.showAlertDialog(this, this, getString(R.string.order_failed));
                }
                return kotlin.Unit.INSTANCE;
            });
            return kotlin.Unit.INSTANCE;
        });
    }

    /** Adds the files as file_nameN / file_dataN (base64); false if one can't be read. */
    private boolean attach(Map<String, String> fields, List<Uri> files) {
        // Keys are numbered from 0: with two documents the map gains file_name0, file_data0,
        // file_name1 and file_data1.
        for (int i = 0; i < files.size(); i++) {
            try (InputStream in = getContentResolver().openInputStream(files.get(i))) {
                // The name is the URI's last path segment, or the text "null" when it has none.
                fields.put("file_name" + i, String.valueOf(files.get(i).getLastPathSegment()));
                // The whole file is read into memory and encoded without line breaks; a failed
                // open or read ends attach with false.
                fields.put("file_data" + i, Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP));
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /** Sends the order, and again up to RETRIES times one second apart while the server doesn't take it. */
    private static boolean sendWithRetries(Map<String, String> fields) {
        // Attempt 0 is the first try, so up to RETRIES + 1 = 7 requests go out, with 6 one-second
        // pauses, before it gives up.
        for (int attempt = 0; ; attempt++) {
            try {
                Response<BaseResp> response = ApiCore.getService().sendOrder(ApiCore.getCLIENT_ID_FOR_OPEN_METHODS(), fields).execute();
                // Accepted only with an HTTP success code, a body, and no errors in it; any other
                // answer counts as a failure and is retried.
                if (response.isSuccessful() && response.body() != null
                        && (response.body().getErrors() == null || response.body().getErrors().isEmpty())) {
                    return true;
                }
            } catch (Exception e) {
                // no connection: tried again below
            }
            if (attempt >= RETRIES) {
                return false;
            }
            try {
                // Blocks this background thread; an interrupt ends the retries with false.
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }
}
