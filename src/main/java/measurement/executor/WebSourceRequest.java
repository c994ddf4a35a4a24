package measurement.executor;

// Plays ads-adservices measurement.WebSourceRegistrationRequest (no members are read here: R8 kept only the type).
public final class WebSourceRequest {
}
