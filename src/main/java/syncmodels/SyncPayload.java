package syncmodels;

import registration.RegistrationData;

/** What a sync sends (the registration form): the account's data that goes with the confirmation code. */
public interface SyncPayload {
    RegistrationData registrationData();
}
