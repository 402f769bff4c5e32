/*
 * Describes one stored file: an id, URL, name, path, int size, MIME type, creation time string,
 * org and host.
 */
package com.milevan.onenoticebusiness.model;

public class PostFileDataModel {
    public int id;
    public String url;
    public String name;
    public String path;
    public int size;
    public String mimeType;
    public String create_time;
    public String frame1stName;
    public String org;
    public String host;
}
