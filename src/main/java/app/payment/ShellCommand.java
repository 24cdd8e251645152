package app.payment;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A command given to a shell: its id, its lines and how it is run. The shell hands each line of
 * output to {@link #applyName}, which keeps it, then reports the end through {@link #applyRange}
 * (the exit code) or {@link #applyKey} (the reason it was stopped).
 */
public abstract class ShellCommand {

    protected final int version;
    protected final String[] keys;
    protected final boolean forceOverwrite;
    protected final int emptyType;
    protected final List<String> output = new ArrayList<>();
    /** The context of a command that runs in the app's own process, and whether it does. */
    protected Context context;
    protected boolean enabled;

    public ShellCommand(int version, String... keys) {
        this(version, false, 0, keys);
    }

    public ShellCommand(int version, boolean forceOverwrite, String... keys) {
        this(version, forceOverwrite, 0, keys);
    }

    public ShellCommand(int version, int emptyType, String... keys) {
        this(version, false, emptyType, keys);
    }

    private ShellCommand(int version, boolean forceOverwrite, int emptyType, String[] keys) {
        this.version = version;
        this.forceOverwrite = forceOverwrite;
        this.emptyType = emptyType;
        this.keys = keys;
    }

    /** The command ended with the given exit code. */
    public abstract void applyRange(int index, int type);

    /** The command was stopped for the given reason. */
    public abstract void applyKey(int version, String key);

    /** A line of the command's output. */
    public void applyName(int version, String line) {
        output.add(line);
    }
}
