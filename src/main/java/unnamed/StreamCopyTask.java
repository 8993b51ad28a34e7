/*
 * Copies an input stream to an output stream in chunks sized by the source task's buffer size, and
 * returns that source task once the input is exhausted.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamCopyTask extends TaskBase.TaskBuilder<TaskBase> {
    public final TaskBase source;
    public final InputStream input;
    public final OutputStream output;

    public StreamCopyTask(TaskBase source, Closeable closeable, boolean closeSibling, InputStream input, OutputStream output) {
        super(closeable, closeSibling);
        this.source = source;
        this.input = input;
        this.output = output;
    }

    @Override
    public TaskBase copyStream() throws IOException {
        byte[] buffer = new byte[TaskBase.getBufferSize(this.source)];
        while (true) {
            int readCount = this.input.read(buffer);
            // Only -1 ends the loop; each other read writes exactly readCount bytes, so 100 bytes
            // read into a larger buffer write only those 100. Read or write failures propagate as
            // IOException.
            if (readCount == -1) {
                return this.source;
            }
            this.output.write(buffer, 0, readCount);
        }
    }
}
