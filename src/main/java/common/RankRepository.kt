package common

/**
 * State of one leaderboard page: which rank tab is chosen. The rank lists themselves come from the
 * book API.
 */
class RankRepository(val type: Int) {

    /** Position of the selected rank tab; the first tab until the user picks another. */
    var index: Int = 0
}
