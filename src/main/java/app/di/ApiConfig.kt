package app.di

import retrofit2.BuiltInConverters
import retrofit2.CallAdapter
import retrofit2.CompletableFutureCallAdapterFactory
import retrofit2.Converter
import retrofit2.DefaultCallAdapterFactory
import retrofit2.OptionalConverterFactory
import retrofit2.Platform
import retrofit2.Retrofit
import h10.RxCallAdapterFactory
import i10.GsonConverterFactory
import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.util.Collections

/**
 * Holds the two endpoint roots; the food root ends in a slash as Retrofit requires.
 */
class ApiConfig(
    val baseUrl: String = "https://api.merchant-portal.example",
    val foodBaseUrl: String = "https://api.merchant-portal.example/resupply/",
) {

    companion object {
        @JvmStatic
        fun provideRetrofit(
            url: String, gson: Gson, okHttpClient: OkHttpClient,
        ) : Retrofit {
            val platform = Platform.PLATFORM
            val converterFactories = mutableListOf<Converter.Factory>()
            val callAdapterFactories = mutableListOf<CallAdapter.Factory>()

            // HttpUrl.get throws IllegalArgumentException on a malformed url.
            val ksURI = HttpUrl.get(url)
            if ("" != ksURI.pathSegments().last()) {
                throw IllegalArgumentException("baseUrl must end in /: $ksURI")
            }
            converterFactories.add(GsonConverterFactory(gson))
            callAdapterFactories.add(RxCallAdapterFactory())

            // Callback executor is shared by the default call adapter factories added below.
            val callbackExecutor = platform.defaultCallbackExecutor()
            // User factories come first, so the Rx adapter is consulted before the platform
            // defaults.
            val callAdapterFactories2 = ArrayList(callAdapterFactories).apply {
                addAll(
                    if (platform.hasJava8Types)
                        listOf<CallAdapter.Factory>(
                            CompletableFutureCallAdapterFactory.INSTANCE,
                            DefaultCallAdapterFactory(callbackExecutor),
                        )
                    else
                        listOf(
                            DefaultCallAdapterFactory(callbackExecutor)
                        )
                )
            }

            // Capacity is one built-in converter, plus Gson, plus one optional converter on Java 8
            // platforms.
            val converterFactories2 = ArrayList<Converter.Factory>(
                1 + converterFactories.size + if (platform.hasJava8Types) 1 else 0
            )
            // Built-in converters go first so they win over Gson for the types they handle.
            converterFactories2.add(BuiltInConverters())
            converterFactories2.addAll(converterFactories)
            converterFactories2.addAll(
                if (platform.hasJava8Types) listOf(OptionalConverterFactory.INSTANCE) else listOf()
            )
            // Both factory lists are wrapped read-only so the built Retrofit cannot be changed
            // through them.
            return Retrofit(
                okHttpClient,
                ksURI,
                Collections.unmodifiableList(converterFactories2),
                Collections.unmodifiableList(callAdapterFactories2))
        }
    }

}
