package unnamed;

/**
 * A font file the user added from the device: where it was saved and its file name.
 */
public class CustomFontInfo {
    public final String filePath;
    public final String fileName;

    public CustomFontInfo(String filePath, String fileName) {
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
