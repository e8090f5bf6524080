package app.di2

/**
 * The gRPC bindings as the component hands them to their factories: the Sentry interceptor, the
 * app-meta and secondary stubs on a channel, and the app-info API over Retrofit and the app-meta
 * stub, all as NetworkModule builds them.
 */
open class GrpcModule : NetworkModule()
