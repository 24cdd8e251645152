package com.aldedor.library.data.networking

import com.aldedor.library.data.BuildConfig
import com.aldedor.library.data.CardTransaction
import com.aldedor.library.data.SubscriptionBody
import com.aldedor.library.data.networking.request.AddCardRequest
import com.aldedor.library.data.networking.request.CardDetailsRequest
import com.aldedor.library.data.networking.request.CardTransactionRequest
import com.aldedor.library.data.networking.request.OOBTransactionDecisionRequest
import com.aldedor.library.data.networking.request.PushNotificationRequest
import com.aldedor.library.data.networking.response.AddCardResponse
import com.aldedor.library.data.networking.response.ApiResponse
import com.aldedor.library.data.networking.response.CardDetailsResponse
import com.aldedor.library.data.networking.response.CardPinResponse
import com.aldedor.library.data.networking.response.LogoutResponse
import com.aldedor.library.data.networking.response.SubscriptionResponse
import com.aldedor.library.data.networking.response.UserCardsResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The calls of a logged-in user. The client that ApiModule builds adds the stored token to every
 * request as the query parameter "token" and renews it on a 401; the card calls on the Deja host
 * also carry the user id and token in their bodies.
 */
interface MonsoonApi {

    @GET("user/{user_id}")
    fun getUser(@Path("user_id") userId: String): Call<ApiResponse<UserCardsResponse>>

    @GET("user/{user_id}/card/{fis_id}/pin")
    fun cardPin(
        @Path("user_id") userId: String,
        @Path("fis_id") fisId: String,
        @Query("token") accessToken: String
    ): Call<ApiResponse<CardPinResponse>>

    /**
     * The card details come back encrypted for the key in the request's app certificate.
     */
    @POST(BuildConfig.DEJA_BASE_URL + BuildConfig.DEJA_REVEAL_PAN_ENDPOINT)
    fun postCardDetails(@Body request: CardDetailsRequest): Call<CardDetailsResponse>

    @POST(BuildConfig.DEJA_BASE_URL + BuildConfig.DEJA_ADD_CARD_ENDPOINT)
    fun postAddCard(@Body request: AddCardRequest): Call<AddCardResponse>

    @POST(BuildConfig.DEJA_TRANSACTIONS_ENDPOINT)
    suspend fun getTransactions(@Body request: CardTransactionRequest): List<CardTransaction>

    @GET("user/{user_id}/subscriptions")
    fun getSubscriptions(
        @Path("user_id") userId: String,
        @Query("token") token: String
    ): Call<ApiResponse<SubscriptionResponse>>

    @POST("user/{user_id}/subscriptions")
    fun postSubscriptions(
        @Body body: SubscriptionBody,
        @Path("user_id") userId: String,
        @Query("token") token: String
    ): Call<ApiResponse<SubscriptionResponse>>

    /**
     * With endSession the server ends the token.
     */
    @POST("user/{user_id}/logout")
    suspend fun logout(
        @Path("user_id") userId: String,
        @Query("token") token: String,
        @Query("end_session") endSession: Boolean
    ): Response<ApiResponse<LogoutResponse>>

    @POST("user/{user_id}/notifications")
    suspend fun postNotificationInformation(
        @Body request: PushNotificationRequest,
        @Path("user_id") userId: String,
        @Query("token") accessToken: String
    ): Response<ApiResponse<Any>>

    @POST("user/{user_id}/transactions/decision")
    suspend fun saveOOBTransactionDecision(
        @Body request: OOBTransactionDecisionRequest,
        @Path("user_id") userId: String,
        @Query("token") token: String
    ): Response<ApiResponse<Any>>
}
