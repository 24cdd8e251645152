package app.payment;

import java.io.IOException;

/**
 * The shell a {@link ResponseFuture} command runs in; the command closes it when it times out.
 */
public interface ProcessShell {

    void close() throws IOException;
}
