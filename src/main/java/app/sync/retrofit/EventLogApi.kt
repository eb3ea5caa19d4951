/*
 * A Retrofit service that POSTs a request body to a full URL given with each call and returns the
 * raw response.
 */
package app.sync.retrofit

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface EventLogApi {
    @POST
    suspend fun postEventLogs(@Url url: String, @Body body: RequestBody): Response<ResponseBody>
}
