/*
 * Writes bytes to a file through a buffer layered over a RandomAccessFile's descriptor, so writes,
 * seeks and syncs share one file position. Pending buffered bytes are flushed before every seek
 * and sync, so they land at the position they were written for.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileSink implements Sink {
  public final FileDescriptor fileDescriptor;
  public final RandomAccessFile file;
  public final BufferedOutputStream output;

  public static Sink open(File file) throws IOException {
    return new FileSink(file);
  }

  public FileSink(File file) throws IOException {
    // Mode "rw" creates the file if it is missing and does not truncate an existing one.
    this.file = new RandomAccessFile(file, "rw");
    fileDescriptor = this.file.getFD();
    // The stream writes through the same descriptor, so the RandomAccessFile's seek position
    // decides where flushed bytes go.
    output = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
  }

  @Override public void write(byte[] b, int off, int len) throws IOException {
    output.write(b, off, len);
  }

  @Override public void sync() throws IOException {
    output.flush();
    // After the Java buffer is emptied, the descriptor sync forces the system's buffers out to the
    // storage device.
    fileDescriptor.sync();
  }

  @Override public void seek(long position) throws IOException {
    // Without this flush, bytes buffered before the seek would be written at the new position.
    output.flush();
    file.seek(position);
  }

  @Override public void close() throws IOException {
    // The buffered stream is closed first so that its remaining bytes are written before the file
    // closes.
    output.close();
    file.close();
  }
}
