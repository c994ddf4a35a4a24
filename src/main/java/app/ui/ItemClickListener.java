/*
 * Handles a row click for one of two adapters, chosen by kind. Kind 0 tries to open the PDF for
 * the PlotEntry at position in a PdfListAdapter. When that PDF is not already loaded, it checks
 * connectivity and hands the entry's drrp id and cadastral number to a DrrpResultHandler. Every
 * other kind forwards the click to OrderFileAdapter.onDeleteClick.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import farm.soft.cadastre.screens.orderservice.adapters.OrderFileAdapter;
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final int position;
    public final int kind;

    public ItemClickListener(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PdfListAdapter presenter = (PdfListAdapter)owner;
                // position is fixed when the listener is created, so it indexes listData as bound
                // then. A false return from openPdfIfLoaded leads to the fetch path.
                if (!presenter.openPdfIfLoaded(((PlotEntry)presenter.listData.get(position)).cadNumber)) {
                    String drrpId = ((PlotEntry)presenter.listData.get(position)).drrpId;
                    String number = ((PlotEntry)presenter.listData.get(position)).cadNumber;
                    Log.d("LGG", "getPdfDrrp start");
                    ApiCore.INSTANCE.isInternetAvailableF(new DrrpResultHandler(presenter, drrpId, number, 0));
                }

                 return;
            default:
                // owner must be an OrderFileAdapter here, or the cast throws ClassCastException.
                OrderFileAdapter.onDeleteClick((OrderFileAdapter)owner, position, v);
                return;
        }
    }
}
