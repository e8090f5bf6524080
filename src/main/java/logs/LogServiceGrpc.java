/*
 * Defines one unary call, StoreLogs, which sends a PerformanceLogsProto and gets back a
 * StoreLogsResponse. The call's method descriptor is built lazily and cached in a volatile static
 * field. newBlockingStub hands gRPC a factory for stubs bound to a channel. Each storeLogs call on
 * a stub sends the request with that shared descriptor, the stub's channel and its call options.
 */
package logs;

import static io.grpc.MethodDescriptor.generateFullMethodName;

import app.protocols.performance.PerformanceLogsProto;

import io.grpc.CallOptions;

/**
 * gRPC client of the log service, which stores the app's performance logs.
 */
public final class LogServiceGrpc {

  /**
   * Never instantiated; every member is static.
   */
  private LogServiceGrpc() {}

  /**
   * Joined with "StoreLogs" by generateFullMethodName to give the full method name
   * "logs.LogService/StoreLogs".
   */
  public static final String SERVICE_NAME = "logs.LogService";

  /**
   * Volatile, so a thread that sees it non-null outside the lock also sees a fully built
   * descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<PerformanceLogsProto, StoreLogsResponse> getStoreLogsMethod;

  /**
   * Built on first use, once, under the class lock.
   */
  public static io.grpc.MethodDescriptor<PerformanceLogsProto, StoreLogsResponse> getStoreLogsMethod() {
    io.grpc.MethodDescriptor<PerformanceLogsProto, StoreLogsResponse> getStoreLogsMethod;
    // The field is read into a local once, so the fast path costs one volatile read when the
    // descriptor already exists.
    if ((getStoreLogsMethod = LogServiceGrpc.getStoreLogsMethod) == null) {
      synchronized (LogServiceGrpc.class) {
        // The second check inside the lock stops two threads that both saw null from each building
        // a descriptor.
        if ((getStoreLogsMethod = LogServiceGrpc.getStoreLogsMethod) == null) {
          // The marshallers parse bytes using the protobuf-lite default instances of the request
          // and response types.
          LogServiceGrpc.getStoreLogsMethod = getStoreLogsMethod =
              io.grpc.MethodDescriptor.<PerformanceLogsProto, StoreLogsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(SERVICE_NAME, "StoreLogs"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  PerformanceLogsProto.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  StoreLogsResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getStoreLogsMethod;
  }

  /**
   * Creates a new blocking stub that calls the service on the given channel.
   */
  public static LogServiceBlockingStub newBlockingStub(io.grpc.Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<LogServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<LogServiceBlockingStub>() {
        @Override
        public LogServiceBlockingStub newStub(io.grpc.Channel channel, CallOptions callOptions) {
          return new LogServiceBlockingStub(channel, callOptions);
        }
      };
    // AbstractBlockingStub.newStub calls the factory with default call options.
    return io.grpc.stub.AbstractBlockingStub.newStub(factory, channel);
  }

  /**
   * Stub whose calls block until the response arrives.
   */
  public static final class LogServiceBlockingStub extends io.grpc.stub.AbstractBlockingStub<LogServiceBlockingStub> {
    private LogServiceBlockingStub(io.grpc.Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @Override
    protected LogServiceBlockingStub build(io.grpc.Channel channel, CallOptions callOptions) {
      // Called by the stub's with... methods, such as withDeadline, to make a copy that carries
      // new call options on the same channel.
      return new LogServiceBlockingStub(channel, callOptions);
    }

    public StoreLogsResponse storeLogs(PerformanceLogsProto request) {
      // Blocks the calling thread until the server answers; a failed call throws a
      // StatusRuntimeException instead of returning.
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getStoreLogsMethod(), getCallOptions(), request);
    }
  }
}
