package app.calvelix

/** One entry of a usage-guidance section, as the guidance config lists it. */
data class SolreTecConfigContent(val title: String, val image: String, val description: String)
