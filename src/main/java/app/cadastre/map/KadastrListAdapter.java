/*
 * Binds a list of cadastral summary items into data-binding rows for a RecyclerView. Every row
 * shares one GlobalCadInfo for area, purpose, ownership, price and pair data, while the item type
 * decides which source title and controls are shown and the DRRP list decides the frame's status
 * background. Click listeners are built per bind from the adapter and the item. activity, set from
 * outside, supplies strings and may be null, and showActions controls the delete button, taking
 * effect on the next bind.
 */
package app.cadastre.map;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import app.alleno.DrrpManager;
import app.map.AppUtils;
import app.ui.binding.DetailsBindingBase;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadBottomInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData;
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager;

import java.util.ArrayList;
import java.util.List;

public final class KadastrListAdapter extends RecyclerView.Adapter<KadastrViewHolder> {
    /**
     * May be null; source titles then fall back to an empty string.
     */
    public FieldMeasureActivity activity;
    public final DrrpManager callbacks;
    /**
     * Scanned by cadastral number on each bind; it must be non-null since it is iterated without a
     * check.
     */
    public final ArrayList<DrrpInfo> drrpInfos;
    /**
     * Not final, so a new list can be assigned; getItemCount reads its size directly.
     */
    public List<KadBottomInfo> items;
    /**
     * Shared by every row; its area must be non-null or binding throws.
     */
    public final GlobalCadInfo cadInfo;
    /**
     * Read only in onBindViewHolder, so rows change only after they are bound again.
     */
    public boolean showActions;

    public KadastrListAdapter(List<KadBottomInfo> listLive, GlobalCadInfo globalCadInfo, ArrayList<DrrpInfo> drrpInfos, DrrpManager drrpManager) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listLive, "listLive");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(globalCadInfo, "globalCadInfo");
        this.items = listLive;
        this.cadInfo = globalCadInfo;
        this.drrpInfos = drrpInfos;
        this.callbacks = drrpManager;
        // Ids are the positions themselves, so an id follows a position rather than an item and
        // shifts when items are inserted or removed.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(KadastrViewHolder kadastrViewHolder, int i2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(kadastrViewHolder, "holder");
        DetailsBindingBase binding = kadastrViewHolder.binding;
        // The delete button may be absent from the binding; its visibility is set only when it is
        // present.
        View view = binding.deleteButton;
        if (showActions) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else if (view != null) {
            view.setVisibility(View.GONE);
        }
        KadBottomInfo kadBottomInfo = this.items.get(i2);
        // The four price and pair views are hidden first because rows are recycled; only the
        // softfarm branch shows them again.
        View imageView = binding.costNdoIcon;
        imageView.setVisibility(View.GONE);
        TextView textView = binding.costNdo;
        textView.setVisibility(View.GONE);
        View imageView2 = binding.pairIcon;
        imageView2.setVisibility(View.GONE);
        TextView pairText = binding.pair;
        pairText.setVisibility(View.GONE);
        TextView sourceTitle = binding.sourceTitle;
        View drrpButton = binding.drrpButton;
        View kadastrRectangle = binding.kadastrRectangle;

        // Only kad, sales and softfarm are handled; any other type leaves the DRRP button, frame
        // visibility and title as the recycled row had them.
        if (kotlin.jvm.internal.Intrinsics.areEqual(kadBottomInfo.getType(), "kad")) {
            drrpButton.setVisibility(View.VISIBLE);
            OrganizationData currentUser = UserManager.INSTANCE.getCurrentUser();
            // The frame is shown only for a current user with an email and a cadInfo type other
            // than cad_show_nsdi; no user or no email hides it.
            if ((currentUser != null ? currentUser.getEmail() : null) != null) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(cadInfo.getType(), "cad_show_nsdi")) {
                    kadastrRectangle.setVisibility(View.GONE);
                } else {
                    kadastrRectangle.setVisibility(View.VISIBLE);
                }
            } else {
                kadastrRectangle.setVisibility(View.GONE);
            }
            Context context = this.activity;
            String string6;
            // A null activity or a null string yields an empty title.
            sourceTitle.setText((context == null || (string6 = context.getString(2131886386)) == null) ? "" : string6);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(kadBottomInfo.getType(), "sales")) {
            Log.d("LGG78", "data.type = sales");
            drrpButton.setVisibility(View.GONE);
            kadastrRectangle.setVisibility(View.GONE);
            Context context2 = this.activity;
            String string5;
            sourceTitle.setText((context2 == null || (string5 = context2.getString(2131886398)) == null) ? "" : string5);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(kadBottomInfo.getType(), "softfarm")) {
            drrpButton.setVisibility(View.GONE);
            kadastrRectangle.setVisibility(View.GONE);
            sourceTitle.setText("");
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            imageView2.setVisibility(View.VISIBLE);
            pairText.setVisibility(View.VISIBLE);
            String costNDO = this.cadInfo.getCostNDO();
            textView.setText(costNDO != null ? costNDO : "");
            String pair = this.cadInfo.getPair();
            pairText.setText(pair != null ? pair : "");
        }
        // Frame background reflects the DRRP request status of this cadastral number.
        kadastrRectangle.setBackgroundResource(2131230863);
        // The frame starts at the default background; every entry with a matching number is
        // applied in list order, so the last match with a known status wins and unknown statuses
        // leave the current background.
        for (DrrpInfo next : this.drrpInfos) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(kadBottomInfo.getKadastrNumber(), next.getKadastrNumber())) {
                String status = next.getStatus();
                switch (status) {
                    // An empty status resets to the same default background set before the loop.
                    case "":
                        if (kadastrRectangle != null) {
                            kadastrRectangle.setBackgroundResource(2131230863);
                        }
                        break;
                    case "done":
                        if (kadastrRectangle != null) {
                            kadastrRectangle.setBackgroundResource(2131230860);
                        }
                        break;
                    case "error":
                        if (kadastrRectangle != null) {
                            kadastrRectangle.setBackgroundResource(2131230861);
                        }
                        break;
                    case "waiting":
                        if (kadastrRectangle != null) {
                            kadastrRectangle.setBackgroundResource(2131230862);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        binding.kadastrNumber.setText(kadBottomInfo.getKadastrNumber());
        StringBuilder sb = new StringBuilder();
        // Area text is the area value, a space, then a string resource, for example "12.5" gives
        // "12.5 " followed by that string; a null area throws from checkNotNull.
        String str = this.cadInfo.getArea();
        kotlin.jvm.internal.Intrinsics.checkNotNull(str);
        sb.append(str);
        sb.append(" ");
        String str2 = FieldsApp.userToken;
        sb.append(AppUtils.getApplication().getString(2131886118));
        String purpose = this.cadInfo.getPurpose();
        binding.purpose.setText(purpose != null ? purpose : "");
        binding.area.setText(sb.toString());
        String ownership = this.cadInfo.getOwnership();
        binding.ownership.setText(ownership != null ? ownership : "");
        String purpose2 = this.cadInfo.getPurpose();
        binding.purpose.setText(purpose2 != null ? purpose2 : "");
        // New listeners are made on every bind so each captures this row's item; the frame's
        // listener also gets the holder.
        drrpButton.setOnClickListener(new InfoClickListener(this, kadBottomInfo));
        ToolbarClickListener toolbarClickListener = new ToolbarClickListener(this, 0);
        binding.fieldInfoButton.setOnClickListener(toolbarClickListener);
        ToolbarClickListener toolbarClickListener2 = new ToolbarClickListener(this, 1);
        binding.deleteButton.setOnClickListener(toolbarClickListener2);
        kadastrRectangle.setOnClickListener(new ItemClickListener(this, 0, kadBottomInfo, kadastrViewHolder));
        if (sourceTitle != null) {
            sourceTitle.setOnClickListener(new InfoClickListener(kadBottomInfo, this));
        }
        // Applies pending binding changes immediately rather than on the next frame, so the row is
        // measured with its final content.
        binding.executePendingBindings();
    }

    @Override
    public KadastrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        int i2 = DetailsBindingBase.initMarker;
        DataBinderMapperImpl dataBinderMapperImpl = new DataBinderMapperImpl();
        // Inflated without attaching to the parent, as RecyclerView requires, while the parent
        // still supplies layout params.
        DetailsBindingBase detailsBindingBase = (DetailsBindingBase) androidx.databinding.DataBindingUtil.inflate(from, 2131492973, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(detailsBindingBase, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        return new KadastrViewHolder(detailsBindingBase);
    }
}
