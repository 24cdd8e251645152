package com.aldedor.library.data.networking

import com.aldedor.library.data.networking.response.ApiResponse
import com.aldedor.library.data.networking.response.TokenResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The token calls, which need no token of their own. Relative paths resolve under
 * BuildConfig.BASE_URL.
 */
interface MonsoonNoAuthLoggableApi {

    /**
     * Exchanges the one-time code sent after MonsoonNoAuthApi.postAuth for a token.
     */
    @POST("token")
    fun getAccessToken(
        @Query("user_id") userId: String,
        @Query("code") code: String
    ): Call<ApiResponse<TokenResponse>>

    /**
     * Renews the user's token, also after it has expired; the old token stops working.
     */
    @POST("token/refresh")
    fun getRefreshToken(
        @Query("user_id") userId: String,
        @Query("token") currentToken: String
    ): Call<ApiResponse<TokenResponse>>
}
