/*
 * A named task that, when run, sends a flow-control window update for one stream on the
 * connection's writer. The update grants byteCount more bytes.
 */
package unnamed;

import java.io.IOException;

public class DelayedRequest extends NamedTask {
    public final StreamConnection connection;
    public final int streamId;
    public final long byteCount;

    public DelayedRequest(StreamConnection httpConnection, String name, Object[] params, int streamId, long byteCount) {
        super(name, params);
        this.connection = httpConnection;
        this.streamId = streamId;
        this.byteCount = byteCount;
    }

    @Override
    public void execute() {
        // If the write throws an IOException, it is caught and dropped, and the task simply ends.
        try {
            this.connection.writer.sendWindowUpdate(this.streamId, this.byteCount);
        } catch (IOException e) {
        }
    }
}
