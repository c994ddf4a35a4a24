package app.ui;

import android.view.View;

import app.map.ShareFileUtils;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.drrp.DrrpInfo;

/**
 * Click on a DRRP row. The argument order selects the action: (adapter, info, holder) is the row click, which
 * re-checks the order states with the service; (holder, adapter, info) is the edit button (shown for a paid order not
 * yet accepted, or one that failed), which sends that order again without changing what was paid. Both lock the row
 * and show the loader; ActionRunner kind 0 unlocks it and hides the loader.
 */
public final class DrrpItemClickListener implements View.OnClickListener {
    private final DrrpAdapter adapter;
    private final DrrpInfo info;
    private final DrrpViewHolder holder;
    private final boolean edit;

    public DrrpItemClickListener(DrrpAdapter adapter, DrrpInfo info, DrrpViewHolder holder) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
        this.edit = false;
    }

    public DrrpItemClickListener(DrrpViewHolder holder, DrrpAdapter adapter, DrrpInfo info) {
        this.adapter = adapter;
        this.info = info;
        this.holder = holder;
        this.edit = true;
    }

    @Override
    public void onClick(View view) {
        holder.binding.cardLayout.setClickable(false);
        ShareFileUtils.showLoadingDialog(adapter.activity.getSupportFragmentManager(), "");
        ActionRunner done = new ActionRunner(0, holder, adapter);
        if (edit) {
            adapter.cache.processPurchase(info, adapter.activity, done);
        } else {
            adapter.cache.syncPendingRequests(done);
        }
    }
}
