/*
 * Holds an image's path, label, file name and sort position; the file name has no setter and is
 * derived whenever the path is set.
 */
package com.zennevex.agent.album.bean;

public class ImageFileInfo {

    private String filePath;

    private String label;

    private String fileName;

    private int sortIndex;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // For "a/b/c.jpg" the last slash is at index 3, giving "c.jpg"; with no slash the index is
        // -1 and the whole path is kept; a null path throws here.
        int index = this.filePath.lastIndexOf("/");
        this.fileName = this.filePath.substring(index + 1).replace("/", "");
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFileName() {
        return fileName;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
