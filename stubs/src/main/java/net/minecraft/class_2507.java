// Stand-in for the game's NBT file I/O: a GZIP stream of the stand-in's own tagged binary encoding.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class class_2507 {
    private static final String HEADER = "standin-nbt/1";

    /** Writes the compound to a compressed file (through a temporary file, so a crash leaves the old one). */
    public static void method_30614(class_2487 tag, Path file) throws IOException {
        Path parent = file.toAbsolutePath().getParent();
        if (parent != null) Files.createDirectories(parent);
        Path tmp = file.resolveSibling(file.getFileName() + ".tmp");
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(Files.newOutputStream(tmp))))) {
            // This stub writes its own header and encoding, so the game cannot read these files
            // and this reader cannot read the game's.
            out.writeUTF(HEADER);
            out.writeByte(tag.typeId());
            tag.write(out);
        }
        Files.move(tmp, file, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Reads a compound written by method_30614. */
    public static class_2487 method_30613(Path file, class_2505 sizes) throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file))))) {
            if (!HEADER.equals(in.readUTF())) throw new IOException("Not an NBT file of this format: " + file);
            byte type = in.readByte();
            if (type != class_2520.COMPOUND) throw new IOException("Root tag is not a compound: " + file);
            return (class_2487) class_2520.read(type, in, sizes, 0);
        }
    }
}
