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

    /** Sends the registration form (RegistrationForm); the answer lists errors when it is refused. */
    @FormUrlEncoded
    @POST("api/open/registration")
    Call<BaseResp> register(@Field("client_id") String clientId,
                            @Field("name") String name,
                            @Field("email") String email,
                            @Field("organization") String organization,
                            @Field("phone") String phone);

    /**
     * Confirms a registration with the time-based code (GeoMultiHelper.confirmRegistrationCode); the answer's
     * status is "true" on success. The path is not named in the code; this one is the stand-in server's.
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
}
