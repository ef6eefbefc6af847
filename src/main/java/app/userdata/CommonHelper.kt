/*
 * Acts as a component factory that hands creation to RemoteConfigRegistrar, and offers static
 * helpers for null checks, string building, verbose logging and integer scaling. The helpers are
 * independent of each other. concatToBuilder returns its builder so that appendAndBuild can finish
 * it, e.g. ("a", 1, "b") then [x] and ']' gives "a1b[x]]".
 */
package app.userdata

import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import common.util.CommonUtils2
import components.ComponentContainer
import components.ComponentFactory
import kotlin.jvm.internal.Intrinsics

/**
 * Remote Config组件工厂，同时提供通用的拼接与非空检查方法
 */
class CommonHelper : ComponentFactory {
    companion object {
        /**
         * 依次检查三个参数非空，每个值后面跟着它的参数名
         */
        @JvmStatic
        fun checkNotNullPairs(
            value1: String?,
            name1: String,
            value2: String?,
            name2: String,
            value3: String?,
            name3: String
        ) {
            // The checks run in order, so the first null value throws and the later ones are never
            // checked. The exception names the parameter given after that value.
            Intrinsics.checkNotNullParameter(value1, name1)
            Intrinsics.checkNotNullParameter(value2, name2)
            Intrinsics.checkNotNullParameter(value3, name3)
        }

        /**
         * 拼接为 前缀 + 数字 + 后缀，返回builder以便继续追加
         */
        @JvmStatic
        fun concatToBuilder(prefix: String, value: Int, suffix: String): StringBuilder {
            return StringBuilder().append(prefix).append(value).append(suffix)
        }

        /**
         * 追加列表和结尾字符后返回字符串
         */
        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, list: List<*>, suffix: Char): String {
            // The list is appended through its toString form, e.g. [a, b].
            builder.append(list)
            builder.append(suffix)
            return builder.toString()
        }

        /**
         * 输出 message + exception + suffix 日志
         */
        @JvmStatic
        fun logError(
            message: String,
            exception: Exception,
            suffix: String,
            tag: String
        ) {
            // The exception is appended through its toString, so the message carries its class and
            // text but no stack trace.
            CommonUtils2.logVerbose(tag, StringBuilder(message).append(exception).append(suffix).toString())
        }

        @JvmStatic
        fun scaleAndOffset(base: Int, multiplier: Int, divisor: Int, offset: Int): Int {
            // This is integer arithmetic with the multiplication first: (5, 3, 2, 1) gives 15 / 2
            // = 7, plus 1 = 8. A divisor of zero throws ArithmeticException, and the product wraps
            // on Int overflow before the division.
            return base * multiplier / divisor + offset
        }
    }

   override fun create(container: ComponentContainer?): Any? {
        // The container is passed on exactly as received, even when it is null.
        return RemoteConfigRegistrar.a(container)
    }
}
