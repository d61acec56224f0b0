package callback

import com.lorvenor.net.response.Response
import java.io.IOException

/**
 * The outcome of an enqueued request.
 */
interface ResponseCallback<M> {
    fun onSuccess(result: Response<M>)
    fun onError(e: IOException)
}
