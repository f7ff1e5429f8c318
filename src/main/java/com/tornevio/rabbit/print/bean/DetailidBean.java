/*
 * Response shape for a theme's detail (api/theme/detail): its materials (templates, frames or
 * stickers), each with an id, a name, a picture (url), a full-size picture (icon), the magic JSON
 * text ({"frame": "15" or "30", "frameId": the frame's material id}) and the text box of its
 * template (template.script.text: x, y, w, h in the picture's pixels).
 */
package com.tornevio.rabbit.print.bean;

import java.util.List;

/**
 * Plain holder whose property names mirror the JSON keys; each nested type is static so a JSON
 * mapper can build it without an enclosing instance.
 */
public class DetailidBean {

    /**
     * Null when the answer has no materials array, so callers should check it before iterating.
     */
    private List<Materials> materials;

    public void setMaterials(List<Materials> materials) {
        this.materials = materials;
    }

    public List<Materials> getMaterials() {
        return this.materials;
    }

    public static class Materials {

        private int id;

        private String name;

        private String url;

        private String icon;

        /**
         * Kept as the raw JSON string; callers must parse it again to read frame and frameId.
         */
        private String magic;

        /**
         * Null when this material's JSON has no template key.
         */
        private Template template;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return this.id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return this.icon;
        }

        public void setMagic(String magic) {
            this.magic = magic;
        }

        public String getMagic() {
            return this.magic;
        }

        public void setTemplate(Template template) {
            this.template = template;
        }

        public Template getTemplate() {
            return this.template;
        }
    }

    /**
     * The text box is reached through getTemplate().getScript().getText(); any step of that chain
     * is null when the JSON omits that level.
     */
    public static class Template {

        private Script script;

        public void setScript(Script script) {
            this.script = script;
        }

        public Script getScript() {
            return this.script;
        }
    }

    public static class Script {

        private Text text;

        public void setText(Text text) {
            this.text = text;
        }

        public Text getText() {
            return this.text;
        }
    }

    /**
     * Box in picture pixels. A missing key leaves its int at 0; for example, absent w and h give
     * an empty 0 by 0 box at x, y.
     */
    public static class Text {

        private int x;

        private int y;

        private int w;

        private int h;

        public void setX(int x) {
            this.x = x;
        }

        public int getX() {
            return this.x;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getY() {
            return this.y;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getW() {
            return this.w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public int getH() {
            return this.h;
        }
    }
}
