package com.tencent.tws.phoneside.cover;

/**
 * The photo chosen for the account's cover: its path, file name and size as shown ("12.5KB").
 */
public class PhotoInfo {

    private String photePath;
    private String photoName;
    private String filesize;

    public String getPhotePath() {
        return photePath;
    }

    public void setPhotePath(String photePath) {
        this.photePath = photePath;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }
}
