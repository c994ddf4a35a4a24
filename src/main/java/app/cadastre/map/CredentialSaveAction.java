/*
 * Defers a call to KadastrMapController.loadNgoInfo with a stored GlobalCadInfo and a Credential's
 * access token. invoke reads the token, throws a NullPointerException if it is null, makes the
 * call and returns Unit, and both actionId branches do exactly this.
 */
package app.cadastre.map;

import farm.soft.cadastre.helpers.oauth2.Model.Credential;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CredentialSaveAction extends Lambda implements Function0 {
    public final int actionId;
    public final KadastrMapController controller;
    public final GlobalCadInfo globalCadInfo;
    public final Credential credential;

    /**
     * super(0) gives the Kotlin Lambda an arity of zero to match Function0. actionId only picks a
     * branch in invoke, and any value other than 0 takes the default branch, which does the same
     * work.
     */
    public CredentialSaveAction(KadastrMapController kadastrMapController, GlobalCadInfo globalCadInfo, Credential credential, int i) {
        super(0);
        this.actionId = i;
        this.controller = kadastrMapController;
        this.globalCadInfo = globalCadInfo;
        this.credential = credential;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                String access_token = this.credential.getAccess_token();
                Intrinsics.checkNotNullExpressionValue(access_token, "credential2.access_token");
                this.controller.loadNgoInfo(this.globalCadInfo, access_token);
                return Unit.INSTANCE;
            default:
                String access_token2 = this.credential.getAccess_token();
                Intrinsics.checkNotNullExpressionValue(access_token2, "credential.access_token");
                this.controller.loadNgoInfo(this.globalCadInfo, access_token2);
                return Unit.INSTANCE;
        }
    }
}
