/*
 * Collects image display settings through a chained Builder, whose build() passes itself to the
 * ImageOptions constructor. That constructor reads each builder value into a local variable and
 * stores none of them in the instance.
 */
package com.ixtalor.qingkcloud.image;

import android.widget.ImageView;

public class ImageOptions {
    public ImageOptions(Builder builder) {
        int placeHolder = builder.placeholder;
        int error = builder.error;
        int width = builder.width;
        int height = builder.height;
        int maxWidth = builder.maxWidth;
        int maxHeight = builder.maxHeight;
        int radius = builder.radius;
        ImageView.ScaleType scaleType = builder.scaleType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        /**
         * maxWidth, maxHeight, radius and scaleType have no setters, so they keep their defaults
         * of 0 or null.
         */
        private int placeholder;
        private int error;
        private int width;
        private int height;
        private int maxWidth;
        private int maxHeight;
        private int radius;
        private ImageView.ScaleType scaleType;

        public Builder() {

        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }

        public Builder setError(int id) {
            error = id;
            return this;
        }

        public Builder setWidth(int id) {
            width = id;
            return this;
        }

        public Builder setHeight(int id) {
            height = id;
            return this;
        }

        public Builder setPlaceholder(int id) {
            placeholder = id;
            return this;
        }
    }
}
