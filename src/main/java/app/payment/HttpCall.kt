package app.payment

import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * The service that [ApiClientHolder] creates for [RemoteApi4.Request]: its requests go to the
 * holder's base URL itself, with the request's headers and JSON body.
 */
interface HttpCall {

    @POST(".")
    fun send(@HeaderMap headers: Map<String, String>, @Body body: JSONObject): Call<JSONObject>
}
