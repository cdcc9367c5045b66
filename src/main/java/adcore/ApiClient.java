package adcore;

import com.google.gson.JsonElement;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * House-ads service client. baseUrl points at the stand-in server on this machine and also
 * prefixes the relative image paths in the settings reply.
 */
public class ApiClient {
    public static String baseUrl = "http://127.0.0.1:8089/";

    /** Built on every call, so a changed baseUrl is used by the next request. */
    public static ApiService getService() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    public interface ApiService {
        @POST("api/setAdsSetting")
        Call<JsonElement> setAdsSetting(@Body RequestBody body);

        @POST("api/setHitApp")
        Call<JsonElement> setHitApp(@Body RequestBody body);
    }
}
