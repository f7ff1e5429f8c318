/*
 * Stand-in for the zbar QR scanner's QrConfig (no served package): the scan settings the app
 * gives, kept for QrManager. Only the members the app calls.
 */
package cn.bertsir.zbar;

public class QrConfig {
    public static final int BARCODE_I25 = 25;

    String desText = "";
    boolean showDes;
    String titleText = "";

    public static class Builder {
        private final QrConfig config = new QrConfig();

        public Builder setDesText(String text) {
            config.desText = text;
            return this;
        }

        public Builder setShowDes(boolean show) {
            config.showDes = show;
            return this;
        }

        public Builder setTitleText(String text) {
            config.titleText = text;
            return this;
        }

        // Settings of the camera view, which the stand-in has not got.
        public Builder setShowLight(boolean show) {
            return this;
        }

        public Builder setShowTitle(boolean show) {
            return this;
        }

        public Builder setShowAlbum(boolean show) {
            return this;
        }

        public Builder setCornerColor(int color) {
            return this;
        }

        public Builder setLineColor(int color) {
            return this;
        }

        public Builder setLineSpeed(int speed) {
            return this;
        }

        /**
         * The scan type and barcode format are dropped, whereas the zbar scanner limits what it
         * decodes to them; here whatever text is typed is handed on as the result.
         */
        public Builder setScanType(int type) {
            return this;
        }

        public Builder setScanViewType(int type) {
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            return this;
        }

        public Builder setPlaySound(boolean play) {
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            return this;
        }

        public Builder setTitleTextColor(int color) {
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
