/* Stand-in for Room's query-interceptor database (androidx.room 2.3+, compiled name b_2): the served Room
   (2.2.5, brought by work-runtime) has none. app/payment/mapping/UiTask names only its type. */
package androidx.room;

public class b_2 {
}
