/*
 * Wraps a RawStream and its listener in a new ResponseStreamWrapper at construction and keeps it
 * in a public mutable field.
 */
package instrument.stream;

import sources.RawStream;
import wrappers.ResponseStreamWrapper;
import wrappers.StreamWrapperFactory;

public final class StreamHolder {
   public ResponseStreamWrapper wrapper;

   public StreamHolder(RawStream stream, StreamWrapperFactory.Listener listener) {
      ResponseStreamWrapper created = new ResponseStreamWrapper(stream, listener);
      this.wrapper = created;
   }
}
