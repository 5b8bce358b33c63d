package com.alvalin.protocal.model.music;

/**
 * One track in the band's music list.
 */
public class PaceMusic {
    private String musicName;
    private String artistName;
    private int fileSize;
    private int id;

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "PaceMusic{" + id + ", " + musicName + ", " + artistName + ", " + fileSize + "}";
    }
}
