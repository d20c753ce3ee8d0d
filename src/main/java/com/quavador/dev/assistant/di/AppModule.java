/*
 * Supplies app-wide objects: a single-thread executor, an OkHttp client with a disk cache and
 * logging, a Retrofit instance built on that client, and the Application itself. The client needs
 * the Application for its cache directory, and Retrofit needs the client, so Dagger resolves
 * Application first, then the client, then Retrofit. ViewModelModule's bindings are pulled in
 * through includes.
 */
package com.quavador.dev.assistant.di;

import android.app.Application;

import androidx.annotation.NonNull;

import com.quavador.dev.assistant.SmaApplication;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module(includes = ViewModelModule.class)
public class AppModule {

    @Singleton
    @Provides
    Executor provideExecutor() {
        // With one core thread and at most one thread, tasks run one at a time in submission
        // order. Once 1000 tasks are waiting, further submissions get RejectedExecutionException
        // under the default policy. The 100 ms keep-alive only affects threads beyond the core
        // size, and there can be none here.
        return new ThreadPoolExecutor(1, 1, 100, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<>(1000), new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                // Every worker gets the same name, so it is easy to find in thread dumps.
                return new Thread(r, "app-thread-pool");
            }
        });
    }

    @Singleton
    @Provides
    OkHttpClient provideHttpClient(Application app) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, without headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return new OkHttpClient.Builder()
                .cache(new Cache(app.getCacheDir(), 1024 * 1024))
                .addNetworkInterceptor(interceptor)
                .build();
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(SmaApplication.resourceServer())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 提供为外层的 application
     * @param application 外层 application
     * @return application
     */
    @Provides
    Application provideApplication(SmaApplication application) {
        // Exposes the seeded SmaApplication as a plain Application, so providers such as the HTTP
        // client and the databases can depend on the platform type.
        return application;
    }
}
