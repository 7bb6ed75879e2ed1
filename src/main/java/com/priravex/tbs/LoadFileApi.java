package com.priravex.tbs;

import okhttp3.ad;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {

    @GET
    Call<ad> loadPdfFile(@Url String url);
}
