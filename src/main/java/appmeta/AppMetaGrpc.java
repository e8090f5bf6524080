/*
 * Declares the client side of a single unary gRPC call, VersionCheck on the AppMeta service, with
 * request and response marshalled through protobuf-lite default instances. getVersionCheckMethod
 * builds the method descriptor on first use and caches it. newStub wraps a channel in an
 * AppMetaStub, whose versionCheck looks up that descriptor and waits for the reply.
 */
package appmeta;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

public final class AppMetaGrpc {
    /**
     * Volatile so that the double-checked locking in getVersionCheckMethod hands other threads a
     * fully built descriptor, never a partly constructed one.
     */
    private static volatile MethodDescriptor<VersionCheckRequest, VersionCheckResponse> versionCheckMethod;

    private AppMetaGrpc() {
    }

    public static MethodDescriptor<VersionCheckRequest, VersionCheckResponse> getVersionCheckMethod() {
        MethodDescriptor<VersionCheckRequest, VersionCheckResponse> method = versionCheckMethod;
        if (method == null) {
            synchronized (AppMetaGrpc.class) {
                // Read the field again under the lock: two threads that both saw null would
                // otherwise each build and store their own descriptor.
                method = versionCheckMethod;
                if (method == null) {
                    method = MethodDescriptor.<VersionCheckRequest, VersionCheckResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("balad.appmeta.v2.AppMeta", "VersionCheck")).setSampledToLocalTracing(true).setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(VersionCheckRequest.getDefaultInstance())).setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(VersionCheckResponse.getDefaultInstance())).build();
                    versionCheckMethod = method;
                }
            }
        }
        return method;
    }

    public static AppMetaStub newStub(io.grpc.Channel channel) {
        // The factory lets the base stub class make new AppMetaStub copies whenever call options
        // change, for example through withDeadline.
        return io.grpc.stub.AbstractAsyncStub.newStub(new io.grpc.stub.AbstractStub.StubFactory<AppMetaStub>(){

            @Override
            public AppMetaStub newStub(io.grpc.Channel channel, CallOptions callOptions) {
                return new AppMetaStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class AppMetaStub
    extends io.grpc.stub.AbstractAsyncStub<AppMetaStub> {
        private AppMetaStub(io.grpc.Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected AppMetaStub build(io.grpc.Channel channel, CallOptions callOptions) {
            return new AppMetaStub(channel, callOptions);
        }

        public VersionCheckResponse versionCheck(VersionCheckRequest snappedLocation) {
            // Although the stub extends the async base class, this uses blockingUnaryCall, so the
            // calling thread waits until the server replies or the call fails, and a failure is
            // thrown as a StatusRuntimeException.
            return io.grpc.stub.ClientCalls.blockingUnaryCall(getChannel(), AppMetaGrpc.getVersionCheckMethod(), getCallOptions(), snappedLocation);
        }
    }

}
