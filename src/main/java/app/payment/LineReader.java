/*
 * A thread that reads an InputStream line by line until the stream ends. It logs each line with
 * its tag through LogHelper.error and passes it to either a collecting list or a LineListener,
 * depending on the constructor used. An IOException stops reading without any report, and the
 * reader is closed afterwards either way. Call start so that run executes on its own thread.
 */
package app.payment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class LineReader extends Thread {
    private static short[] table;
    private static int lengthOffset = 34;
    private static byte[] keyBytes = {};
    private static int indexOffset = 1020205664;
    private static int charOffset = -438803094;

    private BufferedReader reader = null;
    private List<String> lines = null;
    private LineReader.LineListener listener = null;
    private String tag;

    public LineReader(String tag, InputStream stream, List<String> lines) {
        this.tag = tag;
        this.reader = new BufferedReader(new InputStreamReader(stream));
        // The list is filled from the reader thread, so the creator is only sure to see every line
        // after join returns.
        this.lines = lines;
    }

    public LineReader(String tag, InputStream stream, LineReader.LineListener listener) {
        this.tag = tag;
        this.reader = new BufferedReader(new InputStreamReader(stream));
        this.listener = listener;
    }

    // Decodes an embedded string from the byte or short table.
    private static String decode(short shift, byte mask, int index, int length, int firstChar) {
        StringBuilder builder = new StringBuilder();
        int offset = lengthOffset;
        int count = length + offset;
        boolean fromTable = count == -1;
        if (fromTable) {
            byte[] bytes = keyBytes;
            if (bytes != null) {
                count = (byte) (bytes[indexOffset + index] + offset);
            } else {
                count = (short) (table[indexOffset + index] + offset);
            }
        }
        if (count > 0) {
            // position starts at the last stored value of this string and moves downward. The
            // extra 1 steps past the stored count when the count came from the table.
            int position = index + count - 2 + indexOffset + (fromTable ? 1 : 0);
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            for (int i = 1; i < count; i++) {
                byte[] bytes = keyBytes;
                if (bytes != null) {
                    c += (byte) (bytes[position] + shift) ^ mask;
                } else {
                    c += (short) (table[position] + shift) ^ mask;
                }
                position--;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    @Override
    public void run() {
        String line = "";
        try {
            // readLine returns null at end of stream, which ends the loop.
            while(line != null) {
                line = this.reader.readLine();
                if(line != null) {
                    LogHelper.error(String.format(decode((short) 0, (byte) 0, -1020205664, -27, 438803185).intern(), this.tag, line));
                    if(this.lines != null) {
                        this.lines.add(line);
                    }

                    if(this.listener != null) {
                        this.listener.onLine(line);
                    }
                }
            }
        } catch(IOException e) {
            // After an IOException, reading stops with nothing reported, and the close below still
            // runs.
            ;
        }

        try {
            this.reader.close();
        } catch(IOException e) {
            ;
        }

    }

    /**
     * Called on the reader thread for each line, after the line is logged and added to any list.
     */
    public interface LineListener {
        void onLine(String line);
    }
}
