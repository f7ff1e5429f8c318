package com.tornevio.rabbit.print.utils.stickerview;

import com.tornevio.rabbit.print.utils.sticker.StickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows the sticker views on screen, so that a screen can take the focus from every sticker before
 * it draws itself for print.
 */
public class StickerManager {

    private static final StickerManager instance = new StickerManager();

    private final List<StickerView> views = new ArrayList<>();

    public static StickerManager getInstance() {
        return instance;
    }

    public void add(StickerView view) {
        views.add(view);
    }

    public void remove(StickerView view) {
        views.remove(view);
    }

    public void clearAllFocus() {
        for (StickerView view : views) {
            view.clearStickerFocus();
        }
    }
}
