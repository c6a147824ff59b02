/*
 * Parses a decoded server reply as big-endian primitives, in the order the server wrote them. The
 * constructor consumes the leading two-byte code, so the first read call returns the first field
 * after it. No read throws. When data runs out, each read returns a default (false, 0, 0L or an
 * empty string) and clears valid. A caller that reads past the end therefore gets defaults instead
 * of errors.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class PacketReader {
    ByteArrayInputStream byteStream;
    DataInputStream dataStream;
    /**
     * The first short of every reply, read before any field.
     */
    private short code;
    private boolean valid = true;

    public PacketReader(byte[] resp) {
        this.byteStream = new ByteArrayInputStream(resp);
        this.dataStream = new DataInputStream(this.byteStream);
        try {
            this.code = this.dataStream.readShort();
        } catch (IOException e) {
            this.valid = false;
        }
    }

    public boolean readBoolean() {
        boolean result = false;
        try {
            result = this.dataStream.readBoolean();
        } catch (IOException e) {
            this.valid = false;
        }
        return result;
    }

    public byte readByte() {
        byte result = (byte) 0;

        try {
            result = this.dataStream.readByte();
            return result;
        } catch (IOException e) {
            this.valid = false;
            return result;
        }
    }

    public int readInt() {
        int result = 0;

        try {
            result = this.dataStream.readInt();
            return result;
        } catch (IOException e) {
            this.valid = false;
            return result;
        }
    }

    public long readLong() {
        long result = 0;

        try {
            result = this.dataStream.readLong();
            return result;
        } catch (IOException e) {
            this.valid = false;
            return result;
        }
    }

    /**
     * Reads DataInput's modified UTF-8 format: a two-byte length followed by that many bytes. For
     * example, "abc" takes five bytes.
     */
    public String readString() {
        String result = "";

        try {
            result = this.dataStream.readUTF();
            return result;
        } catch (IOException e) {
            this.valid = false;
            return result;
        }
    }
}
