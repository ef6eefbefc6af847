package helpcenterdata

/** The help centre content the merged mappers turn into a view state: the help centre config. */
typealias HelpCenterData = helpmodel.HelpCenterConfig
