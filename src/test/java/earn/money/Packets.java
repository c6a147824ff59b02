/*
 * Builds a PacketReader over bytes laid out as a backend answer: the two-byte code, then each
 * field in order. A Boolean takes one byte, an Integer four, and anything else is written as a UTF
 * string.
 */
package earn.money;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import unnamed.PacketReader;

/** An answer of the backend, as the app's requests read it: its code, then its fields. */
public final class Packets {
    private Packets() {
    }

    public static PacketReader answer(int code, Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(code);
        for (Object field : fields) {
            if (field instanceof Boolean) {
                out.writeBoolean((Boolean) field);
            } else if (field instanceof Integer) {
                out.writeInt((Integer) field);
            } else {
                // A field of any other type fails this cast with ClassCastException.
                out.writeUTF((String) field);
            }
        }
        return new PacketReader(bytes.toByteArray());
    }
}
