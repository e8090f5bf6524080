package appmeta;

import io.grpc.CallOptions;
import io.grpc.MethodDescriptor;

public final class AppMetaGrpc {
    private static volatile MethodDescriptor<SnappedLocation, BasePresenter> versionCheckMethod;

    private AppMetaGrpc() {
    }

    /**
     * Built lazily with double-checked locking; the volatile field publishes the finished
     * descriptor to other threads, so it is built once.
     */
    public static MethodDescriptor<SnappedLocation, BasePresenter> getVersionCheckMethod() {
        MethodDescriptor<SnappedLocation, BasePresenter> method = versionCheckMethod;
        if (method == null) {
            synchronized (AppMetaGrpc.class) {
                method = versionCheckMethod;
                if (method == null) {
                    // Unary call whose full name joins service "balad.appmeta.v2.AppMeta" and
                    // method "VersionCheck"; it must match the server's name.
                    method = MethodDescriptor.<SnappedLocation, BasePresenter>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("balad.appmeta.v2.AppMeta", "VersionCheck")).e(true).c(K2.b_2.b(SnappedLocation.getDefaultInstance())).d(K2.b_2.b(BasePresenter.getDefaultInstance())).build();
                    versionCheckMethod = method;
                }
            }
        }
        return method;
    }

    public static AppMetaStub newStub(io.grpc.c_2 channel) {
        // Each stub is created through this factory with the channel and call options passed to
        // it.
        return L2.a_2.c(new L2.b_2.a_2<AppMetaStub>(){

            @Override
            public AppMetaStub a(io.grpc.c_2 channel, CallOptions callOptions) {
                return new AppMetaStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class AppMetaStub
    extends L2.a_2<AppMetaStub> {
        private AppMetaStub(io.grpc.c_2 channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public BasePresenter versionCheck(SnappedLocation snappedLocation) {
            return L2.c_2.b(this.b(), AppMetaGrpc.getVersionCheckMethod(), this.a(), snappedLocation);
        }
    }

}
