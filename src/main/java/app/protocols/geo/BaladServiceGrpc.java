/*
 * Defines client-side gRPC call descriptions for ten methods of the service
 * "protocols.BaladService", and a blocking stub that invokes five of them. Each descriptor is
 * built on first request and cached in its own volatile static field, using double-checked locking
 * on the class object. CommuneSubscribe is server-streaming and the other nine are unary. Requests
 * and responses are converted with protobuf-lite marshallers built from each message's default
 * instance. Each stub method fetches its descriptor and passes it, with the stub's channel and
 * call options, to ClientCalls.blockingUnaryCall.
 */
package app.protocols.geo;

import static io.grpc.MethodDescriptor.generateFullMethodName;

import io.grpc.CallOptions;

/**
 * Holds only static members; nothing here keeps per-call state except the cached descriptors,
 * which are shared by every stub in the process.
 */
public final class BaladServiceGrpc {

  /**
   * Private so the holder cannot be instantiated; callers use the static getters and newStub.
   */
  private BaladServiceGrpc() {}

  /**
   * Stays null until getLogLocationMethod first runs. It is volatile so a thread that reads a
   * non-null value also sees the fully built descriptor without taking the lock.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.LogLocationRequest,
      app.protocols.geo.LogLocationResponse> getLogLocationMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.LogLocationRequest,
      app.protocols.geo.LogLocationResponse> getLogLocationMethod() {
    // The local copy lets the fast path read the volatile field once and return without locking.
    io.grpc.MethodDescriptor<app.protocols.geo.LogLocationRequest, app.protocols.geo.LogLocationResponse> getLogLocationMethod;
    // First check without the lock; once the descriptor exists, every later call ends here.
    if ((getLogLocationMethod = BaladServiceGrpc.getLogLocationMethod) == null) {
      // The lock is the class object, so all ten getters serialize on the same monitor while
      // building.
      synchronized (BaladServiceGrpc.class) {
        // Rechecked under the lock because another thread may have built the descriptor while this
        // one waited; skipping it would build a second descriptor and overwrite the first.
        if ((getLogLocationMethod = BaladServiceGrpc.getLogLocationMethod) == null) {
          // Stores into the field and the local together. generateFullMethodName joins service and
          // method with a slash, giving "protocols.BaladService/LogLocation", which must match the
          // server's registered name. Each marshaller uses the message's default instance as the
          // prototype for parsing bytes.
          BaladServiceGrpc.getLogLocationMethod = getLogLocationMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.LogLocationRequest, app.protocols.geo.LogLocationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "LogLocation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.LogLocationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.LogLocationResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    // Returns the local rather than rereading the volatile field, which needs no second read and
    // cannot observe null.
    return getLogLocationMethod;
  }

  /**
   * Cache for the EventLog descriptor; null until the first call of getEventLogMethod.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.EventLogRequest,
      app.protocols.geo.EventLogResponse> getEventLogMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.EventLogRequest,
      app.protocols.geo.EventLogResponse> getEventLogMethod() {
    // Same double-checked pattern as the LogLocation getter, on the same class lock.
    io.grpc.MethodDescriptor<app.protocols.geo.EventLogRequest, app.protocols.geo.EventLogResponse> getEventLogMethod;
    if ((getEventLogMethod = BaladServiceGrpc.getEventLogMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getEventLogMethod = BaladServiceGrpc.getEventLogMethod) == null) {
          // Full name resolves to "protocols.BaladService/EventLog"; the call type is UNARY, one
          // request and one response.
          BaladServiceGrpc.getEventLogMethod = getEventLogMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.EventLogRequest, app.protocols.geo.EventLogResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "EventLog"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.EventLogRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.EventLogResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    // Non-null once any thread has passed the build step.
    return getEventLogMethod;
  }

  /**
   * Cache for the Report descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.ReportRequest,
      app.protocols.geo.ReportResponse> getReportMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.ReportRequest,
      app.protocols.geo.ReportResponse> getReportMethod() {
    io.grpc.MethodDescriptor<app.protocols.geo.ReportRequest, app.protocols.geo.ReportResponse> getReportMethod;
    if ((getReportMethod = BaladServiceGrpc.getReportMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getReportMethod = BaladServiceGrpc.getReportMethod) == null) {
          // Full name resolves to "protocols.BaladService/Report"; report in the stub is the only
          // caller shown.
          BaladServiceGrpc.getReportMethod = getReportMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.ReportRequest, app.protocols.geo.ReportResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "Report"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.ReportRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.ReportResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    // Same instance on every later call, so descriptors can be compared by identity.
    return getReportMethod;
  }

  /**
   * Cache for the GetAssistantConversation descriptor; the stub has no method for it, so it is
   * reached only through this getter.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.GetAssistantConversationRequest,
      app.protocols.geo.GetAssistantConversationResponse> getGetAssistantConversationMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.GetAssistantConversationRequest,
      app.protocols.geo.GetAssistantConversationResponse> getGetAssistantConversationMethod() {
    io.grpc.MethodDescriptor<app.protocols.geo.GetAssistantConversationRequest, app.protocols.geo.GetAssistantConversationResponse> getGetAssistantConversationMethod;
    if ((getGetAssistantConversationMethod = BaladServiceGrpc.getGetAssistantConversationMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getGetAssistantConversationMethod = BaladServiceGrpc.getGetAssistantConversationMethod) == null) {
          // Built as a UNARY method named "protocols.BaladService/GetAssistantConversation".
          BaladServiceGrpc.getGetAssistantConversationMethod = getGetAssistantConversationMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.GetAssistantConversationRequest, app.protocols.geo.GetAssistantConversationResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "GetAssistantConversation"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.GetAssistantConversationRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.GetAssistantConversationResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetAssistantConversationMethod;
  }

  /**
   * Cache for the GetNavigationReports descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.GetNavigationReportsRequest,
      app.protocols.geo.GetNavigationReportsResponse> getGetNavigationReportsMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.GetNavigationReportsRequest,
      app.protocols.geo.GetNavigationReportsResponse> getGetNavigationReportsMethod() {
    io.grpc.MethodDescriptor<app.protocols.geo.GetNavigationReportsRequest, app.protocols.geo.GetNavigationReportsResponse> getGetNavigationReportsMethod;
    if ((getGetNavigationReportsMethod = BaladServiceGrpc.getGetNavigationReportsMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getGetNavigationReportsMethod = BaladServiceGrpc.getGetNavigationReportsMethod) == null) {
          // Named "protocols.BaladService/GetNavigationReports"; used by getNavigationReports in
          // the stub.
          BaladServiceGrpc.getGetNavigationReportsMethod = getGetNavigationReportsMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.GetNavigationReportsRequest, app.protocols.geo.GetNavigationReportsResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "GetNavigationReports"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.GetNavigationReportsRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.GetNavigationReportsResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetNavigationReportsMethod;
  }

  /**
   * Cache for the GetReportPanel descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.GetReportPanelRequest,
      app.protocols.geo.GetReportPanelResponse> getGetReportPanelMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.GetReportPanelRequest,
      app.protocols.geo.GetReportPanelResponse> getGetReportPanelMethod() {
    io.grpc.MethodDescriptor<app.protocols.geo.GetReportPanelRequest, app.protocols.geo.GetReportPanelResponse> getGetReportPanelMethod;
    if ((getGetReportPanelMethod = BaladServiceGrpc.getGetReportPanelMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getGetReportPanelMethod = BaladServiceGrpc.getGetReportPanelMethod) == null) {
          // Named "protocols.BaladService/GetReportPanel"; used by getReportPanel in the stub.
          BaladServiceGrpc.getGetReportPanelMethod = getGetReportPanelMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.GetReportPanelRequest, app.protocols.geo.GetReportPanelResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "GetReportPanel"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.GetReportPanelRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.GetReportPanelResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getGetReportPanelMethod;
  }

  /**
   * Cache for the CommuneSendMessage descriptor, reachable only through its getter.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.CommuneSendMessageRequest,
      app.protocols.geo.CommuneSendMessageResponse> getCommuneSendMessageMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.CommuneSendMessageRequest,
      app.protocols.geo.CommuneSendMessageResponse> getCommuneSendMessageMethod() {
    io.grpc.MethodDescriptor<app.protocols.geo.CommuneSendMessageRequest, app.protocols.geo.CommuneSendMessageResponse> getCommuneSendMessageMethod;
    if ((getCommuneSendMessageMethod = BaladServiceGrpc.getCommuneSendMessageMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getCommuneSendMessageMethod = BaladServiceGrpc.getCommuneSendMessageMethod) == null) {
          // UNARY, named "protocols.BaladService/CommuneSendMessage".
          BaladServiceGrpc.getCommuneSendMessageMethod = getCommuneSendMessageMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.CommuneSendMessageRequest, app.protocols.geo.CommuneSendMessageResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "CommuneSendMessage"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.CommuneSendMessageRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.CommuneSendMessageResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommuneSendMessageMethod;
  }

  /**
   * Cache for the CommuneHistory descriptor, reachable only through its getter.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.CommuneHistoryRequest,
      app.protocols.geo.CommuneHistoryResponse> getCommuneHistoryMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.CommuneHistoryRequest,
      app.protocols.geo.CommuneHistoryResponse> getCommuneHistoryMethod() {
    io.grpc.MethodDescriptor<app.protocols.geo.CommuneHistoryRequest, app.protocols.geo.CommuneHistoryResponse> getCommuneHistoryMethod;
    if ((getCommuneHistoryMethod = BaladServiceGrpc.getCommuneHistoryMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getCommuneHistoryMethod = BaladServiceGrpc.getCommuneHistoryMethod) == null) {
          // UNARY, named "protocols.BaladService/CommuneHistory".
          BaladServiceGrpc.getCommuneHistoryMethod = getCommuneHistoryMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.CommuneHistoryRequest, app.protocols.geo.CommuneHistoryResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "CommuneHistory"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.CommuneHistoryRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.CommuneHistoryResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommuneHistoryMethod;
  }

  /**
   * Cache for the CommuneSubscribe descriptor.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.CommuneSubscribeRequest,
      app.protocols.geo.CommuneSubscribeResponse> getCommuneSubscribeMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.CommuneSubscribeRequest,
      app.protocols.geo.CommuneSubscribeResponse> getCommuneSubscribeMethod() {
    io.grpc.MethodDescriptor<app.protocols.geo.CommuneSubscribeRequest, app.protocols.geo.CommuneSubscribeResponse> getCommuneSubscribeMethod;
    if ((getCommuneSubscribeMethod = BaladServiceGrpc.getCommuneSubscribeMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getCommuneSubscribeMethod = BaladServiceGrpc.getCommuneSubscribeMethod) == null) {
          // The only SERVER_STREAMING descriptor here: one CommuneSubscribeRequest can yield a
          // sequence of CommuneSubscribeResponse messages. Its type must agree with how the server
          // declares the method, or the call fails at runtime.
          BaladServiceGrpc.getCommuneSubscribeMethod = getCommuneSubscribeMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.CommuneSubscribeRequest, app.protocols.geo.CommuneSubscribeResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.SERVER_STREAMING)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "CommuneSubscribe"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.CommuneSubscribeRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.CommuneSubscribeResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    return getCommuneSubscribeMethod;
  }

  /**
   * Cache for the CommuneGetConversationById descriptor, reachable only through its getter.
   */
  private static volatile io.grpc.MethodDescriptor<app.protocols.geo.CommuneGetConversationByIdRequest,
      app.protocols.geo.CommuneGetConversationByIdResponse> getCommuneGetConversationByIdMethod;

  public static io.grpc.MethodDescriptor<app.protocols.geo.CommuneGetConversationByIdRequest,
      app.protocols.geo.CommuneGetConversationByIdResponse> getCommuneGetConversationByIdMethod() {
    io.grpc.MethodDescriptor<app.protocols.geo.CommuneGetConversationByIdRequest, app.protocols.geo.CommuneGetConversationByIdResponse> getCommuneGetConversationByIdMethod;
    if ((getCommuneGetConversationByIdMethod = BaladServiceGrpc.getCommuneGetConversationByIdMethod) == null) {
      synchronized (BaladServiceGrpc.class) {
        if ((getCommuneGetConversationByIdMethod = BaladServiceGrpc.getCommuneGetConversationByIdMethod) == null) {
          // UNARY, named "protocols.BaladService/CommuneGetConversationById".
          BaladServiceGrpc.getCommuneGetConversationByIdMethod = getCommuneGetConversationByIdMethod =
              io.grpc.MethodDescriptor.<app.protocols.geo.CommuneGetConversationByIdRequest, app.protocols.geo.CommuneGetConversationByIdResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName("protocols.BaladService", "CommuneGetConversationById"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.CommuneGetConversationByIdRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.lite.ProtoLiteUtils.marshaller(
                  app.protocols.geo.CommuneGetConversationByIdResponse.getDefaultInstance()))
              .build();
        }
      }
    }
    // Like the other getters, later calls return this same cached instance.
    return getCommuneGetConversationByIdMethod;
  }

  /**
   * Creates a new stub that calls the service on the given channel.
   */
  public static BaladServiceStub newStub(io.grpc.Channel channel) {
    // The factory is how the gRPC stub base class creates the first instance, since the stub
    // constructor is private.
    io.grpc.stub.AbstractStub.StubFactory<BaladServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<BaladServiceStub>() {
        // Called back by AbstractBlockingStub.newStub with the channel and the call options it
        // chose.
        @Override
        public BaladServiceStub newStub(io.grpc.Channel channel, CallOptions callOptions) {
          // The stub only keeps the channel and options; the channel's lifetime stays with the
          // caller.
          return new BaladServiceStub(channel, callOptions);
        }
      };
    // Starts the stub from gRPC's default call options with no deadline. Callers add deadlines or
    // other options through the with methods, which return new stubs.
    return io.grpc.stub.AbstractBlockingStub.newStub(factory, channel);
  }

  /**
   * Stub whose calls block until the response arrives.
   */
  public static final class BaladServiceStub extends io.grpc.stub.AbstractBlockingStub<BaladServiceStub> {
    /**
     * Private, so instances come only from newStub and from build.
     */
    private BaladServiceStub(io.grpc.Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls build when a with method such as withDeadlineAfter runs. The result is a
     * new stub with the changed options, and the receiver keeps its old ones.
     */
    @Override
    protected BaladServiceStub build(io.grpc.Channel channel, CallOptions callOptions) {
      // Keeps the same channel; only the options differ between the old stub and the new one.
      return new BaladServiceStub(channel, callOptions);
    }

    /**
     * Blocks the calling thread until the reply arrives. On a non-OK status, blockingUnaryCall
     * throws StatusRuntimeException instead of returning. The first call also builds the EventLog
     * descriptor.
     */
    public app.protocols.geo.EventLogResponse eventLog(app.protocols.geo.EventLogRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getEventLogMethod(), getCallOptions(), request);
    }

    /**
     * Same blocking unary path as eventLog, using the GetNavigationReports descriptor; the stub's
     * deadline, if any, bounds how long it waits.
     */
    public app.protocols.geo.GetNavigationReportsResponse getNavigationReports(app.protocols.geo.GetNavigationReportsRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetNavigationReportsMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call through the GetReportPanel descriptor, with the same error behavior as
     * eventLog.
     */
    public app.protocols.geo.GetReportPanelResponse getReportPanel(app.protocols.geo.GetReportPanelRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getGetReportPanelMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call through the LogLocation descriptor. Each call sends one
     * LogLocationRequest and waits for its single LogLocationResponse.
     */
    public app.protocols.geo.LogLocationResponse logLocation(app.protocols.geo.LogLocationRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getLogLocationMethod(), getCallOptions(), request);
    }

    /**
     * Blocking unary call through the Report descriptor, sent on the channel with this stub's call
     * options.
     */
    public app.protocols.geo.ReportResponse report(app.protocols.geo.ReportRequest request) {
      return io.grpc.stub.ClientCalls.blockingUnaryCall(
          getChannel(), getReportMethod(), getCallOptions(), request);
    }
  }

}
