/*
 * Two-argument Kotlin function that ignores both arguments and posts a KadastrLoadAction through
 * runOnMainThread: case 0 posts load case 3 and any other case posts load case 5. Both load cases
 * clear the info window, show the marker and the info sheet, and hide the loader, so the two
 * differ only by the debug log line case 5 writes.
 */
package app.cadastre.map;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import app.map.AppUtils;

public final class KadastrPairAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final KadastrMapController host;
    public final GlobalCadInfo cadInfo;

    public KadastrPairAction(KadastrMapController kadastrMapController, GlobalCadInfo globalCadInfo, int _caseIndex) {
        super(2);
        this.caseIndex = _caseIndex;
        this.host = kadastrMapController;
        this.cadInfo = globalCadInfo;
    }
    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (caseIndex) {
            case 0:
                AppUtils.runOnMainThread(this.host, new KadastrLoadAction(this.host, this.cadInfo, 3));
                break;
            default:
                AppUtils.runOnMainThread(this.host, new KadastrLoadAction(this.host, this.cadInfo, 5));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
