// Stand-in for the provider's media storage: posters, logos and thumbnails (generated PNGs), MPEG-TS streams, subtitles and the update file.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import javax.imageio.ImageIO;

final class Media {
    private Media() {}

    /** The update file: an empty zip archive (its end-of-directory record alone); installing it is the device's part. */
    private static final byte[] EMPTY_ZIP = Arrays.copyOf(new byte[] {'P', 'K', 5, 6}, 22);

    static void serve(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) StubServer.send(ex, 200, "image/png", png(path));
        else if (name.endsWith(".ts")) StubServer.send(ex, 200, "video/mp2t", nullPackets());
        else if (name.endsWith(".apk")) StubServer.send(ex, 200, "application/vnd.android.package-archive", EMPTY_ZIP);
        else if (name.endsWith(".vtt")) StubServer.send(ex, 200, "text/vtt", "WEBVTT\n\n00:00:00.000 --> 00:00:05.000\n" + name.replace(".vtt", "") + "\n");
        else StubServer.send(ex, 404, "text/plain", "Not found");
    }

    /** A small solid picture whose colour follows the path, so different items look different. */
    private static byte[] png(String path) throws IOException {
        boolean wide = path.contains("/cover") || path.contains("/banner") || path.contains("/thumb");
        BufferedImage img = new BufferedImage(wide ? 64 : 40, wide ? 36 : 60, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * A transport-stream segment a player recognises: a PAT and a PMT that lists no streams, then null packets
     * (sync byte 0x47, PID 0x1FFF), enough of them for format sniffing (five packets in a row).
     */
    private static byte[] nullPackets() {
        byte[] ts = new byte[188 * 8];
        Arrays.fill(ts, (byte) 0xFF);
        for (int i = 0; i < ts.length; i += 188) {
            ts[i] = 0x47;
            ts[i + 1] = 0x1F;
            ts[i + 2] = (byte) 0xFF;
            ts[i + 3] = 0x10;
        }
        // PAT (PID 0): program 1 -> PMT PID 0x1000; PMT (PID 0x1000): no PCR, no streams.
        section(ts, 0, 0x40, 0x00, new int[] {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00});
        section(ts, 188, 0x50, 0x00, new int[] {0x02, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xFF, 0xFF, 0xF0, 0x00});
        return ts;
    }

    /** Writes a packet at [at] starting a PSI section on PID [pidHi]/[pidLo], the section followed by its CRC-32/MPEG-2. */
    private static void section(byte[] ts, int at, int pidHi, int pidLo, int[] section) {
        ts[at + 1] = (byte) pidHi;
        ts[at + 2] = (byte) pidLo;
        ts[at + 4] = 0; // pointer field
        int crc = 0xFFFFFFFF;
        for (int k = 0; k < section.length; k++) {
            ts[at + 5 + k] = (byte) section[k];
            crc ^= section[k] << 24;
            for (int bit = 0; bit < 8; bit++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        for (int k = 0; k < 4; k++) ts[at + 5 + section.length + k] = (byte) (crc >>> (24 - 8 * k));
    }
}
