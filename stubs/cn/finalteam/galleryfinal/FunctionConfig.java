/*
 * Stand-in for GalleryFinal's FunctionConfig (no served package): the picker's settings. The
 * stand-in picker has no camera, editing, cropping, rotating or preview, so those settings are
 * taken and not used; it hands back one picture.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setMutiSelectMaxSize(int size) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
