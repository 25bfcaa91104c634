/*
 * Builds a Retrofit APIService for a given base URL and reuses one OkHttpClient, kept in the
 * companion field, across calls. The URL is first checked for null and for a trailing slash, and a
 * Gson converter is queued. The shared client is created lazily with a TLSSocketFactory,
 * two-minute timeouts and basic logging. Retrofit then combines that client, the URL and a
 * main-thread callback executor into the returned service proxy.
 */
package com.app.zapp.NetWork

import com.app.zapp.utils.TLSSocketFactory
import com.google.gson.Gson

import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import javax.net.ssl.X509TrustManager

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import android.os.Handler
import android.os.Looper

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient {
    companion object {
        /**
         * Kept across calls; it stays null until a call whose TLS setup succeeds, and nothing here
         * resets it.
         */
        @JvmField
        var okHttpClient: OkHttpClient? = null

        @JvmStatic
        fun getAPIService(baseUrl: String?): APIService {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(30000, TimeUnit.MILLISECONDS)
            builder.writeTimeout(30000, TimeUnit.MILLISECONDS)
            builder.readTimeout(30000, TimeUnit.MILLISECONDS)

            // Retrofit
            val callAdapterFactories: MutableList<CallAdapter.Factory?>
            val converterFactories: MutableList<Converter.Factory?>
            // A null baseUrl throws NullPointerException here, and a malformed one makes toHttpUrl
            // throw IllegalArgumentException.
            Objects.requireNonNull(baseUrl, "baseUrl == null")
            val httpUrl = baseUrl!!.toHttpUrl()

            converterFactories = ArrayList<Converter.Factory?>()
            callAdapterFactories = ArrayList<CallAdapter.Factory?>()

            val baseUrl2 = httpUrl
            require("" == baseUrl2.pathSegments[baseUrl2.pathSegments.size - 1]) { "baseUrl must end in /: $baseUrl2" }

            val gson: Gson = Gson()

                converterFactories.add(GsonConverterFactory.create(gson))


            // The shared client is built once, on top of the TLS socket factory.
            var client: OkHttpClient? = null
            try {
                // The shared client is built on the first successful call and reused afterwards,
                // so its two-minute timeouts and request-line logging apply to every later baseUrl.
                if (okHttpClient == null) {
                    val sslSocketFactory = TLSSocketFactory()
                    // The first trust manager goes to OkHttp together with the factory; if it is
                    // null, the else branch returns the field, which is still null at that point.
                    client = if (sslSocketFactory.trustManagers[0] as X509TrustManager? != null) {
                        val logger = HttpLoggingInterceptor()
                        // BASIC logs only the request and response lines, not headers or bodies.
                        logger.level = HttpLoggingInterceptor.Level.BASIC
                        val builder = OkHttpClient.Builder()
                        builder.readTimeout(2, TimeUnit.MINUTES)
                        builder.connectTimeout(2, TimeUnit.MINUTES)
                        builder.writeTimeout(2, TimeUnit.MINUTES)
                        builder.interceptors().add(logger)
                        builder.sslSocketFactory(sslSocketFactory, sslSocketFactory.trustManagers[0] as X509TrustManager)
                        okHttpClient = builder.build()
                        okHttpClient
                    } else {
                        okHttpClient
                    }
                } else {
                    client = okHttpClient
                }
            } catch (e: KeyManagementException) {
                // Each caught failure is only printed, so client stays null for the check below.
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }


            // Throws NullPointerException with "client == null" when TLS setup threw or the trust
            // manager was null.
            client.let { Objects.requireNonNull<Any?>(it, "client == null") }


            val callFactory = client!!

            // Callbacks are delivered on the main thread, after the Gson converter and the
            // built-in ones.
            val mainHandler = Handler(Looper.getMainLooper())
            // Relative paths declared in APIService resolve against httpUrl.
            val builder2 = Retrofit.Builder().client(callFactory).baseUrl(httpUrl)
                    .callbackExecutor { mainHandler.post(it) }
            converterFactories.forEach { builder2.addConverterFactory(it!!) }
            callAdapterFactories.forEach { builder2.addCallAdapterFactory(it!!) }
            val api = builder2.build()
            // End. Retrofit
            return api.create(APIService::class.java)
        }
    }
}
