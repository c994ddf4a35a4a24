package measurement.executor;

// Plays ads-adservices measurement.WebTriggerRegistrationRequest (no members are read here: R8 kept only the type).
public final class WebTriggerRequest {
}
