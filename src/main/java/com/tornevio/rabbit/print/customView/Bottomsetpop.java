package com.tornevio.rabbit.print.customView;

import android.widget.PopupWindow;

/**
 * The settings pop-up of the arithmetic sheet. MathActivity only declares a field of it (its
 * settings are in its own layout), so it has no members of its own.
 */
public class Bottomsetpop extends PopupWindow {
}
