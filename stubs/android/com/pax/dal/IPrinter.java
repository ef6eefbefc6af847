/* Stand-in for the PAX terminal SDK (com.pax.dal / neptunelite, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.pax.dal;

import android.graphics.Bitmap;
import com.pax.dal.entity.EFontTypeAscii;
import com.pax.dal.entity.EFontTypeExtCode;
import com.pax.dal.exceptions.PrinterDevException;

/** The terminal's printer: content is queued, then start() prints it. */
public interface IPrinter {
    void init() throws PrinterDevException;
    void setGray(int level) throws PrinterDevException;
    void leftIndent(int indent) throws PrinterDevException;
    void fontSet(EFontTypeAscii ascii, EFontTypeExtCode extCode) throws PrinterDevException;
    void printStr(String text, String charset) throws PrinterDevException;
    void printBitmap(Bitmap bitmap) throws PrinterDevException;
    void step(int pixels) throws PrinterDevException;
    /** Prints what is queued; 0 on success, else a status code. */
    int start() throws PrinterDevException;
    int getStatus() throws PrinterDevException;
}
