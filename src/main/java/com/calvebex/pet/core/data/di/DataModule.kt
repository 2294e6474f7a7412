/*
 * Wires the app's singletons: one Retrofit with a Gson converter and an OkHttp client that
 * attaches the stored token, the two API interfaces built from it, the Room database file, and the
 * repositories over them. SessionStore feeds both the Retrofit client and the auth repository, so
 * a session saved after login is seen by the next request.
 */
package com.calvebex.pet.core.data.di

import android.content.Context

import androidx.room.Room

import com.calvebex.pet.core.data.AuthRepository
import com.calvebex.pet.core.data.DefaultAuthRepository
import com.calvebex.pet.core.data.DefaultPetRepository
import com.calvebex.pet.core.data.PetRepository
import com.calvebex.pet.core.data.SessionStore
import com.calvebex.pet.core.data.local.PetDao
import com.calvebex.pet.core.data.local.PetDatabase
import com.calvebex.pet.core.data.remote.AuthApi
import com.calvebex.pet.core.data.remote.PetApi

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object DataModule {
    /** The API's base address; the system property points the app at another server. */
    private val baseUrl: String
        get() = System.getProperty("pet.api.baseUrl") ?: "http://localhost:8080/"

    @Provides
    @Singleton
    fun retrofit(sessionStore: SessionStore): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = sessionStore.token()
                // Without a token the request goes out unchanged; with one, an Authorization
                // Bearer header replaces any existing header of that name.
                val request = if (token == null) {
                    chain.request()
                } else {
                    chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                }
                chain.proceed(request)
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Provides
    @Singleton
    fun authApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)

    @Provides
    @Singleton
    fun petApi(retrofit: Retrofit): PetApi = retrofit.create(PetApi::class.java)

    @Provides
    @Singleton
    fun database(@ApplicationContext context: Context): PetDatabase =
        Room.databaseBuilder(context, PetDatabase::class.java, "pets.db").build()

    /**
     * Not scoped, so each injection asks the singleton database for its DAO.
     */
    @Provides
    fun petDao(db: PetDatabase): PetDao = db.petDao()

    @Provides
    @Singleton
    fun repository(dao: PetDao, api: PetApi): PetRepository = DefaultPetRepository(dao, api)

    @Provides
    @Singleton
    fun authRepository(api: AuthApi, sessionStore: SessionStore): AuthRepository = DefaultAuthRepository(api, sessionStore)
}
