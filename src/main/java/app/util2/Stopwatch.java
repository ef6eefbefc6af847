/*
 * Parcelable timestamp that records wall-clock time in micros and a System.nanoTime reading in
 * nanos. Elapsed times use only nanos. nanoTime has an arbitrary origin, so nanos differences are
 * meaningful only against readings from the same process.
 */
package app.util2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

public final class Stopwatch implements Parcelable {
  public static final Creator<Stopwatch> CREATOR = new Creator<Stopwatch>() {
    @Override
    public final Stopwatch createFromParcel(Parcel parcel) {
      return new Stopwatch(parcel);
    }

    @Override
    public final Stopwatch[] newArray(int size) {
      return new Stopwatch[size];
    }
  };
  public long micros;
  public long nanos;

  public Stopwatch() {
    // Wall-clock time is only millisecond precise, so micros always ends in three zeros here.
    this.micros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    this.nanos = System.nanoTime();
  }

  public Stopwatch(long micros) {
    this.micros = micros;
    this.nanos = TimeUnit.MICROSECONDS.toNanos(micros);
  }

  public Stopwatch(Parcel parcel) {
    this.micros = parcel.readLong();
    this.nanos = parcel.readLong();
  }

  public final long elapsedMicros() {
    return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - this.nanos);
  }

  public final long elapsedMicrosSince(Stopwatch since) {
    // Positive when since was taken later: this.nanos 1_000_000 and since.nanos 3_500_000 give
    // 2_500_000 ns, which is 2500 micros, truncated toward zero.
    return TimeUnit.NANOSECONDS.toMicros(since.nanos - this.nanos);
  }

  public final long getMicros() {
    return this.micros;
  }

  public final void reset() {
    this.micros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
    this.nanos = System.nanoTime();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The write order, micros then nanos, must match the read order in the Parcel constructor.
    parcel.writeLong(this.micros);
    parcel.writeLong(this.nanos);
  }
}
