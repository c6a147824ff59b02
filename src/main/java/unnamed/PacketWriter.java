/*
 * Builds a request body: a four-byte zero placeholder, then the two-byte request code, then the
 * fields in call order. SocketClientThread.encodePacket later replaces the placeholder with the
 * length of everything after it. Write failures are swallowed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PacketWriter {
    public ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private DataOutputStream dataOut = new DataOutputStream(this.bytes);
    private short code;

    public PacketWriter(short code) {
        this.code = code;
        try {
            // Reserved length slot. encodePacket skips these four bytes and writes the real size
            // in their place.
            this.dataOut.writeInt(0);
            this.dataOut.writeShort(this.code);
        } catch (IOException e) {
        }
    }

    public void writeLong(long value) {
        try {
            this.dataOut.writeLong(value);
        } catch (IOException e) {
        }
    }

    /**
     * A null value is sent as an empty string. A string longer than 65535 encoded bytes makes
     * writeUTF throw, so nothing is written for that field.
     */
    public void writeString(String value) {
        try {
            if (value == null) {
                this.dataOut.writeUTF("");
            } else {
                this.dataOut.writeUTF(value);
            }
        } catch (IOException e) {
        }
    }

    /**
     * toByteArray returns a fresh copy, so later writes do not change an array that was already
     * taken.
     */
    public final byte[] bytes() {
        return this.bytes.toByteArray();
    }
}
