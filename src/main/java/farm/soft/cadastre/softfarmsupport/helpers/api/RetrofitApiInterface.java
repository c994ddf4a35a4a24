package farm.soft.cadastre.softfarmsupport.helpers.api;

import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app's own server (base URL FieldsApp.apiBaseUrl, from the Firebase config). */
public interface RetrofitApiInterface {

    /** Whether the user of this token may use the cadastre; errors carry code 1000, 500 or 1002. */
    @GET("api/cadastral/check-access")
    Call<BaseResp> checkAccessToKadastr(@Query("access_token") String accessToken);

    /** OAuth2 refresh: a new access and refresh token for a refresh token. */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<BaseResp<AuthData>> refreshToken(@Field("grant_type") String grantType,
                                          @Field("client_id") String clientId,
                                          @Field("client_secret") String clientSecret,
                                          @Field("refresh_token") String refreshToken);

    /** OAuth2 password grant: the tokens of a user's email and password. */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<BaseResp<AuthData>> logIn(@Field("grant_type") String grantType,
                                   @Field("client_id") String clientId,
                                   @Field("client_secret") String clientSecret,
                                   @Field("username") String username,
                                   @Field("password") String password);

    /**
     * Confirms a registration with the time-based code (GeoMultiHelper.confirmRegistrationCode); the answer's
     * status is "true" on success. The path is not named in the code; this one is the stand-in server's (AccountRoutes).
     */
    @FormUrlEncoded
    @POST("api/open/registration/confirm")
    Call<BaseResp> confirmRegistration(@Field("client_id") String clientId,
                                       @Field("code") String code,
                                       @Field("email") String email,
                                       @Field("password") String password,
                                       @Field("first_name") String firstName,
                                       @Field("last_name") String lastName,
                                       @Field("app") String app,
                                       @Field("type") long type,
                                       @Field("device_token") String deviceToken);

    /** The logged-in user's data ({"data": {"id", "email", "name"}}); OrganizationDataHelper.getAndSaveorgData asks it. */
    @GET("api/user")
    Call<BaseResp<farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData>> getUserData(
            @retrofit2.http.Header("Authorization") String authorization);

    /** The land-management partners that the order form lists. */
    @GET("api/land-management/partners")
    Call<BaseResp<java.util.List<farm.soft.cadastre.softfarmsupport.helpers.api.servicesapi.PartnerInfo>>> getPartners(
            @Query("client_id") String clientId);

    /** Sends a land-management order (OrderActivity): cadnumber, name, email, phone, partner, comment, file_nameN/file_dataN. */
    @FormUrlEncoded
    @POST("api/land-management/order")
    Call<BaseResp> sendOrder(@Field("client_id") String clientId, @retrofit2.http.FieldMap java.util.Map<String, String> fields);
}
