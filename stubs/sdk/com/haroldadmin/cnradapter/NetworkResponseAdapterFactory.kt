// Stand-in for NetworkResponseAdapter (not served by the registries): a Retrofit CallAdapter.Factory that turns Call<NetworkResponse<S, E>> (and suspend funs) into NetworkResponse values.
package com.haroldadmin.cnradapter

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit

class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorConverter = retrofit.nextResponseBodyConverter<Any>(null, getParameterUpperBound(1, responseType), annotations)
        return object : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
            override fun responseType() = successType

            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> =
                NetworkResponseCall(call, successType == Unit::class.java, errorConverter)
        }
    }
}

private class NetworkResponseCall(
    private val delegate: Call<Any>,
    private val unitBody: Boolean,
    private val errorConverter: Converter<ResponseBody, Any>,
) : Call<NetworkResponse<Any, Any>> {
    override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) = delegate.enqueue(object : Callback<Any> {
        override fun onResponse(call: Call<Any>, response: Response<Any>) =
            callback.onResponse(this@NetworkResponseCall, Response.success(wrap(response)))

        override fun onFailure(call: Call<Any>, t: Throwable) =
            callback.onResponse(this@NetworkResponseCall, Response.success(failure(t)))
    })

    override fun execute(): Response<NetworkResponse<Any, Any>> =
        Response.success(try { wrap(delegate.execute()) } catch (t: Throwable) { failure(t) })

    /** An empty success body is Unit where the call declares Unit; an error body that does not convert is an UnknownError. */
    private fun wrap(response: Response<Any>): NetworkResponse<Any, Any> {
        val code = response.code()
        if (response.isSuccessful) {
            val body = response.body() ?: if (unitBody) Unit else null
            return if (body != null) NetworkResponse.Success(body, code)
            else NetworkResponse.UnknownError(IllegalStateException("Empty response body"), code)
        }
        val errorBody = try {
            response.errorBody()?.takeIf { it.contentLength() != 0L }?.let { errorConverter.convert(it) }
        } catch (e: Exception) {
            return NetworkResponse.UnknownError(e, code)
        }
        return NetworkResponse.ServerError(errorBody, code)
    }

    private fun failure(t: Throwable) =
        if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t, null)

    override fun clone() = NetworkResponseCall(delegate.clone(), unitBody, errorConverter)
    override fun isExecuted() = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled() = delegate.isCanceled
    override fun request() = delegate.request()
    override fun timeout() = delegate.timeout()
}
