package app.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * UI step for PdfListAdapter. Kind 0 only hides the loader; kind 1 and every other kind also show
 * one of two messages.
 */
public final class ShowToastAction extends Lambda implements Function0 {
    public final PdfListAdapter owner;
    public final int kind;

    public ShowToastAction(PdfListAdapter owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PdfListAdapter.hideLoader(owner);
                 return Unit.INSTANCE;
            case 1: {
                PdfListAdapter presenter = owner;
                 PdfListAdapter.hideLoader(presenter);
                 Context context = presenter.activity;
                 // The loader is hidden before the toast in every branch.
                 Toast.makeText(context, context.getString(2131886483), Toast.LENGTH_SHORT).show();
                 return Unit.INSTANCE;
            }
            default: {
                PdfListAdapter presenter = owner;
                PdfListAdapter.hideLoader(presenter);
                Context context = presenter.activity;
                Toast.makeText(context, context.getString(2131886489), Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
        }

    }
}
