/*
 * Implements the select builder by deferring work: each clause or timeout call stores a closure,
 * and runSelect later runs those closures against the wrapped SelectBuilderImpl and returns its
 * K0() result. All clauses must be declared before runSelect. Both resumeWithException and a
 * throwable raised during registration pass the error to L0.
 */
package app.select

import kotlin.coroutines.Continuation
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectBuilderImpl
import kotlinx.coroutines.selects.SelectClause0
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.SelectClause2

// Collects the clauses first and registers them in random order when the select runs.
class SelectImpl<R>(uCont: Continuation<R>) : SelectBuilder<R> {
    @JvmField
    val clauses: SelectBuilderImpl<R> = SelectBuilderImpl<R>(uCont)
    @JvmField
    val clauseList: ArrayList<() -> Unit> = ArrayList()

    fun getClauses(): ArrayList<() -> Unit> {
        return clauseList
    }

    fun getContinuation(): SelectBuilderImpl<R> {
        return clauses
    }

    fun resumeWithException(exception: Throwable) {
        clauses.L0(exception)
    }

    /**
     * Adds a closure instead of registering now; getContinuation() is evaluated only when
     * runSelect runs that closure.
     */
    override fun <P, Q> SelectClause2<P, Q>.invoke(param: P, block: suspend (Q) -> R) {
        clauseList.add {
            registerSelectClause2(getContinuation(), param, block)
        }
    }

    override fun onTimeout(timeMillis: Long, block: suspend () -> R) {
        clauseList.add {
            getContinuation().onTimeout(timeMillis, block)
        }
    }

    /**
     * Registration happens only when clauses.k() returns false, and the shuffle gives a new order
     * on each call so no clause is favoured by declaration order; K0() is returned whether or not
     * registration ran or threw.
     */
    fun runSelect(): Any? {
        if (!clauses.k()) {
            try {
                clauseList.shuffle()
                clauseList.forEach { it() }
            } catch (e: Throwable) {
                clauses.L0(e)
            }
        }
        return clauses.K0()
    }

    override fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R) {
        clauseList.add {
            registerSelectClause1(getContinuation(), block)
        }
    }

    override fun SelectClause0.invoke(block: suspend () -> R) {
        clauseList.add {
            registerSelectClause0(getContinuation(), block)
        }
    }
}
