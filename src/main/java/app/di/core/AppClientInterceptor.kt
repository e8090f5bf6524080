/*
 * Marker gRPC ClientInterceptor type; the header-adding interceptors below implement it.
 */
package app.di.core

import io.grpc.ClientInterceptor

interface AppClientInterceptor : ClientInterceptor
