package com.quasaza.chacha.app.modules.carddiscover.download;

/**
 * One file to download: where it comes from and where it is saved (directory and file name).
 */
public class FilePoint {
    private final String url;
    private final String filePath;
    private final String fileName;

    public FilePoint(String url, String filePath, String fileName) {
        this.url = url;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }
}
