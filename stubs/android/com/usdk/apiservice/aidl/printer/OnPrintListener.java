/* Stand-in for the USDK device service (com.usdk.apiservice, device-only, not on Maven Central): only the members this app calls, written from its callers. */
package com.usdk.apiservice.aidl.printer;

/** Told when a print job ends: onFinish, or onError with a status code. */
public interface OnPrintListener {
    void onFinish();
    void onError(int error);

    abstract class Stub implements OnPrintListener {
    }
}
