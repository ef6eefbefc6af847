// Stand-in for a chart library's value formatter under its compiled name (the chart library is not served):
// turns a plotted value into its label.
package k8

fun interface c_2 {
    fun d(value: Float): String
}
