/*
 * Switches a screen between two list modes driven by a pair of buttons. Both modes push the list
 * held in listHolder into the adapter and mark the activity as having partner items when that list
 * is not empty, while mode 0 hides the ad template and mode 1 shows it. The two constructors take
 * the same objects in different orders and differ only in which mode they fix.
 */
package app.lorlavan;

import app.cadastre.map.KadastrListAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;

import dependencies.Logger;

import kotlin.jvm.internal.Ref;

import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;

import java.util.ArrayList;
import java.util.List;

public final class ListToggleClickListener implements View.OnClickListener {
    public final Button firstButton;
    public final RecyclerView recyclerView;
    public final TemplateView adView;
    public final Ref.ObjectRef listHolder;
    public final int kind;
    public final FieldMeasureActivity activity;
    public final Button secondButton;
    public final KadastrListAdapter adapter;

    public ListToggleClickListener(TemplateView adView, Ref.ObjectRef listHolder, FieldMeasureActivity activity, RecyclerView recyclerView, KadastrListAdapter adapter, Button firstButton, Button secondButton) {
        this.kind = 0;
        this.adView = adView;
        this.listHolder = listHolder;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public ListToggleClickListener(FieldMeasureActivity activity, TemplateView adView, Ref.ObjectRef listHolder, KadastrListAdapter adapter, RecyclerView recyclerView, Button firstButton, Button secondButton) {
        this.kind = 1;
        this.activity = activity;
        this.adView = adView;
        this.listHolder = listHolder;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adView.setVisibility(View.GONE);
                // The element must be a non-null ArrayList, because this cast and size check sit
                // outside the try and would throw straight out of onClick.
                if (((ArrayList) this.listHolder.element).size() > 0) {
                    this.activity.hasPartnerItems = true;
                    // Only mode 0 makes the RecyclerView visible; mode 1 updates the adapter but
                    // leaves the view's visibility as it was.
                    this.recyclerView.setVisibility(View.VISIBLE);
                    try {
                        KadastrListAdapter kadastrListAdapter = this.adapter;
                        List list = (List) this.listHolder.element;
                        // The adapter field is pointed at the same list object held in listHolder,
                        // so the adapter and the holder share one list.
                        kadastrListAdapter.items = list;
                        this.adapter.notifyDataSetChanged();
                        this.recyclerView.requestLayout();
                    } catch (Exception e) {
                        Logger.error("drrp fragment - ошибка списка \n" + e);
                        Toast.makeText(this.activity, "Ошибка списка", Toast.LENGTH_SHORT).show();
                    }
                }
                // The two background drawables swap between the buttons from one mode to the
                // other; here the first button gets 2131230851 and the second, if present,
                // 2131230859.
                this.firstButton.setBackgroundResource(2131230851);
                Button button = this.secondButton;
                // secondButton may be null in mode 0, while firstButton must not be.
                if (button != null) {
                    button.setBackgroundResource(2131230859);
                    return;
                }
                return;
            default:
                this.adView.setVisibility(View.VISIBLE);
                if (((ArrayList) this.listHolder.element).size() > 0) {
                    this.activity.hasPartnerItems = true;
                    try {
                        KadastrListAdapter kadastrListAdapter2 = this.adapter;
                        List list2 = (List) this.listHolder.element;
                        kadastrListAdapter2.items = list2;
                        this.adapter.notifyDataSetChanged();
                        this.recyclerView.requestLayout();
                    } catch (Exception e2) {
                        Logger.error("drrp fragment - ошибка списка \n" + e2);
                        Toast.makeText(this.activity, "Ошибка списка", Toast.LENGTH_SHORT).show();
                    }
                }
                Button button2 = this.firstButton;
                // In mode 1 the roles flip: firstButton may be null and secondButton must be set.
                if (button2 != null) {
                    button2.setBackgroundResource(2131230859);
                }
                this.secondButton.setBackgroundResource(2131230851);
                return;
        }
    }
}
