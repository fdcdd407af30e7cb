// Stand-in for the tun device behind android.net.VpnService.Builder, which a JVM cannot create: a
// Robolectric shadow (named in robolectric.properties) whose establish() hands the service one end
// of a connected Unix-domain socket pair as the tunnel's file descriptor and keeps the other end
// for the test (farEnd()): bytes written there are what the service reads from its tunnel, and
// what the service writes to its tunnel can be read there. addAddress and addRoute take the
// address strings themselves, because the framework's versions call Android's
// InetAddress.parseNumericAddress, which the JVM lacks.
package com.evmeno.stars.shadows;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.InetAddress;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.net.UnknownHostException;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {

    @RealObject
    private VpnService.Builder realBuilder;

    private static final List<SocketEnd> openEnds = new ArrayList<>();
    private static ParcelFileDescriptor farEnd;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return realBuilder.addAddress(numeric(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return realBuilder.addRoute(numeric(address), prefixLength);
    }

    /**
     * Unlike Android's establish, which returns null when the app has not been prepared through
     * VpnService.prepare and applies the builder's addresses, routes and MTU to a new tun
     * interface, this always returns a fresh socket end and ignores whatever was configured on the
     * builder.
     */
    @Implementation
    protected ParcelFileDescriptor establish() {
        SocketEnd[] pair;
        try {
            pair = SocketEnd.pair();
        } catch (IOException e) {
            throw new IllegalStateException("cannot create the tunnel's socket pair", e);
        }
        synchronized (ShadowVpnServiceBuilder.class) {
            openEnds.add(pair[0]);
            openEnds.add(pair[1]);
            farEnd = pair[1];
        }
        return pair[0];
    }

    /**
     * The test's end of the last tunnel established, or null when none was.
     */
    public static synchronized ParcelFileDescriptor farEnd() {
        return farEnd;
    }

    /**
     * Closes every tunnel end still open and forgets the last tunnel.
     */
    public static synchronized void reset() {
        for (SocketEnd end : openEnds) {
            end.close();
        }
        openEnds.clear();
        farEnd = null;
    }

    /**
     * An address literal, never looked up: four decimal parts, or an IPv6 literal, which
     * InetAddress parses without a lookup because it contains a colon.
     */
    private static InetAddress numeric(String address) {
        try {
            if (address.contains(":")) {
                return InetAddress.getByName(address);
            }
            String[] parts = address.split("\\.", -1);
            if (parts.length == 4) {
                byte[] bytes = new byte[4];
                for (int i = 0; i < 4; i++) {
                    int part = Integer.parseInt(parts[i]);
                    if (part < 0 || part > 255) {
                        throw new NumberFormatException(parts[i]);
                    }
                    bytes[i] = (byte) part;
                }
                return InetAddress.getByAddress(bytes);
            }
        } catch (NumberFormatException | UnknownHostException e) {
            throw new IllegalArgumentException("Not a numeric address: " + address, e);
        }
        throw new IllegalArgumentException("Not a numeric address: " + address);
    }

    /**
     * One end of the socket pair. The framework's own descriptor stays an empty one, as in
     * Robolectric's other ParcelFileDescriptors; the socket's is handed out by
     * getFileDescriptor(). Closing closes the socket only (the framework's close would reflect
     * into java.io, which Java 17 refuses without --add-opens), shutting it down first so that a
     * read blocked on it returns end-of-stream and the other end sees the tunnel close.
     */
    private static final class SocketEnd extends ParcelFileDescriptor {
        private final SocketChannel channel;
        private final FileDescriptor descriptor;

        private SocketEnd(SocketChannel channel) {
            super(new FileDescriptor());
            this.channel = channel;
            this.descriptor = ChannelDescriptors.descriptor(channel);
        }

        static SocketEnd[] pair() throws IOException {
            Path dir = Files.createTempDirectory("tun");
            UnixDomainSocketAddress path = UnixDomainSocketAddress.of(dir.resolve("s"));
            try (ServerSocketChannel server = ServerSocketChannel.open(StandardProtocolFamily.UNIX)) {
                server.bind(path);
                SocketChannel far = SocketChannel.open(path);
                return new SocketEnd[]{new SocketEnd(server.accept()), new SocketEnd(far)};
            } finally {
                Files.deleteIfExists(path.getPath());
                Files.deleteIfExists(dir);
            }
        }

        @Override
        public FileDescriptor getFileDescriptor() {
            return descriptor;
        }

        @Override
        public void close() {
            try {
                channel.shutdownInput();
                channel.shutdownOutput();
            } catch (IOException e) {
                // Already closed, here or through a stream on the descriptor.
            }
            try {
                channel.close();
            } catch (IOException e) {
                throw new IllegalStateException("cannot close a tunnel end", e);
            }
        }
    }
}
