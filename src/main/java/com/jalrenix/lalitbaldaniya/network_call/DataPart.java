package com.jalrenix.lalitbaldaniya.network_call;

/**
 * A file sent as one part of a VolleyMultipartRequest.
 */
public class DataPart {
    private String fileName;
    private byte[] content;

    public DataPart(String fileName, byte[] content) {
        this.fileName = fileName;
        this.content = content;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getContent() {
        return content;
    }
}
