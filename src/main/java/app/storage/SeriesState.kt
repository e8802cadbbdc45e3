package app.storage

public data class SeriesState(
    val id: String,
    var episode: Int = 1,
    var locked: Boolean = false,
    var maxEpisode: Int = 0,
    var autoplay: Boolean = false,
    val episodeStates: Map<String, Int> = mutableMapOf(),
    val extras: Map<String, String> = mutableMapOf(),
    var visible: Boolean = true,
)
