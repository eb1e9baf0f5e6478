package data

/**
 * Property names match the server's JSON keys, e.g. is_show.
 */
data class XmlyConfigEntity(val is_show: Int, val promote_url: String?, val promote_text: String?)
