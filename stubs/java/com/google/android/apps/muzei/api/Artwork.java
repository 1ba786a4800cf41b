/*
 * Only a title and an image address; Muzei's Artwork also carries a byline and a token.
 */
package com.google.android.apps.muzei.api;

import android.net.Uri;

/**
 * Stand-in for Muzei API 2.x's Artwork: a published artwork's title and image address.
 */
public final class Artwork {
    private String title;
    private Uri imageUri;

    public String getTitle() {
        return title;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public static final class Builder {
        private final Artwork artwork = new Artwork();

        public Builder title(String title) {
            artwork.title = title;
            return this;
        }

        public Builder imageUri(Uri imageUri) {
            artwork.imageUri = imageUri;
            return this;
        }

        public Artwork build() {
            return artwork;
        }
    }
}
