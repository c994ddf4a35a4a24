package contract;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;

/** Decides whether a cadastral record is usable. */
public interface KadastrInfoMatcher {
    boolean matches(KadastrInfo info);
}
