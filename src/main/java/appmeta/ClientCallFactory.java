package appmeta;

import io.grpc.CallOptions;

class ClientCallFactory
implements L2.b_2.a_2<Object> {
    /**
     * Ignores both arguments and returns null for every call.
     */
    @Override
    public Object a(io.grpc.c_2 channel, CallOptions callOptions) {
        return null;
    }
}
