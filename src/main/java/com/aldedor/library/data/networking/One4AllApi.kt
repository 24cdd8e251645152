package com.aldedor.library.data.networking

import com.aldedor.library.data.networking.alert.TempAlert
import com.aldedor.library.data.networking.faq.FAQResponse
import com.aldedor.library.data.networking.response.MCC
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The files published for the app, under BuildConfig.BASE_FAQ_URL: the FAQ and alert files of
 * each region (RegionUtil names them) and the merchant category codes.
 */
interface One4AllApi {

    @GET("{fileName}")
    suspend fun getFAQs(@Path("fileName") fileName: String): FAQResponse

    @GET("{fileName}")
    suspend fun getTempAlert(@Path("fileName") fileName: String): TempAlert

    @GET("mcc.json")
    suspend fun getMCC(): MCC
}
