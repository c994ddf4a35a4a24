package lazyfactory;

/** Dagger's Preconditions role for the providers: a provided object must not be null. */
public final class LazyFactory {
    private LazyFactory() {
    }

    public static <T> T initialize(T provided) {
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /** A cadastral record is usable when it carries a cadastral number. */
    public static boolean isValid(farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo info) {
        return info != null && info.kadastrNumber != null && !info.kadastrNumber.isEmpty();
    }

    /** Whether the record saved at the same place as info is starred (a favourite); false when none is saved. */
    public static boolean isStarred(farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo info) {
        farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo saved =
                farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper.getFieldsDatabase().fieldsDao()
                        .getSavedHisFavItem(info.getLatLng());
        return saved != null && saved.getStarred();
    }
}
