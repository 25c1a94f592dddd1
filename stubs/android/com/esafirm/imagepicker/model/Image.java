// Stand-in for the esafirm imagepicker library's Image: that library is not served here. A picked
// image as a readable local file.
package com.esafirm.imagepicker.model;

public class Image {
    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Path of a local file holding the image. */
    public String getPath() {
        return path;
    }
}
