/*
 * Builds one shared Retrofit service over an OkHttp client with fixed timeouts and Gson conversion
 * from GsonHolder, all created on first access to the object.
 */
package app.network.api

import app.login.GsonHolder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    /**
     * The logger discards every line, though BODY level still makes the interceptor read request
     * and response bodies.
     */
    val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            // 不输出日志
        }
    }).apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * callTimeout caps a whole call at two minutes, across connecting, writing and reading.
     */
    val okHttpClient = OkHttpClient.Builder()
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
        .callTimeout(2, TimeUnit.MINUTES)
        .addInterceptor(loggingInterceptor)
        .build()

    /**
     * The base URL comes from the solriro.api.base system property, falling back to the built-in
     * default.
     */
    val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("solriro.api.base", "https://api.example/"))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
        .build()

    val apiService: SolriroApiService = retrofit.create(SolriroApiService::class.java)
}
