package app.data

import app.guide.ads.PageSource

/**
 * Where one feed request's answer goes: the [page] asked for, the page [source] it fills and the handler that shows it.
 */
class Repository(val onResult: (List<*>, Boolean, Int) -> Unit, val source: PageSource, val page: Int)
