/*
 * Produces SignedHttpClientProvider objects for the dependency-injection graph from providers of
 * an Android Context, a RequestConfig, an ExecutorService and an OkHttpClient.Builder. create
 * stores the four providers. Each get() resolves them in declared order and passes them to
 * newInstance, which calls the constructor. Nothing is cached here, so each get() runs that
 * constructor again, including its read of the signing-key resource.
 */
package app.support;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

import dagger.internal.Factory;

import api.RequestConfig;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<SignedHttpClientProvider> {
    private final Provider<Context> contextProvider;

    private final Provider<RequestConfig> configProvider;

    private final Provider<ExecutorService> executorProvider;

    private final Provider<OkHttpClient.Builder> clientBuilderProvider;

    public HttpClientFactory(Provider<Context> contextProvider,
                             Provider<RequestConfig> configProvider, Provider<ExecutorService> executorProvider, Provider<OkHttpClient.Builder> clientBuilderProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.executorProvider = executorProvider;
        this.clientBuilderProvider = clientBuilderProvider;
    }

    public static HttpClientFactory create(Provider<Context> contextProvider,
                                           Provider<RequestConfig> configProvider, Provider<ExecutorService> executorProvider, Provider<OkHttpClient.Builder> clientBuilderProvider) {
        return new HttpClientFactory(contextProvider, configProvider, executorProvider, clientBuilderProvider);
    }

    /**
     * The constructor reads the token from config and loads the public key from a raw resource, so
     * this call does file I/O on the calling thread.
     */
    public static SignedHttpClientProvider newInstance(Context context, RequestConfig config, ExecutorService executor, OkHttpClient.Builder clientBuilder) {
        return new SignedHttpClientProvider(context, config, executor, clientBuilder);
    }

    @Override
    public SignedHttpClientProvider get() {
        return newInstance(contextProvider.get(), configProvider.get(), executorProvider.get(), clientBuilderProvider.get());
    }
}
