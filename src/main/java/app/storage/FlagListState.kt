/*
 * Pairs a mutable enabled flag with a replaceable list of PriceLayerItem entries.
 */
package app.storage

data class FlagListState(
    var enabled: Boolean,
    var items: List<PriceLayerItem>,
)
