// Stand-in for PictureSelector's PictureMimeType: the media type codes the app passes and compares.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    /** 1 for an image, 2 for a video, 3 for audio, from a mime type such as "image/png". */
    public static int pictureToVideo(String pictureType) {
        if (pictureType == null || pictureType.startsWith("image")) {
            return 1;
        }
        // Here every type that is neither image nor video gives 3, while the library gives 3 only
        // for audio and 1 for anything else.
        return pictureType.startsWith("video") ? 2 : 3;
    }
}
