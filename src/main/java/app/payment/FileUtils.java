package app.payment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.Semaphore;

/**
 * Reads the small system files the SDK checks. Each read is made under a {@link FileLock}, which
 * stays taken until its holder releases it; a file that is missing or unreadable reads as null.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Marks a file read in progress: taken when a read under it starts, released by its holder.
     */
    public static final class FileLock {

        private final Semaphore permit = new Semaphore(1);

        void take() {
            permit.tryAcquire();
        }

        public void release(FileLock held) {
            if (held.permit.availablePermits() == 0) {
                held.permit.release();
            }
        }
    }

    /** The file's first line, or all its lines joined by line breaks. */
    public static String loadFile(String path, boolean allLines, FileLock lock) {
        lock.take();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            if (!allLines) {
                return reader.readLine();
            }
            StringBuilder content = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (content.length() > 0) {
                    content.append('\n');
                }
                content.append(line);
            }
            return content.toString();
        } catch (IOException e) {
            return null;
        }
    }

    /** The first line of the file that matches the regular expression, or null. */
    public static String loadFileMatching(String path, String pattern, FileLock lock) {
        lock.take();
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.matches(pattern)) {
                    return line;
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    public static File locateFile(String path, FileLock lock) {
        lock.take();
        return new File(path);
    }
}
