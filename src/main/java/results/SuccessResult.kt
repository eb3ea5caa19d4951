package results

import api.status.StatusCodeResult
import com.fenlanor.platform.generated.core.ApiStatusCode
import retrofit2.Response

// The answer of a request that reached the server, whatever its HTTP status.
class SuccessResult(val response: Response<*>) : StatusCodeResult {
    override fun getStatusCode(): ApiStatusCode =
        if (response.code() == 304) ApiStatusCode.NOT_MODIFIED else ApiStatusCode.OK

    override fun toText(verbose: Boolean): String =
        if (verbose) "${getStatusCode().name} (HTTP ${response.code()})" else getStatusCode().name
}
