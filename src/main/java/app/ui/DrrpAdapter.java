/*
 * Shows a list of DrrpInfo records in a RecyclerView, one data-bound row per record. It also
 * offers a static helper that RSA-encrypts a JSON request body built from a list id and a
 * cadastral number. onCreateViewHolder inflates the row layout into a DrrpViewHolder.
 * onBindViewHolder then puts the record into that row's binding, styles the status text and action
 * area by status, and attaches fresh click listeners. The item list is the one given to the
 * constructor, and getItemCount reads its size on each call.
 */
package app.ui;

import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.alleno.DrrpManager;
import app.map.AppUtils;
import app.news2.ViewClickListener;
import app.text.TextFormatter;
import app.ui.binding.DrrpBinding;
import app.ui.binding.DrrpItemBinding;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class DrrpAdapter extends RecyclerView.Adapter implements TextFormatter
{
    public final FragmentActivity activity;

    /**
     * Holds DrrpInfo rows. It is the constructor's list held by reference, so bound positions
     * index straight into the caller's list.
     */
    public List items;

    public final ArrayList selectedItems;

    public final DrrpManager cache;

    public final int requestCode;

    public final Lazy lazyHolder;

    public final String[] storagePermissions;

    /**
     * Builds the JSON by string concatenation and encrypts its UTF-8 bytes with the embedded X.509
     * public key. doFinal runs once, so the whole JSON must fit in one PKCS#1 block for that key.
     * Longer input throws, the stack trace is printed, and the initial empty result is returned,
     * as it is for any other failure.
     */
    public static String encryptRequestBody(String listId, String cadNumber) {
        String involvedata = "{\"list_id\":\"" + listId + "\",\"cadastral_number\":\"" + cadNumber + "\"}";
        String encryptedData = "";

        try {

            String publicKy = "MIIBITANBgkqhkiG9w0BAQEFAAOCAQ4AMIIBCQKCAQBvyTzugvxfynkPuCqgq7iGjobjUjSNYnuFzMRdGZICN5VJ7yKSb+fGwne9k8WZYEqbUZLKcZNojtFCfy5VRwdSLXs4as3wsKenBKMRbtaZHrxtDPoELRXCTt4YeLcFHczitwA8mO5+Fzfph7xsr1vzJDNQLQxtpViNHA+MMgJGhym8i8RoFIyWJb+xN6hDc4HXsrNIaFB5Wjv1bjssWeLdtrGrY/MwrN34v13gvYM6I+7+I2dOQdDjwa4I1RU4Enhw7CXnsWsyF2vJPzO1NkFIq5pTroHy2LQZO2U7Ws/Pc8NEXeAGd0xIawbcpROKMiVDTt/6J2TFB7gNpTWqvjQnAgMBAAE=";

            byte[] decodedBytes = Base64.decode(publicKy, Base64.DEFAULT);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedBytes);

            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(keySpec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, publicKey);

            byte[] bytes = involvedata.getBytes(StandardCharsets.UTF_8);
            // Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
            encryptedData = Base64.encodeToString(cipher.doFinal(bytes), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("encrypt",encryptedData);
        return  encryptedData;

    }
    /**
     * Ids equal adapter positions; stable ids stay off (the default), so RecyclerView does not rely on them.
     */
    @Override
    public final long getItemId(int i) {

        return i;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final String format(String data) {
        // Implements TextFormatter by mapping a raw status string through AppUtils.getDrrpStatus.
        return AppUtils.getDrrpStatus(data);
    }
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
    {
        // This cast holds only for holders created by onCreateViewHolder in this class.
        DrrpViewHolder holder = (DrrpViewHolder) viewHolder;
        DrrpInfo data = (DrrpInfo) this.items.get(position);

        // Put the item into the binding and schedule a rebind
        DrrpItemBinding binding = (DrrpItemBinding) holder.binding;
        binding.info = data;
        // Marks the info field as changed under the binding's own lock before the rebind is
        // requested.
        synchronized (binding) {
            binding.dirtyFlags |= 1L;
        }
        binding.notifyPropertyChanged(15);
        binding.requestRebind();

        // Orientation is reset to 0 on every bind because only the purchased and error branches
        // set 1. Without the reset, a recycled row would keep the 1 set for its previous item.
        holder.binding.actionLayout.setOrientation(0);

        // Intrinsics.areEqual is null-safe, so a null status matches no branch and reaches the
        // final else, while an empty status is shown like error. Only purchased and the error
        // group make the edit button visible.
        if (Intrinsics.areEqual(data.getStatus(), "waiting")) {
            holder.binding.numberText.setText(this.activity.getString(2131886285));
            holder.binding.numberText.setTextColor(Color.parseColor("#FFFF00"));
            holder.binding.editButton.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(data.getStatus(), "done")) {
            holder.binding.numberText.setText(this.activity.getString(2131886281));
            holder.binding.numberText.setTextColor(Color.parseColor("#76a932"));
            holder.binding.editButton.setVisibility(View.GONE);
        } else if (Intrinsics.areEqual(data.getStatus(), "purchased")) {
            holder.binding.numberText.setText(this.activity.getString(2131886283));
            holder.binding.numberText.setTextColor(Color.parseColor("#5488FB"));
            holder.binding.actionLayout.setOrientation(1);
            holder.binding.editButton.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(data.getStatus(), "error") || Intrinsics.areEqual(data.getStatus(), "") || Intrinsics.areEqual(data.getStatus(), "externalError")) {
            holder.binding.numberText.setText(this.activity.getString(2131886282));
            holder.binding.numberText.setTextColor(Color.parseColor("#ffff4444"));
            holder.binding.actionLayout.setOrientation(1);
            holder.binding.editButton.setVisibility(View.VISIBLE);
        } else {
            // Any other status, including null, gets the fallback text and a hidden edit button.
            holder.binding.numberText.setText(this.activity.getString(2131886279));
            holder.binding.editButton.setVisibility(View.GONE);
        }


        // Listeners are replaced on every bind so they capture this row's data and holder, not
        // those of whatever item the view showed before.
        holder.binding.cardLayout.setOnClickListener(new DrrpItemClickListener(this, data, holder));

        holder.binding.deleteButton.setOnClickListener(new ViewClickListener(data, 1));
        holder.binding.editButton.setOnClickListener(new DrrpItemClickListener(holder, this, data));
        // Applies the pending rebind at once, so the row shows the new record before it is laid
        // out rather than a frame later.
        holder.binding.executePendingBindings();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        DrrpBinding binding = DataBindingUtil.inflate(inflater, 2131492975, parent, false, null);
        return new DrrpViewHolder(binding);
    }

    /**
     * Keeps the given list and activity and sets the other fields to fixed starting values.
     * lazyHolder is computed only on its first access.
     */
    public DrrpAdapter(List items, FragmentActivity activity) {

        this.items = items;
        this.activity = activity;
        this.selectedItems = new ArrayList();
        new ArrayList();
        this.cache = new DrrpManager();
        this.storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        this.requestCode = 138;
        MediaStore.Files.getContentUri("external");

        this.lazyHolder = LazyKt.lazy(LocationLambda.DefaultContext);
    }


}
