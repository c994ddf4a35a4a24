package location;

/** Where the cadastre map gets the user's location from (KadastrMapController.locationHelper: a LocationHelper). */
public interface DataRepository {
}
