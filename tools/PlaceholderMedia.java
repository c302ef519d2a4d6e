import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes the app's placeholder media at build time, so that no binary file is kept in the
 * repository: the sounds (raw/) as short 8 kHz mono WAV tones, and the one picture the code decodes
 * as a bitmap, the share thumbnail (drawable-xhdpi/shareicon.png). The other placeholder pictures are
 * vector drawables in src/main/res. Run: java tools/PlaceholderMedia.java <res-folder>
 */
public class PlaceholderMedia {
    private static final int RATE = 8000;

    public static void main(String[] args) throws IOException {
        File drawables = new File(args[0], "drawable-xhdpi");
        drawables.mkdirs();
        BufferedImage icon = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = icon.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0x7A58F1));
        g.fillRoundRect(0, 0, 96, 96, 24, 24);
        g.setColor(new Color(0xFF5E8E));
        g.fillOval(30, 48, 36, 36);
        g.dispose();
        ImageIO.write(icon, "png", new File(drawables, "shareicon.png"));
        File dir = new File(args[0], "raw");
        dir.mkdirs();
        write(new File(dir, "button.wav"), new int[][]{{1200, 60}});
        write(new File(dir, "cuttime.wav"), new int[][]{{880, 150}});
        write(new File(dir, "timeup.wav"), new int[][]{{660, 150}, {0, 50}, {440, 200}});
        write(new File(dir, "background_music.wav"), new int[][]{
                {523, 250}, {659, 250}, {784, 250}, {659, 250}, {587, 250}, {698, 250}, {880, 250}, {698, 250},
                {523, 250}, {659, 250}, {784, 500}, {0, 250}, {784, 250}, {659, 250}, {523, 500}});
    }

    /** Each note is {frequency in Hz (0: silence), length in ms}. */
    private static void write(File file, int[][] notes) throws IOException {
        ByteArrayOutputStream samples = new ByteArrayOutputStream();
        for (int[] note : notes) {
            int count = RATE * note[1] / 1000;
            for (int i = 0; i < count; i++) {
                double fade = Math.min(1.0, Math.min(i, count - i) / 80.0);
                int value = (int) (8000 * fade * Math.sin(2 * Math.PI * note[0] * i / RATE));
                samples.write(value & 0xff);
                samples.write((value >> 8) & 0xff);
            }
        }
        byte[] data = samples.toByteArray();
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        wav.write("RIFF".getBytes("US-ASCII"));
        int32(wav, 36 + data.length);
        wav.write("WAVEfmt ".getBytes("US-ASCII"));
        int32(wav, 16);
        int16(wav, 1);
        int16(wav, 1);
        int32(wav, RATE);
        int32(wav, RATE * 2);
        int16(wav, 2);
        int16(wav, 16);
        wav.write("data".getBytes("US-ASCII"));
        int32(wav, data.length);
        wav.write(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            wav.writeTo(out);
        }
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        int16(out, v & 0xffff);
        int16(out, v >>> 16);
    }

    private static void int16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xff);
        out.write((v >> 8) & 0xff);
    }
}
