/*
 * Handles the buttons of ImportKMLactivity and of its large-field prompt, choosing the behavior by
 * action. Row selection flags are set per row by ItemToggleListener or all at once here. The
 * import action reads them to rebuild activity.listForImport, then either calls processImport,
 * shows a toast when nothing is selected, or stops at an oversized field to show a prompt. That
 * prompt's buttons are wired back to this class with actions 3 and 4, so one listener type serves
 * both screens.
 */
package app.jalvorix;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import farm.soft.cadastre.screens.kml.ImportKMLactivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui.binding.ListBindingBase;

import app.ui2.MultiTypeAdapter;

import app.map.AppUtils;

import androidx.viewbinding.ViewBindings;

import app.backup.ViewClickListener;

public final class ImportKmlClickListener implements View.OnClickListener{
    /**
     * 0 goes back, 1 toggles select-all, 2 imports the selection, 3 opens a web page, and every
     * other value launches another app or its store page.
     */
    public final int action;
    public final ImportKMLactivity activity;
    public ImportKmlClickListener(ImportKMLactivity importKmlactivity, int i) {
        this.action = i;
        this.activity = importKmlactivity;
    }

    @Override
    public final void onClick(View view) {
        ImportKMLactivity activity = this.activity;
        switch (action)
        {
            case 0 :

                int i = ImportKMLactivity.resultCancelled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();

                break;
            case 1 :
                int i2 = ImportKMLactivity.resultCancelled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // isFirstStart serves as the select-all state: it is flipped on every press, and
                // the new value is written into every item's selected flag.
                activity.isFirstStart = !activity.isFirstStart;
                MultiTypeAdapter adapter = activity.adapter;
                if (adapter != null) {
                    Iterator<?> it = adapter.items.iterator();
                    while (it.hasNext()) {
                        FieldItem fieldItem = (FieldItem) it.next();
                        fieldItem.selected = activity.isFirstStart;
                        RecyclerView.Adapter recyclerViewAdapter = activity.adapter;
                        Intrinsics.checkNotNull(recyclerViewAdapter);
                        MultiTypeAdapter multiTypeAdapter = activity.adapter;
                        Intrinsics.checkNotNull(multiTypeAdapter);
                        // Each item is refreshed at its own index; indexOf finds it by reference,
                        // since FieldItem doesn't override equals.
                        recyclerViewAdapter.notifyItemChanged(multiTypeAdapter.items.indexOf(fieldItem));
                    }
                }
                // The emptyText label is switched between two string resources according to the
                // new state.
                if (activity.isFirstStart) {
                    ListBindingBase binding = activity.getBinding();
                    CharSequence text = activity.getResources().getText(((2131886730)));
                    binding.emptyText.setText(text);
                } else {
                    ListBindingBase binding = activity.getBinding();
                    CharSequence text = activity.getResources().getText(((2131886729)));
                    binding.emptyText.setText(text);
                }
                break;
            case 2 :
                int i3 = ImportKMLactivity.resultCancelled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                MultiTypeAdapter adapter2 = activity.adapter;
                Intrinsics.checkNotNull(adapter2);
                // Cleared first, so that repeated presses rebuild the list instead of adding items
                // twice.
                activity.listForImport.clear();
                Iterator<?> it2 = adapter2.items.iterator();
                // Walks all items and adds each selected one to listForImport; when the iterator
                // runs out, the collected list decides what happens next.
                while (true) {
                    boolean hasNext = it2.hasNext();
                    ArrayList<FieldItem> arrayList = activity.listForImport;
                    if (!hasNext) {
                        // With nothing selected, the toast appears only while confirmed is false.
                        // Once a large-field prompt has set it, this listener never clears it, so
                        // later empty presses show no toast.
                        if (arrayList.size() == 0) {
                            if (!activity.confirmed) {
                                AppUtils.hideProgress(activity);
                                Toast.makeText(activity, ((2131886496)), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            AppUtils.hideProgress(activity);
                            // processImport runs only with a non-empty listForImport.
                            activity.processImport();
                        }
                        break;
                    }
                    FieldItem fieldItem2 = (FieldItem) it2.next();
                    if (fieldItem2.selected) {
                        // A selected field over 500 points stops the scan. The prompt is shown and
                        // nothing is imported on this press; the next press collects the list anew.
                        if (fieldItem2.points.size() > 500) {
                            AppUtils.hideProgress(activity);
                            activity.confirmed = true;
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            LayoutInflater layoutInflater = activity.getLayoutInflater();
                            Intrinsics.checkNotNullExpressionValue(layoutInflater, "this.layoutInflater");
                            int i4 = ((2131492959));
                            View inflate = layoutInflater.inflate(i4, null, false);
                            String str;
                            // The prompt layout must contain all three buttons; the first missing
                            // one makes this throw NullPointerException naming that view's
                            // resource name.
                            View id = (Button) ViewBindings.findChildViewById(inflate, (2131296461));
                            if (id != null) {
                                View id2 = (Button) ViewBindings.findChildViewById(inflate, (2131296468));
                                if (id2 != null) {
                                    View id3 = (Button) ViewBindings.findChildViewById(inflate, (2131296469));
                                    if (id3 != null) {
                                        LinearLayout linearLayout = (LinearLayout) inflate;
                                        Dialog dialog = builder.setView(linearLayout).create();

                                        // The last two buttons found reuse this class: the last
                                        // one gets action 3, which opens the web page, and the
                                        // middle one gets action 4, which falls into the default
                                        // branch that launches the other app.
                                        id3.setOnClickListener(new ImportKmlClickListener(activity, 3));
                                        id2.setOnClickListener(new ImportKmlClickListener(activity, 4));
                                        // Only the first button's listener receives the dialog;
                                        // the other two listeners get only the activity.
                                        id.setOnClickListener(new ViewClickListener((9), dialog, activity));

                                        // Showing a dialog for an activity that is finishing can
                                        // fail with a window error, so in that case the dialog is
                                        // not shown.
                                        if (!activity.isFinishing()) dialog.show();
                                        return;
                                    } else {
                                        str = inflate.getResources().getResourceName((2131296469));
                                    }
                                } else {
                                    str = inflate.getResources().getResourceName((2131296468));
                                }
                            } else {
                                str = inflate.getResources().getResourceName((2131296461));
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(str));
                        } else {
                            arrayList.add(fieldItem2);
                        }
                    }
                }
                break;
            case 3 :
                int i5 = ImportKMLactivity.resultCancelled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the link in whatever app handles ACTION_VIEW for it.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.company.example/")));

                break;
            default:
                int i6 = ImportKMLactivity.resultCancelled;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // getLaunchIntentForPackage returns null when the package isn't installed, and
                    // starting a null intent throws, so the catch opens the store page instead.
                    activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage("farm.soft.torvavio"));
                } catch (Exception e) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=farm.soft.torvavio&hl=ru")));
                }

                break;

        }

    }





}
