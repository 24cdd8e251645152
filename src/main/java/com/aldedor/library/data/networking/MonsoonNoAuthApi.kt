package com.aldedor.library.data.networking

import com.aldedor.library.data.BuildConfig
import com.aldedor.library.data.networking.request.AuthRequest
import com.aldedor.library.data.networking.request.ForgotPasswordRequest
import com.aldedor.library.data.networking.response.ApiResponse
import com.aldedor.library.data.networking.response.AuthResponse
import com.aldedor.library.data.networking.response.One4AllPublicKey
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The calls made before the user has a token: log in, forgotten password and the public key that
 * card data is encrypted with. Relative paths resolve under BuildConfig.BASE_URL.
 */
interface MonsoonNoAuthApi {

    /**
     * Checks the password; on success the server sends the one-time code that
     * MonsoonNoAuthLoggableApi.getAccessToken exchanges for a token.
     */
    @POST("auth")
    fun postAuth(@Body request: AuthRequest): Call<ApiResponse<AuthResponse>>

    @POST("password/forgot")
    fun postForgotPassword(@Body request: ForgotPasswordRequest): Call<Boolean>

    @GET(BuildConfig.DEJA_BASE_URL + BuildConfig.DEJA_PUBLIC_KEY_ENDPOINT)
    suspend fun getPublicKey(): One4AllPublicKey
}
