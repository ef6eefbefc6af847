/* Stand-in for the USDK device service (com.usdk.apiservice, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.usdk.apiservice.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import java.util.ArrayList;
import java.util.List;

/** The device's printer: content is queued, then startPrint prints it. */
public interface UPrinter {
    void setGray(int level);
    void setHzSize(int size);
    void setHzScale(int scale);
    void setAscSize(int size);
    void setAscScale(int scale);
    void setLeftIndent(int indent);
    void addText(int align, String text);
    void addImage(byte[] image);
    void feedLine(int lines);
    void feedPixels(int pixels);
    void feedPaper();
    void startPrint(OnPrintListener listener);

    /**
     * The printer of this machine (no USDK device here): queued text lines go to the printed
     * receipts on startPrint, which then tells the listener onFinish. An image is a line "[image N bytes]".
     */
    class Stub extends Binder implements UPrinter {
        private final List<String> queue = new ArrayList<>();
        private final List<String> printed = new ArrayList<>();

        public static UPrinter asInterface(IBinder binder) {
            return binder instanceof UPrinter ? (UPrinter) binder : new Stub();
        }

        @Override public void setGray(int level) { }
        @Override public void setHzSize(int size) { }
        @Override public void setHzScale(int scale) { }
        @Override public void setAscSize(int size) { }
        @Override public void setAscScale(int scale) { }
        @Override public void setLeftIndent(int indent) { }
        @Override public synchronized void addText(int align, String text) { queue.add(text == null ? "" : text); }
        @Override public synchronized void addImage(byte[] image) { queue.add("[image " + (image == null ? 0 : image.length) + " bytes]"); }
        @Override public void feedLine(int lines) { }
        @Override public void feedPixels(int pixels) { }
        @Override public void feedPaper() { }

        @Override
        public void startPrint(OnPrintListener listener) {
            synchronized (this) {
                printed.add(String.join("\n", queue));
                queue.clear();
            }
            if (listener != null) listener.onFinish();
        }

        /** The receipts printed so far, one string each, lines joined by newlines. */
        public synchronized List<String> getPrinted() { return new ArrayList<>(printed); }
    }
}
