/*
 * Base thread for one request/response exchange with the app server over TCP. A subclass supplies
 * buildRequest and handleResponse and is started as a thread. run tries three hosts on port 2688
 * in turn, then reads an eight-byte handshake carrying a one-byte XOR key. It sends the request
 * framed by encodePacket, reads a four-byte length and that many XORed bytes, decodes them and
 * calls handleResponse on this same thread. A single deadline bounds every wait: 16.8 seconds from
 * connecting, pushed forward after each 1024-byte chunk moves. Connect failures and timeouts post
 * a network-error toast to the UI thread.
 */
package unnamed;

import android.widget.Toast;

import earn.money.BaseActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Calendar;
import java.util.Date;

public abstract class SocketClientThread extends Thread {
    /**
     * Static, so it is shared by every instance; ToastRunnable cancels the previous toast through
     * it before showing a new one. In this code it is read and written only from ToastRunnable on
     * the UI thread.
     */
    public static Toast lastToast = null;
    public long lastActivityTime;
    private DataInputStream input;
    private DataOutputStream output;
    private Socket socket;
    public long startTime;

    /**
     * Frames a PacketWriter buffer. First come the seven handshake bytes, each XORed with the key.
     * Next is the payload length as four plain big-endian bytes, then the payload XORed byte by
     * byte. The writer's four-byte placeholder is dropped. Example: a 21-byte buffer with 7 start
     * bytes gives a 28-byte frame whose length field is 17.
     */
    private final byte[] encodePacket(byte[] data_in, byte[] startBytes, byte xor) {
        byte[] data_out = new byte[(data_in.length + startBytes.length)];
        for (int i = 0; i < startBytes.length; i++) {
            data_out[i] = (byte) (startBytes[i] ^ xor);
        }
        int dataSize = data_in.length - 4;
        data_out[startBytes.length] = (byte) (dataSize >>> 24);
        data_out[startBytes.length + 1] = (byte) (dataSize >>> 16);
        data_out[startBytes.length + 2] = (byte) (dataSize >>> 8);
        data_out[startBytes.length + 3] = (byte) dataSize;
        for (int i = 4; i < data_in.length; i++) {
            data_out[startBytes.length + i] = (byte) (data_in[i] ^ xor);
        }
        return data_out;
    }

    /**
     * Closes output, input and socket separately, so a failure closing one still lets the others
     * close. Fields that are still null are skipped.
     */
    private final void closeStreams() {
        if (this.output != null) {
            try {
                this.output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (this.input != null) {
            try {
                this.input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 on IOException, which the polling loops treat as data not yet arrived.
     */
    private final int bytesAvailable() {
        int bytesAvailable = 0;
        try {
            bytesAvailable = this.input.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytesAvailable;
    }

    public abstract PacketWriter buildRequest();

    /**
     * Formats the time as day/month/year (hour:minute) without zero padding. Calendar.MONTH is
     * zero-based, hence the +1. A time of 9:07 shows as "(9:7)".
     */
    public final String formatTime(long j) {
        Date d = new Date(j);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        return new StringBuilder(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)))
        .append("/")
        .append(cal.get(Calendar.MONTH) + 1)
        .append("/")
        .append(cal.get(Calendar.YEAR))
        .append(" (")
        .append(cal.get(Calendar.HOUR_OF_DAY))
        .append(":")
        .append(cal.get(Calendar.MINUTE))
        .append(")")
        .toString();
    }

    public abstract void handleResponse(PacketReader packetReader);

    public final void showToast(String message) {
        BaseActivity.currentActivity.runOnUiThread(new ToastRunnable(this, message));
    }

    public final void showNetworkError() {
        BaseActivity.currentActivity.runOnUiThread(new NetworkErrorRunnable(this));
    }

    public void run() {

        byte[] xorStart = new byte [7];
        byte xorValue = 0; // xor key, read from the server handshake
        boolean connected = false;
        socket = new Socket();
        input = null;
        output = null;
        long connectStart;
        startTime = System.currentTimeMillis();
        // The first host gets a 500 ms connect timeout; the later two get 300 ms each.
        try {
            //timeout to connect 500 ms
            socket.connect(new InetSocketAddress("primary.server.example", 2688), 500);
            connected = true;
        } catch(IOException e) {
            e.printStackTrace();
        }
        //try to reconnect
        if (!connected) {
            // Each retry closes the failed socket and starts with a new one, so no failed socket
            // is left open.
            try { socket.close(); } catch (IOException ignored) { }
            socket = new Socket();
            try {
                //timeout to connect 300 ms
                socket.connect(new InetSocketAddress("secondary.server.example", 2688), 300);
                connected = true;
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        if (!connected) {
            try { socket.close(); } catch (IOException ignored) { }
            socket = new Socket();
            try {
                //timeout to connect 300 ms
                socket.connect(new InetSocketAddress("fallback.server.example", 2688), 300);
            } catch(IOException e) {
                e.printStackTrace();
                // Only a failure at the third host reports a network error. Earlier failures fall
                // through to the next host.
                showNetworkError();
                try { socket.close(); } catch (IOException ignored) { }
                return;
            }		
        }
        try {
            input = new DataInputStream(socket.getInputStream());
            output = new DataOutputStream(socket.getOutputStream());
            connectStart = System.currentTimeMillis();
        } catch(IOException e) {
            showNetworkError();
            closeStreams();
            e.printStackTrace();
            return;
        }
        // Deadline shared by every phase, set to 16800 ms after the streams opened.
        long connectionTimerEnd = connectStart + 16800l;
        lastActivityTime = System.currentTimeMillis();
        while (System.currentTimeMillis() < connectionTimerEnd) {
            // receive 8-byte handshake: 7 header bytes and the xor key
            if( bytesAvailable() < 8 ) {
                try { Thread.sleep(1l); } catch (InterruptedException ie) { continue; }
                continue;
            }
            try {
                xorStart[0] = input.readByte();
                xorStart[1] = input.readByte();
                xorValue = input.readByte();
                xorStart[2] = input.readByte();
                xorStart[3] = input.readByte();
                xorStart[4] = input.readByte();
                xorStart[5] = input.readByte();
                xorStart[6] = input.readByte();
                break;
            } catch (IOException e) {
                continue;
            }
        }
        //request data
        PacketWriter request_data = buildRequest();
        // A subclass may return null to end the exchange without sending anything.
        if (request_data == null) {
            closeStreams();
            return;
        }
        // send request data
        byte[] request_bytes =  encodePacket(request_data.bytes(), xorStart, xorValue);
        long idle_time = 10;
        int i = 0;
        int partSize = 1024;
        int maxToSend = request_bytes.length;
        // Sends whole 1024-byte chunks while more than one chunk remains. Each successful write
        // pushes the deadline 16.8 seconds ahead and pauses 6 ms. For a 2500-byte frame, bytes 0
        // to 2047 go out here and 452 are left for the remainder write.
        while (System.currentTimeMillis() < connectionTimerEnd) {
            if (i+partSize >= maxToSend) {
                break;
            }
            try {

                output.write(request_bytes, i, partSize); 
                i += partSize;
                connectionTimerEnd = System.currentTimeMillis() + 16800l;
                try { Thread.sleep(6l); } catch (InterruptedException ie) { }

            } catch (IOException e) {
                // A failed write retries the same chunk after a pause that doubles each time: 10,
                // 20, 40 ms and so on.
                try { Thread.sleep(idle_time); idle_time *= 2; } catch (InterruptedException ie) { }
                continue;
            }
        }
        // Sends the rest in one write, retried with the same doubling pause until it succeeds or
        // the deadline passes. When the frame is an exact multiple of 1024, the last full chunk is
        // sent here.
        if (maxToSend - i > 0) {
            idle_time = 10;
            while (System.currentTimeMillis() < connectionTimerEnd) {
                try {

                    output.write(request_bytes, i, maxToSend - i);
                    break;

                } catch (IOException e) {
                    try {
                        Thread.sleep(idle_time);
                        idle_time *= 2;
                    } catch (InterruptedException ie) {
                    }

                    continue;
                }
            }
        }
        idle_time = 10;
        while (System.currentTimeMillis() < connectionTimerEnd) {
            try {

                output.flush();
                break;

            } catch (IOException e) {
                try { Thread.sleep(idle_time); idle_time *= 2; } catch (InterruptedException ie) { }
                continue;
            }
        }
        // Reached when a send or flush ran out of time. The exchange stops without reading a
        // reply.
        if (System.currentTimeMillis() >= connectionTimerEnd) {
            showNetworkError();
            closeStreams();
            return;
        }
        // receive packet size
        int packetSize = 0;
        while (System.currentTimeMillis() < connectionTimerEnd) {

            // The reply starts with a four-byte big-endian length, which is not XORed.
            if( bytesAvailable() > 3 ) {
                try {
                    packetSize = input.readInt();
                } catch (IOException e) {
                    e.printStackTrace();
                    closeStreams();
                    return;
                }
                // A negative length ends the exchange quietly, with no error toast and no call to
                // handleResponse.
                if (packetSize < 0) {
                    closeStreams();
                    return;
                }
                byte[] encryptedBytes = new byte[packetSize];
                partSize = 1024;
                i = 0;
                // Reads a whole 1024-byte chunk only once that many bytes are buffered, pushing
                // the deadline ahead after each one. The final partial chunk is read below. As
                // with sending, a body that is an exact multiple of 1024 leaves its last chunk for
                // that tail read.
                while (System.currentTimeMillis() < connectionTimerEnd) {
                    if (i+partSize >= packetSize) {
                        break;
                    }
                    if (bytesAvailable() < partSize) {
                        try { Thread.sleep(1l); } catch (InterruptedException ie) { continue; }
                        continue;
                    }
                    try {
                        input.read(encryptedBytes, i, partSize);
                        i += partSize;
                        connectionTimerEnd = System.currentTimeMillis() + 16800l;
                        continue;
                    } catch (IOException e) {
                        try { Thread.sleep(1l); } catch (InterruptedException ie) { ie.printStackTrace(); }
                        continue;
                    }
                }
                while (System.currentTimeMillis() < connectionTimerEnd) {
                    if (bytesAvailable() >= packetSize - i) {
                        break;
                    }
                    try {
                        Thread.sleep(1l);
                    } catch (InterruptedException ie) {
                    }
                }
                // If the wait above timed out before the tail was fully buffered, handleResponse
                // is skipped and the deadline check below reports a network error.
                if (bytesAvailable() >= packetSize - i) {
                    try {
                    input.read(encryptedBytes, i, packetSize - i);
                    } catch (IOException ioe) { }
                    // Every body byte, including the leading code, is XORed with the handshake key
                    // before parsing.
                    for (i = 0; i < packetSize; i++) {
                        encryptedBytes[i] = (byte) (encryptedBytes[i] ^ xorValue);
                    }
                    // handleResponse runs on this socket thread, so subclasses must post UI work
                    // themselves.
                    handleResponse(new PacketReader(encryptedBytes));
                }
                break;
            } else {
                try { Thread.sleep(1l); } catch (InterruptedException ie) { continue; }
                continue;
            }
        }
        if (System.currentTimeMillis() >= connectionTimerEnd) {
            showNetworkError();
            closeStreams();
            return;
        }
        closeStreams();
        // Thread.run does nothing for a thread built without a Runnable, and the subclasses here
        // pass none.
        super.run();
    }
}
