/*
 * Defines a callback-based image picker: uploadImages takes a count limit and reports the chosen
 * count and up to three token strings through ImageCallback.
 */
package com.tencent.tws.phoneside.feedback.web;

public interface IImageUploader {

    public interface ImageCallback
    {
        void onImagesChoosed(int numImages, String imageTokenStr1, String imageTokenStr2, String imageTokenStr3);
    }

    void uploadImages(int imageCountLimit, ImageCallback callback);
}
