package com.evmeno.stars.utils

import com.evmeno.stars.base.VpnApp
import com.evmeno.stars.goapi.GoApiWrapper
import com.evmeno.stars.service.StarsVpnService
import java.io.FileInputStream
import java.nio.ByteBuffer

class PacketReader(private val mReader: FileInputStream) : Runnable {

    var app: VpnApp = VpnApp.instance
    private val readerBuf = ByteBuffer.allocate(MAX_PACKET_SIZE)
    //开启读取tun流，并将读取到的流写入到GO层
    override fun run() {
        // isRunning is checked only between reads, so a blocked read delays stopping.
        while (app.isRunning) {
            // Read the outgoing packet from the input stream.
            val length = mReader.read(readerBuf.array())
            // End of stream: the tun device is closed, so reading ends.
            if (length < 0) break
            if (length == 0) {
                // There is nothing to read, sleep.
                Thread.sleep(StarsVpnService.IDLE_INTERVAL_MS)
                continue
            }
            // You have to set the buffer limit.
            readerBuf.limit(length)
            // Copies only the bytes just read, because the next read overwrites the shared buffer.
            val bytes = readerBuf.array().copyOf(length)
            GoApiWrapper.writePackets(bytes)
        }
    }

    companion object {
        /**
         * 32767 bytes, the largest packet one read can hold.
         */
        private const val MAX_PACKET_SIZE = Short.MAX_VALUE.toInt()
    }

}
