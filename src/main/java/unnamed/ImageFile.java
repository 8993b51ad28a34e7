package unnamed;

import java.io.File;

/*
 * One image chosen with an ImagePickerHandler: the copy of it in the app's folder (its path) and
 * the name it had on the device.
 */
public class ImageFile {
    public String originalPath;
    public String thumbnailPath;
    public String thumbnailSmallPath;
    public String displayName;

    public ImageFile(String originalPath, String displayName) {
        this.originalPath = originalPath;
        this.displayName = displayName;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getPath() {
        return originalPath;
    }

    /* The name of the image file, e.g. "IMG_0001.jpg". */
    public String getName() {
        if (displayName != null && !displayName.isEmpty()) {
            return displayName;
        }
        return originalPath == null ? null : new File(originalPath).getName();
    }

    /* The paths to try in turn: the image itself, then its thumbnails (none unless generated). */
    public String getPrimaryPath() {
        return originalPath;
    }

    public String getSecondaryPath() {
        return thumbnailPath;
    }

    public String getFallbackPath() {
        return thumbnailSmallPath;
    }
}
