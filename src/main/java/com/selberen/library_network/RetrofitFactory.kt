package com.selberen.library_network

import android.content.Context
import app.json.NumberTypeAdapter
import appinit.AppContextProvider
import com.google.gson.GsonBuilder
import com.nordevex.xlylyytest.R
import device.AppVersionHelper
import gsonconverter.GsonConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import storage.PreferenceStore
import util.ChannelUtil

/**
 * Builds the Retrofit of the backend: the base URL of the string api_base_url, the headers that
 * app.network.HttpRequest sends, Gson with the lenient number adapters, and RxJava2 calls.
 */
object RetrofitFactory {
    @JvmStatic
    fun create(context: Context): Retrofit = create(context, context.getString(R.string.api_base_url))

    @JvmStatic
    fun create(context: Context, baseUrl: String): Retrofit {
        val appContext = context.applicationContext
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            // the running app's preferences: the service lives as long as the process, and so does its client
            val prefs = PreferenceStore.getInstance(AppContextProvider.getContext())
            val builder = chain.request().newBuilder()
                .addHeader("channel", ChannelUtil.getChannel(appContext))
                .addHeader("packagename", appContext.packageName)
                .addHeader("device-platform", "Android")
                .addHeader("host-version", AppVersionHelper.getVersionName(appContext))
                .addHeader("host-app-name", "")
                .addHeader("token", prefs.getString("device_token"))
            if (prefs.getBoolean("privacy_dialog_shown")) {
                builder.addHeader("device-system", AppVersionHelper.getSystemVersion())
                    .addHeader("device-brand", AppVersionHelper.getBrand())
                    .addHeader("device-model", AppVersionHelper.getModel())
                    .addHeader("device-id", AppVersionHelper.getDeviceId(appContext))
            }
            chain.proceed(builder.build())
        }.build()
        val gson = GsonBuilder()
            .registerTypeAdapter(Double::class.javaObjectType, NumberTypeAdapter(0))
            .registerTypeAdapter(Double::class.javaPrimitiveType, NumberTypeAdapter(0))
            .registerTypeAdapter(Float::class.javaObjectType, NumberTypeAdapter(1))
            .registerTypeAdapter(Float::class.javaPrimitiveType, NumberTypeAdapter(1))
            .registerTypeAdapter(Int::class.javaObjectType, NumberTypeAdapter(2))
            .registerTypeAdapter(Int::class.javaPrimitiveType, NumberTypeAdapter(2))
            .registerTypeAdapter(Long::class.javaObjectType, NumberTypeAdapter(3))
            .registerTypeAdapter(Long::class.javaPrimitiveType, NumberTypeAdapter(3))
            .create()
        return Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .client(client)
            .addConverterFactory(GsonConverterFactory(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
