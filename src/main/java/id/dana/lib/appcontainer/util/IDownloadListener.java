/*
 * Contract for downloading a URL into a named file, optionally under a given path, emitting the
 * File through an RxJava Observable.
 */
package id.dana.lib.appcontainer.util;

import java.io.File;

import io.reactivex.Observable;

public interface IDownloadListener {

  Observable<File> download(String url, String fileName);

  Observable<File> download(String url, String filePath, String fileName);
}
