/* Stand-in for the PAX terminal SDK (com.pax.dal / neptunelite, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.pax.dal;

import android.graphics.Bitmap;
import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import java.util.ArrayList;
import java.util.List;

/**
 * The printer of this machine (no PAX terminal here): queued lines, each with the indent it was
 * printed at, go to the printed receipts on start(). A bitmap is a line "[image WxH]".
 */
public class LocalPrinter implements IPrinter {
    private final List<String> queue = new ArrayList<>();
    private final List<String> printed = new ArrayList<>();
    private int indent;
    private int gray;
    private EFontTypeAscii asciiFont = EFontTypeAscii.FONT_12_24;

    @Override public synchronized void init() { queue.clear(); indent = 0; }
    @Override public void setGray(int level) { this.gray = level; }
    @Override public void leftIndent(int indent) { this.indent = indent; }
    @Override public void fontSet(EFontTypeAscii ascii, EFontTypeExtCode extCode) { this.asciiFont = ascii; }
    @Override public synchronized void printStr(String text, String charset) { queue.add(text == null ? "" : text); }
    @Override public synchronized void printBitmap(Bitmap b) { queue.add(b == null ? "[image]" : "[image " + b.getWidth() + "x" + b.getHeight() + "]"); }
    @Override public void step(int pixels) { }

    @Override
    public synchronized int start() {
        printed.add(String.join("\n", queue));
        queue.clear();
        return 0;
    }

    @Override public int getStatus() { return 0; }

    /** The receipts printed so far, one string each, lines joined by newlines. */
    public synchronized List<String> getPrinted() { return new ArrayList<>(printed); }
}
