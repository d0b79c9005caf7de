package app.select

import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.select

// Repeats the select as long as the chosen clause returns true.
suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    // The loop body is empty because all work happens in the chosen clause, and its false result
    // ends the loop.
    while(select<Boolean> { builder(this) }) {}
}
