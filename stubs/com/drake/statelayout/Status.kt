// Stand-in for StateLayout (com.drake.statelayout) Status: the states a page can show.
package com.drake.statelayout

enum class Status {
    LOADING, EMPTY, ERROR, CONTENT
}
