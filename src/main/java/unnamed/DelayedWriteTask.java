/*
 * Runnable that writes a single frame later, using values captured at construction: the stream id,
 * payload length, finished flag and the Stopwatch2 argument. The thread name and arguments go to
 * NamedRunnable, and execute performs the frame write on the given writer.
 */
package unnamed;

import java.io.IOException;

public class DelayedWriteTask extends NamedRunnable {
    public final Http2Writer writer;
    public final boolean outFinished;
    public final int streamId;
    public final int payloadLength;
    public final Stopwatch2 errorCode;

    public DelayedWriteTask(Http2Writer writer, String threadName, Object[] args, boolean outFinished, int streamId, int payloadLength, Stopwatch2 errorCode) {
        super(threadName, args);
        this.writer = writer;
        this.outFinished = outFinished;
        this.streamId = streamId;
        this.payloadLength = payloadLength;
        this.errorCode = errorCode;
    }

    @Override
    public void execute() {
        try {
            this.writer.writeFrame(this.outFinished, this.streamId, this.payloadLength, this.errorCode);
        } catch (IOException e) {
        }
    }
}
