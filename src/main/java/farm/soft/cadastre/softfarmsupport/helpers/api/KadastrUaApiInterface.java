package farm.soft.cadastre.softfarmsupport.helpers.api;

import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaResp;
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaRespClickCount;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** The kadastr.ua service (base URL FieldsApp.configValue, from the Firebase config); auth is "Bearer <token>". */
public interface KadastrUaApiInterface {

    /** Uploads the cadastre clicks counted since the last upload and checks that the login is still valid. */
    @FormUrlEncoded
    @POST("api/user/click-count")
    Call<KadastrUaRespClickCount> sendClickCountAndCheckLogin(@Header("Authorization") String authorization,
                                                              @Field("click_count") int clickCount);

    /** Logs in with email and password; the answer carries the token ("Bearer" auth). */
    @FormUrlEncoded
    @POST("api/login")
    Call<KadastrUaResp> logIn(@Field("email") String email, @Field("password") String password);

    /** The user's DRRP extracts. */
    @GET("api/user/drrp")
    Call<farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaRespDrrpList> getDrrpList(@Header("Authorization") String authorization);

    /** Orders the DRRP extract of the land plot with this cadastral number; the answer lists the order. */
    @FormUrlEncoded
    @POST("api/drrp/order")
    Call<farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaRespDrrpList> orderDrrp(@Header("Authorization") String authorization, @Field("cad_num") String cadNum);

    /** The user that the token belongs to. */
    @GET("api/user")
    Call<KadastrUaResp> getUserByToken(@Header("Authorization") String authorization);

    /** The PDF files of the DRRP extracts with these ids. */
    @FormUrlEncoded
    @POST("api/drrp/pdf")
    Call<okhttp3.ResponseBody> getPdfDrrp(@Header("Authorization") String authorization, @Field("ids[]") java.util.List<String> ids);
}
