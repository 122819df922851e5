// Stand-in for the provider's media storage: posters, logos and thumbnails (generated PNGs), MPEG-TS streams and subtitles.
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

    static void serve(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.endsWith(".png")) StubServer.send(ex, 200, "image/png", png(path));
        else if (name.endsWith(".ts")) StubServer.send(ex, 200, "video/mp2t", nullPackets());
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

    /** A transport-stream segment made of null packets (sync byte 0x47, PID 0x1FFF). */
    private static byte[] nullPackets() {
        byte[] ts = new byte[188 * 4];
        Arrays.fill(ts, (byte) 0xFF);
        for (int i = 0; i < ts.length; i += 188) {
            ts[i] = 0x47;
            ts[i + 1] = 0x1F;
            ts[i + 2] = (byte) 0xFF;
            ts[i + 3] = 0x10;
        }
        return ts;
    }
}
