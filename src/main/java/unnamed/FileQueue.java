/*
 * Buffers bytes in a QueueFile. On writeText it moves the whole queue file into a named file
 * inside a content directory and starts a fresh queue. The constructor opens the queue and creates
 * that directory, which the listing methods rely on. getFilesAt hands out batches of the moved
 * files, and addFiles deletes the files it is given.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A {@link FileStorage} backed by a queue file whose contents are moved into files of a directory.
 */
public class FileQueue implements FileStorage {

	public final Context context;
	public final File parentDir;
	public final File queueFile;

	public final String dirName;

	public QueueFile queue;

	public FileQueue(Context context, File parentDir,  String queueFileName, String s_dir) throws IOException {
		this.context = context;
		this.parentDir = parentDir;
		this.dirName = s_dir;
		queueFile = new File(this.parentDir, queueFileName);
		queue = new QueueFile(queueFile);
		ensureDirectory();
	}

	@Override
	public void writeBytes(byte[] hit) throws IOException {
		queue.add(hit);
	}

	@Override
	public boolean isEmpty() {
		return queue.isEmpty();
	}

	@Override
	public List<File> getAllFiles() { return Arrays.asList(contentDir.listFiles()); }

	@Override
	public void clearFiles() {
		try {
			queue.close();
		} catch (IOException e) {}
		queueFile.delete();
	}

	public final void ensureDirectory() {
		contentDir = new File(parentDir, dirName);

		if (!contentDir.exists()) {
			contentDir.mkdirs();
		}
	}

	public File contentDir;

	@Override
	public int getCount() {
		// Reports the queue's used bytes, not a count of files or entries.
		return queue.usedBytes();
	}

	@Override
	public void writeText(String dest) throws IOException {
		// The queue is closed before copying so its file is complete. Once the old file has been
		// deleted, a new queue is created at the same path.
		queue.close();
		File destFile = new File(contentDir, dest);
		try {
			copyAndDelete(queueFile, destFile);
		} finally {
			queue = new QueueFile(queueFile);
		}
	}

	// Subclasses supply the stream the queue contents are copied to.
	public OutputStream openOutput(File file) {
		throw null;
	}

	public final void copyAndDelete(File source, File dst) throws IOException {
		FileInputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(source);
			out = openOutput(dst);

			byte[] buffer = new byte[1024];
			Streams.copyStream(in, out, buffer);
		} finally {
			Streams.closeOrLog(in, "Failed to close file input stream");
			Streams.closeOrLog(out, "Failed to close output stream");
			// Runs in finally, so the source is deleted whether or not the copy succeeded.
			source.delete();
		}

	}

	@Override
	public List<File> getFilesAt(int maxFiles) {
		List <File> subFiles = new ArrayList<>();
		for (File file : contentDir.listFiles()) {
			subFiles.add(file);
			// The limit is checked after adding, so a maxFiles of zero or less still yields one
			// file when the directory is not empty. The order follows listFiles, which is
			// unspecified.
			if (subFiles.size() >= maxFiles) {
				break;
			}
		}
		return subFiles;
	}

	@Override
	public void addFiles(List<File> files) {
		for (File file: files) {
			Streams.logDebug(context, String.format("deleting sent analytics file %s", file.getName()));
			file.delete();
		}
	}

	@Override
	public boolean swapFiles(int i, int j) {
		return queue.hasSpaceFor(i, j);
	}
}
