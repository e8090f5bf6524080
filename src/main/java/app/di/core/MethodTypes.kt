/*
 * Treats client, server and bidirectional streaming as streaming; UNARY and UNKNOWN are not.
 */
package app.di.core

import io.grpc.MethodDescriptor

val MethodDescriptor.MethodType.isStreaming: Boolean
        get() = this == MethodDescriptor.MethodType.BIDI_STREAMING ||
                this == MethodDescriptor.MethodType.CLIENT_STREAMING ||
                this == MethodDescriptor.MethodType.SERVER_STREAMING
