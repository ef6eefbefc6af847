package app.di

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * Holds the two endpoint roots; both end in a slash as Retrofit requires. The back end's root is the
 * setting kasir.baseUrl (a system property), by default the stand-in server (stubs/server) on this
 * machine.
 */
class ApiConfig(
    val baseUrl: String = System.getProperty("kasir.baseUrl", "http://localhost:8080/"),
    val foodBaseUrl: String = "${baseUrl}resupply/",
) {

    companion object {
        @JvmStatic
        fun createRetrofit(
            url: String, gson: Gson, okHttpClient: OkHttpClient,
        ) : Retrofit {
            // Retrofit.Builder checks that the url ends in a slash (IllegalArgumentException if not),
            // puts its built-in converters before Gson and the platform's call adapters after the
            // Rx ones (RxJava 2, and RxJava 3 for the interfaces that return its types, WelriNoApi), both
            // synchronous, so an interceptor's ErrorBodyException reaches the subscriber.
            return Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
                .build()
        }
    }

}
