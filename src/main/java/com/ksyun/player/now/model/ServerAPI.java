/*
 * Retrofit declaration of the room server's HTTP endpoints; each method returns a Call that the
 * caller runs, and most wrap their payload in BaseServerRes. The paths are relative, so they
 * resolve against the base URL the Retrofit instance is built with.
 */
package com.ksyun.player.now.model;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ServerAPI {

    String SERVER_URL = "https://vc.liveroom.example/";

    String API_URL = SERVER_URL + "api/";

    // 房间用户列表
    @GET("rooms/{rooms}/userlist")
    Call<RoomUserBean> getUserList(@Path("rooms") String rooms, @Query("token") String token);

    @FormUrlEncoded
    @POST("login")
    Call<BaseServerRes<VVAuthResponse>> login(@Field("room_id") String roomid,
                                              @Field("password") String password);

    @GET("room/{num}/source")
    Call<BaseServerRes<RoomFileSources>> roomFiles(
            @Path("num") String num,
            @Query("token") String token
    );

    /**
     * Same endpoint as videoCategoryFileDetail below. The two differ only in the type the body is
     * parsed into, so the caller picks one by file category.
     */
    @GET("source/{num}")
    Call<BaseServerRes<FileDetail>> imageCategoryFileDetail(
            @Path("num") String num,
            @Query("token") String token
    );

    @GET("source/{num}")
    Call<BaseServerRes<VVFile>> videoCategoryFileDetail(
            @Path("num") String num,
            @Query("token") String token
    );

    /**
     * Each Part in the list carries one file sent to the room's upload path, and the reply is
     * parsed as a single RoomFile.
     */
    @Multipart
    @POST("room/{num}/upload")
    Call<BaseServerRes<RoomFile>> postImages(@Path("num") String num, @Part List<MultipartBody.Part> files);

    @GET("client/android")
    Call<BaseServerRes<VVUpdateInfoAndroid>> checkUpdate(@Query("unique_id") String unique_id);
}
