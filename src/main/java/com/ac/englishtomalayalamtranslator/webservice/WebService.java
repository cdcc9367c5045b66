package com.ac.englishtomalayalamtranslator.webservice;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Online translation service at R.string.BASE_URL1. Both replies are a nested JSON array whose
 * element [0][0][0] is the translated text.
 */
public interface WebService {
    @GET("translate")
    Call<JsonElement> wordTranslate(@Query("sl") String from, @Query("tl") String to, @Query("q") String text);

    @GET("translate_a/single")
    Call<JsonElement> getData(@Query("client") String client, @Query("dt") String dt,
                              @Query("sl") String sl, @Query("tl") String tl, @Query("q") String q);
}
