package measurement.executor;

// Plays ads-adservices measurement.DeletionRequest (no members are read here: R8 kept only the type).
public final class DeletionRequest {
}
