/*
 * Gathers static helpers for a small script runtime, a sync logger facade, byte and hashing
 * routines and Android font, view and animation chores, plus instance overrides that let one
 * object act as a Glide GIF encoder, a Gson object constructor and several callbacks. Script
 * values flow through convertValue and convertObject, which call each other to turn nested objects
 * and arrays into HashMaps and ArrayLists. Numeric coercion centres on toInt32, which
 * incrementCounter and toUint32 build on. The five level log methods share the volatile
 * syncLogger, fetching it from SyncLogProvider on first use.
 */
package common.util

import analytics.AnalyticsListener
import analytics.ReservedNameList
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import com.bumptech.glide.load.resource.gif.GifDrawable
import callback.BundleCallback
import com.bumptech.glide.load.EncodeStrategy
import com.google.android.gms.internal.measurement.zzbl
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.google.gson.internal.ObjectConstructor
import com.bumptech.glide.util.ByteBufferUtil
import androidx.core.content.res.ResourcesCompat
import android.os.Handler
import id.dana.kasir.R
import json.JsonUtils
import lifecycle.CleanupListener
import logfactory.SyncLogProvider
import logging.SyncLogger
import model.JsonModel
import packet.Packet
import com.bumptech.glide.load.engine.Resource
import script.ArrayValue
import script.BooleanValue
import script.FlagHolder
import script.NullValue
import script.NumberValue
import script.ObjectValue
import script.Scope
import script.StringValue
import script.UndefinedValue
import script.Value
import status.StatusHolder
import tasks.StatusContinuation
import tasks.StatusTask
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.HashMap
import java.util.TreeMap

class CommonUtils2 : AnalyticsListener, ResourceEncoder<GifDrawable>, ObjectConstructor<Any>, CleanupListener, StatusContinuation,
  BundleCallback {

  companion object {

    @JvmField
    var handler: Handler? =
        null

    /**
     * Null until the first level log call fills it from SyncLogProvider; volatile so other threads
     * see the assigned logger.
     */
    @Volatile
    @JvmField
    var syncLogger: SyncLogger? = null

    @JvmField
    var lastTimestamp: Long = 0

    @JvmField
    var enabled = false

    /**
     * Reset to "https" by every getSelectedChannel call, so a value set elsewhere lasts only until
     * that call.
     */
    @Volatile
    @JvmField
    var currentChannel = "https"

    @JvmField
    val progressSpinnerAttrs = intArrayOf(R.attr.swipeRefreshLayoutProgressSpinnerBackgroundColor)

    @JvmField
    val instance = CommonUtils2()

    @JvmField
    val sharedInstance = CommonUtils2()

    @JvmStatic
    fun applyFontResource(font: MaterialDialog, integer: Int?): Typeface? {
      // A null resource id is rejected; a theme attribute that resolves to no resource (0) returns
      // null without loading a font, as does a font that fails to load.
      if (integer == null) {
        throw IllegalArgumentException("font: You must specify a resource ID or literal value")
      }
      // Resolves the attribute against the dialog window context's theme; getResourceId(0, 0) then
      // yields 0 when the attribute holds no resource.
      val typedArray = font.windowContext.theme.obtainStyledAttributes(intArrayOf(integer))
      try {
        val resourceId = typedArray.getResourceId(0, 0)
        if (resourceId == 0) return null
        val context = font.windowContext
        try {
          return ResourcesCompat.getFont(context, resourceId)
        } catch (t: Throwable) {
          t.printStackTrace()
          return null
        }

      } finally {
        // Recycled in finally so the TypedArray is released on every return path, including the
        // early null return.
        typedArray.recycle()
      }
    }

    // Reads eight bytes starting at offset as a little-endian long.
    @JvmStatic
    fun readLittleEndianLong(offset: Int, bytes: ByteArray): Long {
      // Each byte is masked with 0xff before shifting so a negative byte adds only its eight bits;
      // bytes FF 00 00 00 00 00 00 00 give 255, not -1. Indexes offset through offset + 7 must
      // exist or indexing throws.
      val low = (bytes[offset].toLong() and 0xffL) or
          ((bytes[offset + 1].toLong() and 0xffL) shl 8) or
          ((bytes[offset + 2].toLong() and 0xffL) shl 16) or
          ((bytes[offset + 3].toLong() and 0xffL) shl 24) or
          ((bytes[offset + 4].toLong() and 0xffL) shl 32) or
          ((bytes[offset + 5].toLong() and 0xffL) shl 40) or
          ((bytes[offset + 6].toLong() and 0xffL) shl 48)
      return ((bytes[offset + 7].toLong() and 0xffL) shl 56) or low
    }

    @JvmStatic
    fun convertValue(p: Value): Serializable? {
      // Undefined becomes null, which the array and object branches drop, while null becomes an
      // empty string.
      if (Value.UNDEFINED == p) {
        return null
      } else if (Value.NULL == p) {
        return ""
      } else if (p is ObjectValue) {
        return convertObject(p)
      } else if (p is ArrayValue) {
        val arrayList = ArrayList<Any>()
        // Elements that convert to null are skipped, so an array with an undefined between two
        // other elements yields a list of two.
        for (value in p) {
          val transformObj = convertValue(value)
          transformObj?.let { arrayList.add(it) }
        }
        return arrayList
      } else {
        // Any remaining value whose asNumber is not NaN is returned as that Double; otherwise its
        // asString form is used.
        return if (!java.lang.Double.isNaN(p.asNumber()))
          p.asNumber()
        else
          p.asString()
      }
    }

    @JvmStatic
    fun convertObject(m: ObjectValue): HashMap<String, Serializable> {
      val map = HashMap<String, Serializable>()
      // Iterates a copy of the key list and omits properties whose values convert to null, such as
      // undefined ones.
      val keySet = ArrayList(m.properties.keys)
      for (s in keySet) {
        val transformObj = convertValue(m.getProperty(s))
        transformObj?.let { map.put(s, it) }
      }
      return map
    }

    @JvmStatic
    fun checkArgCount(i: Int, s: String, list: List<*>) {
      // Requires exactly i entries; checkArgCount(2, "ADD", [x]) throws "ADD operation requires 2
      // parameters found 1".
      if (list.size != i) {
        throw IllegalArgumentException(
            String.format(
                "%s operation requires %s parameters found %s",
                s,
                i,
                list.size
            )
        )
      }
    }

    @JvmStatic
    fun checkMinArgCount(i: Int, s: String, list: List<*>) {
      if (list.size < i) {
        throw IllegalArgumentException(
            String.format(
                "%s operation requires at least %s parameters found %s",
                s,
                i,
                list.size
            )
        )
      }
    }

    @JvmStatic
    fun checkMaxArgCount(i: Int, s: String, list: ArrayList<*>) {
      if (list.size > i) {
        throw IllegalArgumentException(
            String.format(
                "%s operation requires at most %s parameters found %s",
                s,
                i,
                list.size
            )
        )
      }
    }

    @JvmStatic
    fun isNonNegativeInteger(p: Value?): Boolean {
      if (p == null) return false
      val d = p.asNumber()
      // Accepts whole numbers at zero or above: 3.0 passes while 3.5, -1.0 and NaN fail.
      return !java.lang.Double.isNaN(d) && d >= 0.0 && d == Math.floor(d)
    }

    @JvmStatic
    fun isEqualValue(
      p: Value,
      p1: Value
    ): Boolean {
      // Values of different runtime classes are never equal, so a number and a string differ even
      // if they print alike.
      if (p.javaClass != p1.javaClass) {
        return false
      }
      if (p is UndefinedValue || p is NullValue) {
        return true
      }
      if (p is NumberValue) {
        // NaN is unequal to every number, itself included.
        return if (java.lang.Double.isNaN(p.asNumber()) || java.lang.Double.isNaN(p1.asNumber())) {
          false
        } else {
          p.asNumber().equals(p1.asNumber())
        }
      }
      return if (p is StringValue) {
        p.asString() == p1.asString()
      } else if (p is BooleanValue) {
        p.asBoolean() == p1.asBoolean()
      } else {
        // Objects, arrays and any other value type compare by reference identity.
        p === p1
      }
    }

    @JvmStatic
    fun createPacket(protoVersion: Int): Packet? {
      // Only protocol version 5 is supported; any other version logs at verbose level and returns
      // null, which callers must handle.
      return if (5 == protoVersion) {
        Packet()
      } else {
        logVerbose(
            "s", "getPacket: protoVersion not supported [ protoVersion=$protoVersion ]"
        )
        null
      }
    }

    @JvmStatic
    fun getSelectedChannel(): String {
      currentChannel = "https"
      logInfo("s", "getSelectedChannel: [ mCurrChannel=$currentChannel ]")
      return currentChannel
    }

    @JvmStatic
    fun logInfo(tag: String?, message: String?) {
      if (syncLogger == null) {
        syncLogger =
          SyncLogProvider.getLogger()
      }
      // Prefixes the tag, so tag "s" is logged as "sync_s"; the other level methods use the same
      // lazy fetch and prefix.
      syncLogger!!.info("sync_$tag", message)
    }

    @JvmStatic
    fun logVerbose(tag: String?, message: String?) {
      if (syncLogger == null) {
        syncLogger =
          SyncLogProvider.getLogger()
      }
      syncLogger!!.verbose("sync_$tag", message)
    }

    @JvmStatic
    fun logFormatted(o: Any?, tag: String?, message: String?) {
      val formattedMessage = String.format(message!!, o)
    }

    @JvmStatic
    fun checkArgument(`object`: Boolean) {
      if (!`object`) {
        throw IllegalArgumentException()
      }
    }

    @JvmStatic
    fun logError(tag: String?, message: String?) {
      if (syncLogger == null) {
        syncLogger =
          SyncLogProvider.getLogger()
      }
      syncLogger!!.error("sync_$tag", message)
    }

    @JvmStatic
    fun logDebug(tag: String?, message: String?) {
      if (syncLogger == null) {
        syncLogger =
          SyncLogProvider.getLogger()
      }
      syncLogger!!.debug("sync_$tag", message)
    }

    @JvmStatic
    fun logWarning(tag: String?, message: String?) {
      if (syncLogger == null) {
        syncLogger =
          SyncLogProvider.getLogger()
      }
      syncLogger!!.warning("sync_$tag", message)
    }

    @JvmStatic
    fun checkMainThread() {
      // A thread with no Looper has a null myLooper, which also fails this check.
      if (Looper.getMainLooper() != Looper.myLooper()) {
        throw IllegalStateException("Must be called from the main thread.")
      }
    }

    @JvmStatic
    fun isMeasuredSizeValid(
      measuredSize: Int,
      otherMeasuredSize: Int,
      fullSize: Int
    ): Boolean {
      val specMode = View.MeasureSpec.getMode(otherMeasuredSize)
      val specSize = View.MeasureSpec.getSize(otherMeasuredSize)

      val measurementSpecMode = View.MeasureSpec.getMode(measuredSize)
      val measurementSpecSize = View.MeasureSpec.getSize(measuredSize)

      // Mode 0 is MeasureSpec.UNSPECIFIED, so identical specs or two unspecified specs are
      // accepted outright.
      if (measuredSize == otherMeasuredSize || specMode == 0 && measurementSpecMode == 0) {
        return true
      }
      // Otherwise accepts when otherMeasuredSize is EXACTLY within half a pixel of fullSize
      // (EXACTLY 100 with fullSize 100 passes), when it is AT_MOST with room for fullSize while
      // measuredSize was unspecified, or when both are AT_MOST, measuredSize allowed more, and
      // fullSize still fits the smaller bound.
      return if (specMode == View.MeasureSpec.EXACTLY && Math.abs(specSize - fullSize.toFloat()) < 0.5f) {
        true
      } else if (specMode == View.MeasureSpec.AT_MOST && measurementSpecMode == 0 && specSize >= fullSize.toFloat()
      ) {
        true
      } else if (
          measurementSpecMode == View.MeasureSpec.AT_MOST && specMode == View.MeasureSpec.AT_MOST &&
          measurementSpecSize > specSize && fullSize.toFloat() <= specSize
      ) {
        true
      } else {
        false
      }
    }

    // MurmurHash3 (32-bit) over the UTF-8 bytes of the first i chars of text, seeded with i1.
    @JvmStatic
    fun hashCharSequence(
      i: Int,
      i1: Int,
      text: CharSequence
    ): Long {
      var k: Int
      // Counts chars, not code points: i bounds the loop over text, and a surrogate pair consumes
      // two of those chars.
      val firstSeed = i + 0
      var result = i1
      var i2 = 0 // number of bits in the accumulator
      var j = 0 // accumulator of encoded bytes
      var byteCount = 0
      var charPos = 0
      while (charPos < firstSeed) {
        var b: Int
        // Each char is UTF-8 encoded into codePoint with its first byte in the lowest bits and b
        // set to its bit length, so 'é' (0xE9) becomes bytes C3 A9 packed as 0xA9C3 with b = 16.
        var codePoint = text[charPos].toInt()
        charPos++
        when {
          codePoint < 0x80 -> b = 8
          codePoint < 0x800 -> {
            b = 16
            codePoint =
                codePoint shr 6 or 0xC0 or ((codePoint and 0x3F or 0x80) shl 8)
          }
          // A surrogate with another char still inside the count is combined with that char into
          // four bytes; a surrogate at the last counted position falls through to the three-byte
          // branch.
          codePoint in 0xD800..0xDFFF && charPos < firstSeed -> {
            val low = text[charPos]
            codePoint = (+((codePoint - 0xD7C0) shl 10) + (low.toInt() and 0x03FF))
            b = 32
            codePoint =
                codePoint shr 18 or 0xF0 and 0xFF or ((codePoint and 0x3F or 0x80) shl 24) or
                    ((codePoint shr 12 and 0x3F or 0x80) shl 8) or ((codePoint shr 6 and 0x3F or
                    0x80) shl 16)
            charPos++
          }
          else -> {
            b = 24
            codePoint =
                codePoint shr 12 or 0xE0 or (codePoint shr 6 and 0x3F or 0x80 shl 8) or (codePoint and 0x3F or 0x80 shl 16)
          }
        }
        j =
          j.or(codePoint.shl(i2)) // append the encoded bytes, little-endian
        i2 += b
        // Once 32 bits are gathered a four-byte block is mixed and surplus bits carry over: with
        // 24 bits held, a two-byte char makes 40, its low byte completes the block, and j restarts
        // as codePoint ushr 8 with i2 = 8.
        if (i2 >= 32) {
          k = j * -0x3361d2af // murmur3 block scramble
          k = k.shl(15).or(k.ushr(17))
          k *= 0x1b873593
          // mix the block into the hash
          result = result.xor(k)
          result = result.shl(13).or(result.ushr(19))
          result = result * 5 + -0x19ab949c
          i2 -= 32
          byteCount += 4
          val shift = b - i2
          j = if (i2 == 0) 0 else codePoint.ushr(shift)
        }
      }
      // Leftover 8, 16 or 24 bits form the tail block, mixed without the rotate-and-add step, and
      // i2 shr 3 turns the bits into a byte count for the length.
      if (i2 > 0) { // remaining tail bytes
        j *= -0x3361d2af // murmur3 block scramble
        j = j.shl(15).or(j.ushr(17))
        result = result.xor(j * 0x1b873593)
        byteCount += i2 shr 3
      }
      // murmur_32_fmix
      result = result.xor(byteCount)
      result = result.xor(result.ushr(16))
      result *= -0x7a143595
      result = result.xor(result.ushr(13))
      result *= -0x3d4d51cb
      result = result.xor(result.ushr(16))

      // Masks to the low 32 bits so the hash comes back unsigned, between 0 and 4294967295.
      return result.toLong() and 0xFFFFFFFFL
    }

    @JvmStatic
    fun incrementCounter(scope: Scope) {
      // The counter is capped at 1000000: the step that would reach 1000001 throws before storing,
      // so the scope keeps 1000000.
      val i = toInt32(scope.get("runtime.counter").asNumber() + 1.0)
      if (i > 1000000) {
        throw IllegalStateException("Instructions allowed exceeded")
      }
      scope.set("runtime.counter", NumberValue(i.toDouble()))
    }

    @JvmStatic
    fun playAnimatorsTogether(set: AnimatorSet, list: ArrayList<Animator>) {
      var maxDuration: Long = 0
      for (animator in list) {
        maxDuration =
          Math.max(maxDuration, animator.startDelay + animator.duration)
      }
      // A 0-to-0 ValueAnimator lasting as long as the latest-ending animator, delay included, is
      // inserted first; a 200 ms animator delayed 100 ms gives it 300 ms. The passed list is
      // changed in place.
      val animator = ValueAnimator.ofInt(0, 0)
      animator.duration = maxDuration
      list.add(0, animator)
      set.playTogether(list)
    }

    @JvmStatic
    fun truncateDouble(number: Double): Double {
      var num = number
      if (java.lang.Double.isNaN(num)) {
        return 0.0
      }
      // NaN becomes 0, infinities and zero pass through, and other values are truncated toward
      // zero, so -2.7 gives -2.0.
      if (!java.lang.Double.isInfinite(num) && num != 0.0) {
        val i = if (num > 0) 1.0 else -1.0
        num =
          i * Math.floor(
              Math.abs(
                  num
              )
          )
      }
      return num
    }

    @JvmStatic
    fun toInt32(value: Double): Int {
      if (java.lang.Double.isNaN(value) || java.lang.Double.isInfinite(value) ||
          value == 0.0
      ) {
        return 0
      }
      val sign = if (value > 0.0) 1.0 else -1.0
      val abs = Math.abs(value)
      // Truncates toward zero, takes the remainder modulo 2^32 (sign follows the input), then
      // keeps the low 32 bits, so 4294967297.0 gives 1 and 2147483648.0 wraps to -2147483648.
      val floorMod = sign * Math.floor(abs) % 4.294967296E9
      return floorMod.toLong().toInt()
    }

    @JvmStatic
    fun parseCommandId(s: String?): zzbl {
      var command: zzbl? = null
      // Null or empty input skips the lookup and fails with IllegalArgumentException; non-numeric
      // text throws NumberFormatException from parseInt.
      if (s != null && !s.isEmpty()) {
        command = zzbl.zza(Integer.parseInt(s))
      }
      if (command == null) {
        throw IllegalArgumentException(String.format("Unsupported commandId %s", s))
      }
      return command
    }

    @JvmStatic
    fun toUint32(value: Double): Long {
      // Reinterprets the signed result as unsigned, so -1.0 gives 4294967295.
      return toInt32(value).toLong() and 0xFFFFFFFFL
    }
  }

  override fun onCleanup() {}

  override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
    var success = false
    // Writes the GIF's raw buffer to the file; an IOException leaves success false instead of
    // propagating.
    val byteBuffer = (data as Resource<*>).get() as GifDrawable
    try {
      ByteBufferUtil.toFile(
          byteBuffer.buffer, file
      )
      success = true
    } catch (ignored: IOException) {
    }
    return success
  }

  override fun construct(): Any {
    // Each call yields a new empty TreeMap, so keys of the built map stay in sorted order.
    return TreeMap<Any, Any>()
  }

  override fun getGlobalConfig(): Any {
    val names = ReservedNameList.names
    return FlagHolder.supplier.get().readFlag()
  }

  override fun getStatusCode(status: StatusTask): Any {
    val holder = StatusHolder.DEFAULT
    return 403
  }

  override fun getEncodeStrategy(options: Options): EncodeStrategy {
    // SOURCE tells Glide to cache the original encoded data, matching encode writing the GIF
    // buffer as is.
    return EncodeStrategy.SOURCE
  }

  override fun getCacheKey(data: Any): String {
    // Casts to JsonModel, so any other type throws ClassCastException; models with identical JSON
    // share one cache key.
    return JsonUtils.toJson(data as JsonModel)
  }
}
