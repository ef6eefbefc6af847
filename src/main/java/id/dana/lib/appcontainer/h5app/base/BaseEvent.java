/*
 * Generic pair of an event name and a payload of type T; toString prints both.
 */
package id.dana.lib.appcontainer.h5app.base;

import org.jetbrains.annotations.NotNull;

public class BaseEvent<T> {

  public String event;
  public T info;

  @NotNull
  @Override
  public String toString() {
    return "BaseEvent{" +
      "event='" +
      event +
      '\'' +
      ", info=" +
      info +
      '}';
  }
}
