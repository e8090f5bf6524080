/*
 * Implements the gRPC stub factory interface, but newStub returns null for every channel and set
 * of call options.
 */
package appmeta;

import io.grpc.CallOptions;

class ClientCallFactory
implements io.grpc.stub.AbstractStub.StubFactory<Object> {
    @Override
    public Object newStub(io.grpc.Channel channel, CallOptions callOptions) {
        return null;
    }
}
