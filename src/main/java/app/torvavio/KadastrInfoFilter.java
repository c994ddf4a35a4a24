/*
 * Adapts LazyFactory.isValid to the KadastrInfoMatcher contract, accepting a KadastrInfo exactly
 * when that check passes.
 */
package app.torvavio;

import contract.KadastrInfoMatcher;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

import lazyfactory.LazyFactory;

public final class KadastrInfoFilter implements KadastrInfoMatcher {

    @Override
    public final boolean matches(final KadastrInfo info) {
        return LazyFactory.isValid(info);
    }
}
