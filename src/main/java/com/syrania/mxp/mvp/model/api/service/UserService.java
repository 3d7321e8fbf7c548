/*
 * Maps the two ints onto the since and per_page query parameters of GET users and returns the
 * parsed user list as one Observable emission.
 */
package com.syrania.mxp.mvp.model.api.service;

import com.syrania.mxp.mvp.model.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 用户列表, lastId 之后的 perPage 个
 */
public interface UserService {

    @GET("users")
    Observable<List<User>> getUsers(@Query("since") int lastId, @Query("per_page") int perPage);
}
