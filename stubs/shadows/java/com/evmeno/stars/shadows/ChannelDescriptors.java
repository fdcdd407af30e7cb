// Helper for the two Robolectric stand-ins in this package (ShadowSimple for the Go core,
// ShadowVpnServiceBuilder for the tun device): Android code takes sockets as a
// java.io.FileDescriptor or an fd number, which the JDK keeps private inside its channels. The
// channel's own field is read through jdk.unsupported's Unsafe, which needs no --add-opens.
package com.evmeno.stars.shadows;

import java.io.FileDescriptor;
import java.lang.reflect.Field;
import java.nio.channels.Channel;

final class ChannelDescriptors {

    private ChannelDescriptors() {
    }

    /**
     * The descriptor of an open SocketChannel or DatagramChannel.
     */
    static FileDescriptor descriptor(Channel channel) {
        return (FileDescriptor) read(channel, "fd", "getObject");
    }

    /**
     * The fd number of an open SocketChannel or DatagramChannel.
     */
    static int number(Channel channel) {
        return (Integer) read(channel, "fdVal", "getInt");
    }

    private static Object read(Channel channel, String fieldName, String getter) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Field field = channel.getClass().getDeclaredField(fieldName);
            long offset = (Long) unsafeClass.getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, field);
            return unsafeClass.getMethod(getter, Object.class, long.class)
                    .invoke(unsafe, channel, offset);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + fieldName + " of " + channel, e);
        }
    }
}
