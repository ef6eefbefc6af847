package app.ui.common

/**
 * What a BaseFragment's host activity is to it: every BaseActivity is one, and BaseFragment keeps
 * its host under this type.
 */
interface FragmentCallbacks
